/*
 * Lets staff pick a product and manage the photos the recognition engine has learned for it. Every
 * engine call goes through the YoYoAIUtil instance. search finds products, and selectProduct
 * stores the chosen bean and loads its learned photos into a three-column grid. Photos from
 * takePhoto stay only in the adapter until save passes the adapter's list to saveLearn; the grid
 * is then reloaded from the engine. Photo, save and clear each need a selected product first.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.SelectProductDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 商品学习（收银页 AI 识别区的“商品学习”打开）：查出商品并选中，列出它学习过的照片；
 * 拍照学习 把识别摄像头当前画面拍成照片加进列表，保存学习 把列表的照片交给识别引擎学习为该商品，
 * 清除学习 删掉该商品的全部照片，照片上的删除只删这一张。点摄像头画面打开大图预览。
 */
public class AiProductLearnActivity extends BaseActivity {

    // 视图与点击事件由 AiProductLearnActivity_ViewBinding 绑定
    RBCallbkRecyclerView rv_aipz;
    ConstraintLayout clProItem;
    ImageView img_pro;
    TextView tv_productName;
    TextView tv_pro_code;
    TextView tv_pro_sellprice;
    TextView tv_clear;
    TextView tv_save;
    TextView tv_pzxx;
    ImageView ivSearch;
    ImageView ivKeyBord;
    ImageView iv_back;
    EditText etSearch;
    ImageView img_framelayout;
    TextView tv_search;

    private AiProductPhotoAdapter adapter;
    /** 选中要学习的商品 */
    private ProductBean selectedBean;

    public static void startAiProductLearnActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AiProductLearnActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_product_learn);
        ButterKnife.bind(this);
        adapter = new AiProductPhotoAdapter(this, new ArrayList<>());
        rv_aipz.setLayoutManager(new GridLayoutManager(this, 3));
        rv_aipz.setAdapter(adapter);
        // Deleting one photo removes it from the engine by its md5, under the currently selected
        // product.
        adapter.setOnClickItemListener(md5 -> YoYoAIUtil.getInstance(this).deletePhoto(selectedBean, md5));
        img_framelayout.setOnClickListener(v -> new AiPreviewDialog(this, null).show());
    }

    /**
     * Click handler for views wired by the binding class. Ids not listed here fall through and are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_key_bord:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Focus moves to the search box before the keyboard is forced open, so typing
                // lands there.
                etSearch.requestFocus();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            case R.id.tv_pzxx:
                if (checkSelected()) {
                    takePhoto();
                }
                break;
            case R.id.tv_save:
                if (checkSelected()) {
                    // After learning, the grid is replaced by the engine's photo list. The toast
                    // therefore counts every photo the engine now holds for the product, not only
                    // the ones just taken.
                    adapter.setData(YoYoAIUtil.getInstance(this).saveLearn(selectedBean, adapter.getList()));
                    ToastUtils.showMessage("已保存 " + selectedBean.getName() + " 的学习，共" + adapter.getItemCount() + "张照片");
                }
                break;
            case R.id.tv_clear:
                if (checkSelected()) {
                    // The engine is cleared first and the grid emptied after, so both show no
                    // photos.
                    YoYoAIUtil.getInstance(this).clearLearn(selectedBean);
                    adapter.clearData();
                    ToastUtils.showMessage("已清除 " + selectedBean.getName() + " 的学习记录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按条码/名称/助记码查商品：一个直接选中，多个时选一个
     */
    private void search() {
        // The key is trimmed, so input made only of spaces counts as empty.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessage("请输入条码/名称/助记码");
            return;
        }
        List<ProductBean> list = ProductDaoHelper.queryDimByCode(key, 0, 50);
        if (list.isEmpty()) {
            ToastUtils.showMessage("没有找到商品");
        } else if (list.size() == 1) {
            selectProduct(list.get(0));
        } else {
            new SelectProductDialog(this, list, key, this::selectProduct).show();
        }
    }

    private void selectProduct(ProductBean bean) {
        selectedBean = bean;
        tv_productName.setText(bean.getName());
        tv_pro_code.setText(bean.getBarcode());
        // The price is formatted by UIUtils.getPriceShow and prefixed with ￥.
        tv_pro_sellprice.setText("￥" + UIUtils.getPriceShow(bean.getSellprice()));
        // This replaces the grid, dropping photos taken for the previous product that were not
        // saved.
        adapter.setData(YoYoAIUtil.getInstance(this).learnPhotos(bean));
    }

    /**
     * 拍下识别摄像头的当前画面
     */
    private void takePhoto() {
        Bitmap frame = YoYoAIUtil.getInstance(this).CameraStream();
        // Null means the recognition camera gave no frame, so nothing is added.
        if (frame == null) {
            ToastUtils.showMessage("没有识别摄像头画面");
            return;
        }
        // The frame is shown in the preview area, and its photo is added to the grid without being
        // learned yet.
        img_framelayout.setImageBitmap(frame);
        adapter.addList(YoYoAIUtil.getInstance(this).takePhoto(frame));
    }

    private boolean checkSelected() {
        if (selectedBean == null) {
            ToastUtils.showMessage("请先选择商品");
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only the ACTION_DOWN of Enter or keypad Enter runs search, so one key press searches
        // once. Returning true consumes that event, so the focused view does not get it. Other
        // keys go on to default dispatch.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

package com.jalrevo.cloudsalebos.aiyoyo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 商品学习（收银页 AI 识别区的“商品学习”打开）：查出商品并选中，
 * 拍照学习 取识别摄像头当前画面，保存学习 把画面标记为选中的商品，清除学习 删掉该商品的学习记录。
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

    private AIProductAdapter adapter;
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
        adapter = new AIProductAdapter(this, new ArrayList<>(), 1);
        rv_aipz.setLayoutManager(new LinearLayoutManager(this));
        rv_aipz.setAdapter(adapter);
        adapter.setOnClickItemListener(new AIProductAdapter.OnClickItemListener() {
            @Override
            public void clickFirstItemPage(ProductBean listBean) {
                selectProduct(listBean);
            }

            @Override
            public void deleAiPro(ProductBean listBean, int postion) {
                YoYoAIUtil.getInstance(AiProductLearnActivity.this).DealLearnDataMapRuleRequest(listBean);
            }
        });
    }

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
                etSearch.requestFocus();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            case R.id.tv_pzxx:
                takePhoto();
                break;
            case R.id.tv_save:
                if (checkSelected()) {
                    YoYoAIUtil.getInstance(this).aiMark(selectedBean, true);
                    ToastUtils.showMessage("已保存 " + selectedBean.getName() + " 的学习");
                }
                break;
            case R.id.tv_clear:
                if (checkSelected()) {
                    YoYoAIUtil.getInstance(this).DealLearnDataMapRuleRequest(selectedBean);
                    ToastUtils.showMessage("已清除 " + selectedBean.getName() + " 的学习记录");
                }
                break;
            default:
                break;
        }
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessage("请输入条码/名称/助记码");
            return;
        }
        List<ProductBean> list = ProductDaoHelper.queryDimByCode(key, 0, 50);
        adapter.setData(list, false);
        if (list.isEmpty()) {
            ToastUtils.showMessage("没有找到商品");
        }
    }

    private void selectProduct(ProductBean bean) {
        selectedBean = bean;
        tv_productName.setText(bean.getName());
        tv_pro_code.setText(bean.getBarcode());
        tv_pro_sellprice.setText("￥" + UIUtils.getPriceShow(bean.getSellprice()));
    }

    /**
     * 取识别摄像头的当前画面
     */
    private void takePhoto() {
        Bitmap frame = YoYoAIUtil.getInstance(this).CameraStream();
        if (frame == null) {
            ToastUtils.showMessage("没有识别摄像头画面");
            return;
        }
        img_framelayout.setImageBitmap(frame);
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
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

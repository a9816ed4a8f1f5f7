/*
 * Shows a product's color and size variants, grouped by color and with stock quantities, and hands
 * the chosen variant to a listener. On creation it fills in the product header, loads the variant
 * rows for the product id from the local database on an IO thread, groups them by color into
 * outList and shows them. It then asks the server for stock for the current store. It copies the
 * quantities onto the matching rows by cscode, and regroups and redraws the list. Tapping a row
 * returns that row, while confirm or Enter returns the first row of the first group, or null when
 * there are no rows. Both background calls are bound to the host activity and are disposed when it
 * is destroyed.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ColorSizeOutAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.StockColorBean;
import com.jalrevo.cloudsalebos.db.ColorSizeDaoHelper;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.SelectColorSizeReturnListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 查询 产品的颜色 尺码
 */

public class SelectColorSizeDialog extends BaseDialog {

    private ProductBean bean;
    private BaseActivity activity;
    private SelectColorSizeReturnListener listener;
    /**
     * One inner list per color code, in the order each color first appears; this is what the
     * adapter shows and what clickSure reads.
     */
    private List<List<ColorSizeBean>> outList = new ArrayList<>();//二级列表
    /**
     * Flat copy of every variant row; stock quantities are written onto these objects before they
     * are regrouped.
     */
    private List<ColorSizeBean> list = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sell_price)
    TextView tvSellPrice;
    @BindView(R.id.rv_color_size)
    RecyclerView rvColorSize;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.bt_cancel)
    Button btCancel;

    //获取商品的颜色 尺码 库存
    public SelectColorSizeDialog(BaseActivity activity, ProductBean bean, SelectColorSizeReturnListener listener) {
        // The activity is kept as well as passed up because the Rx lifecycle binding and the
        // adapter both need a BaseActivity.
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_color_size);
        ButterKnife.bind(this);
        initViews();
        // initViews must run first because it relies on the views bound by ButterKnife; initData
        // then starts the load.
        initData();
    }

    private void initViews() {
        tvCode.setText("商品条码: " + bean.getBarcode());
        tvName.setText("商品名称: " + bean.getName());
        tvSellPrice.setText("零售价: " + bean.getSellprice());
    }

    private void initData() {
        getProductColorSize();//获取颜色 尺码
    }

    //查询 该商品 所有的颜色 尺码
    private void getProductColorSize() {
        Observable.create((ObservableOnSubscribe<List<ColorSizeBean>>) e -> {
                    // Runs on the IO scheduler because subscribeOn is applied below; the result is
                    // delivered on the main thread so onSuccess may touch views.
                    List<ColorSizeBean> list = ColorSizeDaoHelper.queryByProductId(bean.getProductid());
                    e.onNext(list);
                    e.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ColorSizeBean>>() {
                    @Override
                    public void onSuccess(List<ColorSizeBean> response) {
                        // The copy is taken before getList because getList removes every element
                        // from the list it is given; this field keeps the rows for the stock
                        // merge.
                        list.addAll(response);
                        // First display shows the grouped rows without stock, before the server
                        // answers.
                        getList(response);
                        getRepertoryList();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.e("查询失败");
                    }
                });
    }

    //查询数据库库存
    private void getRepertoryList() {
        // The product id is wrapped in single quotes so it enters the generated SQL as a string
        // literal, and the query is scoped to the current store ids from preferences.
        String sql = StringUtils.getColorSizeSearchRepertorySql(SpHelpUtils.getCurrentStoreSid(), SpHelpUtils.getCurrentStoreSpId(), "'" + bean.getProductid() + "'");
        Map<String, String> map = new HashMap<>();
        LogUtils.e("本次的查询语句--->>>" + sql);
        // The SQL travels as the "sql" member of a JSON object built from this map.
        map.put("sql", sql);
        searchProductRepertory(map);
    }

    //查询库存
    private void searchProductRepertory(Map<String, String> map) {
        RetrofitApi.getApi().getProductRepertory(new Gson().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<StockColorBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<StockColorBean> response) {
                        disposeResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.e("查询库存失败");
                        ToastUtils.showMessage("查询库存失败");
                    }
                });
    }

    //库存数据
    private void disposeResult(RootDataListBean<StockColorBean> response) {
        // A non-null response with retcode 0 is the only case treated as success; anything else
        // leaves the first, stockless display in place.
        if (response != null && response.getRetcode() == 0) {
            List<StockColorBean> list = response.getData();
            if (list != null && list.size() > 0) {
                for (StockColorBean bean : list) {
                    for (ColorSizeBean color : this.list) {
                        // Each stock row updates at most one variant, the first one with the same
                        // cscode; variants with no stock row keep their current count.
                        if (bean.getCscode().equals(color.getCscode())) {
                            color.setRepertoryCount(bean.getQty());
                            break;
                        }
                    }
                }
                if (outList != null) {
                    // outList must be emptied before regrouping, otherwise every color group would
                    // appear twice.
                    outList.clear();
                }
                // After this call this.list is empty, because getList consumes its argument.
                getList(this.list);
            }
        }
    }


    //按颜色分组（一个颜色对应一个集合），分组完成后显示列表
    private void getList(List<ColorSizeBean> response) {
        if (response != null && response.size() > 0) {
            // The first remaining row picks the color for this pass; for example, with rows red-S,
            // blue-S and red-M, this pass collects [red-S, red-M], which leaves [blue-S].
            ColorSizeBean bean = response.get(0);
            Iterator<ColorSizeBean> iterator = response.iterator();
            List<ColorSizeBean> list = new ArrayList<>();
            while (iterator.hasNext()) {
                ColorSizeBean next = iterator.next();
                if (next.getColorcode().equals(bean.getColorcode())) {
                    list.add(next);
                    // Removing matched rows through the iterator shrinks the input, and the next
                    // recursive call repeats the work on what remains. The first row always
                    // matches itself, so each pass removes at least one row and the recursion
                    // depth equals the number of distinct colors.
                    iterator.remove();
                }
                if (outList == null) {
                    outList = new ArrayList<>();
                }
            }
            outList.add(list);
            getList(response);
        } else {
            // The recursion ends here once the input is empty, and a new adapter is built from the
            // full outList each time the list is regrouped.
            if (outList != null && outList.size() > 0) {
                ColorSizeOutAdapter adapter = new ColorSizeOutAdapter(activity, outList);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvColorSize.setLayoutManager(manager);
                rvColorSize.setAdapter(adapter);
                adapter.setOnClickClerkItemListener(color -> {
                    // A row tap returns the tapped variant and closes the dialog only when a
                    // listener exists; without one the tap does nothing.
                    if (listener != null) {
                        listener.colorSize(color);
                        dismiss();
                    }
                });
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.bt_sure, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_sure:
                clickSure();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }

    private ColorSizeBean getBean() {
        // Throws when outList or its first group is empty, so callers must check both first.
        return outList.get(0).get(0);
    }

    private void clickSure() {
        if (listener != null) {
            // With no groups the listener is told null, meaning no variant was chosen.
            if (outList.size() <= 0) {
                listener.colorSize(null);
            }
            if (outList != null && outList.size() > 0 && outList.get(0) != null && outList.get(0).size() > 0) {
                listener.colorSize(getBean());
            }
            // The grouped data is written to the error log on every confirm that has a listener.
            WriteErrorLogUtils.writeErrorLog(null, "", "clickSure", new Gson().toJson(outList));
        }
        // The dialog closes whether or not a listener was given.
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Enter or numpad Enter triggers confirm, so one press calls
        // clickSure once rather than again on key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 单击返回键响应事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape close the dialog without calling the listener, unlike confirm, which
        // reports null when there is nothing to choose.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode,
                    event);
        }

    }

}

package com.jalrevo.cloudsalebos.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.TableZipBean;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.event.FinishMainActivityEvent;
import com.jalrevo.cloudsalebos.rx.ApiService;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TableZipBeanFunction;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：顶部栏(门店、收银员、锁屏) + 页面区
 */
public class MainActivity extends BaseActivity {

    /** 当前页面 0 收银 */
    private int choiceItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        TextView tvStoreName = findViewById(R.id.tv_store_name);
        TextView tvUserName = findViewById(R.id.tv_user_name);
        tvStoreName.setText((String) SharedPreferencesUtils.get("store_name", ""));
        tvUserName.setText(SpHelpUtils.getCurrentUserName());
        findViewById(R.id.bt_lock).setOnClickListener(v -> LockActivity.startActivity(this));
        setChoiceItem(0);
        downloadBaseData();
    }

    /**
     * 下载基础资料(商品、分类、支付方式、用户、门店、会员类型、颜色尺码、一品多码、会员卡类型)并存入本地库
     */
    private void downloadBaseData() {
        showCustomDialog("数据下载中...");
        ApiService api = RetrofitApi.getApi();
        Observable.zip(list(api.getProductTable("t_bi_product", "", 0, 0)),
                list(api.getProductTypeTable("t_bi_product_type", "", 0, 0)),
                list(api.getPayWayTable("t_bi_payway", "", 0, 0)),
                list(api.getSysUserTable("t_sys_user", "", 0, 0)),
                list(api.getStoreTable("t_bi_store", "", 0, 0)),
                list(api.getMemberTypeTable("t_bi_vip_type", "", 0, 0)),
                list(api.getColorSizeTable("t_bi_colorsize", "", 0, 0)),
                list(api.getOneProductMoreCodeTable("t_bi_product_morecode", "", 0, 0)),
                list(api.getVipTypeTable("t_bi_vip_type_store", "", 0, 0)),
                TableZipBeanFunction.INSTANCE)
                .map(bean -> {
                    TableZipBean tables = (TableZipBean) bean;
                    ProductDaoHelper.modifyProduct(tables.getProductBeans(), true);
                    PayWayDaoHelper.modifyPayType(tables.getPayWayBeans());
                    GreenDaoDbUtils db = GreenDaoDbUtils.getInstance();
                    db.insertList(tables.getProductTypeBeans());
                    db.insertList(tables.getSysUserBeans());
                    db.insertList(tables.getStoreBeans());
                    db.insertList(tables.getMemberTypeBeans());
                    db.insertList(tables.getColorSizeBeans());
                    db.insertList(tables.getOneProductMoreCodeBeans());
                    db.insertList(tables.getVipTypeBeans());
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("基础资料下载失败：" + t.getMessage());
                    }
                });
    }

    private static <T> Observable<List> list(Observable<RootDataListBean<T>> table) {
        return table.map(root -> root.getData() == null ? new ArrayList<T>() : root.getData());
    }

    /**
     * 切换页面
     *
     * @param index 0 收银
     */
    public void setChoiceItem(int index) {
        choiceItem = index;
    }

    /**
     * 锁屏界面点退出时关闭主界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishMainActivityEvent(FinishMainActivityEvent event) {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

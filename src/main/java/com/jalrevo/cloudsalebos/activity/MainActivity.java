/*
 * Hosts the main screen: the tab bar drives setChoiceItem, which creates one of seven page
 * fragments the first time it is shown, keeps it in pages and tags it "page"+index so it can be
 * found again after recreation. On creation it also starts a download of the base tables into the
 * local database. On a worker thread it starts a message consumer, whose status messages come back
 * through mqHandler. Key events, results of activities started from the cashier page, and EventBus
 * events are routed to the page fragments, mostly to pages[0]. choiceItem tells dispatchKeyEvent
 * which page is showing.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.TableZipBean;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionSendDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.FinishMainActivityEvent;
import com.jalrevo.cloudsalebos.event.TabCheckedBean;
import com.jalrevo.cloudsalebos.event.UpdateDataEvent;
import com.jalrevo.cloudsalebos.fragment.BusinessFragment;
import com.jalrevo.cloudsalebos.fragment.MemberSearchFragment;
import com.jalrevo.cloudsalebos.fragment.MoreFragment;
import com.jalrevo.cloudsalebos.fragment.ProductSearchFragment;
import com.jalrevo.cloudsalebos.fragment.ReceiveMoneyFragment;
import com.jalrevo.cloudsalebos.fragment.TakeOutOrderFragment;
import com.jalrevo.cloudsalebos.fragment.TradeSearchFragment;
import com.jalrevo.cloudsalebos.rx.ApiService;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.RabbitMqUtil;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TableZipBeanFunction;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.YzmThreadManager;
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
 * 主界面：顶部栏(门店、收银员、页面标签、锁屏) + 页面区
 */
public class MainActivity extends BaseActivity {

    /** 当前页面 0 收银 1 商品查询 2 业务 3 销售查询 4 更多 5 会员 6 外卖 */
    private int choiceItem = -1;
    private RadioGroup rgTab;
    /**
     * Indexed by the same numbers as choiceItem, and a slot stays null until that page is first
     * shown. setChoiceItem fills the slot in the same call that sets choiceItem, so choiceItem
     * never names an empty slot, which the casts in dispatchKeyEvent rely on. choiceItem starting
     * at -1 means the first setChoiceItem(0) is never skipped by its equality check.
     */
    private Fragment[] pages = new Fragment[7];
    /** 消息服务回报(连接失败等)，显示在主线程 */
    private final Handler mqHandler = new Handler(Looper.getMainLooper(), msg -> {
        // The sender must put the text under the bundle key "data"; returning true marks the
        // message as handled.
        ToastUtils.showMessage(msg.getData().getString("data"));
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fragments survive activity recreation in the fragment manager, so the slots are refilled
        // by the same "page"+index tags that setChoiceItem uses; without this, a second copy of a
        // page would be added on top of the restored one.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
        }
        // Registration comes before downloadBaseData or any page can post events, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        TextView tvStoreName = findViewById(R.id.tv_store_name);
        TextView tvUserName = findViewById(R.id.tv_user_name);
        tvStoreName.setText((String) SharedPreferencesUtils.get("store_name", ""));
        tvUserName.setText(SpHelpUtils.getCurrentUserName());
        findViewById(R.id.bt_lock).setOnClickListener(v -> LockActivity.startActivity(this));
        rgTab = findViewById(R.id.rg_tab);
        // Maps the checked button to a page index; rb_receive and any id not listed fall through
        // to 0, the cashier page.
        rgTab.setOnCheckedChangeListener((group, checkedId) ->
                setChoiceItem(checkedId == R.id.rb_product_search ? 1 : checkedId == R.id.rb_business ? 2
                        : checkedId == R.id.rb_trade_search ? 3 : checkedId == R.id.rb_more ? 4 : checkedId == R.id.rb_member ? 5 : checkedId == R.id.rb_takeout ? 6 : 0));
        // Relies on the listener above: the resulting setChoiceItem(0) creates and shows the
        // cashier page, and it is not skipped because choiceItem starts at -1.
        rgTab.check(R.id.rb_receive);
        downloadBaseData();
        // 消息服务：监听本机队列，云端推送的商品、促销变更写入本地表
        YzmThreadManager.getExecutorService().execute(() -> RabbitMqUtil.basicConsume(this, mqHandler));
    }

    /**
     * 下载基础资料(商品、分类、支付方式、用户、门店、会员类型、颜色尺码、一品多码、会员卡类型、促销)并存入本地库
     */
    private void downloadBaseData() {
        // The dialog stays up until onSuccess or onFailure dismisses it.
        showCustomDialog("数据下载中...");
        ApiService api = RetrofitApi.getApi();
        // zip waits until each of the nine table requests has emitted, then emits once. If any of
        // them fails, zip errors before the map runs, nothing is written, and the observer's
        // onFailure reports it.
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
                    // The whole map body sits before observeOn under subscribeOn(Schedulers.io()),
                    // so it runs off the main thread, which is what lets the promotion requests
                    // below block with blockingFirst.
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
                    // 促销：主表、明细、适用门店、赠品
                    db.insertList(api.getAllProductPromotionList("t_mp_pt_master", "", 0, 0).blockingFirst().getData());
                    // These promotion requests run one after another, and only after the nine
                    // tables have been written. An error from any blockingFirst call is thrown out
                    // of map into onFailure, and tables already written by then stay in the
                    // database.
                    db.insertList(api.getAllProductPromotionDetailList("t_mp_pt_detail", "", 0, 0).blockingFirst().getData());
                    db.insertList(api.getPromotionStoreTable("t_mp_pt_store", "", 0, 0).blockingFirst().getData());
                    PromotionSendDaoHelper.updatePromotionSend(api.getPromotionSendList("t_mp_pt_free", "", 0, 0).blockingFirst().getData());
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        dismissCustomDialog();
                        // 收银页在下载前已读过本地库，下载完后让它重读(商品、促销等)
                        EventBus.getDefault().post(new UpdateDataEvent());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("基础资料下载失败：" + t.getMessage());
                    }
                });
    }

    /**
     * Turns a table response into its data list, with a null list becoming an empty one, so the
     * zip function and insertList get a list for every table. The raw List type lets all nine
     * tables, each with its own element type, share one combiner signature.
     */
    private static <T> Observable<List> list(Observable<RootDataListBean<T>> table) {
        return table.map(root -> root.getData() == null ? new ArrayList<T>() : root.getData());
    }

    /**
     * 切换页面：页面第一次显示时创建，之后只显示/隐藏
     *
     * @param index 0 收银 1 商品查询 2 业务(商品资料、单据查询) 3 销售查询 4 更多(设置等入口) 5 会员 6 外卖订单
     */
    public void setChoiceItem(int index) {
        // Re-selecting the current page does nothing, so no second fragment transaction runs for
        // it.
        if (index == choiceItem) {
            return;
        }
        choiceItem = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every existing page, the target included, so that after the show or add below only
        // the target is visible.
        for (Fragment page : pages) {
            if (page != null) {
                transaction.hide(page);
            }
        }
        if (pages[index] == null) {
            // Index 2 is the fall-through case of this chain and gets a BusinessFragment.
            pages[index] = index == 0 ? new ReceiveMoneyFragment() : index == 1 ? new ProductSearchFragment()
                    : index == 3 ? new TradeSearchFragment() : index == 4 ? new MoreFragment()
                    : index == 5 ? new MemberSearchFragment() : index == 6 ? new TakeOutOrderFragment() : new BusinessFragment();
            // The tag must match the lookup in onCreate, or the page is not found again after
            // recreation.
            transaction.add(R.id.fl_content, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // Unlike commit, this does not throw when called after the activity state has been saved;
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 扫码枪、键盘的按键交给当前页面(回车检索条码、功能键)
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key releases are forwarded, so each key reaches the page once. Pages 4 and 6 get no
        // forwarding, and super still dispatches every event to the focused view.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (choiceItem == 0) {
                ((ReceiveMoneyFragment) pages[0]).executeKeyCode(event.getKeyCode());
            } else if (choiceItem == 1) {
                ((ProductSearchFragment) pages[1]).executeKeyCode(event.getKeyCode());
            } else if (choiceItem == 2) {
                ((BusinessFragment) pages[2]).executeKeyCode(event.getKeyCode());
            } else if (choiceItem == 3) {
                ((TradeSearchFragment) pages[3]).executeKeyCode(event.getKeyCode());
            } else if (choiceItem == 5) {
                ((MemberSearchFragment) pages[5]).executeKeyCode(event.getKeyCode());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 收银页从本界面打开的页面交回的结果：0 扫码支付的付款码，1 热销商品已保存，24 新建商品的条码，1212 促销方案
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All results go to the cashier page, pages[0]; nothing is done if that page has not been
        // created yet.
        super.onActivityResult(requestCode, resultCode, data);
        ReceiveMoneyFragment receive = (ReceiveMoneyFragment) pages[0];
        // Request 1212 is handled before the RESULT_OK test below because its result codes are 100
        // and 110, not RESULT_OK.
        if (requestCode == 1212 && receive != null && data != null) {
            // 促销方案选择(PromotionPlanActivity)：100 结算前选的满赠/满减方案，110 加商品时选的赠品
            List<ProductBean> sendList = (List<ProductBean>) data.getSerializableExtra("sendlist");
            if (resultCode == 100) {
                receive.setPromotion(sendList, (List<ProductBean>) data.getSerializableExtra("reducelist"),
                        (List<ProductBean>) data.getSerializableExtra("choosexlist"), data.getIntExtra(PromotionPlanActivity.TYPE, 0),
                        data.getIntExtra("payType", 0), data.getStringExtra(PromotionPlanActivity.SETTLE_FLAG),
                        data.getStringExtra(PromotionPlanActivity.PAY_CODE));
            } else if (resultCode == 110) {
                receive.setProductList(sendList);
            }
            return;
        }
        if (resultCode != RESULT_OK || receive == null) {
            return;
        }
        if (requestCode == 0) {
            // The scanned text comes back in the extra "result".
            receive.showScanPayDialog(data.getStringExtra("result"));
        } else if (requestCode == 1) {
            receive.notifyData();
        } else if (requestCode == 24) {
            // A barcode can match several products: the first match is used, and no match adds
            // nothing.
            List<ProductBean> beans = ProductDaoHelper.queryByCode(data.getStringExtra("barcode"));
            if (!beans.isEmpty()) {
                receive.setNewProduct(beans.get(0));
            }
        }
    }

    /**
     * 商品查询页把商品、会员页把会员转到收银后选中收银标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabCheckedEvent(TabCheckedBean event) {
        // Goes through the tab listener to setChoiceItem(0); if rb_receive is already checked,
        // RadioGroup fires nothing and the page stays as it is.
        rgTab.check(R.id.rb_receive);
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
        // Pairs with the registration in onCreate. The message consumer is closed as a task on
        // YzmThreadManager's executor, off the main thread.
        EventBus.getDefault().unregister(this);
        YzmThreadManager.getExecutorService().execute(RabbitMqUtil::CloseRabbitMq);
        super.onDestroy();
    }
}

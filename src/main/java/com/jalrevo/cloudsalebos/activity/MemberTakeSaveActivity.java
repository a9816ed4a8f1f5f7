/*
 * Shows a member's stored-goods take/deposit records for one product, filtered by record type,
 * store and date range. onCreate reads the member and deposit beans from the Intent, fills the
 * header, sets a default 7-day range and starts two loads: the local store list and the remote
 * record list. Type, store and day-range choices only change the fields type, storeId, start and
 * end. The record query runs again only when the search button is pressed. Type and store choices
 * come from drop-down popups that CommonPopupWindow fills through getChildView.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupStoreAdapter;
import com.jalrevo.cloudsalebos.adapter.VipTakeRecordAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.bean.VipTakeBean;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.view.ExcludeEdgeRecycleViewDivider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MemberTakeSaveActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {
    /**
     * Intent extra keys shared by startActivity and initIntentData; both sides must use the same
     * strings.
     */
    private static final String MEMBER = "member";
    private static final String BEAN = "bean";
    ImageView ivClose;
    TextView tvSearchType;
    LinearLayout llSearchType;
    TextView tvSearchStore;
    LinearLayout llSearchStore;
    Button bt7Day;
    Button bt30Day;
    Button bt60Day;
    Button btHalfYear;
    Button btSearch;
    TextView tvMemberNo;
    TextView tvMemberName;
    TextView tvMemberPhone;
    TextView tvProName;
    TextView tvProCode;
    TextView tvStartTime;
    TextView tvEndTime;
    RecyclerView rvTake;
    Button btCancel;
    Button btSure;

    private MemberBean member;
    private VipDepositBean bean;
    private CommonPopupWindow popupWindow;
    private CommonPopupWindow popupWindowStore;
    /**
     * Record type sent to the server: "1" for the first popup option and "2" otherwise. It starts
     * at "2" to match the label that initViews shows.
     */
    private String type ="2";
    /**
     * Paging is fixed: every query asks for page 1 with up to 100 rows.
     */
    private int page = 1;
    private int pageSize = 100;
    private VipTakeRecordAdapter adapter;
    /**
     * Filled asynchronously from the local store table; it stays null until that load finishes,
     * and the store popup checks for this.
     */
    private List<StoreBean> storeList;
    /**
     * Query bounds as "yyyy-MM-dd HH:mm:ss" text, set by getSearchTime and shown by setSearchTime.
     */
    private String start;
    private String end;
    /**
     * Store filter sent with the query; it is taken from the deposit bean's sid and is left null
     * when no bean was passed.
     */
    private String storeId;
    /**
     * Day range now selected. It starts at 7 to match the default range, so tapping the 7-day
     * button first does nothing.
     */
    private int currDay=7;

    /**
     * Both beans travel as Intent extras and are read back with getSerializableExtra, so each must
     * survive that round trip.
     */
    public static void startActivity(BaseActivity context, MemberBean memberBean, VipDepositBean depositBean){
        Intent intent = new Intent(context,MemberTakeSaveActivity.class);
        intent.putExtra(MEMBER,memberBean);
        intent.putExtra(BEAN,depositBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before anything touches them, intent data is read
        // before initViews uses it, and the adapter exists before initData's async results arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_take_save);
        ButterKnife.bind(this);
        initIntentData();
        initViews();
        initRecycler();
        initData();
    }

    private void initIntentData() {
        if(getIntent()!=null){
            // A missing extra leaves the field null; initViews and initData check for null and
            // skip their work rather than fail.
            member = (MemberBean) getIntent().getSerializableExtra(MEMBER);
            bean = (VipDepositBean)getIntent().getSerializableExtra(BEAN);
        }
    }

    private void initRecycler() {
        // The adapter starts with no data; rows arrive later through setDataChange.
        adapter = new VipTakeRecordAdapter(this,null);
        LinearLayoutManager employeeManager = new LinearLayoutManager(this);
        employeeManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 0.5dp light-grey line between rows.
        rvTake.addItemDecoration(new ExcludeEdgeRecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                ToolsUtils.dp2px(this, 0.5f), UIUtils.getColor(R.color.color_DDDDDD),0));//分割线
        rvTake.setLayoutManager(employeeManager);
        rvTake.setAdapter(adapter);
    }

    private void initViews() {
        if(member!=null){
            tvMemberNo.setText("会员卡号："+member.getVipno());
            tvMemberName.setText("会员姓名："+member.getVipname());
            tvMemberPhone.setText("手机号码："+member.getMobile());
        }
        if(bean!=null){
            tvProName.setText("商品名称："+bean.getName());
            tvProCode.setText("商品条码："+bean.getCode());
            tvSearchStore.setText(bean.getStorename());
            tvSearchType.setText("按取货");
            storeId=bean.getSid()+"";
        }
        // Highlights the 7-day button and computes the matching range, in step with currDay's
        // initial value.
        setBackground(true,false,false,false);
        getSearchTime(7);
        setSearchTime();
    }

    private void getSearchTime(int day){
        // The start is the date `day` days back with the time forced to midnight. The end is today
        // at 23:59:59. For day = 30, the range runs from midnight thirty days ago to the last
        // second of today.
        start = TimeUtils.getTimeByFormat(TimeUtils.getMuchDayBefore(day), "yyyy-MM-dd")+" 00:00:00";
        end =TimeUtils.getTimeByFormat( System.currentTimeMillis(), "yyyy-MM-dd 23:59:59");
    }

    private void initData() {
        // The store list reloads on every call, including each search-button press. The record
        // query runs only when both beans are present.
        getStoreList();
        if(bean!=null && member!=null){
            getSaveTakeRecord();
        }
    }

    private void getStoreList() {
        // Reads every store from the local database on an IO thread and delivers the result on the
        // main thread. The subscription is dropped when the activity is destroyed.
        Observable.create((ObservableOnSubscribe<List<StoreBean>>) e -> {
            e.onNext(StoreDaoHelper.queryAll());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<StoreBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<StoreBean>>() {

                    @Override
                    public void onSuccess(List<StoreBean> response) {
                        storeList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("查询本地门店信息异常");
                    }
                });
    }

    private void getSaveTakeRecord() {
        // Old rows are cleared before the request, so a failed or empty result leaves an empty
        // list rather than stale data.
        clearTakeList();
        showCustomDialog("获取数据中...");
        // Sends the deposit's member and product ids plus the current type, range and store. These
        // reflect the filters as they stand when the request starts.
        RetrofitApi.getApi().getVipTakeSaveList(bean.getVipid(),bean.getProductid(),type,
                start,end,storeId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<VipTakeBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<VipTakeBean> response) {
                        // The progress dialog is dismissed on both the success and the failure
                        // path, so it cannot stay up.
                        dismissCustomDialog();
                        if(response!=null){
                            // A retcode of 0 marks success; any other code shows the server's
                            // message and adds no rows.
                            if(response.getRetcode()==0){
                                List<VipTakeBean> data = response.getData();
                                if(data!=null&&data.size()>0){
                                   adapter.setDataChange(data);
                                }else {
                                    ToastUtils.showMessage("暂无数据");
                                }
                            }else {
                                ToastUtils.showMessage(response.getRetmsg());
                            }
                        }else {
                            ToastUtils.showMessage("获取数据失败");
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("获取数据失败!");
                        dismissCustomDialog();
                    }
                });
    }

    private void clearTakeList() {
        if(adapter!=null){
            adapter.clear();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close, confirm and cancel controls all simply close the screen.
            case R.id.iv_close:
            case R.id.bt_sure:
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.ll_search_type:
                clickSwitchSearchType();
                break;
            case R.id.ll_search_store:
                clickStore();
                break;
            // Each range button highlights itself first, then updates the range only if it
            // differs. No query runs until the search button is pressed.
            case R.id.bt_7_day:
                setBackground(true,false,false,false);
                clickDay(7);
                break;
            case R.id.bt_30_day:
                setBackground(false,true,false,false);
                clickDay(30);
                break;
            case R.id.bt_60_day:
                setBackground(false,false,true,false);
               clickDay(60);
                break;
            case R.id.bt_half_year:
                setBackground(false,false,false,true);
                // "Half year" is taken as 183 days.
                clickDay(183);
                break;
            case R.id.bt_search:
                initData();
                break;
        }
    }

    private void clickSwitchSearchType() {
        // Ignores a tap while the popup is already open, so no second popup stacks on top.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The popup is as wide as the row it drops from. Its contents are built in getChildView,
        // which the builder calls through setViewOnclickListener(this).
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down_whole_price)
                .setWidthAndHeight(llSearchType.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(llSearchType);

    }

    private void clickStore() {
        if (popupWindowStore != null && popupWindowStore.isShowing()) {
            return;
        }
        popupWindowStore = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_rv)
                .setWidthAndHeight(llSearchStore.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindowStore.setClippingEnabled(false);
        popupWindowStore.showAsDropDown(llSearchStore);
    }

    /**
     * Returns early when the same range is picked again, which avoids recomputing the times. The
     * new range is only stored and shown here.
     */
    private void clickDay(int day){
        if(currDay==day){
            return;
        }
        currDay=day;
        getSearchTime(day);
        setSearchTime();
    }

    private void setSearchTime() {
        tvStartTime.setText("开始时间："+start);
        tvEndTime.setText("结束时间："+end);
    }


    private void setBackground(boolean day7, boolean day30, boolean day60, boolean halfYear) {
        // Exactly one flag is expected to be true. That button gets the dark background and white
        // text; the others get the light background and dark text.
        bt7Day.setBackground(day7?UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg):UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
        bt7Day.setTextColor(day7?UIUtils.getColor(R.color.color_ffffff):UIUtils.getColor(R.color.color_333333));
        bt30Day.setBackground(day30?UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg):UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
        bt30Day.setTextColor(day30?UIUtils.getColor(R.color.color_ffffff):UIUtils.getColor(R.color.color_333333));
        bt60Day.setBackground(day60?UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg):UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
        bt60Day.setTextColor(day60?UIUtils.getColor(R.color.color_ffffff):UIUtils.getColor(R.color.color_333333));
        btHalfYear.setBackground(halfYear?UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg):UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
        btHalfYear.setTextColor(halfYear?UIUtils.getColor(R.color.color_ffffff):UIUtils.getColor(R.color.color_333333));
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.popup_down_whole_price:
                RecyclerView rvType=view.findViewById(R.id.rv_pay_way);
                rvType.setLayoutManager(new LinearLayoutManager(this));
                List<String> types = new ArrayList<>();
                types.add("按存货");
                types.add("按取货");
                PopupMemberSexAdapter adapter = new PopupMemberSexAdapter(this,types);
                rvType.setAdapter(adapter);
                adapter.setOnItemClickListener((s, position) -> {
                    tvSearchType.setText(s);
                    // Any option other than the first maps to "2".
                    type=s.equals("按存货")?"1":"2";
                    popupWindow.dismiss();

                });
                break;
            case R.layout.layout_rv:
                // If the store load has not finished or found no stores, a toast is shown and the
                // list is not filled.
                if(storeList==null||storeList.size()==0){
                    ToastUtils.showMessage("获取门店列表异常");
                    return;
                }
                RecyclerView rvStore=view.findViewById(R.id.rv);
                rvStore.setLayoutManager(new LinearLayoutManager(this));
                PopupStoreAdapter adapterStore = new PopupStoreAdapter(this,storeList);
                rvStore.setAdapter(adapterStore);
                adapterStore.setOnItemClickListener(bean -> {
                    // The store's tempId becomes the query's store filter; it is stored as text.
                    storeId = bean.getTempId()+"";
                    tvSearchStore.setText(bean.getName());
                    popupWindowStore.dismiss();
                });
                break;
        }
    }
}

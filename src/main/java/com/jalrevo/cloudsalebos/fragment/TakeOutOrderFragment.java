/*
 * Lists this store's takeout orders and lets staff act on them. Orders are filtered by platform
 * tab, status tab and order date, a clicked order's details are shown, and row actions are sent to
 * the takeout service. loadOrders checks the machine flag and fetches through
 * TakeOutOrderDataUtils. setOrders keeps the in-range orders in the shared orders list, and
 * showOrders rebuilds the tab counts and visible rows from orders, platform and statusTab. Row
 * buttons go through clickSureOrder or clickCancelOrder to operate, which writes the returned
 * status into the same order object and reruns showOrders. selectedOrder links the detail panel to
 * the print button.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.TakeOutO2OAdapter;
import com.jalrevo.cloudsalebos.adapter.TakeOutOrderAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.OrderDetail;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.bean.Verservice;
import com.jalrevo.cloudsalebos.download.ICallback;
import com.jalrevo.cloudsalebos.entity.VtoTakeoutBean;
import com.jalrevo.cloudsalebos.rx.APIFunction;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.LogInterceptor;
import com.jalrevo.cloudsalebos.rx.NetInterceptor;
import com.jalrevo.cloudsalebos.utils.ExecutePrintSaleFlowUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TakeOutOrderDataUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 外卖订单：从外卖平台取本店各平台(饿了么、美团、京东)的订单，按平台标签、状态页和下单日期筛选列出；
 * 行上的按钮按订单状态接单/不接单、配送、取消、回复催单、同意/不同意退单，点一行在右边显示明细，可打印。
 * 登录时保存的 gettakeoutorder 为 1 的机器才拉取外卖订单；账号密码为 takeoutid/takeoutpwd。
 */
public class TakeOutOrderFragment extends BaseFragment {

    /**
     * Layout views read and written directly by initView, showOrders and showDetail, so they must
     * be bound before initView runs.
     */
    RecyclerView rv_pt_takeway;
    RecyclerView rv_takeway_order;
    RelativeLayout rl_all;
    RelativeLayout rl_new;
    RelativeLayout rl_accepted;
    RelativeLayout rl_cancel;
    RelativeLayout rl_retreat;
    RelativeLayout rl_urge;
    RelativeLayout rl_finish;
    TextView tv_all;
    TextView tv_new;
    TextView tv_accepted;
    TextView tv_cancel;
    TextView tv_retreat;
    TextView tv_urge;
    TextView tv_finish;
    TextView tv_str_all;
    TextView tv_str_new;
    TextView tv_str_accepted;
    TextView tv_str_cancel;
    TextView tv_str_retreat;
    TextView tv_str_urge;
    TextView tv_str_finish;
    TextView tv_order_title;
    TextView tv_order_time;
    TextView tv_order_flow;
    RecyclerView ry_product_list;
    TextView tv_meal_money;
    TextView tv_dispatching_money;
    TextView tv_pt_discounts_money;
    TextView tv_dp_discounts_money;
    TextView tv_practical_money;
    TextView tv_pay_way;
    TextView tv_memo_info;
    TextView tv_address;
    TextView tv_actual_payment;
    TextView tv_user_name;
    Button bt_printe;
    Switch sw_auto_accept;
    Switch sw_auto_printe;
    Switch sw_shoop_status;
    EditText et_sell_start_time;
    EditText et_sell_end_time;
    LinearLayout ll_date;
    Button bt_query;

    private Unbinder unbinder;
    private TakeOutOrderAdapter orderAdapter;
    private DetailAdapter detailAdapter;
    /** 取回的、下单日期在起止日期内的订单 */
    private final List<TackoutOrderBean> orders = new ArrayList<>();
    /** 选中的平台标签，null 为全部 */
    private Verservice platform;
    /** 选中的状态页 rl_* */
    private int statusTab = R.id.rl_all;
    /** 右边显示明细的订单 */
    private TackoutOrderBean selectedOrder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeout_order, container, false);
        // Binding has to come before initView, which dereferences the view fields; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // First fetch; while the views are still being set up, orders is empty and every count
        // shows 0 until the callback arrives.
        loadOrders();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches only when the fragment becomes visible again, so returning to this screen
        // always shows fresh orders.
        if (!hidden) {
            loadOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Network calls in operate are bound to DESTROY_VIEW, so their callbacks stop before they
        // could touch these unbound views.
        unbinder.unbind();
    }

    /**
     * 日期默认今天；平台标签第一项为全部；两个开关记在设置里
     */
    private void initView() {
        et_sell_start_time.setText(TimeUtils.getCurrentDay2());
        et_sell_end_time.setText(TimeUtils.getCurrentDay2());
        // Stored defaults are auto-accept off and auto-print on.
        sw_auto_accept.setChecked((boolean) SharedPreferencesUtils.get("takeout_auto_accept", false));
        sw_auto_printe.setChecked((boolean) SharedPreferencesUtils.get("takeout_auto_print", true));
        // Listeners are attached after setChecked, so restoring the saved state does not write it
        // back.
        sw_auto_accept.setOnCheckedChangeListener((v, checked) -> SharedPreferencesUtils.put("takeout_auto_accept", checked));
        sw_auto_printe.setOnCheckedChangeListener((v, checked) -> SharedPreferencesUtils.put("takeout_auto_print", checked));

        Verservice all = new Verservice();
        all.setVeridname("全部");
        all.setSelected(true);
        List<Verservice> platforms = new ArrayList<>();
        platforms.add(all);
        // The stored platform list is JSON; with nothing stored, "[]" leaves only the All entry.
        platforms.addAll(JSON.parseArray((String) SharedPreferencesUtils.get("verservicelist", "[]"), Verservice.class));
        TakeOutO2OAdapter o2oAdapter = new TakeOutO2OAdapter(mContext, platforms);
        rv_pt_takeway.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_pt_takeway.setAdapter(o2oAdapter);
        o2oAdapter.setOnClickItemListener(verservice -> {
            // Compared by identity with the local All entry; a null platform turns the platform
            // filter in showOrders off.
            platform = verservice == all ? null : verservice;
            showOrders();
        });

        orderAdapter = new TakeOutOrderAdapter(mContext, new ArrayList<>());
        rv_takeway_order.setLayoutManager(new LinearLayoutManager(mContext));
        rv_takeway_order.setAdapter(orderAdapter);
        orderAdapter.setOnClickItemListener(new TakeOutOrderAdapter.OnClickItemListener() {
            @Override
            public void clickItem(TackoutOrderBean orderInfoBean) {
                showDetail(orderInfoBean);
            }

            @Override
            public void clickSure(TackoutOrderBean orderInfoBean) {
                clickSureOrder(orderInfoBean);
            }

            @Override
            public void clickCancel(TackoutOrderBean orderInfoBean) {
                clickCancelOrder(orderInfoBean);
            }
        });

        detailAdapter = new DetailAdapter();
        ry_product_list.setLayoutManager(new LinearLayoutManager(mContext));
        ry_product_list.setAdapter(detailAdapter);
        // Highlights the All tab and runs showOrders on the still-empty orders list.
        selectStatus(R.id.rl_all);
    }

    /**
     * Status tabs all share selectStatus; other ids not listed fall through to default and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
            case R.id.rl_new:
            case R.id.rl_accepted:
            case R.id.rl_cancel:
            case R.id.rl_retreat:
            case R.id.rl_urge:
            case R.id.rl_finish:
                selectStatus(view.getId());
                break;
            case R.id.bt_printe:
                // selectedOrder is cleared on every reload by showDetail(null), so a new selection
                // is needed after each fetch.
                if (selectedOrder == null) {
                    showAlertErrorDialog(mContext, "请先选择订单");
                    return;
                }
                print(selectedOrder);
                break;
            case R.id.bt_query:
                // Query does a full refetch; the date range is applied in setOrders using whatever
                // the two fields hold at that moment.
                loadOrders();
                break;
            case R.id.iv_calendar_start:
                UIUtils.pickDate(mContext, et_sell_start_time);
                break;
            case R.id.iv_calendar_end:
                UIUtils.pickDate(mContext, et_sell_end_time);
                break;
            default:
                break;
        }
    }


    /**
     * 取三个平台的订单；本机未开启拉取外卖订单时不取
     */
    private void loadOrders() {
        // The flag is compared as the string "1", and a missing value defaults to "0", so fetching
        // stays off unless it was explicitly enabled.
        if (!"1".equals(SharedPreferencesUtils.get("gettakeoutorder", "0"))) {
            showAlertErrorDialog(mContext, "本机未开启拉取外卖订单");
            return;
        }
        TakeOutOrderDataUtils.getGetOtherDataTable(mContext, (ICallback<List<TackoutOrderBean>>) this::setOrders);
    }

    /**
     * 留下下单日期在起止日期内的订单；开了自动接单时新单都接
     */
    private void setOrders(List<TackoutOrderBean> list) {
        // Dates are compared as text. With start D and end D the range is "D" to "D 23:59:59". A
        // createtime "D 10:30:00" is >= "D" because "D" is its prefix, and <= the end bound. This
        // works only when createtime uses the same text format as the date fields.
        String start = et_sell_start_time.getText().toString().trim();
        String end = et_sell_end_time.getText().toString().trim() + " 23:59:59";
        // The list is replaced entirely on every fetch rather than merged.
        orders.clear();
        for (TackoutOrderBean bean : list) {
            if (bean.getCreatetime().compareTo(start) >= 0 && bean.getCreatetime().compareTo(end) <= 0) {
                orders.add(bean);
            }
        }
        // Clears the detail panel because the previously selected order object is no longer in the
        // refreshed list.
        showDetail(null);
        showOrders();
        // Each new order gets its own confirm request; the statuses change later, as each response
        // arrives in operate.
        if (sw_auto_accept.isChecked()) {
            for (TackoutOrderBean bean : orders) {
                if (bean.getOrderstatus() == 0) {
                    operate(bean, "confirm");
                }
            }
        }
    }

    /**
     * statusTab is stored before showOrders runs, since showOrders uses it to pick which rows to
     * list.
     */
    private void selectStatus(int tab) {
        statusTab = tab;
        for (RelativeLayout rl : new RelativeLayout[]{rl_all, rl_new, rl_accepted, rl_cancel, rl_retreat, rl_urge, rl_finish}) {
            rl.setBackground(UIUtils.getDrawable(rl.getId() == tab ? R.drawable.shape_027b81_4r_bg : R.drawable.shape_8cc1c2_4r_bg));
        }
        showOrders();
    }

    /**
     * 所选平台的各状态单数，列表只列所选状态页的
     */
    private void showOrders() {
        int[] tabs = {R.id.rl_all, R.id.rl_new, R.id.rl_accepted, R.id.rl_cancel, R.id.rl_retreat, R.id.rl_urge, R.id.rl_finish};
        TextView[] counts = {tv_all, tv_new, tv_accepted, tv_cancel, tv_retreat, tv_urge, tv_finish};
        List<TackoutOrderBean> shown = new ArrayList<>();
        // Counts for all seven tabs are computed under the current platform filter, but only the
        // selected tab's matches go into shown. For example, with matching orders of status 0, 1
        // and 4, the counts are All 3, New 1, Accepted 1, Urge 1 and the rest 0.
        for (int i = 0; i < tabs.length; i++) {
            int count = 0;
            for (TackoutOrderBean bean : orders) {
                // The platform match checks whether the tab's veridname contains the order's label
                // from platformName, not whether the two are equal.
                if ((platform == null || platform.getVeridname().contains(platformName(bean))) && inTab(bean, tabs[i])) {
                    count++;
                    if (tabs[i] == statusTab) {
                        shown.add(bean);
                    }
                }
            }
            // The count is concatenated into a String because setText with a plain int would be
            // taken as a resource id.
            counts[i].setText("" + count);
        }
        orderAdapter.setData(shown);
    }

    /**
     * 状态页：新单 0，已接单 1 确认、2 配送，已取消 10，退单 3 退款、5 退单，催单 4，已完成 12
     */
    private static boolean inTab(TackoutOrderBean bean, int tab) {
        // Statuses not named in any case, such as 6, still appear under All through the default
        // branch and under no other tab.
        int status = bean.getOrderstatus();
        switch (tab) {
            case R.id.rl_new:
                return status == 0;
            case R.id.rl_accepted:
                return status == 1 || status == 2;
            case R.id.rl_cancel:
                return status == 10;
            case R.id.rl_retreat:
                return status == 3 || status == 5;
            case R.id.rl_urge:
                return status == 4;
            case R.id.rl_finish:
                return status == 12;
            default:
                return true;
        }
    }

    private static String platformName(TackoutOrderBean bean) {
        // Takeout codes 1, 2 and 5 get display labels; any other code gets the fallback label,
        // which matches a platform tab only if that tab's veridname contains it.
        switch (bean.getTakeout()) {
            case 1:
                return "饿了么";
            case 2:
                return "美团";
            case 5:
                return "京东";
            default:
                return "未知";
        }
    }

    private void showDetail(TackoutOrderBean bean) {
        selectedOrder = bean;
        // A null order blanks every detail field and empties the product list; setOrders uses this
        // on each reload.
        if (bean == null) {
            for (TextView tv : new TextView[]{tv_order_title, tv_order_time, tv_order_flow, tv_meal_money, tv_dispatching_money,
                    tv_pt_discounts_money, tv_dp_discounts_money, tv_practical_money, tv_actual_payment, tv_pay_way, tv_memo_info,
                    tv_user_name, tv_address}) {
                tv.setText("");
            }
            detailAdapter.setData(null);
            return;
        }
        // The title is the platform label followed by the order's sort number.
        tv_order_title.setText(platformName(bean) + "#" + bean.getSort());
        tv_order_time.setText("下单时间:" + bean.getOrdercreatetime());
        tv_order_flow.setText("订单流水号:" + bean.getOrderview());
        detailAdapter.setData(bean.getDetail());
        tv_meal_money.setText("餐盒费:" + bean.getPackageamt());
        tv_dispatching_money.setText("配送费:" + bean.getDeliverfee());
        tv_pt_discounts_money.setText("平台优惠:" + bean.getTakeoutfavour());
        tv_dp_discounts_money.setText("店铺优惠:" + bean.getShopfavour());
        tv_practical_money.setText("合计金额:" + bean.getRramt());
        tv_actual_payment.setText("实收金额:" + bean.getRealamt());
        tv_pay_way.setText("付款方式:" + platformName(bean));
        // Only the memo is null-guarded; the other fields are concatenated directly, so a null
        // value shows as "null".
        tv_memo_info.setText("备注:" + (bean.getMemo() == null ? "" : bean.getMemo()));
        tv_user_name.setText("联系人:" + bean.getCustomer() + "  " + bean.getPhonelist());
        tv_address.setText("地址:" + bean.getAddress());
    }

    /**
     * 行上左边的按钮(与 TakeOutOrderAdapter 的按钮文字对应)：新单接单，京东已确认的单配送，催单回复，退单同意
     */
    private void clickSureOrder(TackoutOrderBean bean) {
        // Status 1 triggers delivery only for takeout code 5; for any other code, and for statuses
        // 2, 3, 10 and 12, this button does nothing.
        int status = bean.getOrderstatus();
        if (status == 0) {
            operate(bean, "confirm");
        } else if (status == 1 && bean.getTakeout() == 5) {
            operate(bean, "delivery");
        } else if (status == 4) {
            operate(bean, "reply");
        } else if (status == 5) {
            operate(bean, "agree");
        }
    }

    /**
     * 行上右边的按钮：新单不接单，已确认/配送中的取消，退单不同意
     */
    private void clickCancelOrder(TackoutOrderBean bean) {
        // Statuses 3, 4, 10 and 12 have no action on this button.
        int status = bean.getOrderstatus();
        if (status == 0) {
            operate(bean, "refuse");
        } else if (status == 1 || status == 2) {
            operate(bean, "cancel");
        } else if (status == 5) {
            operate(bean, "disagree");
        }
    }

    /**
     * 把处理交给外卖平台，按平台应答的状态改列表；接单后开着自动打印时打印订单
     */
    private void operate(TackoutOrderBean bean, String action) {
        // Credentials come from settings and default to empty strings when absent.
        String takeoutID = (String) SharedPreferencesUtils.get("takeoutid", "");
        String takeoutPWD = (String) SharedPreferencesUtils.get("takeoutpwd", "");
        // The request object is built from the password, the order's takeout code and the account
        // id, and its toString is sent as the first argument of orderOperate.
        VtoTakeoutBean req = new VtoTakeoutBean(takeoutPWD, "" + bean.getTakeout(), takeoutID);
        // A new OkHttp client and Retrofit instance are built for every call, with the base URL
        // read from SpHelpUtils each time.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new NetInterceptor())
                .addInterceptor(LogInterceptor.getLogInterceptor())
                .build();
        new Retrofit.Builder()
                .baseUrl(SpHelpUtils.getTakeoutHost())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(APIFunction.class)
                .orderOperate(req.toString(), bean.getOrderid(), action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ByCloudObserver<RootDataBean<TackoutOrderBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<TackoutOrderBean> root) {
                        // A non-zero retcode shows retmsg and leaves the order's status unchanged.
                        if (root.getRetcode() != 0) {
                            showAlertErrorDialog(mContext, root.getRetmsg());
                            return;
                        }
                        // The order object is the same one held in orders, so updating it and
                        // calling showOrders recounts the tabs and can move the row to another
                        // tab. The detail panel is not refreshed.
                        bean.setOrderstatus(root.getData().getOrderstatus());
                        showOrders();
                        // Printing happens only after a successful confirm, whether the confirm
                        // came from the button or from auto-accept.
                        if ("confirm".equals(action) && sw_auto_printe.isChecked()) {
                            print(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showAlertErrorDialog(mContext, "订单处理失败：" + e.getMessage());
                    }
                });
    }

    private void print(TackoutOrderBean bean) {
        // Only the order itself is passed; the four remaining arguments are null.
        ExecutePrintSaleFlowUtils.printSaleOne(mContext, bean, null, null, null, null);
    }

    /**
     * 所选订单的商品行(名称、数量、单价、小计)
     */
    private class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.Holder> {

        private final List<OrderDetail> list = new ArrayList<>();

        /**
         * Copies the items into its own list, so the caller's list is not kept; null just empties
         * the list.
         */
        void setData(List<OrderDetail> data) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_trade_order_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            OrderDetail detail = list.get(position);
            holder.tvName.setText(detail.getName());
            // Numbers are turned into strings so setText does not treat them as resource ids.
            holder.tvQty.setText("" + detail.getQty());
            holder.tvPrice.setText("" + detail.getPrice());
            holder.tvAmount.setText("" + detail.getTotal());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvQty;
            TextView tvPrice;
            TextView tvAmount;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvQty = itemView.findViewById(R.id.tv_qty);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvAmount = itemView.findViewById(R.id.tv_amount);
                // The shared row layout also has color and size columns, which are hidden here.
                itemView.findViewById(R.id.tv_color).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_size).setVisibility(View.GONE);
            }
        }
    }
}

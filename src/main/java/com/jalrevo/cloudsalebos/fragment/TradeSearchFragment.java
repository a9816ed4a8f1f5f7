/*
 * Queries locally stored sale records on a background thread and lists them with a count and a
 * summed amount. Filters come from the date fields, the clerk chosen in a popup (held in checker)
 * and the sale number field. clickQuery uses all of these, while querySaleNo uses only the number.
 * Both feed query(), whose result goes through setTradeList, which also resets the selection.
 * Tapping a row sets selectedBean and parses its stored JSON into the detail and payment lists,
 * and clickReprint parses the same JSON again to print it.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupClerkAdapter;
import com.jalrevo.cloudsalebos.adapter.ReturnBillPayWayAdapter;
import com.jalrevo.cloudsalebos.adapter.TradeListAdapter;
import com.jalrevo.cloudsalebos.adapter.TradeOrderDetailAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.db.SaleFlowDaoHelper;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_58;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 销售查询：按起止日期、收银员、销售单号查本机的销售流水，列出各单和合计金额；
 * 点一单显示它的商品明细和付款方式，可补打小票。
 */
public class TradeSearchFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    EditText et_sell_start_time;
    EditText et_sell_end_time;
    ImageView iv_calendar_start;
    ImageView iv_calendar_end;
    TextView tv_checker;
    ImageView iv_select_checkder;
    Button bt_query;
    EditText et_input_saleno;
    ImageView iv_input_saleno;
    Button bt_reprint;
    LinearLayout ll_checker_container;
    RecyclerView rv_trade_list;
    RecyclerView rv_order_detail_list;
    RecyclerView rv_payway_list;
    TextView tv_total_sale_amount;
    TextView tv_color_title;
    View view_line_color;
    TextView tv_size_title;
    View view_line_size;

    private Unbinder unbinder;
    private View fragment_trade_search;
    private TradeListAdapter tradeListAdapter;
    private TradeOrderDetailAdapter detailAdapter;
    private ReturnBillPayWayAdapter payWayAdapter;
    private CommonPopupWindow popupWindow_checker;
    /** 选中的收银员，null 为全部 */
    private SysUserBean checker;
    /** 列表里选中的单据 */
    private SaleFlowBean selectedBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment returns no view, and none of the fields are bound.
        if (container == null) {
            return null;
        }
        // The inflated view is kept in a field and reused when the view is recreated. It is bound
        // again with ButterKnife each time, while the previous bindings are released in
        // onDestroyView.
        if (fragment_trade_search == null) {
            fragment_trade_search = inflater.inflate(R.layout.fragment_trade_search, container, false);
        }
        unbinder = ButterKnife.bind(this, fragment_trade_search);
        initView();
        initRecycler();
        return fragment_trade_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    /**
     * 日期默认今天，收银员默认全部；颜色尺码列只在服装版显示
     */
    private void initView() {
        et_sell_start_time.setText(TimeUtils.getCurrentDay2());
        et_sell_end_time.setText(TimeUtils.getCurrentDay2());
        tv_checker.setText("全部");
        int colorSize = ToolsUtils.isColorSizeVersion() ? View.VISIBLE : View.GONE;
        tv_color_title.setVisibility(colorSize);
        view_line_color.setVisibility(colorSize);
        tv_size_title.setVisibility(colorSize);
        view_line_size.setVisibility(colorSize);
    }

    private void initRecycler() {
        tradeListAdapter = new TradeListAdapter(mContext, new ArrayList<>());
        rv_trade_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_trade_list.setAdapter(tradeListAdapter);
        // Row clicks go to showTrade, which fills the detail and payment lists for that row.
        tradeListAdapter.setOnClickItemListener(this::showTrade);

        // The detail and payment lists start empty and are only filled when a row is selected.
        detailAdapter = new TradeOrderDetailAdapter(mContext, null);
        rv_order_detail_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_order_detail_list.setAdapter(detailAdapter);

        payWayAdapter = new ReturnBillPayWayAdapter(mContext, null);
        rv_payway_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_payway_list.setAdapter(payWayAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar_start:
                UIUtils.pickDate(mContext, et_sell_start_time);
                break;
            case R.id.iv_calendar_end:
                UIUtils.pickDate(mContext, et_sell_end_time);
                break;
            case R.id.tv_checker:
            // Both the clerk text and its arrow open the same dropdown.
            case R.id.iv_select_checker:
                showDownPop_checker(ll_checker_container);
                break;
            case R.id.bt_query:
                clickQuery();
                break;
            case R.id.iv_input_saleno:
                querySaleNo();
                break;
            case R.id.bt_reprint:
                clickReprint();
                break;
            default:
                break;
        }
    }

    /**
     * 回车(扫码枪)按条件查询
     */
    public void executeKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                clickQuery();
                break;
            default:
                break;
        }
    }


    /**
     * 收银员下拉：第一项为全部
     */
    public void showDownPop_checker(View view) {
        // A tap while the dropdown is open does nothing. Otherwise a fresh popup is built each
        // time, as wide as the clerk container.
        if (popupWindow_checker != null && popupWindow_checker.isShowing()) {
            return;
        }
        popupWindow_checker = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.popup_down_clerk)
                .setWidthAndHeight(ll_checker_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_checker.showAsDropDown(view);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_down_clerk) {
            // The "全部" entry is a new bean compared by identity below. A real clerk with that same
            // name therefore still selects that clerk rather than clearing the filter.
            RecyclerView rv_clerk = view.findViewById(R.id.rv_clerk);
            rv_clerk.setLayoutManager(new LinearLayoutManager(mContext));
            List<SysUserBean> list = new ArrayList<>();
            SysUserBean all = new SysUserBean();
            all.setName("全部");
            list.add(all);
            list.addAll(SysUserDaoHelper.queryClerkList());
            PopupClerkAdapter adapter = new PopupClerkAdapter(mContext, list);
            rv_clerk.setAdapter(adapter);
            adapter.setOnItemClickListener(data -> {
                // Choosing the first entry sets checker to null, which clickQuery turns into an
                // empty cash id.
                checker = data == all ? null : data;
                tv_checker.setText(data.getName());
                popupWindow_checker.dismiss();
            });
        }
    }

    /**
     * 起止日期(含当天)内的单据，填了单号、选了收银员时再按它们筛选
     */
    private void clickQuery() {
        // The start date is padded to the first second of its day and the end date to the last
        // second of its day, so picking the same day for both covers that whole day.
        long start = ToolsUtils.date2TimeStamp(et_sell_start_time.getText().toString().trim() + " 00:00:00", TimeUtils.yyyy_MM_dd_HH_mm_ss);
        long end = ToolsUtils.date2TimeStamp(et_sell_end_time.getText().toString().trim() + " 23:59:59", TimeUtils.yyyy_MM_dd_HH_mm_ss);
        // Only an inverted range is rejected; an equal start and end day passes.
        if (start > end) {
            showAlertDialog("开始日期不能晚于结束日期");
            return;
        }
        String saleNo = et_input_saleno.getText().toString().trim();
        // An empty sale number and an empty cash id are passed as they are; the query helper
        // decides how they filter.
        String cashId = checker == null ? "" : checker.getUserid();
        query(emitter -> {
            emitter.onNext(SaleFlowDaoHelper.queryTradeList(start, end, saleNo, cashId));
            emitter.onComplete();
        });
    }

    /**
     * 只按单号查(不限日期)
     */
    private void querySaleNo() {
        String saleNo = et_input_saleno.getText().toString().trim();
        if (StringUtils.isBlank(saleNo)) {
            showAlertDialog("请输入销售单号");
            return;
        }
        query(emitter -> {
            emitter.onNext(SaleFlowDaoHelper.queryClerkListBySaleFlow(saleNo));
            emitter.onComplete();
        });
    }

    private void query(ObservableOnSubscribe<List<SaleFlowBean>> source) {
        // The read runs on an io thread and results return on the main thread. The subscription
        // ends when the view is destroyed, so a late result is not delivered to released views.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ByCloudObserver<List<SaleFlowBean>>() {
                    @Override
                    public void onSuccess(List<SaleFlowBean> response) {
                        setTradeList(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showAlertDialog("查询失败");
                    }
                });
    }

    /**
     * 列出单据和合计；之前选中的单据和它的明细清掉
     */
    private void setTradeList(List<SaleFlowBean> list) {
        // The old selection and its detail are cleared first, so reprint cannot print a bill that
        // is no longer in the list.
        selectedBean = null;
        detailAdapter.setData(null);
        payWayAdapter.setData(new ArrayList<>());
        tradeListAdapter.setData(list);
        // Each record's amount is summed with CalcUtils.add, starting from zero. With an empty
        // list the text reads 共0单 with a total of 0.0, and a notice is then shown.
        double total = 0;
        for (SaleFlowBean bean : list) {
            total = CalcUtils.add(total, bean.getAmt());
        }
        tv_total_sale_amount.setText("共" + list.size() + "单  合计：￥" + total);
        if (list.isEmpty()) {
            showAlertDialog("未查询到销售单");
        }
    }

    private void showTrade(SaleFlowBean bean) {
        selectedBean = bean;
        // The record stores the whole sale as JSON. Its detail list goes straight to the adapter,
        // while a missing payment list is replaced with an empty one.
        SaleLocalBean localBean = new Gson().fromJson(bean.getData(), SaleLocalBean.class);
        detailAdapter.setData(localBean.getDetailList());
        payWayAdapter.setData(localBean.getPayWayList() == null ? new ArrayList<>() : localBean.getPayWayList());
    }

    /**
     * 补打所选单据的小票(收银小票/退货小票（重打）)
     */
    private void clickReprint() {
        if (selectedBean == null) {
            showAlertDialog("请先选择销售单");
            return;
        }
        // The JSON is parsed again instead of reusing showTrade's result. The first master entry
        // supplies the payment, change, rounding, memo and member for the ticket.
        SaleLocalBean localBean = new Gson().fromJson(selectedBean.getData(), SaleLocalBean.class);
        SaleMasterBean master = localBean.getMasterList().get(0);
        // When the saved printer name equals this constant, ZQPrintUtils_58 is used; any other
        // name uses PrintUtils_58 with the same arguments.
        if ("智崎".equals(SpHelpUtils.getPrinterName())) {
            // Amount, payment, change and rounding are turned into text by concatenating them with
            // an empty string before printing.
            ZQPrintUtils_58.printPayTicket(master, selectedBean.getSaleId(), "" + selectedBean.getAmt(), "" + master.getPayment(),
                    "" + master.getChange(), "" + master.getRoundamt(), selectedBean.getCreateTimeStr(), master.getMemo(),
                    selectedBean.getSaleFlag(), master.getMemberBean(), localBean.getDetailList(), localBean.getPayWayList());
        } else {
            PrintUtils_58.printPayTicket(master, selectedBean.getSaleId(), "" + selectedBean.getAmt(), "" + master.getPayment(),
                    "" + master.getChange(), "" + master.getRoundamt(), selectedBean.getCreateTimeStr(), master.getMemo(),
                    selectedBean.getSaleFlag(), master.getMemberBean(), localBean.getDetailList(), localBean.getPayWayList());
        }
    }

    private void showAlertDialog(String msg) {
        // Every message in this screen uses the same dialog with the red close icon and a fixed
        // title.
        new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示", msg, 0, null).show();
    }
}

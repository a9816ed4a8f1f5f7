/*
 * Returns goods from a stored sale flow, either as a whole bill or by checked products. Today's
 * flows, or ones found by sale number, are listed, and the selected flow's JSON is decoded into
 * detail and pay rows. saleFlowBean, the two row adapters, waitReturnMoney and roundMoney are
 * shared by every later step. A confirmed return runs asynchronous calls that each start the next
 * on success: one-card reversal, group-buy cancel, points, member card, charge account and mobile
 * refund, as the pay rows require. The return then ends by storing a negated return flow under new
 * ids, re-saving the original with its return counts, writing statistics, printing if set and
 * posting ReturnFlowEvent.
 */
package com.jalrevo.cloudsalebos.dialog;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ReturnBillAdapter;
import com.jalrevo.cloudsalebos.adapter.ReturnBillPayWayAdapter;
import com.jalrevo.cloudsalebos.adapter.ReturnBillProductDetailAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.VipCardPaySeverBean;
import com.jalrevo.cloudsalebos.bean.VipHangServerBean;
import com.jalrevo.cloudsalebos.bypay.RefundUtil_BY;
import com.jalrevo.cloudsalebos.db.CollectionStatisticsBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleFlowDaoHelper;
import com.jalrevo.cloudsalebos.db.StorageCardDetailBeanDaoHelper;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;
import com.jalrevo.cloudsalebos.event.ReturnFlowEvent;
import com.jalrevo.cloudsalebos.leshua.RefundUtil_les;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.rx.RetrofitFactory;
import com.jalrevo.cloudsalebos.shouqianba.MiLeYunRefundUtil;
import com.jalrevo.cloudsalebos.shouqianba.RefundUtil;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.BlsPrintUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_80;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.NetworkUtils;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.PrintUtils_76;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_58;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_76;
import com.google.gson.Gson;
import com.landi.print.service.PrintBinder;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 整单退货弹框
 */

public class ReturnByWholeBillDialog extends BaseDialog {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_search)
    Button tvSearch;
    @BindView(R.id.et_sale_num)
    EditText etSaleNum;
    @BindView(R.id.iv_input_key)
    ImageView ivInputKey;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.rv_bill_detail)
    RecyclerView rvBillDetail;
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_by_whole)
    Button btByWhole;
    @BindView(R.id.bt_by_product)
    Button btByProduct;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;

    /**
     * The bills currently listed, in adapter order. Only setData refills it, so a position coming
     * from the adapter listener or from selectMember is looked up here, and it must match the rows
     * on screen.
     */
    private List<SaleFlowBean> saleFlowList = new ArrayList<>();
    private ReturnBillAdapter billAdapter;
    /**
     * Holds the selected bill's detail rows. The check flag and returnCount set on these row
     * objects drive a partial return. uploadReturnFlow and newUploadReturnFlow write
     * hasReturnCount and canReturnCount back into the same objects, and updateSaleDetailBean then
     * saves them into the original bill.
     */
    private ReturnBillProductDetailAdapter productDetailAdapter;
    /**
     * Shows the selected bill's pay rows. containMovePay, getWaitMoney, the group-buy check and
     * executeReturnWhole read this list instead of parsing the bill again, so it must belong to
     * saleFlowBean.
     */
    private ReturnBillPayWayAdapter payWayAdapter;
    /**
     * Set only by getWaitMoney, to the selected bill's amt. It caps the amount of a partial return
     * and becomes the master amount of a whole return.
     */
    private double waitReturnMoney;
    /**
     * The bill being returned, set by setData and clickBills. Each later step parses its data JSON
     * again. saveFlowInDb changes its canReturnFlag once a return has been stored.
     */
    private SaleFlowBean saleFlowBean;
    /**
     * Layout manager of the bill list, kept so that selectMember can scroll to the newly selected
     * row.
     */
    private LinearLayoutManager manager1;
    /**
     * Index of the bill whose rows are shown. clickBills does nothing when it is asked for this
     * same index again.
     */
    private int currentPosition = 0;
    /**
     * Sunmi print helper, created in the printer service's onConnected callback. Until the binding
     * completes it is null, and a Sunmi device then skips printing.
     */
    private SunMiS2PrintUtils utils;
    private JiaYiPrintUtils printUtils;
    /**
     * Opened in initPrintService only when the configured printer name is 嘉一, and closed in
     * onStop.
     */
    private PosPrinter mposprinter;
    private LianDiPrintUtil printUtil;
    /**
     * Sum of the 抹零 rows, stored by returnWhole. getMasterBeanList and returnSome read this field
     * for every return, so it stays 0 until a whole return has run in this dialog.
     */
    private double roundMoney;
    /**
     * True only after getOnceCardStatus answers with retcode 0. Until then, and after any failure,
     * onecardpay rows are not refunded through cardPay. It is a boxed Boolean that the == true
     * checks unbox.
     */
    private Boolean isverifyOnceCardStatus = false;

    /**
     * Keeps the activity in this class's own mContext field. Progress dialogs, the lifecycle
     * binding of every request and the print helpers all use it.
     */
    public ReturnByWholeBillDialog(BaseActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_by_whole_bill);
        ButterKnife.bind(this);
        initViews();//初始化控件
        initRecycler();//初始化RecyclerView
        // Loads today's bills asynchronously. The detail and pay lists stay empty until the query
        // answers.
        initData();//初始化数据
        // Runs at the same time as the bill query. A return started before this answers sees the
        // one-card flag as false.
        verifyOnceCardStatus();
    }

    /**
     * Asks the server whether one-card pay can be used and stores the answer in
     * isverifyOnceCardStatus. The progress dialog shown here is dismissed on both success and
     * failure.
     */
    private void verifyOnceCardStatus() {
        mContext.showCustomDialog();
        RetrofitApi.getApi().
                getOnceCardStatus(SpHelpUtils.getToken()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        // A null body counts as unavailable, the same as any nonzero retcode.
                        if (response != null && response.getRetcode() == 0){
                            isverifyOnceCardStatus = true;
                        }else{
                            isverifyOnceCardStatus = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        isverifyOnceCardStatus = false;
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * Releases the printer connections opened in initViews. The Sunmi binding is released only
     * while a service is connected; the PosPrinter is closed; and the shared LianDi binding is
     * unbound, with its static printer cleared so InitLianDiUtil treats it as closed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (woyouService != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(mContext, innerPrinterCallback);
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            }
        }
        if (mposprinter != null) {
            try {
                mposprinter.Close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(InitLianDiUtil.printer!=null){
            PrintBinder.unBindService(mContext, InitLianDiUtil.connectService);
            InitLianDiUtil.printer = null;
        }
        // With the helpers dropped, saveOtherTableData rebuilds the JiaYi and LianDi helpers the
        // next time it prints. utils is rebuilt only by a new Sunmi onConnected.
        printUtil = null;
        utils = null;
        printUtils = null;
    }

    /**
     * Shadows any context held by BaseDialog. The constructor sets it, and every request below
     * binds to its DESTROY event.
     */
    private BaseActivity mContext;

    /**
     * Opens printer connections early so that a receipt can be printed right after a return. The
     * Sunmi binding is attempted on every device; the other printers open only when their name is
     * the configured one.
     */
    private void initViews() {
        connectPrintService();
        if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
            initPrintService();
        }
        if ("联迪".equals(SpHelpUtils.getPrinterName())) {
            InitLianDiUtil.initLianDiPrintService(mContext);
        }
    }

    /**
     * Builds the three lists with empty data. setData and clickBills fill them later.
     */
    private void initRecycler() {

        billAdapter = new ReturnBillAdapter(mContext, null);
        manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvBill.setLayoutManager(manager1);
        rvBill.setAdapter(billAdapter);
        // A tap on a bill row reports the row's position, and clickBills handles it.
        billAdapter.setListener(this::clickBills);

        productDetailAdapter = new ReturnBillProductDetailAdapter(mContext, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBillDetail.setLayoutManager(manager);
        rvBillDetail.setAdapter(productDetailAdapter);

        payWayAdapter = new ReturnBillPayWayAdapter(mContext, null);
        // This local manager1 shadows the field. The field keeps the bill list's manager, which
        // selectMember scrolls.
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayWay.setLayoutManager(manager1);
        rvPayWay.setAdapter(payWayAdapter);
    }

    /**
     * Shows the bill at position: it decodes the bill's stored JSON with Gson into detail and pay
     * rows and updates the sale-number and amount labels. Because of the guard, selecting the bill
     * that is already shown keeps the checks and return counts the user has set.
     */
    private void clickBills(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            SaleFlowBean flowBean = saleFlowList.get(position);
            saleFlowBean = flowBean;
            Gson gson = new Gson();
            SaleLocalBean localBean = gson.fromJson(flowBean.getData(), SaleLocalBean.class);

            List<SaleDetailBean> detailList = localBean.getDetailList();
            if (detailList != null && detailList.size() > 0) {
                productDetailAdapter.setData(detailList);
            }
            List<SalePayWayBean> payWayList = localBean.getPayWayList();
            if (payWayList != null && payWayList.size() > 0) {
                payWayAdapter.setData(payWayList);
            }
            tvSaleNum.setText("销售单号:" + flowBean.getSaleId());
            tvMoney.setText("退货金额:" + flowBean.getAmt());
        }
    }

    private void initData() {
        getSaleBills();

    }

    private void getSaleBills() {
        Observable.create((ObservableOnSubscribe<List<SaleFlowBean>>) emitter -> {
            // The day is bounded by the start and end of the current day, converted to timestamps
            // with the yyyy-MM-dd HH:mm:ss pattern. The query runs on an io thread and the result
            // reaches setData on the main thread.
            List<SaleFlowBean> saleFlowBeans = SaleFlowDaoHelper.queryClerkListByCreateTime(ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDayStart(), "yyyy-MM-dd HH:mm:ss"), ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDayEnd(), "yyyy-MM-dd HH:mm:ss"));
            emitter.onNext(saleFlowBeans);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new ByCloudObserver<List<SaleFlowBean>>() {
                    @Override
                    public void onSuccess(List<SaleFlowBean> response) {
                        // An empty result leaves the lists as they are, and onFailure ignores
                        // errors, so the dialog simply shows no bills.
                        if (response != null && response.size() > 0) {
                            setData(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Selects and shows the first bill. saleFlowList holds the same bills as the adapter, so
     * clickBills reads the tapped row.
     */
    private void setData(List<SaleFlowBean> response) {
        // Reset to 0 so that clickBills stays in step with the row marked as selected below.
        currentPosition = 0;
        SaleFlowBean flowBean = response.get(0);
        saleFlowBean = flowBean;
        // Marks the first row, so that both the adapter and selectMember start from it.
        flowBean.setSelected(true);
        tvSaleNum.setText("销售单号:" + flowBean.getSaleId());
        tvMoney.setText("退货金额:" + flowBean.getAmt());

        saleFlowList.clear();
        saleFlowList.addAll(response);
        billAdapter.setData(response);

        SaleFlowBean bean = response.get(0);
        Gson gson = new Gson();
        // The stored data is the full SaleLocalBean JSON; only its detail and pay lists are shown
        // here.
        SaleLocalBean localBean = gson.fromJson(bean.getData(), SaleLocalBean.class);

        List<SaleDetailBean> detailList = localBean.getDetailList();
        if (detailList != null && detailList.size() > 0) {
            productDetailAdapter.setData(detailList);
        }
        List<SalePayWayBean> payWayList = localBean.getPayWayList();
        if (payWayList != null && payWayList.size() > 0) {
            payWayAdapter.setData(payWayList);
        }
    }

    /**
     * Routes the dialog's buttons. Both return buttons stop with an alert when NetworkUtils
     * reports no connection; cancel and close only dismiss.
     */
    @OnClick({R.id.bt_cancel, R.id.cb_all, R.id.tv_search, R.id.bt_by_product, R.id.bt_by_whole, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.cb_all:
                clickSelectAll();
                break;
            case R.id.tv_search:
                clickSearch();
                break;
            case R.id.bt_by_whole:
                wantReturnWhole();
                break;
            case R.id.bt_by_product:
                if (!NetworkUtils.iConnected(mContext)) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "网络连接异常，请稍后重试");
                } else {
                    clickReturnSomeProduct();//按商品退货
                }
                break;
        }
    }

    /**
     * Shared by the whole-return button and the Enter keys in dispatchKeyEvent, so the network
     * check applies to both.
     */
    private void wantReturnWhole() {
        if (!NetworkUtils.iConnected(mContext)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "网络连接异常，请稍后重试");
        } else {
            clickReturnWhole();//整单退货
        }
    }

    /**
     * Validates a partial return and asks for confirmation. It is refused when the bill used a
     * group-buy pay way, when no row is checked, or when canReturnFlag is "2". Every checked row
     * needs canReturnCount above 0 and a return quantity (returnCount, or qty when it is 0) no
     * larger than it.
     */
    private void clickReturnSomeProduct() {
        List<SaleDetailBean> returns = productDetailAdapter.getChecked();
        boolean cantips = false;
        List<SalePayWayBean> list = payWayAdapter.getList();
        if (list.size() > 0) {
            for(SalePayWayBean bean : list){
                // Every shown pay row is scanned without stopping, and getPayid is called on each,
                // so each row needs a payid.
                if(bean.getPayid().equals("douyin")||bean.getPayid().equals("kuaishou")||bean.getPayid().equals("meituantuangou")){
                    cantips = true;
                }
            }
        }
        if(cantips){
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "团购商品不允许部分退款！");
            return;
        }
        String productName;
        if (CollectionUtils.isEmpty(returns)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品！");
            return;
        }
        if (saleFlowBean != null) {
            String canReturnFlag = saleFlowBean.getCanReturnFlag();
            if (!"2".equals(canReturnFlag)) {
                if (returns != null && returns.size() > 0) {
                    // partReMoney sums quantity × rrprice over the checked rows, where quantity is
                    // returnCount, or qty when returnCount is 0. Example: 2 at rrprice 7.5 plus 1
                    // at 3 gives 18.
                    double partReMoney = 0;
                    boolean flag1 = true;
                    productName = "";
                    for (SaleDetailBean bean : returns) {
                        if (bean.getChecked()) {
                            if (bean.getCanReturnCount() == 0) {
                                productName = bean.getProductname();
                                flag1 = false;
                                break;

                            } else if ((bean.getReturnCount() == 0 ? bean.getQty() : bean.getReturnCount()) > bean.getCanReturnCount()) {
                                productName = bean.getProductname();
                                flag1 = false;
                                break;
                            } else {
                                partReMoney = CalcUtils.add(partReMoney, CalcUtils.multiply(bean.getReturnCount() == 0 ? bean.getQty() : bean.getReturnCount(), bean.getRrprice()));
                                // Each running total is written to the error log, which traces the
                                // amount before it is capped.
                                WriteErrorLogUtils.writeErrorLog(null, "", "退款的金额累加:" + partReMoney + "退款的商品：" + JSON.toJSONString(bean), "");
                            }
                        }
                    }
                    if (flag1) {
                        // Called only for its side effect: it refreshes waitReturnMoney from the
                        // bill's amt, which then caps the total. Example: rows worth 120 on a bill
                        // of 100 are confirmed as 100.
                        getWaitMoney();
                        if (waitReturnMoney < partReMoney) {
                            partReMoney = waitReturnMoney;
                        }
                        WriteErrorLogUtils.writeErrorLog(null, "", "最终本次退货:" + partReMoney, "");

                        // Copied into an effectively final local so that the anonymous callback
                        // can read it.
                        double finalMoney = partReMoney;
                        TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示", "本次退货：￥" + partReMoney + "\n是否确认退货", 0, new SureCancelCallBack<String>() {
                            @Override
                            public void sure(String result) {
                                WriteErrorLogUtils.writeErrorLog(null, "", "部分退", "saleFlowBean:" + saleFlowBean.getData());
                                Gson gson = new Gson();
                                // Parsed again at confirmation time, so the pay rows passed on
                                // come from the stored bill and not from the adapter.
                                SaleLocalBean localBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                                returnPartProduct(localBean, finalMoney, returns);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        tipsDialog.show();
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "商品" + productName + "退货数量不正确");
                    }

                }
            } else {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "此单已退完");
            }
        }
    }

    /**
     * Lets the user split the confirmed amount over the bill's original pay rows in
     * ReturnSelectDialog. If the pick includes 微信, 支付宝 or 云闪付, MovePayReturnTipsDialog must
     * confirm first, and those rows go on as temp. Otherwise temp is null, and PartReturnMoney
     * looks up no mobile trade data.
     */
    private void returnPartProduct(SaleLocalBean localBean, double payment, List<SaleDetailBean> detailList) {

        new ReturnSelectDialog(mContext, payment, localBean.getPayWayList(), new SureCancelCallBack() {
            @Override
            public void sure(Object result) {
                WriteErrorLogUtils.writeErrorLog(null, "", "部分退款返回的result:" + JSON.toJSONString(result), "");
                // The dialog hands back an untyped Object, which is treated as the picked
                // List<SalePayWayBean>.
                List<SalePayWayBean> list = (List<SalePayWayBean>) result;
                List<SalePayWayBean> temp = getMobilePayment(list);
                if (temp != null && temp.size() > 0) {
                    new MovePayReturnTipsDialog(mContext, new SureCancelCallBack<String>() {
                        @Override
                        public void sure(String result) {
                            PartReturnMoney(localBean, list, temp);
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
                } else {
                    PartReturnMoney(localBean, list, null);
                }
            }

            @Override
            public void cancel() {

            }
        }).show();
    }


    /**
     * Turns the picked pay rows into the inputs of the refund chain. It reads trade data from the
     * bill's original mobile rows and sorts the picked member card, charge-account, points and
     * onecardpay rows. It then either reverses the one-card amount first through cardPay or goes
     * straight to PartFilterPayWayExchange. An empty pick does nothing.
     */
    private void PartReturnMoney(SaleLocalBean localBean, List<SalePayWayBean> newSalePayWays, List<SalePayWayBean> temp) {
        if (newSalePayWays.size() > 0) {
            //1.累计支付宝微信，并且调用退款
            double wxMoney = new Double(0);
            double payAmount = 0;
            String wxTrade = "";
            String payNo = null;
            String sn = "";
            String payWayCode = "";
            String thirdOrderId = "";
            List<VipCardPaySeverBean> vipCardList = new ArrayList<>();
            List<VipHangServerBean> vipHangList = new ArrayList<>();
            SalePayWayBean exchangeBean = null;
            List<SalePayWayBean> salePayWayList = localBean.getPayWayList();
            String saleId = saleFlowBean.getSaleId();
            String vipId = "";
            String vipNo = "";
            String payId = "";
            String payName = "";
            boolean isTuangouTk = false;
            boolean isHasonecardpay = false;
            double oneCardPayment = 0.0;
            if (salePayWayList != null && salePayWayList.size() > 0 && temp != null && temp.size() > 0) {
                LogUtils.writeLog("退款流水的支付类型数据1", new Gson().toJson(temp));
                LogUtils.writeLog("退款流水的支付类型数据2", new Gson().toJson(salePayWayList));
                // Only the first picked mobile row counts. Its name decides which original rows
                // supply the trade number, payNo, sn, third-party order id and code.
                String payname = temp.get(0).getPayname();
                double payamt = temp.get(0).getPayamt();
                // For each original row whose name matches the chosen mobile name, wxMoney adds
                // what that row took (rramt) and payAmount is set to the picked amount. Example: one
                // original 微信 row of 10 and a pick of 微信 8 give wxMoney 10 and payAmount 8.
                // payAmount is refunded, and wxMoney travels along as the original order amount.
                for (SalePayWayBean bean : salePayWayList) {
                    if ("微信".equals(bean.getPayname()) && StringUtils.isEquals("微信", payname)) {
                        wxTrade = bean.getWxtrade();
                        wxMoney = wxMoney + bean.getRramt();
                        payAmount = payamt;
                        payNo = bean.getPayNo();
                        sn = bean.getSn();
                        thirdOrderId = bean.getThird_order_id();
                        payWayCode = "03";
                    } else if ("支付宝".equals(bean.getPayname()) && StringUtils.isEquals("支付宝", payname)) {
                        wxTrade = bean.getWxtrade();
                        wxMoney = wxMoney + bean.getRramt();
                        payAmount = payamt;
                        payNo = bean.getPayNo();
                        sn = bean.getSn();
                        thirdOrderId = bean.getThird_order_id();
                        payWayCode = "04";
                    } else if ("云闪付".equals(bean.getPayname()) && StringUtils.isEquals("云闪付", payname)) {
                        wxTrade = bean.getWxtrade();
                        wxMoney = wxMoney + bean.getRramt();
                        payAmount = payamt;
                        payNo = bean.getPayNo();
                        sn = bean.getSn();
                        thirdOrderId = bean.getThird_order_id();
                        payWayCode = getCloudFlashPayId();
                    } else if (bean.getPayid().equals("douyin") || bean.getPayid().equals("kuaishou") || bean.getPayid().equals("meituantuangou")) { //判断团购退款
                        isTuangouTk = true;
                    }
                }
            }
            if (newSalePayWays != null && newSalePayWays.size() > 0) {
                for (SalePayWayBean bean : newSalePayWays) {
                    if ("会员卡".equals(bean.getPayname())) {
                        vipCardList.add(ConversionBeanUtils.getVipCardPaySeverBean(bean, true));
                    } else if ("会员挂账".equals(bean.getPayname())) {
                        // The charge-account reversal is tied to 'R' plus the original sale id.
                        vipHangList.add(ConversionBeanUtils.getVipHangSeverBean(bean, "R" + saleFlowBean.getSaleId()));
                    } else if ("积分抵现".equals(bean.getPayname())) {
                        exchangeBean = bean;
                    } else {
                        // An onecardpay pick is honoured only when the one-card check succeeded.
                        // Otherwise it falls through, and no call here refunds it.
                        if (bean.getPayid().equals("onecardpay")&&isverifyOnceCardStatus==true) {
                            isHasonecardpay = true;
                            if (salePayWayList != null && salePayWayList.size() > 0) {
                                for (SalePayWayBean bean1 : salePayWayList) {
                                    // The member ids come from the bill's own onecardpay row,
                                    // while the amount comes from the pick.
                                    if (bean1.getPayid().equals("onecardpay")&&isverifyOnceCardStatus==true)  {
                                        vipId = bean1.getVipid();
                                        vipNo = bean1.getVipno();
                                        payId = bean1.getPayid();
                                        payName = bean1.getPayname();
                                         saleId = saleFlowBean.getSaleId();
                                    }
                                }
                            }
                            oneCardPayment = bean.getRramt();
                        }
                    }
                }
            }
            // The one-card reversal must succeed before any other refund starts. Its amount is
            // sent negated, for example 12.5 as '-12.5', together with the first detail row's
            // saleid and salesname and 'R' plus the sale id.
            if(isHasonecardpay){
                List<SaleDetailBean> detailList = localBean.getDetailList();
                String finalBillno = saleId;
                double finalWxMoney = payAmount;
                boolean finalIsTuangouTk = isTuangouTk;
                String finalWxTrade = wxTrade;
                double finalAmountAmt = wxMoney;
                String finalPayNo = payNo;
                String finalSn = sn;
                String finalPayWay = payWayCode;
                String finalThird_order_id = thirdOrderId;
                SalePayWayBean finalExchangeBean = exchangeBean;
                RetrofitFactory.getInstance().API().cardPay(vipId,vipNo, payId,payName, "" + (-oneCardPayment),detailList.get(0).getSaleid(),detailList.get(0).getSalesname(), "R" +saleId, SpHelpUtils.getToken())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/jk-card/pay", "单号--->>>R" + finalBillno, "NewRetailSettlementActivity-OneCardPay" + new Gson().toJson(response));
                        if (response != null) {
                            if (response.getRetcode() == 0) {
                                LogUtils.writeLog("整单退货一卡通退款", "" + finalWxMoney);
                                if (!finalIsTuangouTk) {
                                    PartFilterPayWayExchange(finalWxTrade, finalWxMoney, finalAmountAmt, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, finalExchangeBean,salePayWayList,newSalePayWays);
                                }
                            } else {
                                // A nonzero retcode shows the server's message and ends the
                                // return, so no other refund runs.
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败,服务器无应答");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败");
                    }
                });
            }else{
                // Without one-card pay the chain continues at once. payAmount fills the
                // refund-amount slot and wxMoney fills the original-amount slot of
                // PartFilterPayWayExchange.
                PartFilterPayWayExchange(wxTrade, payAmount, wxMoney, payNo, sn, payWayCode, thirdOrderId, vipCardList, vipHangList, exchangeBean,salePayWayList,newSalePayWays);
            }


        }
    }

    /**
     * Cancels the group-buy pre-verification for the sale and, on retcode 0, continues with
     * filterPayWay2.
     */
    private void cancelPrepare(String saleId, String businesstype, String finalWxTrade, double finalWxMoney, double finalAmountAmt, String finalPayNo, String finalSn, String finalPayWay, String finalThird_order_id, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangList, SalePayWayBean finalExchangeBean, List<SalePayWayBean> salePayWayList, List<SalePayWayBean> newSalePayWays) {
        RetrofitApi.getApi().cancelPrepare(saleId, businesstype, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        // A null body or a nonzero retcode stops the chain with a message, so no
                        // points, card, charge-account or mobile refund follows and no flow is
                        // written.
                        if (response != null) {
                            if (response.getRetcode() == 0) {
                                LogUtils.writeLog("整单退货一团购核销", "" + finalWxMoney);
                                filterPayWay2(finalWxTrade, finalWxMoney, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, finalExchangeBean);
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                            }
                        } else {
                            ToastUtils.showMessage("撤销团购失败啦");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A network failure only shows a toast, and nothing after the group-buy
                        // step runs.
                        ToastUtils.showMessage("撤销团购失败");
                    }
                });
    }

    private void PartFilterPayWayExchange(String finalWxTrade, double finalWxMoney, double finalAmount, String finalPayNo, String finalSn, String finalPayWay, String finalThird_order_id, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangList, SalePayWayBean finalExchangeBean, List<SalePayWayBean> salePayWayList, List<SalePayWayBean> newSalePayWays) {
        // With an exchange, the picked list is passed on as the rows to write after the points
        // reversal. Without one, the picked list is passed on.
        if(finalExchangeBean!=null){
            // The points go back to the exchange row's own vipid and vipno, and its wxclientid is
            // sent with a '-' prefix.
            RetrofitApi.getApi().exchangeMoneyWithPoint(finalExchangeBean.getVipid(), finalExchangeBean.getVipno(), "-" + finalExchangeBean.getWxclientid()).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).
                    subscribe(new ByCloudObserver<NotCareResultBean>() {
                        @Override
                        public void onSuccess(NotCareResultBean response) {
                            mContext.dismissCustomDialog();
                            if (response != null) {
                                if (response.getRetcode() == 0) {
                                    // Only retcode 0 continues. Any other answer or failure shows
                                    // an alert and ends the return before any card or mobile
                                    // refund.
                                    PartFilterPayWay(finalWxTrade, finalWxMoney, finalAmount, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, finalExchangeBean,newSalePayWays);
                                } else {
                                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                                }
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败,服务器无应答");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mContext.dismissCustomDialog();
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败");
                        }
                    });
        }else{
            PartFilterPayWay(finalWxTrade, finalWxMoney, finalAmount, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, null,newSalePayWays);

        }

    }

    /**
     * Keeps the picked rows named 微信, 支付宝 or 云闪付, in their original order. An empty result means
     * the partial return needs no mobile refund.
     */
    private List<SalePayWayBean> getMobilePayment(List<SalePayWayBean> reCordTemps) {
        List<SalePayWayBean> payTemps = new ArrayList<>();
        for (SalePayWayBean item : reCordTemps) {
            String payname = item.getPayname();
            if ("微信".equals(payname) || "支付宝".equals(payname) || "云闪付".equals(payname)) {
                payTemps.add(item);
            }
        }
        return payTemps;
    }

    private void returnSomeWithWxAli(SaleLocalBean localBean, double payment, String vipno, SalePayWayBean exchangeBean) {

        SaleMasterBean masterBean = localBean.getMasterList().get(0);
        String wxTrade = localBean.getPayWayList().get(0).getWxtrade();
        String orderid = localBean.getPayWayList().get(0).getPayNo();

        LogUtils.e("需要退款的金额--->>>" + payment);
        if ("2".equals(masterBean.getPayType())) {
            RefundUtil_les les = new RefundUtil_les(wxTrade, orderid, "" + ((int) (payment * 100)), "", mContext, (reason, success, errMsg, extra) -> {
                if (success) {
                    LogUtils.e("退款成功");
                    mContext.dismissCustomDialog();
                    uploadReturnFlow(payment, null, vipno, null, reason, wxTrade, masterBean.getMemberBean(), false, 0, 0, exchangeBean);
                }
            });
        } else if ("1".equals(masterBean.getPayType())) {
            RefundUtil refundUtil = new RefundUtil(wxTrade, orderid, "" + ((int) (payment * 100)), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                if (success) {
                    LogUtils.e("退款成功");
                    mContext.dismissCustomDialog();
                    uploadReturnFlow(payment, null, vipno, null, reason, wxTrade, masterBean.getMemberBean(), false, 0, 0, exchangeBean);
                }
            });
        } else if ("3".equals(masterBean.getPayType())) {
            MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(localBean.getPayWayList().get(0).getSn(),
                    saleFlowBean.getPayName().equals("微信") ? "3" : "1",
                    "" + ((int) (payment * 100)), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                mContext.dismissCustomDialog();
                if (success) {
                    LogUtils.e("退款成功");
                    uploadReturnFlow(payment, null, vipno, null, reason, wxTrade, masterBean.getMemberBean(), false, 0, 0, exchangeBean);
                } else {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", StringUtils.isBlank(reason) ? "退款失败" : reason);
                }
            });
        }

    }

    /**
     * canReturnFlag decides the outcome: '0' allows a whole return, '1' means products were
     * already returned, and any other value, null included, counts as fully returned. Nothing
     * happens while no bill is selected.
     */
    private void clickReturnWhole() {
        if (saleFlowBean != null) {
            String canReturnFlag = saleFlowBean.getCanReturnFlag();
            if ("0".equals(canReturnFlag)) {//可整退
                returnWhole();
            } else if ("1".equals(canReturnFlag)) {//被部分退足额
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "此单已按商品退货\n不可再按整单退货");
            } else {//整单退
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "此单已退完");
            }
        }
    }

    /**
     * Applies the check-all box state to every detail row of the shown bill and rebinds the
     * adapter. With no rows the box changes but nothing else does.
     */
    private void clickSelectAll() {
        boolean isChecked = cbAll.isChecked();
        List<SaleDetailBean> list = productDetailAdapter.getListV2();
        if (list != null && list.size() > 0) {
            if (isChecked) {
                for (SaleDetailBean bean : list) {
                    bean.setChecked(true);
                }
            } else {
                for (SaleDetailBean bean : list) {
                    bean.setChecked(false);
                }
            }
            productDetailAdapter.setData(list);
        }

    }

    /**
     * Refreshes waitReturnMoney and stores the 抹零 total in roundMoney before any dialog opens,
     * because both the confirmation text and the master row read them. With the OrderReturnAmt
     * setting at '1', the return is recorded locally without calling any refund service. Otherwise
     * a bill with a mobile pay row needs one more confirmation before executeReturnWhole.
     */
    private void returnWhole() {
        roundMoney = getWaitMoney();
        if ("1".equals(SharedPreferencesUtils.get("OrderReturnAmt", "0"))) {
            TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示",
                    "应退金额：￥" + CalcUtils.add(waitReturnMoney, 0.0) + "\n" + (roundMoney != 0 ? "抹零金额：￥" + -CalcUtils.add(0.0, roundMoney) + "\n" : "") + "是否确认退货", 0, new SureCancelCallBack<String>() {
                @Override
                public void sure(String result) {
                    WriteErrorLogUtils.writeErrorLog(null, "", "整单退", "saleFlowBean:" + saleFlowBean.getData());
                    Gson gson = new Gson();
                    SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                    SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
                    MemberBean memberBean = saleMasterBean.getMemberBean();
                    // Payment 0 and the null lists mean no pay rows are built from refund results.
                    // uploadReturnFlow still negates every detail row, and returnByPayWay mirrors
                    // the bill's other pay rows.
                    uploadReturnFlow(0, null, null, null, "", "", memberBean, true, 0, 0, null);
                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.show();
        } else {
            if (containMovePay()) {
                new MovePayReturnTipsDialog(mContext, new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String result) {
                        executeReturnWhole();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            } else {
                executeReturnWhole();
            }

        }
    }

    /**
     * True as soon as one shown pay row is named 微信, 支付宝 or 云闪付, the same three names that
     * getMobilePayment keeps.
     */
    private boolean containMovePay() {
        boolean hasMovePay = false;
        for (SalePayWayBean bean : payWayAdapter.getList()) {
            if ("微信".equals(bean.getPayname()) || "支付宝".equals(bean.getPayname()) || "云闪付".equals(bean.getPayname())) {
                hasMovePay = true;
                break;
            }
        }
        return hasMovePay;
    }

    /**
     * Asks for confirmation, then sorts the shown pay rows into the chain's inputs: the summed
     * mobile amount with its trade data, member card and charge-account beans, the points row,
     * one-card details and the group-buy type. The chain then runs the one-card reversal,
     * group-buy cancel, points, card, charge account and mobile refund, each only when the bill
     * has such a row.
     */
    private void executeReturnWhole() {
        TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示",
                "应退金额：￥" + CalcUtils.add(waitReturnMoney, 0.0) + "\n" + (roundMoney != 0 ? "抹零金额：￥" + -CalcUtils.add(0.0, roundMoney) + "\n" : "") + "是否确认退货", 0, new SureCancelCallBack<String>() {
            @Override
            public void sure(String result) {
                List<VipCardPaySeverBean> vipCardList = new ArrayList<>();//会员卡会员信息
                List<VipHangServerBean> vipHangList = new ArrayList<>();//会员挂账会员信息
                List<SalePayWayBean> list = payWayAdapter.getList();//支付方式
                String saleId = saleFlowBean.getSaleId();
                double wxMoney = 0;
                String wxTrade = "";
                String payNo = null;
                String businesstype = "0";
                String sn = "";
                String payWayCode = "";
                String thirdOrderId = "";
                String vipId = "", vipNo = "", payName = "", payId = "";
                boolean isTuangouTk = false;
                boolean isHasonecardpay = false;
                double oneCardPayment = 0.0;
                SalePayWayBean exchangeBean = null;//积分抵现支付数据
                if(list != null && list.size()>0){
                    LogUtils.writeLog("整单退货", new Gson().toJson(list));
                    for (SalePayWayBean bean : list) {
                        if ("微信".equals(bean.getPayname())) {
                            wxTrade = bean.getWxtrade();
                            // With several mobile rows the amounts add up, but the trade number,
                            // payNo, sn and code come from the last row. Example: 微信 10 then 支付宝 5
                            // gives 15 under the 支付宝 row's data and code '04'.
                            wxMoney = wxMoney + bean.getRramt();
                            payNo = bean.getPayNo();
                            sn = bean.getSn();
                            thirdOrderId = bean.getThird_order_id();
                            payWayCode = "03";
                        } else if ("支付宝".equals(bean.getPayname())) {
                            wxTrade = bean.getWxtrade();
                            wxMoney = wxMoney + bean.getRramt();
                            payNo = bean.getPayNo();
                            sn = bean.getSn();
                            thirdOrderId = bean.getThird_order_id();
                            payWayCode = "04";
                        } else if ("云闪付".equals(bean.getPayname())) {
                            wxTrade = bean.getWxtrade();
                            wxMoney = wxMoney + bean.getRramt();
                            payNo = bean.getPayNo();
                            sn = bean.getSn();
                            thirdOrderId = bean.getThird_order_id();
                            payWayCode = getCloudFlashPayId();
                        } else if ("会员卡".equals(bean.getPayname())) {
                            vipCardList.add(ConversionBeanUtils.getVipCardPaySeverBean(bean, true));
                        } else if ("会员挂账".equals(bean.getPayname())) {
                            vipHangList.add(ConversionBeanUtils.getVipHangSeverBean(bean, "R" + saleFlowBean.getSaleId()));
                        } else if ("积分抵现".equals(bean.getPayname())) {
                            exchangeBean = bean;
                        } else {
                            // onecardpay is taken only when the one-card check passed. Otherwise
                            // the row goes on to the group-buy test below.
                            if (bean.getPayid().equals("onecardpay")&&isverifyOnceCardStatus==true ) {
                                isHasonecardpay = true;
                                vipId = bean.getVipid();
                                vipNo = bean.getVipno();
                                payId = bean.getPayid();
                                payName = bean.getPayname();
                                saleId = saleFlowBean.getSaleId();
                                oneCardPayment = bean.getRramt();
                            }else if (bean.getPayid().equals("douyin") || bean.getPayid().equals("kuaishou") || bean.getPayid().equals("meituantuangou")) { //判断团购退款
                                isTuangouTk = true;
                                if (bean.getPayid().equals("douyin")) {
                                    businesstype = "0";
                                } else if (bean.getPayid().equals("meituantuangou")) {
                                    businesstype = "1";
                                } else if (bean.getPayid().equals("kuaishou")) {
                                    businesstype = "3";
                                }
                            }
                        }
                    }
                }
                // The one-card reversal comes first. Only on retcode 0 does the chain go on, to
                // the group-buy cancel or straight to filterPayWay2.
                if(isHasonecardpay){
                    SaleLocalBean localBean = new Gson().fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                    List<SaleDetailBean> detailList = localBean.getDetailList();
                    String finalBillno = saleId;
                    double finalWxMoney = wxMoney;
                    boolean finalIsTuangouTk = isTuangouTk;
                    String finalBusinesstype = businesstype;
                    String finalWxTrade = wxTrade;
                    String finalPayNo = payNo;
                    String finalSn = sn;
                    String finalPayWay = payWayCode;
                    String finalThird_order_id = thirdOrderId;
                    SalePayWayBean finalExchangeBean = exchangeBean;
                    RetrofitFactory.getInstance().API().cardPay(vipId,vipNo, payId,payName, "" + (-oneCardPayment),detailList.get(0).getSaleid(),detailList.get(0).getSalesname(), "R" +saleId, SpHelpUtils.getToken())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                        @Override
                        public void onSuccess(RootDataBean<Object> response) {
                            mContext.dismissCustomDialog();
                            WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/jk-card/pay", "单号--->>>R" + finalBillno, "NewRetailSettlementActivity-OneCardPay" + new Gson().toJson(response));
                            if (response != null) {
                                if (response.getRetcode() == 0) {
                                    LogUtils.writeLog("整单退货一卡通退款", "" + finalWxMoney);
                                    //取消团购预核销
                                    if (finalIsTuangouTk) { // 处理团购退款
                                        // The sale id and the amount come from the bill's first
                                        // master row.
                                        cancelPrepare(localBean.getMasterList().get(0).getSaleid(), finalBusinesstype, finalWxTrade, finalWxMoney, localBean.getMasterList().get(0).getAmt(), finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, finalExchangeBean,list,list);
                                    } else {
                                        filterPayWay2(finalWxTrade, finalWxMoney, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, finalExchangeBean);
                                    }
                                } else {
                                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                                }
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败,服务器无应答");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mContext.dismissCustomDialog();
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败");
                        }
                    });
                }else{
                    if (isTuangouTk) { // 处理团购退款
                        SaleLocalBean localBean = new Gson().fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                        List<SaleDetailBean> detailList = localBean.getDetailList();
                        cancelPrepare(localBean.getMasterList().get(0).getSaleid(), businesstype, wxTrade, wxMoney, localBean.getMasterList().get(0).getAmt(), payNo, sn, payWayCode, thirdOrderId, vipCardList, vipHangList, exchangeBean,list,list);
                    } else {
                        filterPayWay2(wxTrade, wxMoney, payNo, sn, payWayCode, thirdOrderId, vipCardList, vipHangList, exchangeBean);
                    }
                }

            }


            @Override
            public void cancel() {

            }
        });
        tipsDialog.show();

    }

    /**
     * Returns the redeemed points before any money refund, then calls filterPayWay. Unlike the
     * partial path, it uses the member from the bill's first master row, which must be present
     * whenever the bill has a 积分抵现 row.
     */
    private void filterPayWay2(String finalWxTrade, double finalWxMoney, String finalPayNo, String finalSn, String finalPayWay, String finalThird_order_id, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangList, SalePayWayBean finalExchangeBean) {
        if(finalExchangeBean!=null){
            Gson gson = new Gson();
            SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
            SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
            MemberBean memberBean = saleMasterBean.getMemberBean();
            RetrofitApi.getApi().exchangeMoneyWithPoint(memberBean.getVipid(), memberBean.getVipno(), "-" + finalExchangeBean.getWxclientid()).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).
                    subscribe(new ByCloudObserver<NotCareResultBean>() {
                        @Override
                        public void onSuccess(NotCareResultBean response) {
                            mContext.dismissCustomDialog();
                            if (response != null) {
                                if (response.getRetcode() == 0) {
                                    LogUtils.writeLog("整单退货支付金额2", "" + finalWxMoney);
                                    filterPayWay(finalWxTrade, finalWxMoney, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, finalExchangeBean);
                                } else {
                                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                                }
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败,服务器无应答");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mContext.dismissCustomDialog();
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败");
                        }
                    });
        }else{
            LogUtils.writeLog("整单退货支付金额", "" + finalWxMoney);
            filterPayWay(finalWxTrade, finalWxMoney, finalPayNo, finalSn, finalPayWay, finalThird_order_id, vipCardList, vipHangList, null);
        }

    }

    /**
     * Runs the partial refund in a fixed order: member card first, else member charge account,
     * else the mobile refund, else nothing remote. Each later step is chained from the earlier
     * step's success callback, and every route ends in newUploadReturnFlow writing the picked
     * rows. The bill master's payType selects the mobile refund helper.
     */
    private void PartFilterPayWay(String wxTrade, double wxMoney, double amountAmt, String payNo, String sn, String payWay, String third_order_id, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangList, SalePayWayBean exchangeBean, List<SalePayWayBean> otherPayWayList) {
        if (vipCardList.size() > 0) {//含有会员卡信息。先退会员卡
            vipCardRefund(saleFlowBean.getCashId(), saleFlowBean.getCashMan(), vipCardList, "R" + BillUtils.getSaleId(), payWay, wxMoney, wxTrade, payNo, sn, vipHangList, false, exchangeBean,otherPayWayList);
        } else if (vipHangList.size() > 0) {//含有会员挂账信息，先退会员挂账
            VipHangServerBean vipHangServerBean1 = vipHangList.get(0);
            String billno = vipHangServerBean1.getBillno();
            vipOverMoney(vipHangServerBean1, "10", "会员挂账", billno, vipCardList, vipHangList, payWay, wxMoney, wxTrade, payNo, sn, false, 0, 0, exchangeBean,otherPayWayList);
        } else if (!TextUtils.isEmpty(wxTrade) && saleFlowBean != null) {
            mContext.showCustomDialog("正在退款中...");
            Gson gson = new Gson();
            SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
            SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
            if ("2".equals(saleMasterBean.getPayType())) {

                // The refund is sent in cents: 12.34 becomes 1234 through multiplyV2 and
                // longValue, then a cast to int.
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                RefundUtil_les les = new RefundUtil_les(wxTrade, payNo, "" + amount, "", mContext, (reason, success, errMsg, extra) -> {
                    if (success) {
                        LogUtils.e("退款成功");
                        mContext.dismissCustomDialog();
                        newUploadReturnFlow(otherPayWayList, saleMasterBean.getMemberBean());
                    }
                });
            } else if ("4".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                // Only payType '4' also sends the original mobile total, in cents, and the
                // third-party order id.
                int third_order_money = (int) CalcUtils.multiplyV2(amountAmt, 100.0).longValue();
                RefundUtil_BY les = new RefundUtil_BY(wxTrade, payNo, "" + amount, "" + third_order_money, "", mContext, third_order_id, (reason, success, errMsg) -> {
                    if (success) {
                        LogUtils.e("退款成功");
                        mContext.dismissCustomDialog();
                        newUploadReturnFlow(otherPayWayList, saleMasterBean.getMemberBean());
                    }
                });
            } else if ("1".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                RefundUtil refundUtil = new RefundUtil(wxTrade, payNo, "" + amount, "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                    if (success) {
                        LogUtils.e("退款成功");
                        mContext.dismissCustomDialog();
                        newUploadReturnFlow(otherPayWayList, saleMasterBean.getMemberBean());
                    }
                });
            } else if ("3".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(sn, payWay,
                        "" + amount, "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                    mContext.dismissCustomDialog();
                    if (success) {
                        LogUtils.e("退款成功");
                        newUploadReturnFlow(otherPayWayList, saleMasterBean.getMemberBean());
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", StringUtils.isBlank(reason) ? "退款失败" : reason);
                    }
                });
            }
        } else {
            // With no card, no charge account and no mobile trade, the return is written at once,
            // using the member from the bill's master row.
            Gson gson = new Gson();
            SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
            SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
            MemberBean memberBean = saleMasterBean.getMemberBean();
            newUploadReturnFlow(otherPayWayList,memberBean);
        }
    }

    /**
     * The whole-return counterpart of PartFilterPayWay, with the same order of card, charge
     * account and mobile refund. It ends in uploadReturnFlow with isReturnAll true, carrying the
     * refunded mobile amount, the code and the refund reason so that returnSome can write matching
     * pay rows.
     */
    private void filterPayWay(String wxTrade, double wxMoney, String payNo, String sn, String payWay, String third_order_id, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangList, SalePayWayBean exchangeBean) {
        if (vipCardList.size() > 0) {//含有会员卡信息。先退会员卡
            // The card refund is filed under 'R' plus the original sale id.
            vipCardRefund(saleFlowBean.getCashId(), saleFlowBean.getCashMan(), vipCardList, "R" + saleFlowBean.getSaleId(), payWay, wxMoney, wxTrade, payNo, sn, vipHangList, true, exchangeBean);
        } else if (vipHangList.size() > 0) {//含有会员挂账信息，先退会员挂账
            VipHangServerBean vipHangServerBean1 = vipHangList.get(0);
            // Only the first charge-account bean is reversed. Its payment is sent both as the
            // amount and as the old-amount string.
            vipOverMoney(vipHangServerBean1.getVipid(), vipHangServerBean1.getVipno(),
                    "10", "会员挂账", "" + vipHangServerBean1.getPayment(), "" + vipHangServerBean1.getPayment(), vipHangServerBean1.getBillno(),
                    vipCardList, vipHangList, payWay, wxMoney, wxTrade, payNo, sn, true, 0, 0, exchangeBean);
        } else if (!TextUtils.isEmpty(wxTrade) && saleFlowBean != null) {
            mContext.showCustomDialog("正在退款中...");
            Gson gson = new Gson();
            SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
            SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
            if ("2".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                RefundUtil_les les = new RefundUtil_les(wxTrade, payNo, "" + amount, "", mContext, (reason, success, errMsg, extra) -> {
                    if (success) {
                        LogUtils.e("退款成功");
                        mContext.dismissCustomDialog();
                        uploadReturnFlow(wxMoney, vipHangList, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), true, 0, 0, exchangeBean);
                    }
                });
            } else if ("4".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                // Both amounts come from wxMoney, which here is the full mobile total.
                int third_order_money = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                RefundUtil_BY byUtil = new RefundUtil_BY(wxTrade, payNo, "" + amount, "" + third_order_money, "", mContext, third_order_id, (reason, success, errMsg) -> {
                    if (success) {
                        LogUtils.e("退款成功");
                        mContext.dismissCustomDialog();
                        uploadReturnFlow(wxMoney, vipHangList, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), true, 0, 0, exchangeBean);
                    }
                });
            } else if ("1".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                RefundUtil refundUtil = new RefundUtil(wxTrade, payNo, "" + amount, "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                    if (success) {
                        LogUtils.e("退款成功");
                        mContext.dismissCustomDialog();
                        uploadReturnFlow(wxMoney, vipHangList, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), true, 0, 0, exchangeBean);
                    }
                });
            } else if ("3".equals(saleMasterBean.getPayType())) {
                int amount = (int) CalcUtils.multiplyV2(wxMoney, 100.0).longValue();
                MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(sn, payWay,
                        "" + amount, "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                    mContext.dismissCustomDialog();
                    if (success) {
                        LogUtils.e("退款成功");
                        uploadReturnFlow(wxMoney, vipHangList, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), true, 0, 0, exchangeBean);
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", StringUtils.isBlank(reason) ? "退款失败" : reason);
                    }
                });
            }
        } else {
            Gson gson = new Gson();
            SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
            SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
            MemberBean memberBean = saleMasterBean.getMemberBean();
            // Nothing is left to refund remotely. With payment 0, returnSome leaves out the mobile
            // row.
            uploadReturnFlow(0, vipHangList, payWay, vipCardList, "", "", memberBean, true, 0, 0, exchangeBean);
        }
    }

    /**
     * Card refund for a partial return: sends the card beans as JSON under bill number s. On
     * retcode 0 it moves on to the charge-account reversal when there is one. Otherwise it runs
     * the mobile refund for payType '2', '1' or '3', or writes the return directly. The member
     * written is the first card bean's member.
     */
    private void vipCardRefund(String cashId, String cashMan, List<VipCardPaySeverBean> vipCardList, String s, String payWay, double wxMoney, String wxTrade, String payNo, String sn, List<VipHangServerBean> vipHangList, boolean flag, SalePayWayBean exchangeBean, List<SalePayWayBean> otherPayWayList) {
        RetrofitFactory.getInstance().API().vipCardPayForReturn(cashId, cashMan, "", s, new Gson().toJson(vipCardList))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>() {
            @Override
            public void onSuccess(RootDataListBean<MemberBean> response) {
                if (response != null && response.getRetcode() == 0) {
                    // The card balance and points after the refund are read from the first
                    // returned member, which must exist. In this overload they are only passed on
                    // to vipOverMoney.
                    double nowmoney = response.getData().get(0).getNowmoney();
                    double nowpoint = response.getData().get(0).getNowpoint();
                    MemberBean memberBean = vipCardList.get(0).getMemberBean();
                    if (vipHangList.size() > 0) {
                        VipHangServerBean vipHangServerBean = vipHangList.get(0);
                        // The bill number s is passed on, so the charge-account reversal is filed
                        // under 'R' plus s.
                        vipOverMoney(vipHangServerBean, "10", "会员挂账", s, vipCardList, vipHangList, payWay, wxMoney, wxTrade, payNo, sn, flag, nowmoney, nowpoint, exchangeBean,otherPayWayList);
                    } else {
                        Gson gson = new Gson();
                        SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                        SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
                        if (!TextUtils.isEmpty(wxTrade)) {
                            if ("2".equals(saleMasterBean.getPayType())) {
                                // Cents are taken by multiplying by 100 and casting to int, which
                                // truncates.
                                double amount = wxMoney * 100;
                                RefundUtil_les les = new RefundUtil_les(wxTrade, payNo, "" + ((int) amount), "", mContext, (reason, success, errMsg, extra) -> {
                                    if (success) {
                                        LogUtils.e("退款成功");
                                        mContext.dismissCustomDialog();
                                        newUploadReturnFlow(otherPayWayList, memberBean);
                                    }
                                });
                            } else if ("1".equals(saleMasterBean.getPayType())) {
                                double amount = wxMoney * 100;
                                RefundUtil refundUtil = new RefundUtil(wxTrade, payNo, "" + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                    if (success) {
                                        mContext.dismissCustomDialog();
                                        LogUtils.e("退款成功");
                                        newUploadReturnFlow(otherPayWayList, memberBean);
                                    }
                                });
                            } else if ("3".equals(saleMasterBean.getPayType())) {
                                double amount = wxMoney * 100;
                                MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(sn, payWay, ""
                                        + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                    if (success) {
                                        mContext.dismissCustomDialog();
                                        LogUtils.e("退款成功");
                                        newUploadReturnFlow(otherPayWayList, memberBean);
                                    }
                                });
                            }
                        } else {
                            mContext.dismissCustomDialog();
                            newUploadReturnFlow(otherPayWayList, memberBean);
                        }
                        mContext.dismissCustomDialog();
                    }

                } else {
                    mContext.dismissCustomDialog();
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败:" + response.getRetmsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mContext.dismissCustomDialog();
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败:" + t.getMessage());
            }
        });
    }

    /**
     * Card refund for a whole return, branching the same way as the partial overload. The balance
     * and points returned by the server travel on to uploadReturnFlow, and every failure shows the
     * same 退款失败 alert.
     */
    private void vipCardRefund(String cashId, String cashMan, List<VipCardPaySeverBean> vipCardList, String s, String payWay, double wxMoney, String wxTrade, String payNo, String sn, List<VipHangServerBean> vipHangList, boolean flag, SalePayWayBean exchangeBean) {
        RetrofitFactory.getInstance().API().vipCardPayForReturn(cashId, cashMan, "", s, new Gson().toJson(vipCardList))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>() {
            @Override
            public void onSuccess(RootDataListBean<MemberBean> response) {
                if (response != null && response.getRetcode() == 0) {
                    double nowmoney = response.getData().get(0).getNowmoney();
                    double nowpoint = response.getData().get(0).getNowpoint();
                    if (vipHangList.size() > 0) {
                        VipHangServerBean vipHangServerBean = vipHangList.get(0);
                        vipOverMoney(vipHangServerBean.getVipid(), vipHangServerBean.getVipno(), "10", "会员挂账", "" + vipHangServerBean.getPayment(), "" + vipHangServerBean.getPayment(), s, vipCardList, vipHangList, payWay, wxMoney, wxTrade, payNo, sn, flag, nowmoney, nowpoint, exchangeBean);
                    } else {
                        Gson gson = new Gson();
                        SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                        SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
                        if (!TextUtils.isEmpty(wxTrade)) {
                            if ("2".equals(saleMasterBean.getPayType())) {
                                double amount = wxMoney * 100;
                                RefundUtil_les les = new RefundUtil_les(wxTrade, payNo, "" + ((int) amount), "", mContext, (reason, success, errMsg, extra) -> {
                                    if (success) {
                                        LogUtils.e("退款成功");
                                        mContext.dismissCustomDialog();
                                        uploadReturnFlow(wxMoney, null, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), flag, nowmoney, nowpoint, exchangeBean);
                                    }
                                });
                            } else if ("1".equals(saleMasterBean.getPayType())) {
                                double amount = wxMoney * 100;
                                RefundUtil refundUtil = new RefundUtil(wxTrade, payNo, "" + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                    if (success) {
                                        mContext.dismissCustomDialog();
                                        LogUtils.e("退款成功");
                                        uploadReturnFlow(wxMoney, null, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), flag, nowmoney, nowpoint, exchangeBean);
                                    }
                                });
                            } else if ("3".equals(saleMasterBean.getPayType())) {
                                double amount = wxMoney * 100;
                                MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(sn, payWay, ""
                                        + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                    if (success) {
                                        mContext.dismissCustomDialog();
                                        LogUtils.e("退款成功");
                                        uploadReturnFlow(wxMoney, null, payWay, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), flag, nowmoney, nowpoint, exchangeBean);
                                    }
                                });
                            }
                        } else {
                            mContext.dismissCustomDialog();
                            // With no mobile trade, payment 0 keeps the mobile row out of the
                            // written flow.
                            uploadReturnFlow(0, null, payWay, vipCardList, "", "", saleMasterBean.getMemberBean(), flag, nowmoney, nowpoint, exchangeBean);
                        }
                        mContext.dismissCustomDialog();
                    }

                } else {
                    mContext.dismissCustomDialog();
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mContext.dismissCustomDialog();
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退款失败");
            }
        });
    }

    /**
     * Reverses a member charge-account payment by sending its payment with a '-' prefix, the old
     * amount and 'R' plus billno. On retcode 0 it runs the mobile refund when a trade number
     * exists, then newUploadReturnFlow with the charge-account bean's member.
     */
    private void vipOverMoney(VipHangServerBean vipHangServerBean, String payid, String payname, String billno, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangServerBeans, String payId, double wxMoney, String wxTrade, String payNo, String sn, boolean b, double nowmoney, double nowpoint, SalePayWayBean exchangeBean, List<SalePayWayBean> otherPayWayList) {
        RetrofitApi.getApi().vipOverMoney(vipHangServerBean.getVipid(), vipHangServerBean.getVipno(), payid, payname, "-" + vipHangServerBean.getPayment(), "" + vipHangServerBean.getOldamt(), "R" + billno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<NotCareResultBean>() {
            @Override
            public void onSuccess(NotCareResultBean response) {


                if (response != null && response.getRetcode() == 0) {
                    Gson gson = new Gson();
                    SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                    SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
                    MemberBean memberBean = vipHangServerBean.getMemberBean();
                    if (!TextUtils.isEmpty(wxTrade)) {
                        if ("2".equals(saleMasterBean.getPayType())) {
                            double amount = wxMoney * 100;
                            RefundUtil_les les = new RefundUtil_les(wxTrade, payNo, "" + ((int) amount), "", mContext, (reason, success, errMsg, extra) -> {
                                if (success) {
                                    LogUtils.e("退款成功");
                                    mContext.dismissCustomDialog();
                                    newUploadReturnFlow(otherPayWayList, memberBean);
                                }
                            });
                        } else if ("1".equals(saleMasterBean.getPayType())) {
                            double amount = wxMoney * 100;
                            RefundUtil refundUtil = new RefundUtil(wxTrade, payNo, "" + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                if (success) {
                                    mContext.dismissCustomDialog();
                                    LogUtils.e("退款成功");
                                    newUploadReturnFlow(otherPayWayList, memberBean);
                                }
                            });
                        } else if ("3".equals(saleMasterBean.getPayType())) {
                            double amount = wxMoney * 100;
                            MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(sn, payId, ""
                                    + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                if (success) {
                                    mContext.dismissCustomDialog();
                                    LogUtils.e("退款成功");
                                    newUploadReturnFlow(otherPayWayList, memberBean);
                                }
                            });
                        }
                    } else {
                        mContext.dismissCustomDialog();
                        newUploadReturnFlow(otherPayWayList, memberBean);
                    }
                    mContext.dismissCustomDialog();

                } else {
                    // A null body and an error code both end the return with a toast.
                    ToastUtils.showMessage(response != null ? response.getRetmsg() : "退货失败");
                    mContext.dismissCustomDialog();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showMessage("退货失败");
                mContext.dismissCustomDialog();
            }
        });
    }

    /**
     * String-argument overload used by whole returns. It performs the same reversal and mobile
     * refund, then ends in uploadReturnFlow with the card balance and points from vipCardRefund,
     * or 0 and 0 when filterPayWay calls it directly.
     */
    private void vipOverMoney(String vipid, String vipno, String payid, String payname, String payamt, String oldamt, String billno, List<VipCardPaySeverBean> vipCardList, List<VipHangServerBean> vipHangServerBeans, String payId, double wxMoney, String wxTrade, String payNo, String sn, boolean b, double nowmoney, double nowpoint, SalePayWayBean exchangeBean) {
        RetrofitApi.getApi().vipOverMoney(vipid, vipno, payid, payname, "-" + payamt, oldamt, "R" + billno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<NotCareResultBean>() {
            @Override
            public void onSuccess(NotCareResultBean response) {


                if (response != null && response.getRetcode() == 0) {
                    Gson gson = new Gson();
                    SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                    SaleMasterBean saleMasterBean = saleLocalBean.getMasterList().get(0);
                    if (!TextUtils.isEmpty(wxTrade)) {
                        if ("2".equals(saleMasterBean.getPayType())) {
                            double amount = wxMoney * 100;
                            RefundUtil_les les = new RefundUtil_les(wxTrade, payNo, "" + ((int) amount), "", mContext, (reason, success, errMsg, extra) -> {
                                if (success) {
                                    LogUtils.e("退款成功");
                                    mContext.dismissCustomDialog();
                                    uploadReturnFlow(wxMoney, vipHangServerBeans, payId, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), b, nowmoney, nowpoint, exchangeBean);
                                }
                            });
                        } else if ("1".equals(saleMasterBean.getPayType())) {
                            double amount = wxMoney * 100;
                            RefundUtil refundUtil = new RefundUtil(wxTrade, payNo, "" + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                if (success) {
                                    mContext.dismissCustomDialog();
                                    LogUtils.e("退款成功");
                                    uploadReturnFlow(wxMoney, vipHangServerBeans, payId, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), b, nowmoney, nowpoint, exchangeBean);
                                }
                            });
                        } else if ("3".equals(saleMasterBean.getPayType())) {
                            double amount = wxMoney * 100;
                            MiLeYunRefundUtil miLeYunRefundUtil = new MiLeYunRefundUtil(sn, payId, ""
                                    + ((int) amount), "LS" + System.currentTimeMillis(), SpHelpUtils.getCurrentUserName(), mContext, (reason, success, errMsg, extra) -> {
                                if (success) {
                                    mContext.dismissCustomDialog();
                                    LogUtils.e("退款成功");
                                    uploadReturnFlow(wxMoney, vipHangServerBeans, payId, vipCardList, reason, wxTrade, saleMasterBean.getMemberBean(), b, nowmoney, nowpoint, exchangeBean);
                                }
                            });
                        }
                    } else {
                        mContext.dismissCustomDialog();
                        uploadReturnFlow(0, vipHangServerBeans, payId, vipCardList, "", "", saleMasterBean.getMemberBean(), b, nowmoney, nowpoint, exchangeBean);
                    }
                    mContext.dismissCustomDialog();

                } else {
                    ToastUtils.showMessage(response != null ? response.getRetmsg() : "退货失败");
                    mContext.dismissCustomDialog();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showMessage("退货失败");
                mContext.dismissCustomDialog();
            }
        });
    }

    /**
     * Builds the negated detail rows of the return flow from the adapter's rows and hands them to
     * the matching returnSome builder. In a whole return, each row's quantity, points and amount
     * are negated, and the original row is marked as fully returned.
     */
    private void uploadReturnFlow(double payment, List<VipHangServerBean> vipHangServerBeans, String payId, List<VipCardPaySeverBean> vipCardList, String refund, String wxTrade, MemberBean memberBean, boolean b, double nowmoney, double nowpoint, SalePayWayBean exchangeBean) {
        List<SaleDetailBean> lists = new ArrayList<>();
        List<SaleDetailBean> list = productDetailAdapter.getList();
        if (list != null && list.size() > 0) {
            for (SaleDetailBean bean : list) {
                if (!b) {//部分退
                    if (bean.getChecked()) {
                        SaleDetailBean saleDetailBean = new SaleDetailBean();
                        SaleDetailBean detailBean = bean.clone();
                        detailBean.setQty(-(bean.getReturnCount() == 0 ? bean.getQty() : bean.getReturnCount()));
                        detailBean.setRramt(-CalcUtils.multiply(bean.getQty(), bean.getRrprice()));
                        if (memberBean != null) {
                            detailBean.setMemberName(memberBean.getVipname());
                            detailBean.setMemberNum(memberBean.getVipno());
                            detailBean.setVipmobile(memberBean.getMobile());
                        }
                        detailBean.setPresentflag(2);
                        detailBean.setAddpoint(-CalcUtils.multiply(detailBean.getAddpoint(), bean.getReturnCount() / bean.getQty()));
                        lists.add(detailBean);
                    }
                } else {//整单退
                    SaleDetailBean saleDetailBean = new SaleDetailBean();
                    SaleDetailBean detailBean = bean.clone();
                    // Example: qty 3, rramt 30 and addpoint 3 become -3, -30 and -3 on the copy.
                    detailBean.setQty(-bean.getQty());
                    detailBean.setAddpoint(-(detailBean.getAddpoint()));
                    detailBean.setRramt(-bean.getRramt());
                    if (memberBean != null) {
                        detailBean.setMemberName(memberBean.getVipname());
                        detailBean.setMemberNum(memberBean.getVipno());
                        detailBean.setVipmobile(memberBean.getMobile());
                    }
                    detailBean.setPresentflag(2);
                    lists.add(detailBean);
                    // These writes land in the adapter's row objects, which updateSaleDetailBean
                    // later saves into the original bill. canReturnCount 0 then blocks returning
                    // the row again.
                    bean.setHasReturnCount(bean.getQty());
                    bean.setCanReturnCount(0);

                }
            }
        }
        if (!b) {
            returnSomeV2(lists, payment, refund, wxTrade, memberBean, payId, nowmoney, nowpoint);
        } else {
            // waitReturnMoney, the bill's amt, becomes the master amount. payment here is only the
            // refunded mobile amount.
            returnSome(waitReturnMoney, lists, true, payment, vipHangServerBeans, vipCardList, payId, refund, wxTrade, memberBean, nowmoney, nowpoint, exchangeBean);
        }

    }

    private void returnSomeV2(List<SaleDetailBean> localList, double payment, String vipno, String wxTrade, MemberBean memberBean, String payId, double nowmoney, double nowpoint) {
        int parentStoreId = Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", ""));
        int id = Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", ""));
        String saleId = BillUtils.getSaleId();
        String dateStr = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        for (SaleDetailBean detailBean : localList) {
            detailBean.setSaleid(saleId);
            detailBean.setCreatetime(dateStr);
        }
        String billno = BillUtils.getNextBillNo();

        List<SalePayWayBean> salePayWayList = new ArrayList<>();
        salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, parentStoreId, id, saleId, payId, ToolsUtils.getPayName(payId), -payment, 1, -payment, 0, memberBean, "", -payment, wxTrade, vipno,
                "", billno, "", "", ""));
        WriteErrorLogUtils.writeErrorLog(null, "", "billNo:" + billno + "|salePayWayList" + JSON.toJSONString(salePayWayList), "ReturnByWholeBillDialog-1467-退款");
        returnSome(0, parentStoreId, id, saleId, billno, payment, salePayWayList, localList, memberBean, dateStr, false, nowmoney, nowpoint);
    }

    /**
     * Builds the detail rows of a partial return from the checked rows and updates each original
     * row's returned and returnable counts. The flow's amount is summed here from quantity ×
     * rrprice and does not depend on the figure confirmed earlier.
     */
    private void newUploadReturnFlow(List<SalePayWayBean> otherPayWayList, MemberBean memberBean) {
        List<SaleDetailBean> lists = new ArrayList<>();
        List<SaleDetailBean> list = productDetailAdapter.getList();
        double payment = new Double(0);
        if (list != null && list.size() > 0) {
            for (SaleDetailBean bean : list) {
                if (bean.getChecked()) {
                    SaleDetailBean saleDetailBean = new SaleDetailBean();
                    SaleDetailBean detailBean = bean.clone();
                    // Example: qty 4, hasReturnCount 0 and returnCount 1 give hasReturnCount 1 and
                    // canReturnCount 3. A returnCount of 0 returns the whole qty.
                    bean.setHasReturnCount(CalcUtils.add(bean.getHasReturnCount(), bean.getReturnCount() == 0 ? bean.getQty() : bean.getReturnCount()));
                    bean.setCanReturnCount(CalcUtils.sub(bean.getQty(), bean.getHasReturnCount()));
                    detailBean.setQty(-(bean.getReturnCount() == 0 ? bean.getQty() : bean.getReturnCount()));
                    // detailBean's qty is already negative, so rramt comes out negative: -1 × 2.5
                    // = -2.5, which adds 2.5 to payment.
                    detailBean.setRramt(CalcUtils.multiply(detailBean.getQty(), bean.getRrprice()));
                    if (memberBean != null) {
                        detailBean.setMemberName(memberBean.getVipname());
                        detailBean.setMemberNum(memberBean.getVipno());
                        detailBean.setVipmobile(memberBean.getMobile());
                    }
                    payment = CalcUtils.add(-detailBean.getRramt(), payment);
                    detailBean.setPresentflag(2);
                    // Points scale with the returned share of the bought quantity and are negated:
                    // addpoint 4 with 1 of 4 returned gives -1.
                    detailBean.setAddpoint(-CalcUtils.multiply(detailBean.getAddpoint(), -detailBean.getQty() / bean.getQty()));
                    lists.add(detailBean);
                }
            }
        }
        newReturnSome(payment, lists, otherPayWayList, memberBean);
    }

    /**
     * Stamps the partial-return rows with a new sale id and time and writes every picked pay row,
     * negated, under the new bill number. The picked 会员挂账 and 积分抵现 totals travel on as the balance
     * and points that saveOtherTableData stores on the member.
     */
    private void newReturnSome(double returnMoney, List<SaleDetailBean> localList, List<SalePayWayBean> otherPayWayList, MemberBean memberBean) {
        int parentStoreId = Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", ""));
        int id = Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", ""));
        String saleId = BillUtils.getSaleId();
        String dateStr = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        for (SaleDetailBean detailBean : localList) {
            detailBean.setSaleid(saleId);
            detailBean.setCreatetime(dateStr);
        }
        String billno = BillUtils.getNextBillNo();

        List<SalePayWayBean> salePayWayList = new ArrayList<>();
        double payamt = new Double(0);
        double pointpay = new Double(0);
        for (SalePayWayBean bean : otherPayWayList) {
            // A switch on a String needs a non-null getPayname on each picked row. Only these two
            // names are totalled, but every row is still written below.
            switch (bean.getPayname()) {
                case "积分抵现":
                    pointpay += bean.getPayamt();
                    break;
                case "会员挂账":
                    payamt += bean.getPayamt();
            }
            // Each row keeps its own trade, refund, client, sn, coupon and third-party ids. Its
            // amount is negated, so payamt 8 is written as -8 in all three amount fields.
            salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, parentStoreId, id, saleId, bean.getPayid(), bean.getPayname(), -bean.getPayamt(), 1, -bean.getPayamt(), 0, memberBean, "", -bean.getPayamt(), bean.getWxtrade(), bean.getWxrefund(),
                    bean.getWxclientid(), billno, bean.getSn(), bean.getCouponsNo(), bean.getThird_order_id()));
        }
        WriteErrorLogUtils.writeErrorLog(null, "", "billNo:" + billno + "|salePayWayList" + JSON.toJSONString(salePayWayList), "ReturnByWholeBillDialog-1535-退款");
        returnSome(0, parentStoreId, id, saleId, billno, returnMoney, salePayWayList, localList, memberBean, dateStr, false, payamt, pointpay);
    }

    private double getPoint() {
        List<SaleDetailBean> list = productDetailAdapter.getList();
        double point = 0;
        if (list != null && list.size() > 0) {
            for (SaleDetailBean bean : list) {
                point = point + bean.getAddpoint();
            }
        }
        return point;
    }

    /**
     * Builds the pay rows of a whole return from the refund results, in this order: points row, 抹零
     * row, card rows, the first charge-account row and the mobile row. For a whole return it then
     * adds the bill's other rows, mirrored by returnByPayWay. A row is added only when its amount
     * or bean exists.
     */
    private void returnSome(double payment, List<SaleDetailBean> localList, boolean isReturnAll, double wxMoney, List<VipHangServerBean> vipHangServerBeans, List<VipCardPaySeverBean> vipCardList, String payId, String vipno, String wxTrade, MemberBean memberBean, double nowmoney, double nowpoint, SalePayWayBean exchangeBean) {

        // PARENTSTOREID and STOREID must hold integer strings. Integer.parseInt throws
        // NumberFormatException on the '' default.
        int parentStoreId = Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", ""));
        int id = Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", ""));
        // A new sale id and bill number identify the return flow itself. getMasterBeanList keeps
        // the original sale id as a reference.
        String saleId = BillUtils.getSaleId();
        String dateStr = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        for (SaleDetailBean detailBean : localList) {
            detailBean.setSaleid(saleId);
            detailBean.setCreatetime(dateStr);
        }
        String billno = BillUtils.getNextBillNo();


        List<SalePayWayBean> salePayWayList = new ArrayList<>();
        if (exchangeBean != null) {
            //创建支付方式
            double payamt = exchangeBean.getPayamt();
            String payid = exchangeBean.getPayid();
            salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, parentStoreId, id, saleId, payid, "积分抵现", -payamt, 1, -payamt, 0, memberBean, "", -payamt, "", "",
                    "", billno, "", "", ""));
        }
        double vipcard = 0;
        double vipcardMoney = 0;
        if (vipCardList != null && vipCardList.size() > 0) {
            for (VipCardPaySeverBean bean : vipCardList) {
                vipcard = vipcard + bean.getPayamt();
            }
        }
        // roundMoney is the field set by returnWhole. A positive total is written back negated
        // under payid '05'.
        if (roundMoney > 0) {
            salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, parentStoreId, id, saleId, "05", "抹零", -roundMoney, 1, -roundMoney, 0, memberBean, "", -roundMoney, "", "",
                    "", billno, "", "", ""));
        }

        vipcardMoney = Math.abs(vipcard);
        double vipHangPayment = 0;
        if (vipHangServerBeans != null && vipHangServerBeans.size() > 0) {
            vipHangPayment = vipHangServerBeans.get(0).getPayment();
        }

        if (vipCardList != null && vipCardList.size() > 0) {
            for (VipCardPaySeverBean bean : vipCardList) {
                double payamt = bean.getPayamt();
                // Card rows are written with the bean's payamt unchanged, under payid '02'.
                salePayWayList.add(CreateSaleFolwUtils.getPayWayBeanV2(0, parentStoreId, id, saleId, "02", "会员卡", payamt, 1, payamt, 0, "", payamt, "", "", "",
                        billno, bean.getVipid(), bean.getVipno(), bean.getVipname(), bean.getOldamt()));
            }
        }
        if (vipHangPayment > 0) {
            salePayWayList.add(CreateSaleFolwUtils.getPayWayBeanV2(0, parentStoreId, id, saleId, "02", "会员挂账", -vipHangPayment, 1, -vipHangPayment, 0, "", -vipHangPayment, "", "", "",
                    billno, vipHangServerBeans.get(0).getVipid(), vipHangServerBeans.get(0).getVipno(), vipHangServerBeans.get(0).getVipname(), vipHangServerBeans.get(0).getOldamt()));
        }
        if (wxMoney > 0) {
            // payId carries the code chosen in executeReturnWhole, for example '03' for 微信, and
            // vipno carries the refund reason from the refund callback.
            salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, parentStoreId, id, saleId, payId, ToolsUtils.getPayName(payId), -wxMoney, 1, -wxMoney, 0, memberBean, "", -wxMoney, wxTrade, vipno,
                    "", billno, "", "", ""));
        }


        if (isReturnAll) {
            //整单退需要新增其他支付方式流水
            List<SalePayWayBean> returnPayTypes = returnByPayWay(saleId, billno);
            salePayWayList.addAll(returnPayTypes);
            WriteErrorLogUtils.writeErrorLog(null, "", "billNo:" + billno + "|salePayWayList" + JSON.toJSONString(salePayWayList), "ReturnByWholeBillDialog-1625-退款");

            returnSome(0, parentStoreId, id, saleId, billno, payment, salePayWayList, localList, memberBean, dateStr, isReturnAll, nowmoney, nowpoint);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "", "billNo:" + billno + "|salePayWayList" + JSON.toJSONString(salePayWayList), "ReturnByWholeBillDialog-1641-退款");
            returnSome(0, parentStoreId, id, saleId, billno, payment, salePayWayList, localList, memberBean, dateStr, isReturnAll, nowmoney, nowpoint);
        }

    }

    /**
     * Parses the bill again so the stored JSON is left untouched. Returns the bill's pay rows
     * other than the seven names built in returnSome, each moved to the new sale id and bill
     * number, with face, paid, change and received amounts negated. Example: a row with payamt 20
     * is returned with payamt -20.
     */
    private List<SalePayWayBean> returnByPayWay(String saleId, String billno) {
        Gson gson = new Gson();
        SaleLocalBean saleLocalBean = gson.fromJson(saleFlowBean.getData(), SaleLocalBean.class);
        List<SalePayWayBean> returnPayTypes = new ArrayList<>();
        List<SalePayWayBean> payWayList = saleLocalBean.getPayWayList();
        for (SalePayWayBean bean : payWayList) {
            switch (bean.getPayname()) {
                case "微信":
                case "支付宝":
                case "会员卡":
                case "会员挂账":
                case "积分抵现":
                case "抹零":
                case "云闪付":
                    break;

                default:
                    bean.setSaleid(saleId);
                    bean.setPayNo(billno);
                    bean.setFaceamt(-bean.getFaceamt());
                    bean.setPayamt(-bean.getPayamt());
                    bean.setChangeamt(-bean.getChangeamt());
                    bean.setRramt(-bean.getRramt());
                    returnPayTypes.add(bean);
                    break;
            }
        }
        return returnPayTypes;
    }

    private List<SalePayWayBean> returnPartByPayWay(List<SalePayWayBean> otherPayWayList, String saleId, String billno) {
        List<SalePayWayBean> returnPayTypes = new ArrayList<>();
        for (SalePayWayBean bean : otherPayWayList) {
            bean.setSaleid(saleId);
            bean.setPayNo(billno);
            bean.setFaceamt(-bean.getFaceamt());
            bean.setPayamt(-bean.getPayamt());
            bean.setRramt(-bean.getRramt());
            returnPayTypes.add(bean);
        }
        return returnPayTypes;
    }

    /**
     * Assembles the master row, detail rows and pay rows into one SaleLocalBean, serialises it and
     * stores it through saveFlowInDb. An empty pay list ends the step with a toast and an error
     * log, and nothing is saved.
     */
    private void returnSome(int id, int parentStoreId, int sid, String saleId, String billno, double payment, List<SalePayWayBean> salePayWayList, List<SaleDetailBean> localList, MemberBean memberBean, String dateStr, boolean isReturnAll, double nowmoney, double nowpoint) {
        List<SaleMasterBean> masterList = getMasterBeanList(id, parentStoreId, sid, saleId, billno, payment, memberBean, dateStr);
        SaleLocalBean saleLocalBean = togetherParams(masterList, localList, salePayWayList, billno);
        saleLocalBean.setId(id);
        String json = new Gson().toJson(saleLocalBean);
        if (salePayWayList == null || salePayWayList.size() < 1) {
            ToastUtils.showMessage("支付方式为空！");
            WriteErrorLogUtils.writeErrorLog(null, "", "billNo:" + billno, "ReturnByWholeBillDialog-1711-支付类型为空");
            return;
        }
        //本地支付退款成功后保存本地流水小票
        LogUtils.e("退款数据：" + json);
        WriteErrorLogUtils.writeErrorLog(null, "", "billNo:" + billno, "退款数据" + json);
        saveFlowInDb(json, payment, billno, localList, masterList, salePayWayList, saleId, memberBean, isReturnAll, nowmoney, nowpoint);
    }

    /**
     * Inserts the return flow on an io thread with sale flag '2', a negated amount, upload flag
     * '0', canReturnFlag '1' and saleId set to the new bill number. Only after a successful insert
     * does it mark the original bill, record the bill number as BILLNOMAX and start
     * saveOtherTableData. A failed insert is only logged.
     */
    private void saveFlowInDb(String json, double payment, String billno, List<SaleDetailBean> localList, List<SaleMasterBean> masterList, List<SalePayWayBean> otherPayWayList, String saleId, MemberBean memberBean, boolean isReturnAll, double nowmoney, double nowpoint) {
        WriteErrorLogUtils.writeErrorLog(mContext, null, "单号--->>>" + billno, "保存收银流水到本地数据库 ReturnByWholeBillDialog 1161", "");
        SaleFlowBean bean = new SaleFlowBean();
        long nowLongTime = System.currentTimeMillis();
        String dateTimeStr = TimeUtils.getTimeByFormat(nowLongTime, TimeUtils.yyyy_MM_dd_HH_mm_ss);
        bean.setCreateTime(nowLongTime);
        bean.setCreateTimeStr(dateTimeStr);
        bean.setData(json);
        bean.setCashMan(SpHelpUtils.getCurrentUserName());//收银员
        bean.setCashId(SpHelpUtils.getCurrentUserId());
        bean.setSaleId(billno);
        bean.setSaleFlag("2");
        // Example: payment 99.5 is stored as amt -99.5.
        bean.setAmt(-payment);
        bean.setClerkName("");
        bean.setMemberName("");
        bean.setMemberCardNum("");
        bean.setPhone("");
        bean.setCanReturnFlag("1");
        bean.setHasUploadFlag("0");
        bean.setStoreName(SpHelpUtils.getCurrentStoreName());
        bean.setStoreId(SpHelpUtils.getCurrentStoreSid());//加上门店ID
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean b = SaleFlowDaoHelper.insertOne(bean);
            emitter.onNext(b);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    // Set before saveOtherTableData reaches updateSaleDetailBean, which clones
                    // saleFlowBean. The saved original therefore carries '2' after a whole return
                    // and '1' after a partial one.
                    saleFlowBean.setCanReturnFlag(isReturnAll ? "2" : "1");
                    SharedPreferencesUtils.put("BILLNOMAX", bean.getSaleId());
                    LogUtils.d("保存收银流水到本地成功");

                    saveOtherTableData(bean, "", -payment, saleId, memberBean, otherPayWayList, billno, masterList, localList, nowmoney, nowpoint);
                } else {
                    LogUtils.d("保存收银流水到本地失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {


            }
        });

    }

    /**
     * On an io thread, writes the statistics rows. Then, on the main thread, it saves the original
     * bill's counts, refreshes the member on the master row and, when print_sale_flow_flag is set,
     * prints the return flow on the configured device. Print errors are caught and only printed to
     * the log.
     */
    private void saveOtherTableData(SaleFlowBean bean, String couponNum, double totalMoney, String saleId, MemberBean memberBean, List<SalePayWayBean> otherPayWayList, String billno, List<SaleMasterBean> masterList, List<SaleDetailBean> localList, double nowmoney, double nowpoint) {

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            //支付方式统计表
            saveCollectionStatistics(memberBean, otherPayWayList, billno, masterList, localList);
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    // Runs before printing, so the original bill is saved even if printing later
                    // throws.
                    updateSaleDetailBean(bean);
                    MemberBean memberBean1 = masterList.get(0).getMemberBean();
                    if (memberBean1 != null) {
                        //处理积分
                        memberBean1.setNowpoint(CalcUtils.add(nowpoint, 0));
                        memberBean1.setNowmoney(CalcUtils.add(nowmoney, masterList.get(0).getPayment()));
                    }
                    try {
                        if ((boolean) SharedPreferencesUtils.get("print_sale_flow_flag", false)) {//当设置打印流水
                            // A Sunmi device prints through utils only while its service is bound.
                            // Otherwise the printer name picks a helper, and the MTHardwareCenter
                            // path is used when its manager exists or its printer is connected.
                            // Printer type '1' selects the _58 helpers; other types select the
                            // wider ones.
                            if (ToolsUtils.isSunmiwithPrinter()) {//判断是否是商米设备
                                if (utils != null) {
                                    //打印销售流水
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        utils.printSellFlow58(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                    } else {
                                        utils.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                    }
                                }
                            } else {
                                if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                                    if (printUtils == null) {
                                        printUtils = new JiaYiPrintUtils(mContext, mposprinter);
                                    }
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        printUtils.printSellFlowV58(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                    } else {
                                        printUtils.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getTableno(), masterList.get(0).getSaleid(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                    }
                                    //联迪
                                } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                                    if (printUtil == null) {
                                        printUtil = new LianDiPrintUtil(mContext, InitLianDiUtil.printer);
                                    }
                                    printUtil.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(),
                                            masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                            masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                } else if (MeiTuanPrintUtil.getInstance().getManager() == null && !MTHardwareCenter.get().isPrinterConnected()) { //判断是否是美团设备
                                    if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                                        BlsPrintUtils.init();
                                        BlsPrintUtils.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(),
                                                bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                    } else if ("复坤".equals(SpHelpUtils.getPrinterName())||"青松柏".equals(SpHelpUtils.getPrinterName())) {
                                        if (SpHelpUtils.getPrinterType().equals("1")) {
                                            Fk_PrintUtils_58.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(),
                                                    masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                    masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                        } else {
                                            Fk_PrintUtils_80.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(),
                                                    masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                    masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1, localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                        }
                                    } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                        if (SpHelpUtils.getPrinterType().equals("1")) {
                                            ZQPrintUtils_58.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(),
                                                    bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                    masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                    localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                        } else {
                                            ZQPrintUtils_76.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(),
                                                    bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                    masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                    localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                        }
                                    } else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                                        BadEscPrintContent.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(),
                                                bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                    } else {
                                        switch (SpHelpUtils.getPrinterType()) {
                                            case "1":
                                                PrintUtils_58.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(),
                                                        bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                        masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                        localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                                break;
                                            case "2":
                                            case "3":
                                                PrintUtils_76.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(), masterList.get(0).getTableno(),
                                                        bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                        masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                        localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", false);
                                                break;
                                        }
                                    }
                                } else {
                                    //美团
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        List list = MTPrintUtils_58.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(),
                                                masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "");
                                        MeiTuanPrintUtil.getInstance().printSpecFormatText(list);
                                    } else {
                                        List list = MTPrintUtils_76.printSellFlow(mContext, bean.getSaleId(), masterList.get(0).getSaleid(),
                                                masterList.get(0).getTableno(), bean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                                masterList.get(0).getRoundamt() + "", bean.getSaleFlag(), memberBean1,
                                                localList, otherPayWayList, masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "");
                                        MeiTuanPrintUtil.getInstance().printSpecFormatText(list);
                                    }
                                }
                            }
                            // Closes the dialog after printing. updateSaleDetailBean also
                            // dismisses it once the original bill is saved.
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    private double getTotalPoint(List<SaleDetailBean> localList) {
        double point = 0;
        for (int i = 0; i < localList.size(); i++) {
            SaleDetailBean detailBean = localList.get(i);
            point = point + detailBean.getAddpoint();
        }
        return point;
    }

    /**
     * Writes one statistics row per pay row of the return, using the row's rramt. The submitted
     * amount is that value only when CreateSaleFolwUtils.getSubmitFlag accepts the pay name, and
     * '0' otherwise. 会员卡 rows also get a stored-card detail, which needs a non-null memberBean. It
     * runs on the io thread of saveOtherTableData.
     */
    private void saveCollectionStatistics(MemberBean memberBean, List<SalePayWayBean> otherPayWayList, String billno, List<SaleMasterBean> masterList, List<SaleDetailBean> localList) {
        List<CollectionStatisticsBean> statisticsList = new ArrayList<>();
        List<StorageCardDetailBean> cardDetailList = new ArrayList<>();
        for (SalePayWayBean bean : otherPayWayList) {
            CollectionStatisticsBean statisticsBean = new CollectionStatisticsBean();
            statisticsBean.setCashMan(SpHelpUtils.getCurrentUserName());
            statisticsBean.setCashNum(SpHelpUtils.getCurrentUserCode());
            statisticsBean.setCollectionAmt(bean.getRramt());
            statisticsBean.setCreateTime(System.currentTimeMillis());
            statisticsBean.setPayName(bean.getPayname());
            statisticsBean.setPayId(bean.getPayid());
            statisticsBean.setSaleFlag("2");
            statisticsBean.setCashId(SpHelpUtils.getCurrentUserId());
            statisticsBean.setSubmitAmt(CreateSaleFolwUtils.getSubmitFlag(bean.getPayname()) ? "" + statisticsBean.getCollectionAmt() : "" + 0);
            statisticsList.add(statisticsBean);
            if ("会员卡".equals(bean.getPayname())) {
                StorageCardDetailBean cardDetailBean = new StorageCardDetailBean();
                cardDetailBean.setBillNo(billno);
                cardDetailBean.setCashMan(SpHelpUtils.getCurrentUserName());
                cardDetailBean.setMemberType(memberBean.getTypename());
                cardDetailBean.setMemberName(memberBean.getVipname());
                cardDetailBean.setMemberPhone(memberBean.getMobile());
                cardDetailBean.setMemberNum(memberBean.getVipno());
                cardDetailBean.setMemo("");
                cardDetailBean.setPresentAmt(0);
                cardDetailBean.setRechargeAmt(0);
                cardDetailBean.setSaleFlag("2");
                cardDetailBean.setSaleTime(System.currentTimeMillis());
                cardDetailBean.setStoreName(SpHelpUtils.getCurrentStoreName());
                cardDetailBean.setTakeAmt(bean.getPayamt());
                // The remaining balance is the member's nowmoney minus the card row's payamt; for
                // example, 50 and 20 give 30.
                cardDetailBean.setSurplusAmt(CalcUtils.sub(memberBean.getNowmoney(), cardDetailBean.getTakeAmt()));
                cardDetailList.add(cardDetailBean);
            }
        }
        CollectionStatisticsBeanDaoHelper.insertMore(statisticsList);
        if (cardDetailList.size() > 0) {
            StorageCardDetailBeanDaoHelper.insertMore(cardDetailList);
        }
    }

    /**
     * Saves the original bill again with the adapter's rows, whose return counts changed during
     * the return, after clearing each row's returnCount and check. The clone keeps saleFlowBean's
     * other fields, including the new canReturnFlag. On success it confirms, closes the dialog and
     * posts ReturnFlowEvent with the new return flow.
     */
    private void updateSaleDetailBean(SaleFlowBean bean) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            String dataJson = saleFlowBean.getData();
            Gson gson = new Gson();
            SaleLocalBean saleLocalBean = gson.fromJson(dataJson, SaleLocalBean.class);
            List<SaleDetailBean> detailList = productDetailAdapter.getList();
            for (SaleDetailBean detailBean : detailList) {
                detailBean.setReturnCount(0);
                detailBean.setChecked(false);
            }
            saleLocalBean.setDetailList(detailList);
            String json = gson.toJson(saleLocalBean);
            SaleFlowBean updBean = saleFlowBean.clone();
            WriteErrorLogUtils.writeErrorLog(mContext, null, "saleFlowBean--->>>" + saleFlowBean, "开始执行保存到本都 ReturnByWholeBillDialog 1407", "");

            updBean.setData(json);
            boolean b = SaleFlowDaoHelper.insertOne(updBean);
            emitter.onNext(b);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    LogUtils.d("保存收银流水到本地成功");
                    showAlertDialog(R.mipmap.icon_right_green, "消息提示", "保存成功");
                    dismiss();
                    EventBus.getDefault().post(new ReturnFlowEvent(bean));
                } else {
                    LogUtils.d("保存收银流水到本地失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Builds the single master row. It passes -payment in the total slots, -sub2(payment,
     * roundMoney) and -roundMoney in the rounding slots, and the original bill's sale id as the
     * reference.
     */
    private List<SaleMasterBean> getMasterBeanList(int id, int parentStoreId, int sid, String saleId, String billno, double payment, MemberBean memberBean, String dateStr) {
        SaleMasterBean saleMasterBean = CreateSaleFolwUtils.getSaleMasterBean(id, parentStoreId, sid, saleId, billno, memberBean, -payment, 0, -payment,
                -CalcUtils.sub2(payment, roundMoney), 0, -roundMoney, "", 1, saleFlowBean.getSaleId(), dateStr);
        List<SaleMasterBean> masterList = new ArrayList<>();
        masterList.add(saleMasterBean);
        return masterList;
    }

    /**
     * Negates orderqty on every detail row, so 2 becomes -2, then packs the master row, detail
     * rows, pay rows and bill number into one SaleLocalBean. It changes the rows in place, so each
     * row list must pass through it only once.
     */
    private SaleLocalBean togetherParams(List<SaleMasterBean> masterList, List<SaleDetailBean> localList, List<SalePayWayBean> salePayWayList, String billno) {

        for (SaleDetailBean detailBean : localList) {
            detailBean.setOrderqty(-detailBean.getOrderqty());
        }
        return new SaleLocalBean(masterList, localList, salePayWayList, billno);
    }

    /**
     * Trims the entered number. An empty entry shows an alert instead of running a query.
     */
    private void clickSearch() {
        String key = etSaleNum.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入销售单号");
            return;
        }
        searchSaleFlow(key);
    }

    /**
     * Looks up flows by the entered number on an io thread. Any result replaces the whole list
     * through setData, which selects the first match.
     */
    private void searchSaleFlow(String key) {
        Observable.create((ObservableOnSubscribe<List<SaleFlowBean>>) emitter -> {
            List<SaleFlowBean> saleFlowBeans = SaleFlowDaoHelper.queryClerkListBySaleFlow(key);
            emitter.onNext(saleFlowBeans);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<List<SaleFlowBean>>() {
            @Override
            public void onSuccess(List<SaleFlowBean> response) {
                if (response != null && response.size() > 0) {
                    setData(response);
                } else {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "未查询到销售单");
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Every alert is a TipsDialogV3 with no callback, so it only informs.
     */
    private void showAlertDialog(int iconId, String title, String msg) {
        new TipsDialogV3(mContext, iconId, title, msg, 0, null).show();
    }

    /**
     * 连接商米打印机
     */
    private void connectPrintService() {
        // The binding result arrives in innerPrinterCallback. A failure to bind raises
        // InnerPrinterException, which is only printed.
        try {
            // 通过InnerPrinterManager可以，获取SunmiPrinterService
            InnerPrinterManager.getInstance().bindService(mContext, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-null only while the Sunmi service is connected. onStop uses it to decide whether to
     * unbind.
     */
    private SunmiPrinterService woyouService;

    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            utils = new SunMiS2PrintUtils(mContext,woyouService);
        }

        @Override
        protected void onDisconnected() {
            // Only the service reference is cleared; utils keeps its helper.
            woyouService = null;
        }
    };

    /**
     * 连接打印服务
     */
    private void initPrintService() {
        mposprinter = PosPrinter.getInstance(mContext);
        // The open result is only logged, and later printing uses mposprinter either way.
        if (mposprinter.Open()) {
            LogUtils.e("Pos Printer Open OK");
        } else {
            LogUtils.e("Pos Printer Fail");
        }
    }

    /**
     * Sets waitReturnMoney to the bill's amt and returns the payamt sum of the shown 抹零 rows.
     * Example: amt 99.5 with one 抹零 row of 0.5 gives waitReturnMoney 99.5 and returns 0.5. The
     * local roundMoney shadows the field, which only returnWhole updates.
     */
    private double getWaitMoney() {
        List<SalePayWayBean> list = payWayAdapter.getList();
        waitReturnMoney = saleFlowBean.getAmt();
        double roundMoney = 0;
        for (SalePayWayBean bean : list) {
            switch (bean.getPayname()) {
                case "抹零":
                    roundMoney = roundMoney + bean.getPayamt();
                    break;

            }
        }
        return roundMoney;
    }


    private boolean isWxAliPay(String payName) {
        return "微信".equals(payName) || "支付宝".equals(payName) || "云闪付".equals(payName);

    }

    /**
     * Moves the selection one row up when reduce is true, otherwise one row down, staying put at
     * either end. It then scrolls the list and shows the new row through clickBills. With no row
     * selected, the move starts from row 0. Example: with five rows and row 4 selected, down keeps
     * row 4.
     */
    private void selectMember(boolean reduce) {
        List<SaleFlowBean> list = billAdapter.getData();
        int currentSelectPosition = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SaleFlowBean bean = list.get(i);
                if (bean.getSelected()) {
                    currentSelectPosition = i;
                    bean.setSelected(false);
                    break;
                }
            }
            if (reduce) {//往上滚动
                if (currentSelectPosition != 0) {
                    int position = currentSelectPosition - 1;
                    list.get(position).setSelected(true);
                    currentSelectPosition = position;
                    manager1.scrollToPosition(position);
                } else {
                    list.get(0).setSelected(true);
                }
            } else {//往下滚动
                if (currentSelectPosition != list.size() - 1) {
                    int position = currentSelectPosition + 1;
                    list.get(position).setSelected(true);
                    currentSelectPosition = position;
                    manager1.scrollToPosition(position);
                } else {
                    list.get(list.size() - 1).setSelected(true);
                }
            }
            billAdapter.notifyDataSetChanged();
            clickBills(currentSelectPosition);
        }
    }

    /**
     * Returns the payid of the first local pay way named 云闪付, or '' when there is none. It is used
     * as the refund code for 云闪付 rows.
     */
    private String getCloudFlashPayId() {
        List<PayWayBean> payWayBeans = PayWayDaoHelper.queryByPayName("云闪付");
        if (payWayBeans != null && payWayBeans.size() > 0) {
            return payWayBeans.get(0).getPayid();
        }
        return "";
    }

    /**
     * Enter searches while the sale number box has focus and holds a number. Otherwise Enter,
     * like keypad Enter, starts a whole return on key down. Arrow up and down move the
     * selection on key up, so each press is handled only once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (etSaleNum.hasFocus() && !TextUtils.isEmpty(etSaleNum.getText().toString().trim())) {
                clickSearch();
            } else {
                wantReturnWhole();
            }
            // Returning true consumes the key, so the focused view never receives this Enter.
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            wantReturnWhole();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_UP) {//处理上按键
            selectMember(true);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_UP) {//处理下按键
            selectMember(false);
            return true;
        }
        // All other keys take the normal dispatch path, which reaches onKeyDown.
        return super.dispatchKeyEvent(event);

    }

    /**
     * Back and Escape close the dialog and are consumed; every other key goes to the parent class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://按返回键关闭弹框
            case KeyEvent.KEYCODE_ESCAPE:
                dismiss();
                return true;//不向下传递事件
            default:
                //否则父类消耗
                return super.onKeyDown(keyCode, event);
        }
    }
}

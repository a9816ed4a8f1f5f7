/*
 * Takes the cart handed over through static fields, works out the amount due after promotions and
 * rounding, and collects one or more payments until that amount is covered. It then builds and
 * saves a sale flow record. startActivity must fill the static fields before onCreate runs
 * initSale, which sets goodsMoney and saleList. initPayWays then builds the payment buttons and
 * may pre-record a member card payment sized from due(). Every payment goes through addPay, which
 * checks it against unpaid() and redraws through refresh. clickSettle checks coverage and change,
 * assembles the master, detail and payment rows, and either charges the member card online first
 * or goes straight to saveSale, which hands the result back to the cashier screen through
 * EventBus.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.SettleBtoBean;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayShowDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleFlowDaoHelper;
import com.jalrevo.cloudsalebos.dialog.AliWxPayReceiveDialog;
import com.jalrevo.cloudsalebos.dialog.BoYouPayDialog;
import com.jalrevo.cloudsalebos.dialog.ChangePayDialog;
import com.jalrevo.cloudsalebos.dialog.DyVerifyDialog;
import com.jalrevo.cloudsalebos.dialog.LesPayDialog;
import com.jalrevo.cloudsalebos.dialog.MiLeYunPayDialog;
import com.jalrevo.cloudsalebos.dialog.RoundMoneyDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.dialog.UnionCardPayDialog;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.PayWayShowBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.RefreshChangeEvent;
import com.jalrevo.cloudsalebos.event.SaleFlowEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitFactory;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.FullReduceMoneyUtils;
import com.jalrevo.cloudsalebos.utils.FullXChooseXUtils;
import com.jalrevo.cloudsalebos.utils.GetProductPointUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算：收银页把本单交给这里收款。显示应收，按支付方式收一笔或多笔款(现金可找零，其他方式不能超过未付金额)，
 * 可抹零；付足后保存收银流水，发 SaleFlowEvent 交回收银页(上传、打印、开钱箱、清空收银页)。
 * 打印小票勾选和份数在这里选(print_sale_flow_flag、print_sale_flow_count)，收银页按它打印。
 * 练习收银时只收现金，不存流水，主单随事件交回(收银页不上传，小票标明练习收银)。
 */
public class SettlementActivity extends BaseActivity {

    /** 收银页交来的本单(不可序列化的实体较多，经静态字段交接) */
    static List<ProductBean> productList;
    /**
     * Read only when working out each line's points in clickSettle.
     */
    static List<MemberTypeBean> memberTypeList;
    /**
     * Null when the sale has no member. The member card button is then never created, which is
     * what lets clickPayWay and payByMemberCard dereference it without a check.
     */
    static MemberBean memberBean;
    /**
     * Only its name is read, for the flow record; null gives an empty clerk name.
     */
    static SysUserBean clerkBean;
    static List<PromotionBean> promotionList;
    static List<PromotionDetailBean> promotionDetailList;
    /** 会员卡可付金额(0 为不预付会员卡) */
    static double money;
    /**
     * Sets the master row's return flag to 1 and is passed negated to each detail row.
     */
    static boolean isReturn;
    /**
     * Gift items: priced into goodsMoney and appended to saleList. May be null.
     */
    static List<ProductBean> sendList;
    /**
     * Full reduction promotion input, applied in initSale to a copy of productList.
     */
    static List<ProductBean> reduceList;
    /**
     * When non-null and non-empty, saleList goes through the choose-X promotion; otherwise
     * saleList is used as built.
     */
    static List<ProductBean> choosexList;
    static List<StoreBean> storeList;
    /**
     * Passed back unchanged inside every SaleFlowEvent.
     */
    static HangBillsBean hangBillsBean;
    static List<PromotionStoreBean> promotionStoreList;
    /**
     * Only its table number is read; null gives an empty table number on the master row.
     */
    static SettleBtoBean settleBtoBean;

    /**
     * Summary views redrawn by refresh. etAmount is refilled with the unpaid amount on every
     * refresh, so a typed amount is replaced after each payment change.
     */
    private TextView tvReceivable;
    private TextView tvRound;
    private TextView tvPaid;
    private TextView tvUnpaid;
    private TextView tvChange;
    private EditText etAmount;
    /**
     * One equal-width button per payment way, added in initPayWays.
     */
    private LinearLayout llPayWay;
    /**
     * Rebuilt from payList on every refresh; tapping a row opens clickPayRow.
     */
    private LinearLayout llPayList;
    private CheckBox cbPrint;
    private EditText etPrintNum;

    /** 本单商品：满减满折分摊、满X选X之后，加上赠品 */
    private List<ProductBean> saleList;
    /** 抹零前的应收 */
    private double goodsMoney;
    /** 抹零金额 */
    private double roundMoney;
    /** 已收的各笔付款 */
    private final List<SalePayWayBean> payList = new ArrayList<>();
    /** 本单单号(第一次要用时生成) */
    private String saleId;

    /**
     * The static fields are written before the intent is sent, so onCreate sees this call's
     * values. They stay set after the screen finishes, until the next call overwrites them.
     */
    public static void startActivity(Context context, List<ProductBean> productList, List<MemberTypeBean> memberTypeList,
                                     MemberBean memberBean, SysUserBean clerkBean, List<PromotionBean> promotionList,
                                     List<PromotionDetailBean> promotionDetailList, double money, boolean isReturn,
                                     List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexList,
                                     List<StoreBean> storeList, HangBillsBean hangBillsBean,
                                     List<PromotionStoreBean> promotionStoreList, SettleBtoBean settleBtoBean) {
        SettlementActivity.productList = productList;
        SettlementActivity.memberTypeList = memberTypeList;
        SettlementActivity.memberBean = memberBean;
        SettlementActivity.clerkBean = clerkBean;
        SettlementActivity.promotionList = promotionList;
        SettlementActivity.promotionDetailList = promotionDetailList;
        SettlementActivity.money = money;
        SettlementActivity.isReturn = isReturn;
        SettlementActivity.sendList = sendList;
        SettlementActivity.reduceList = reduceList;
        SettlementActivity.choosexList = choosexList;
        SettlementActivity.storeList = storeList;
        SettlementActivity.hangBillsBean = hangBillsBean;
        SettlementActivity.promotionStoreList = promotionStoreList;
        SettlementActivity.settleBtoBean = settleBtoBean;
        context.startActivity(new Intent(context, SettlementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        tvReceivable = findViewById(R.id.tv_receivable);
        tvRound = findViewById(R.id.tv_round);
        tvPaid = findViewById(R.id.tv_paid);
        tvUnpaid = findViewById(R.id.tv_unpaid);
        tvChange = findViewById(R.id.tv_change);
        etAmount = findViewById(R.id.et_amount);
        llPayWay = findViewById(R.id.ll_pay_way);
        llPayList = findViewById(R.id.ll_pay_list);
        cbPrint = findViewById(R.id.cb_print);
        etPrintNum = findViewById(R.id.et_print_num);
        // The print flag defaults to false and the copy count to 1 when nothing is stored. The
        // flag is persisted as soon as it is toggled, while the count is persisted only in
        // clickSettle.
        cbPrint.setChecked((boolean) SharedPreferencesUtils.get("print_sale_flow_flag", false));
        etPrintNum.setText(SharedPreferencesUtils.get("print_sale_flow_count", 1) + "");
        cbPrint.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.put("print_sale_flow_flag", isChecked));
        // The dialog is given goodsMoney, the amount before rounding. Its result replaces
        // roundMoney rather than adding to it, so due() becomes goodsMoney minus the new value.
        findViewById(R.id.bt_round).setOnClickListener(v -> new RoundMoneyDialog(this, goodsMoney, round -> {
            roundMoney = round;
            refresh();
        }).show());
        findViewById(R.id.bt_settle).setOnClickListener(v -> clickSettle());
        findViewById(R.id.bt_cancel).setOnClickListener(v -> finish());

        // initSale must run first: initPayWays reads due() to size any pre-recorded member card
        // payment, and refresh reads every total.
        initSale();
        initPayWays();
        refresh();
        // Paired with the unregister in onDestroy, so refresh events reach this screen only while
        // it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 付款弹窗取消后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChange(RefreshChangeEvent event) {
        refresh();
    }

    /**
     * 同收银页快速支付：先分摊满减满折，算应收，再加赠品、按满X选X处理；整单抹零时按抹零参数先抹一次
     */
    private void initSale() {
        // The promotion works on a new list holding productList's items, so membership changes do
        // not reach productList, which clickSettle later sums at sell price.
        List<ProductBean> reducedList = FullReduceMoneyUtils.getReducePromotionListV2(reduceList, new ArrayList<>(productList));
        // goodsMoney is taken from the promotion utility, not summed here, and it includes the
        // gift and choose-X lists.
        goodsMoney = FullReduceMoneyUtils.getProductListPrice(sendList, reducedList, choosexList);
        List<ProductBean> list = new ArrayList<>(reducedList);
        if (sendList != null) {
            list.addAll(sendList);
        }
        saleList = choosexList != null && choosexList.size() > 0 ? FullXChooseXUtils.getReducePromotionList(choosexList, list) : list;
        // With the round-money-way switch on, nothing is rounded at the start. Otherwise
        // roundMoney is the gap to the rounded value: if BillUtils.getRoundMoney turned 36.78 into
        // 36.70, the rounding would be 0.08 and due() would be 36.70.
        roundMoney = SpHelpUtils.getRoundMoneyWay() ? 0 : CalcUtils.sub(goodsMoney, BillUtils.getRoundMoney(goodsMoney));
    }

    /**
     * 支付方式按支付方式显示设置的顺序(设置过顺序时取显示表，否则取支付方式表，排序值大的在前)；会员卡要有会员
     */
    private void initPayWays() {
        List<PayWayBean> payWays = new ArrayList<>();
        // A stored PayWaySort of "1" means an order was set. Each show row then pulls the pay ways
        // with its payid, in the show table's order.
        if ("1".equals(SharedPreferencesUtils.get("PayWaySort", ""))) {
            for (PayWayShowBean show : PayWayShowDaoHelper.queryAll()) {
                payWays.addAll(PayWayDaoHelper.queryByPayId(show.getPayid()));
            }
        } else {
            payWays.addAll(PayWayDaoHelper.queryAll());
            Collections.sort(payWays, (a, b) -> ConversionBeanUtils.getPayWayShowBean(b).getIsSort()
                    - ConversionBeanUtils.getPayWayShowBean(a).getIsSort());
        }
        for (PayWayBean payWay : payWays) {
            // Skipping the card without a member is what makes memberBean non-null wherever a
            // member card payment is handled later.
            if (isMemberCard(payWay) && memberBean == null) {
                continue;
            }
            Button button = new Button(this);
            button.setText(payWay.getName());
            button.setOnClickListener(v -> clickPayWay(payWay));
            llPayWay.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // 收银页按会员卡可付金额转来时，先记一笔会员卡
            if (isMemberCard(payWay) && money > 0) {
                // Capped at due(), and payList is still empty here, so due() equals unpaid():
                // money 200 against due 150.00 records 150.00. When due() is 0, the amount is 0
                // and checkAmount rejects it with its tip.
                addPay(payWay, Math.min(money, due()), "", "", "");
            }
        }
    }

    /**
     * Cash is recognised by display name. It is the only way allowed to overpay and the only
     * source of change.
     */
    private static boolean isCash(String payName) {
        return "现金".equals(payName);
    }

    /**
     * Buttons identify the member card by code 01, while clickSettle and groupBuy look for the
     * name 会员卡.
     */
    private static boolean isMemberCard(PayWayBean payWay) {
        return "01".equals(payWay.getCode());
    }

    /**
     * Payment-code ways are recognised by name and go through scanPay.
     */
    private static boolean isScanPay(String payName) {
        return "微信".equals(payName) || "支付宝".equals(payName) || "云闪付".equals(payName);
    }

    /**
     * For example, goodsMoney 36.78 with rounding 0.08 gives 36.70.
     */
    private double due() {
        return CalcUtils.sub(goodsMoney, roundMoney);
    }

    /**
     * Sums payList only. The rounding row is added only to the list saved in clickSettle, so it
     * never counts as paid.
     */
    private double paid() {
        double paid = 0;
        for (SalePayWayBean pay : payList) {
            paid = CalcUtils.add(paid, pay.getPayamt());
        }
        return paid;
    }

    /**
     * Clamped at 0: an overpayment in cash shows 0 here and the surplus appears in change()
     * instead.
     */
    private double unpaid() {
        return Math.max(0, CalcUtils.sub(due(), paid()));
    }

    /**
     * For example, due 48.50 and cash 50 give change 1.50, and unpaid() is then 0.
     */
    private double change() {
        return Math.max(0, CalcUtils.sub(paid(), due()));
    }

    /**
     * Two decimals with a point separator, so 1.5 becomes 1.50.
     */
    private static String format(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    private void refresh() {
        tvReceivable.setText("应收：" + format(due()));
        tvRound.setText("抹零：" + format(roundMoney));
        tvPaid.setText("已付：" + format(paid()));
        tvUnpaid.setText("未付：" + format(unpaid()));
        tvChange.setText("找零：" + format(change()));
        // Prefills the next payment with what is still owed, and stays empty once fully paid. A
        // click on an amount-based way then fails to parse and asks for an amount.
        etAmount.setText(unpaid() > 0 ? format(unpaid()) : "");
        llPayList.removeAllViews();
        for (SalePayWayBean pay : payList) {
            TextView row = new TextView(this);
            row.setText(pay.getPayname() + "：" + format(pay.getPayamt()));
            row.setTextSize(18);
            // The lambda captures this row's bean, so editing changes that exact payment object.
            row.setOnClickListener(v -> clickPayRow(pay));
            llPayList.addView(row);
        }
    }

    private void tips(String msg) {
        new TipsDialogV3(this, R.mipmap.icon_close_red, "消息提示", msg, 1, null).show();
    }

    private void clickPayWay(PayWayBean payWay) {
        // The practice check comes first, so group-buy and bank card ways are refused in practice
        // mode too.
        if (SpHelpUtils.getPracticeFlag() && !isCash(payWay.getName())) {
            tips("练习收银模式，只能用现金支付");
            return;
        }
        if (isGroupBuy(payWay)) {
            groupBuy(payWay);
            return;
        }
        // Bank card takes its amount from its own dialog, not from etAmount. The result still goes
        // through addPay's checks.
        if ("银联卡".equals(payWay.getName())) {
            new UnionCardPayDialog(this, unpaid(), payMoney -> addPay(payWay, payMoney, "", "", "")).show();
            return;
        }
        double amt;
        try {
            amt = Double.parseDouble(etAmount.getText().toString().trim());
        } catch (Exception e) {
            tips("请输入正确的金额");
            return;
        }
        if (isScanPay(payWay.getName())) {
            // Checked against the current unpaid amount so no scanning dialog opens for an invalid
            // amount; addPay checks again when the payment comes back.
            if (checkAmount(payWay.getName(), amt, unpaid())) {
                scanPay(payWay, amt);
            }
            return;
        }
        if (isMemberCard(payWay)) {
            // 卡上已记的付款也从可付金额里扣
            double canPay = memberBean.getMaxMoney() > 0 ? memberBean.getMaxMoney() : memberBean.getNowmoney();
            for (SalePayWayBean pay : payList) {
                if (payWay.getName().equals(pay.getPayname())) {
                    canPay = CalcUtils.sub(canPay, pay.getPayamt());
                }
            }
            if (amt > canPay) {
                tips("会员卡可用金额不足：" + format(canPay));
                return;
            }
        }
        // Everything not handled above lands here, and addPay still caps every non-cash way,
        // member card included, at the unpaid amount.
        addPay(payWay, amt, "", "", "");
    }

    /** 团购券：抖音、美团、快手 */
    private static boolean isGroupBuy(PayWayBean payWay) {
        // Matched on payid, not on display name.
        return "douyin".equals(payWay.getPayid()) || "meituantuangou".equals(payWay.getPayid()) || "kuaishou".equals(payWay.getPayid());
    }

    /**
     * 团购券核销弹窗：查券、算出本单可抵的金额，预核销在本单上(整单退货时按单号撤销)，成功记一笔
     */
    private void groupBuy(PayWayBean payWay) {
        // 同整单退货撤销核销时的业务类型
        String businesstype = "douyin".equals(payWay.getPayid()) ? "0" : "meituantuangou".equals(payWay.getPayid()) ? "1" : "3";
        // Tells the voucher dialog whether a member card payment, found by name, is already on the
        // bill.
        boolean memberPay = false;
        for (SalePayWayBean pay : payList) {
            memberPay |= "会员卡".equals(pay.getPayname());
        }
        // The dialog gets the current unpaid amount and the lazily created sale id. The voucher's
        // product price becomes the payment amount and its order id becomes the trade reference.
        new DyVerifyDialog(this, payWay, saleList, unpaid(), memberPay, businesstype, saleId(), "",
                dyverify -> addPay(payWay, dyverify.getProductprice(), dyverify.getOrder_id(), "", "")).show();
    }

    /** 本单单号：团购券预核销时就要用，结算保存用同一个 */
    private String saleId() {
        // Created once and reused, so a voucher verified before settling and the saved sale share
        // the same id.
        if (saleId == null) {
            saleId = BillUtils.getSaleId();
        }
        return saleId;
    }

    /**
     * 金额要大于 0；只有现金可以多收(找零)，其他方式不能超过 maxMoney
     */
    private boolean checkAmount(String payName, double amt, double maxMoney) {
        // Zero or negative amounts are always refused, including dialog results and edited rows.
        if (amt <= 0) {
            tips("请输入正确的金额");
            return false;
        }
        // For example, with 20.00 unpaid, cash 50 is accepted (30.00 change) while WeChat 50 is
        // refused.
        if (!isCash(payName) && amt > maxMoney) {
            tips(payName + "支付金额不能超过未付金额" + format(maxMoney));
            return false;
        }
        return true;
    }

    /**
     * 记一笔付款；现金、会员卡并入已有的同一付款(结算时会员卡只扣一笔)
     */
    private void addPay(PayWayBean payWay, double amt, String trade, String payNo, String channel) {
        // Every route into payList passes through here, so the checks use unpaid as it stands when
        // a dialog result arrives, not when the dialog opened.
        if (!checkAmount(payWay.getName(), amt, unpaid())) {
            return;
        }
        for (SalePayWayBean pay : payList) {
            // Only cash and member card merge into an existing row of the same name, so cash 20
            // then cash 30 becomes one 50 row. Every other way adds a row of its own per payment.
            if ((isCash(payWay.getName()) || isMemberCard(payWay)) && payWay.getName().equals(pay.getPayname())) {
                setPayMoney(pay, CalcUtils.add(pay.getPayamt(), amt));
                refresh();
                return;
            }
        }
        // trade, payNo and channel are non-empty only for scan and voucher payments; the other
        // callers pass empty strings.
        payList.add(CreateSaleFolwUtils.getPayWayBean(0, 0, 0, "", payWay.getPayid(), payWay.getName(), amt, 1.0, amt, 0.0,
                memberBean, "", amt, trade, "", "", payNo, channel, "", channel));
        refresh();
    }

    /**
     * Keeps the three amounts equal; clickSettle later lowers the cash row's rramt by the change.
     */
    private static void setPayMoney(SalePayWayBean pay, double amt) {
        pay.setPayamt(amt);
        pay.setRramt(amt);
        pay.setFaceamt(amt);
    }

    /**
     * 点一笔付款改金额(改成 0 去掉这笔)；移动支付已经收了钱，不能改
     */
    private void clickPayRow(SalePayWayBean pay) {
        // Only scanPay sets a payment number, and it does so after the money has been taken.
        if (StringUtils.isNotBlank(pay.getPayNo())) {
            tips("移动支付已收款，不能修改");
            return;
        }
        new ChangePayDialog(this, pay.getPayamt(), newMoney -> {
            if (newMoney == 0) {
                payList.remove(pay);
            } else if (checkAmount(pay.getPayname(), newMoney, CalcUtils.add(unpaid(), pay.getPayamt()))) {
                setPayMoney(pay, newMoney);
            }
            refresh();
        }).show();
    }

    /**
     * 付款码收款：按移动支付通道(pay_type)用对应的收款弹窗，收款成功记一笔；失败留在弹窗里，可重扫或取消
     */
    private void scanPay(PayWayBean payWay, double amt) {
        String payType = SpHelpUtils.getPayType();
        if ("0".equals(payType)) {
            tips("移动支付参数未设置\n请使用其它支付方式");
            return;
        }
        // The payment number is taken before the dialog opens and stored on the recorded row,
        // which then locks the row against edits in clickPayRow.
        String payNo = BYCMApplication.getInstance().getPayBillno();
        AliWxPayReceiveDialog.PayResultListener listener = (trade, success, payId, payResultMsg, bean) -> {
            // 米乐云回 “交易号&*&订单号”，优支付回 “交易号,订单号”，其他只有交易号
            String[] split = "4".equals(payType) ? trade.split(",")
                    : "1".equals(payType) || "2".equals(payType) ? new String[]{trade} : trade.split("&\\*&");
            // The channel is the second part when one exists and empty otherwise. For example,
            // with payType 4 a trade of T1,O2 records trade T1 and channel O2.
            addPay(payWay, amt, split[0], payNo, split.length > 1 ? split[1] : "");
        };
        if ("2".equals(payType)) {
            // Only the type 2 dialog gets a per-item goods list; the final branch sends saleList
            // as JSON instead.
            List<LesPayGoodsDetailBean> goodsList = new ArrayList<>();
            for (ProductBean productBean : saleList) {
                goodsList.add(new LesPayGoodsDetailBean(productBean.getId() + "", productBean.getName(), productBean.getPrice(),
                        productBean.getQty() + "", "", productBean.getImageurl(), productBean.getBarcode()));
            }
            new LesPayDialog(this, goodsList, amt, payNo, payWay.getPayid(), false, "", listener).show();
        } else if ("4".equals(payType)) {
            new BoYouPayDialog(this, amt, payNo, payWay.getPayid(), false, "", listener).show();
        } else if ("1".equals(payType)) {
            new AliWxPayReceiveDialog(this, amt, payNo, payWay.getPayid(), false, "零售结算", "", listener).show();
        } else {
            new MiLeYunPayDialog(this, amt, payNo, ConversionBeanUtils.getMiLeProductJson(saleList), payWay.getPayid(), false,
                    "零售结算", "", listener).show();
        }
    }

    /**
     * 付足才能结算；找零只能从现金里找。有会员卡付款时先扣会员卡，成功后保存
     */
    private void clickSettle() {
        // 连点只结算一次
        if (ToolsUtils.isFastClick(200)) {
            return;
        }
        // Nothing is saved or charged until the recorded payments at least equal due().
        if (paid() < due()) {
            tips("还需支付" + format(unpaid()) + "元");
            return;
        }
        double change = change();
        SalePayWayBean cashPay = null;
        SalePayWayBean cardPay = null;
        for (SalePayWayBean pay : payList) {
            if (isCash(pay.getPayname())) {
                cashPay = pay;
            } else if ("会员卡".equals(pay.getPayname())) {
                cardPay = pay;
            }
        }
        // For example, due 80 paid with card 60 and cash 30 gives change 10, which comes out of
        // the cash and passes. Without a cash row, any change is refused.
        if (change > 0 && (cashPay == null || cashPay.getPayamt() < change)) {
            tips("只有现金可以找零");
            return;
        }
        try {
            // Saved before the sale so that the cashier screen prints this many copies. A
            // non-number stops settling before anything is saved.
            SharedPreferencesUtils.put("print_sale_flow_count", Integer.parseInt(etPrintNum.getText().toString().trim()));
        } catch (Exception e) {
            tips("请输入正确的打印份数");
            return;
        }
        long time = System.currentTimeMillis();
        String createTime = TimeUtils.getTimeByFormat(time, TimeUtils.yyyy_MM_dd_HH_mm_ss);
        // Reuses the id a voucher may already have been verified against; the bill number is drawn
        // separately.
        String saleId = saleId();
        String billNo = BillUtils.getNextBillNo();
        List<SalePayWayBean> payWayList = new ArrayList<>();
        for (SalePayWayBean pay : payList) {
            pay.setSaleid(saleId);
            // Only the cash row carries the change. For example, cash 30 with change 10 records
            // changeamt 10, changeflag 1 and rramt 20, and the payment objects are updated in
            // place.
            if (pay == cashPay) {
                pay.setChangeamt(change);
                pay.setChangeflag(change != 0 ? 1 : 0);
                pay.setRramt(CalcUtils.sub(pay.getPayamt(), change));
            }
            payWayList.add(pay);
        }
        // 抹零记为一种支付方式，同收银页
        if (roundMoney != 0) {
            // Added only to payWayList, not to payList, so paid() excludes the rounding while the
            // saved record and the joined pay names include it.
            payWayList.add(CreateSaleFolwUtils.getPayWayBean(0, 0, 0, saleId, "05", "抹零", roundMoney, 1, roundMoney, 0,
                    memberBean, "", roundMoney, "", "", "", "", "", "", ""));
        }
        double listMoney = 0;
        // List money uses productList at sellprice times qty, before any promotion; for example, 2
        // × 12.50 plus 1 × 8 gives 33.00.
        for (ProductBean item : productList) {
            listMoney = CalcUtils.add(listMoney, item.getSellprice() * item.getQty());
        }
        SaleMasterBean masterBean = CreateSaleFolwUtils.getSaleMasterBean(0, 0, 0, saleId, billNo, memberBean, listMoney, 0,
                due(), paid(), change, roundMoney, "", isReturn ? 1 : 0, "", createTime);
        masterBean.setTableno(settleBtoBean != null ? settleBtoBean.getTableno() : "");
        List<SaleMasterBean> masterList = new ArrayList<>();
        masterList.add(masterBean);
        List<ProductTypeBean> productTypeList = ProductTypeDaoHelper.queryAll();
        // One rate derived from the full payment list. It scales only positive item points, so
        // zero or negative points pass through unchanged.
        double pointRate = GetProductPointUtils.getPartInPointRate(payWayList);
        double allPoint = 0;
        List<SaleDetailBean> detailList = new ArrayList<>();
        for (int i = 0; i < saleList.size(); i++) {
            ProductBean product = saleList.get(i);
            double point = GetProductPointUtils.getPoint(memberBean, memberTypeList, product, productTypeList);
            if (point > 0) {
                point = CalcUtils.multiply(point, pointRate);
            }
            allPoint = CalcUtils.add(allPoint, point);
            // Detail line numbers start at 1.
            detailList.add(CreateSaleFolwUtils.getProductDetailBean(product, 0, 0, 0, saleId, point, !isReturn, billNo, createTime, memberBean, i + 1));
        }
        SaleLocalBean localBean = new SaleLocalBean(masterList, detailList, payWayList, billNo);
        // The whole sale is stored as a single Gson JSON string inside the flow record.
        SaleFlowBean saleFlowBean = getSaleFlowBean(new Gson().toJson(localBean), billNo, time, createTime, payWayList);
        // A member card payment is charged online first and the sale is saved only after success;
        // in that case the event carries no master row.
        if (cardPay != null) {
            payByMemberCard(cardPay, billNo, allPoint, saleFlowBean);
        } else {
            saveSale(saleFlowBean, masterBean);
        }
    }

    /**
     * 同收银页保存流水：未上传、不可退
     */
    private SaleFlowBean getSaleFlowBean(String data, String billNo, long time, String createTime, List<SalePayWayBean> payWayList) {
        SaleFlowBean bean = new SaleFlowBean();
        bean.setCreateTime(time);
        bean.setCreateTimeStr(createTime);
        bean.setData(data);
        bean.setCashMan(SpHelpUtils.getCurrentUserName());
        bean.setCashId(SpHelpUtils.getCurrentUserId());
        // The flow record's sale id holds the bill number, not the internal sale id, and saveSale
        // stores it as BILLNOMAX.
        bean.setSaleId(billNo);
        bean.setSaleFlag("1");
        bean.setAmt(due());
        bean.setClerkName(clerkBean != null ? clerkBean.getName() : "");
        bean.setMemberName(memberBean == null ? "" : memberBean.getVipname());
        bean.setMemberCardNum(memberBean == null ? "" : memberBean.getVipno());
        bean.setMemberId(memberBean == null ? "" : memberBean.getVipid());
        bean.setPhone(memberBean == null ? "" : memberBean.getMobile());
        bean.setCanReturnFlag("0");
        bean.setHasUploadFlag("0");
        bean.setStoreName(SpHelpUtils.getCurrentStoreName());
        bean.setStoreId(SpHelpUtils.getCurrentStoreSid());
        StringBuilder payName = new StringBuilder();
        for (SalePayWayBean pay : payWayList) {
            // Names follow payment order and include the rounding row, for example 现金,会员卡,抹零.
            payName.append(payName.length() > 0 ? "," : "").append(pay.getPayname());
        }
        bean.setPayName(payName.toString());
        return bean;
    }

    /**
     * 会员卡扣款(同收银页会员卡快速支付)，成功后保存
     */
    private void payByMemberCard(SalePayWayBean cardPay, String billNo, double point, SaleFlowBean saleFlowBean) {
        showCustomDialog("结算中...");
        // Amounts go over as Double strings such as 150.0. The progress dialog closes on both
        // outcomes, and the request is dropped if the screen is destroyed.
        RetrofitFactory.getInstance().API()
                .payMember(memberBean.getVipid(), memberBean.getVipno(), cardPay.getPayid(), cardPay.getPayname(),
                        cardPay.getPayamt() + "", memberBean.getNowmoney() + "", billNo, point + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<NotCareResultBean>() {
                    @Override
                    public void onSuccess(NotCareResultBean resultBean) {
                        dismissCustomDialog();
                        // A null result or nonzero retcode shows a message and leaves every
                        // payment in place, so the cashier can settle again.
                        if (resultBean != null && resultBean.getRetcode() == 0) {
                            saveSale(saleFlowBean, null);
                        } else {
                            ToastUtils.showMessage(resultBean != null ? resultBean.getRetmsg() : "支付失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("支付失败");
                    }
                });
    }

    /**
     * 保存到本地流水，交回收银页上传、打印、开钱箱、清空；练习收银不保存，带主单交回
     */
    private void saveSale(SaleFlowBean saleFlowBean, SaleMasterBean masterBean) {
        if (SpHelpUtils.getPracticeFlag()) {
            // The master row travels with the event only in this branch; after a member card
            // charge, masterBean is null.
            EventBus.getDefault().post(new SaleFlowEvent(saleFlowBean, masterBean, hangBillsBean, roundMoney + ""));
            finish();
            return;
        }
        // If the insert fails, the screen stays open, nothing is posted and BILLNOMAX is left as
        // it was.
        if (!SaleFlowDaoHelper.insertOne(saleFlowBean)) {
            tips("保存收银流水失败");
            return;
        }
        SharedPreferencesUtils.put("BILLNOMAX", saleFlowBean.getSaleId());
        // The rounding goes along as a plain string, for example 0.08.
        EventBus.getDefault().post(new SaleFlowEvent(saleFlowBean, null, hangBillsBean, roundMoney + ""));
        finish();
    }
}

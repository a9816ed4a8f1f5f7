/*
 * Runs a dialog that tops up a member's stored-value balance, or refunds it when the amount is
 * negative, then records and prints the result. Amounts come from an on-screen keypad. Each change
 * to the recharge field asks the server for a matching give-away rule and fills the bonus field,
 * and a counter blocks submission while those requests are pending. Confirming runs checkData,
 * then toRecharge for permission and pay-way routing, then either a mobile payment dialog or
 * vipAdd directly. vipAdd posts the top-up, writes local statistics and card-detail rows, and
 * prints through the backend chosen by device and preferences.
 */
package com.jalrevo.cloudsalebos.dialog;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupClerkAdapter;
import com.jalrevo.cloudsalebos.adapter.PopuppayWayAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RechargeSendBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.VipRechargeGiveBean;
import com.jalrevo.cloudsalebos.bean.VipRuleBean;
import com.jalrevo.cloudsalebos.db.CollectionStatisticsBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.StorageCardDetailBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.CardRechargeReturnBackListener;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
import com.jalrevo.cloudsalebos.print.CollectionUtils;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.BlsPrintUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.DeviceUtils;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_80;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.MemberBillNoUtils;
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
import com.landi.print.service.LandiPrinter;
import com.landi.print.service.PrintBinder;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 会员充值
 */
public class VipCardRechargeDialog extends BaseDialog implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_member_card_no)
    TextView tv_member_card_no;
    @BindView(R.id.tv_member_type)
    TextView tv_member_type;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_init_balance)
    TextView tv_init_balance;
    @BindView(R.id.tv_member_point)
    TextView tv_member_point;
    @BindView(R.id.tv_total_consume)
    TextView tv_total_consume;
    @BindView(R.id.et_recharge_num)
    EditText et_recharge_num;
    @BindView(R.id.et_presentation_num)
    EditText et_presentation_num;
    @BindView(R.id.tv_clerk)
    TextView tv_clerk;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.cb_print)
    CheckBox cb_print;
    @BindView(R.id.et_print_num)
    EditText et_print_num;
    @BindView(R.id.ll_clerk_container)
    LinearLayout ll_clerk_container;
    @BindView(R.id.ll_payway_container)
    LinearLayout ll_payway_container;
    /**
     * The owning activity supplies the loading spinner, the lifecycle binding for the Retrofit
     * calls, and the context for printers, popups, dialogs and the scanner intent.
     */
    private BaseActivity activity;
    /**
     * Member being recharged; after a successful vipAdd it is replaced by the server's copy, so
     * the receipt and local records use the updated balance.
     */
    private MemberBean memberBean;
    /**
     * Recharge rules handed in by the caller. filterList removes entries through an iterator on
     * this same list object, so the caller's list shrinks too; afterwards only its emptiness is
     * used, to decide whether the bonus field starts editable.
     */
    private List<RechargeSendBean> ruleList;
    private CardRechargeReturnBackListener listener;
    private List<LesPayGoodsDetailBean> lesPayGoodsDetailList;
    /**
     * Bonus and recharge amounts as text, captured by checkData from the two fields; payment
     * callbacks read these fields at the moment they fire, not when the payment dialog opened.
     */
    private String presentation_amout;
    private String recharge_amout;
    /**
     * Points from the matched server rule; reset to 0 on every change to the recharge field and
     * sent with the top-up as text.
     */
    private double rechargpoint;
    /**
     * Pay id and name used by the latest vipAdd call; its success callback reads them for the
     * statistics row and the receipt.
     */
    private String payid;
    private String payname;
    /**
     * Selected pay way, set to the first qualifying entry in initViews and replaced from the
     * pay-way popup. It stays null when no pay way qualifies, and vipAdd then falls back to its
     * default pay id.
     */
    private PayWayBean payWayBean;
    /**
     * Clerk picked from the popup; while null, vipAdd sends empty cash id and name.
     */
    private SysUserBean sysUserBean;
    /**
     * Kept so the show methods can refuse to open a second copy while one is showing, and so item
     * clicks can dismiss them.
     */
    private PopupWindow popupWindow_clerk;
    private PopupWindow popupWindow_payway;
    /**
     * Printer helpers, created lazily or by service callbacks and cleared in onStop; utils is only
     * non-null after the inner printer service has connected.
     */
    private JiaYiPrintUtils printUtils;
    private PosPrinter mposprinter;
    private LianDiPrintUtil ldUtil;
    private SunMiS2PrintUtils utils;

    private List<VipRuleBean.ListDTO> allVipRuleList = new ArrayList<>();
    /**
     * Counts rule queries still waiting for an answer: queryViprule adds one before each request
     * and subtracts one on success or failure. checkData refuses to submit while it is not zero,
     * so a half-updated bonus is never sent. Example: typing "1", "0", "0" quickly sends three
     * requests; the counter climbs 1, 2, 3 and falls back to 0 as they answer.
     */
    private AtomicInteger latch = new AtomicInteger(0);


    /**
     * Only stores the arguments; views, printers and rule loading are set up in onCreate.
     */
    public VipCardRechargeDialog(BaseActivity activity, MemberBean memberBean, List<RechargeSendBean> ruleList, CardRechargeReturnBackListener listener) {
        super(activity);
        this.activity = activity;
        this.memberBean = memberBean;
        this.ruleList = ruleList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife.bind, and initViews (rule
        // filtering, printer binding, text watcher) runs before initData fills the member header
        // and starts loading all rules.
        setContentView(R.layout.dialog_vipcard_recharge);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onStop() {
        // Releases each printer connection only if it exists: the inner printer service once it
        // has connected, the PosPrinter if it was created, and the Landi binding if its service
        // connected. The helper objects are dropped afterwards.
        super.onStop();
        //关闭服务
        if (woyouService != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(activity, innerPrinterCallback);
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
        if (printer != null) {
            PrintBinder.unBindService(activity, connectService);
            printer = null;
        }
        ldUtil = null;
        utils = null;
        printUtils = null;
    }

    /**
     * 会员充值
     */
    private void vipAdd(MemberBean bean, String recharge_amout, String presentation_amout, String memo) {
        LogUtils.e("data>>>>>>>>>>>>>" + new Gson().toJson(bean));
        // Shows the activity's spinner; both the success and failure handlers below dismiss it.
        activity.showCustomDialog();
        // Defaults to pay id "01" with its fixed name; a selected payWayBean overrides both.
        payid = "01";
        payname = "现金";
        if (payWayBean != null) {
            payid = payWayBean.getPayid();
            payname = payWayBean.getName();
        }
        // Empty strings are sent when no clerk was picked from the popup.
        String cashid = "";
        String cashman = "";
        if (sysUserBean != null) {
            cashid = sysUserBean.getUserid();
            cashman = sysUserBean.getName();
        }
        // A fresh member bill number is taken for this request; updateLastBillNo records it only
        // after the server accepts the top-up.
        final String memerBillNo = MemberBillNoUtils.getMemerBillNo();
        // Logs the outgoing parameters before the call, so a failed top-up can be matched to what
        // was sent.
        WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/vip/add", "bean.getVipno()：" + bean.getVipno() + "recharge_amout:" + recharge_amout + ",presentation_amout:" + presentation_amout + ",payid:" + payid + ",payname:" + payname, TimeUtils.getCurrentDay());
        // Sends the top-up with the member's balance before recharge, the bill number, points,
        // memo and clerk; the call runs on the io scheduler, answers on the main thread, and the
        // subscription ends when the activity is destroyed.
        RetrofitApi.getApi().vipAdd("3", bean.getVipid(), bean.getVipno(), payid, payname, recharge_amout, presentation_amout, bean.getNowmoney() + "", memerBillNo, rechargpoint + "", memo, cashid, cashman).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<MemberBean> response) {
                        activity.dismissCustomDialog();
                        WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/vip/add", "onSuccess：" + new Gson().toJson(response), "printname:" + SpHelpUtils.getPrinterName());
                        // Retcode 0 is success; any other code shows the server message in a tips
                        // dialog and leaves this dialog open for another try.
                        if (response.getRetcode() == 0) {
                            MemberBillNoUtils.updateLastBillNo(memerBillNo);
                            ToastUtils.showMessage(response.getRetmsg());
                            // From here memberBean holds the server's updated member, so the
                            // storage row's surplus amount and every receipt show the balance
                            // after the top-up.
                            memberBean = response.getData();
                            if (listener != null) {
                                listener.returnBack(response.getData());
                            }
                            //收款统计添加
                            CollectionStatisticsBean collectionBean = new CollectionStatisticsBean();
                            // The collection row uses the logged-in user, not the clerk picked in
                            // the popup, and counts only the recharge amount, not the bonus.
                            collectionBean.setCashMan(SpHelpUtils.getCurrentUserName());
                            collectionBean.setCashNum(SpHelpUtils.getCurrentUserId());
                            collectionBean.setCollectionAmt(Double.parseDouble(recharge_amout));
                            collectionBean.setCreateTime(System.currentTimeMillis());
                            collectionBean.setPayName(payname);
                            collectionBean.setSaleFlag("3");
                            collectionBean.setPayId(payid);
                            collectionBean.setCashId(SpHelpUtils.getCurrentUserId());
                            // The submit amount equals the collected amount only when
                            // getSubmitFlag accepts the pay name; otherwise "0" is stored.
                            // Example: 200 recharged with an accepted pay name stores "200.0",
                            // with any other name "0".
                            collectionBean.setSubmitAmt(CreateSaleFolwUtils.getSubmitFlag(payname) ? collectionBean.getCollectionAmt() + "" : "0");
                            CollectionStatisticsBeanDaoHelper.insertOne(collectionBean);
                            // Card-detail row for this bill: recharge and bonus as entered,
                            // nothing taken, and the new balance as the remainder. An empty bonus
                            // was already replaced with "0" by toRecharge before vipAdd was
                            // called.
                            StorageCardDetailBean storageBean = new StorageCardDetailBean();
                            storageBean.setBillNo(memerBillNo);
                            storageBean.setCashMan(SpHelpUtils.getCurrentUserName());
                            storageBean.setMemberType(memberBean.getTypename());
                            storageBean.setMemberName(memberBean.getVipname());
                            storageBean.setMemberPhone(memberBean.getMobile());
                            storageBean.setMemberNum(memberBean.getVipno());
                            storageBean.setMemo(memo);
                            storageBean.setPresentAmt(Double.parseDouble(presentation_amout));
                            storageBean.setRechargeAmt(Double.parseDouble(recharge_amout));
                            storageBean.setSaleFlag("2");
                            storageBean.setSaleTime(System.currentTimeMillis());
                            storageBean.setStoreName(SpHelpUtils.getCurrentStoreName());
                            storageBean.setTakeAmt(0.0);
                            storageBean.setSurplusAmt(memberBean.getNowmoney());
                            StorageCardDetailBeanDaoHelper.insertOne(storageBean);
                            // The copy field is read after the server replied, so edits made while
                            // the request was running still count.
                            final String print_num_text = et_print_num.getText().toString().trim();
                            final String print_num = TextUtils.isEmpty(print_num_text) || !TextUtils.isDigitsOnly(print_num_text) ? SpHelpUtils.getPintrechargeNum() + "" : print_num_text;
                            // The copy count is saved even when printing is unticked, so the next
                            // dialog opens with it. An empty or non-numeric copy field falls back
                            // to the saved count.
                            SharedPreferencesUtils.put("print_recharge_num", Integer.parseInt(print_num));
                            // Printer choice, checked in order: a Sunmi device with a printer
                            // (prints only if the inner service has connected), then the stored
                            // printer name for the PosPrinter and Landi backends, then a Meituan
                            // print manager or connected hardware printer, then the remaining
                            // named backends, and last a choice by paper type alone. The first
                            // match prints and the rest are skipped.
                            if (cb_print.isChecked()) {
                                if (ToolsUtils.isSunmiwithPrinter()) {
                                    //商米
                                    if (utils != null) {
                                        utils.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                    }
                                } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                                    //嘉一 58,76 同一个类
                                    if (printUtils == null) {
                                        // Created on first use around the PosPrinter opened in
                                        // initViews, then reused for later receipts until onStop
                                        // clears it.
                                        printUtils = new JiaYiPrintUtils(activity, mposprinter);
                                    }

                                    // 1=58mm    2 =76mm
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        printUtils.printAddVipTicketV58(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                    } else {
                                        printUtils.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));

                                    }
                                } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                                    if (ldUtil == null) {
                                        // Uses the printer connection held by InitLianDiUtil,
                                        // started in initViews; the cash box service is attached
                                        // again before every print.
                                        ldUtil = new LianDiPrintUtil(activity, InitLianDiUtil.printer);
                                    }
                                    ldUtil.setCashBox(InitLianDiUtil.mCashBoxService);
                                    ldUtil.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                } else {
                                    // Either an initialised print manager or a connected hardware
                                    // printer is enough; the receipt is built as a list of
                                    // formatted lines and sent as text.
                                    if (MeiTuanPrintUtil.getInstance().getManager() != null || MTHardwareCenter.get().isPrinterConnected()) {
                                        //美团
                                        if (SpHelpUtils.getPrinterType().equals("1")) {
                                            List dataList = MTPrintUtils_58.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                            MeiTuanPrintUtil.getInstance().printSpecFormatText(dataList);
                                        } else {
                                            List dataList = MTPrintUtils_76.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                            MeiTuanPrintUtil.getInstance().printSpecFormatText(dataList);
                                        }
                                    } else {
                                        // Two printer names share one pair of layout classes,
                                        // chosen by paper type as above.
                                        if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {
                                            if (SpHelpUtils.getPrinterType().equals("1")) {
                                                Fk_PrintUtils_58.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                            } else {
                                                Fk_PrintUtils_80.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));

                                            }
                                        } else if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                                            // init is called before every print, not once per
                                            // dialog.
                                            BlsPrintUtils.init();
                                            BlsPrintUtils.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                        } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                            // 1=58mm    2 =76mm
                                            if (SpHelpUtils.getPrinterType().equals("1")) {
                                                ZQPrintUtils_58.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                            } else {
                                                ZQPrintUtils_76.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                            }
                                        } else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                                            //通用
                                            BadEscPrintContent.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        } else {
                                            // Fallback when no named backend matched: type "1"
                                            // prints 58 mm, "2" and "3" both print 76 mm, and any
                                            // other type prints nothing. The generic named branch
                                            // just above passes a fixed 1 copy instead of the copy
                                            // field.
                                            switch (SpHelpUtils.getPrinterType()) {
                                                case "1":
                                                    //   1=58mm    2 =76mm
                                                    PrintUtils_58.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                                    break;
                                                case "2":
                                                    PrintUtils_76.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                                    break;
                                                case "3":
                                                    PrintUtils_76.printAddVipTicket(memberBean, recharge_amout, presentation_amout, payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), Integer.parseInt(print_num));
                                                    break;
                                            }

                                        }
                                    }

                                }
                            }

                            // The dialog closes after a successful top-up whether or not a receipt
                            // printed.
                            dismiss();
                        } else {
                            // Both callbacks are empty, so closing the tips dialog only returns to
                            // this one with the inputs intact.
                            AiTipsDialog tipsDialog = new AiTipsDialog(activity, "会员充值失败", response.getRetmsg(), new SureCancelCallBack<Void>() {
                                @Override
                                public void sure(Void data) {

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            tipsDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // This handler only hides the spinner and logs the error, leaving the
                        // dialog open with its inputs.
                        activity.dismissCustomDialog();
                        WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/vip/add", "接口调用失败：" + t.toString(), "");
                    }
                });
    }

    /**
     * 会员充值可用规则
     */
    private void queryCzRule() {
        // Loads the full rule list into allVipRuleList, which filterRule checks when the server
        // finds no rule for an amount. Until this answer arrives the list is empty and filterRule
        // just enables the bonus field with "0"; a non-zero retcode keeps the list as it was.
        RetrofitApi.getApi().queryVipruleAll("stopflag", "desc", "1", "999").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<RootDataBean<VipRuleBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<VipRuleBean> response) {
                        if (response.getRetcode() == 0) {
                            allVipRuleList = response.getData().getList();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        WriteErrorLogUtils.writeErrorLog(t, "", "", "VipCardRechargeDialog-queryCzRule");
                    }
                });
    }

    /**
     * 查询会员当前可用充值规则
     */
    private void queryViprule(MemberBean bean, String recharge_amout) {
        // Incremented before the request so checkData sees it at once; each of the two handlers
        // below decrements it exactly once.
        latch.addAndGet(1);
        // Asks the server for the rule matching the member's type id, getSid value and the typed
        // amount; the amount is the field's raw text, partial input such as "12." included.
        RetrofitApi.getApi().queryVipruleV2(memberBean.getTypeid(), memberBean.getSid() + "", "", recharge_amout).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<RootDataBean<VipRechargeGiveBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<VipRechargeGiveBean> response) {
                        if (response.getRetcode() == 0) {
                            VipRechargeGiveBean data = response.getData();
                            // A rule matched only when the reply carries a type id; otherwise the
                            // locally loaded rules decide the bonus field through filterRule.
                            if (data != null && data.getTypeid() != null) {
                                //有满足条件的会员充值规则
                                double giveamt = data.getGiveamt();
                                rechargpoint = data.getRechargpoint();
                                // The bonus is written as a double's text, so 20 becomes "20.0".
                                // The field is editable only when the give amount is exactly zero
                                // and the rule allows changes; a non-zero give amount locks it.
                                // Example: giveamt 0 with modpreamtflag 1 enables it, giveamt 20
                                // with flag 1 locks it.
                                et_presentation_num.setText(giveamt + "");
                                if (new BigDecimal(giveamt).compareTo(new BigDecimal(0)) == 0 && data.getModpreamtflag() == 1) {
                                    //允许修改赠送金额
                                    et_presentation_num.setEnabled(true);
                                } else {
                                    et_presentation_num.setEnabled(false);
                                }
                            } else {
                                filterRule(bean);
                            }
                        } else {
                            // A non-zero retcode unlocks the bonus field and resets it to "0" for
                            // manual entry.
                            et_presentation_num.setEnabled(true);
                            et_presentation_num.setText("0");
                        }
                        latch.addAndGet(-1);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On a transport failure the field is locked but its text is left as it
                        // was.
                        et_presentation_num.setEnabled(false);
                        latch.addAndGet(-1);
                    }
                });
    }

    /**
     * Decides the bonus field from local rules when the server found none. A rule applies when the
     * member type is "0" or equals the rule's type and also appears in the rule's type list, its
     * store list is "0" or contains this store, and now lies within its time window. Every rule
     * visited sets the text to "0". The field ends locked only if some applicable rule forbids
     * edits, where the loop stops; in every other case it ends enabled.
     */
    private void filterRule(MemberBean bean) {
        if (CollectionUtils.isNotEmpty(allVipRuleList)) {
            for (int i = 0; i < allVipRuleList.size(); i++) {
                VipRuleBean.ListDTO listDTO = allVipRuleList.get(i);
                String vipTypeId = listDTO.getTypeid();
                boolean vipTypeFlag = false;
                boolean storeFlag = false;
                boolean canUseFlag = false;
                if (StringUtils.isEquals(bean.getTypeid(), "0") || StringUtils.isEquals(bean.getTypeid(), vipTypeId)) {
                    List<VipRuleBean.VipType> viptypelist = listDTO.getViptypelist();
                    for (int j = 0; j < viptypelist.size(); j++) {
                        if (StringUtils.isEquals(viptypelist.get(j).getTypeId(), bean.getTypeid())) {
                            vipTypeFlag = true;
                        }
                    }

                }
                // A store list of "0" matches every store.
                if ("0".equals(listDTO.getBsidname()) || containStore(listDTO.getBsidname())) {
                    storeFlag = true;
                }

                // Both times are parsed with the full date-time pattern, and the window below is
                // inclusive at both ends.
                long beginTime = ToolsUtils.date2TimeStamp(listDTO.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                long endTime = ToolsUtils.date2TimeStamp(listDTO.getEndtime(), "yyyy-MM-dd HH:mm:ss");

                long currentTime = System.currentTimeMillis();
                if (currentTime >= beginTime && currentTime <= endTime) {
                    canUseFlag = true;
                }
                if (vipTypeFlag && storeFlag && canUseFlag) {
                    if (listDTO.getModpreamtflag() == 1) {
                        et_presentation_num.setEnabled(true);
                        et_presentation_num.setText("0");
                    } else {
                        et_presentation_num.setEnabled(false);
                        et_presentation_num.setText("0");
                        break;
                    }
                } else {
                    et_presentation_num.setEnabled(true);
                    et_presentation_num.setText("0");
                }
            }
        } else {
            et_presentation_num.setEnabled(true);
            et_presentation_num.setText("0");
        }
    }

    /**
     * Sends the same rule query as queryViprule with the captured recharge amount, but both
     * handlers are empty, so the reply changes nothing and the pending counter is not touched.
     */
    private void jyAllVipCzRule() {
        RetrofitApi.getApi().queryVipruleV2(memberBean.getTypeid(), memberBean.getSid() + "", "", recharge_amout).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<RootDataBean<VipRechargeGiveBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<VipRechargeGiveBean> response) {

                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


    /**
     * 预下单
     */
    private void aliWechatPay(String payId, String memo, String payCode) {
        // Starts the mobile payment matching the pay type saved in preferences: "0" means none is
        // configured and shows a message, "1" to "4" each open their own payment dialog, and any
        // other value does nothing. When a dialog reports success, vipAdd posts the top-up with
        // the amounts captured by checkData.
        if ("0".equals(SpHelpUtils.getPayType())) {
            TipsDialogV3 tipsDialog = new TipsDialogV3(activity, R.mipmap.icon_close_red, "消息提示", "移动支付参数未设置\n请使用其它支付方式", 0, null);
            tipsDialog.show();
        } else if ("2".equals(SpHelpUtils.getPayType())) {//乐刷
            // This bill number goes to the payment dialog only; vipAdd fetches its own number when
            // it runs.
            final String memerBillNo = MemberBillNoUtils.getMemerBillNo();
            // Success here needs only the flag. On failure a non-blank trade message is shown,
            // replaced by a fixed configuration notice when it contains a particular marker text;
            // a blank one shows a generic failure.
            new LesPayDialog(activity, lesPayGoodsDetailList, Double.parseDouble(recharge_amout), memerBillNo, payId, true, payCode, (tradeNo, flag, status, amt, payWayBean) -> {
                if (flag) {
                    vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                } else {
                    if (StringUtils.isNotBlank(tradeNo)) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", tradeNo.contains("非乐刷商户")?"移动支付参数未设置，请使用其它支付方式":tradeNo);
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "支付失败");
                    }

                }

            }).show();
        } else if ("4".equals(SpHelpUtils.getPayType())) {
            final String memerBillNo = MemberBillNoUtils.getMemerBillNo();
            // Same handling as the previous pay type, without the goods detail list.
            new BoYouPayDialog(activity, Double.parseDouble(recharge_amout), memerBillNo, payId, true, payCode, (tradeNo, flag, status, amt, payWayBean) -> {
                if (flag) {
                    vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                } else {
                    if (StringUtils.isNotBlank(tradeNo)) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", tradeNo.contains("非乐刷商户")?"移动支付参数未设置，请使用其它支付方式":tradeNo);
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "支付失败");
                    }
                }
            }).show();
        } else if ("1".equals(SpHelpUtils.getPayType())) {
            final String memerBillNo = MemberBillNoUtils.getMemerBillNo();

            // For this pay type and the next, success needs both the flag and a non-blank trade
            // number; otherwise the trade number is shown, or a generic failure text when it is
            // empty.
            AliWxPayReceiveDialog payReceiveDialog = new AliWxPayReceiveDialog(activity, Double.parseDouble(recharge_amout), memerBillNo, payId, true, "会员卡充值", payCode, (tradeNo, flag, status, amt, payWayBean) -> {

                LogUtils.e("返回trade--->>>" + tradeNo + "---successFlag>>>" + flag);
                if (flag && StringUtils.isNotBlank(tradeNo)) {
                    vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                } else {
                    LogUtils.e("支付的时候失败啦--->>>>" + tradeNo);
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", TextUtils.isEmpty(tradeNo)?"支付失败":tradeNo);
                }
            });
            payReceiveDialog.show();
        } else if ("3".equals(SpHelpUtils.getPayType())) {//米乐云

            final String memerBillNo = MemberBillNoUtils.getMemerBillNo();
            // Takes one more empty string argument than the previous dialog; the result handling
            // is the same.
            MiLeYunPayDialog payReceiveDialog = new MiLeYunPayDialog(activity, Double.parseDouble(recharge_amout), memerBillNo, "", payId, true, "会员卡充值", payCode, (tradeNo, flag, status, amt, payWayBean) -> {

                LogUtils.e("返回trade--->>>" + tradeNo + "---successFlag>>>" + flag);
                if (flag && StringUtils.isNotBlank(tradeNo)) {
                    vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                } else {
                    LogUtils.e("支付的时候失败啦--->>>>" + tradeNo);
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", TextUtils.isEmpty(tradeNo)?"支付失败":tradeNo);
                }

            });
            payReceiveDialog.show();
        }

    }

    /**
     * Shared failure popup with an icon and no callback.
     */
    private void showAlertDialog(int resid, String title, String msg) {
        TipsDialogV3 tipsDialog = new TipsDialogV3(activity, resid,title, msg , 0, null);
        tipsDialog.show();
    }

    /**
     * Keypad keys go through setText: digits and "." append, bt_00 appends a minus sign so a
     * negative amount can be entered, and bt_back passes "-1", which setText treats as backspace.
     */
    @OnClick({R.id.iv_close, R.id.ll_clerk, R.id.tv_select_pay_way, R.id.bt_sure, R.id.bt_cancel,
            R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8,
            R.id.bt_9, R.id.bt_00, R.id.bt_0, R.id.bt_point, R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_clerk:
                showDownPop_clerk(ll_clerk_container);
                break;
            case R.id.tv_select_pay_way:
                showDownPop_payway(ll_payway_container);
                break;
            case R.id.bt_sure:
                checkData();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_1:
                setText("1");
                break;
            case R.id.bt_2:
                setText("2");
                break;
            case R.id.bt_3:
                setText("3");
                break;
            case R.id.bt_4:
                setText("4");
                break;
            case R.id.bt_5:
                setText("5");
                break;
            case R.id.bt_6:
                setText("6");
                break;
            case R.id.bt_7:
                setText("7");
                break;
            case R.id.bt_8:
                setText("8");
                break;
            case R.id.bt_9:
                setText("9");
                break;
            case R.id.bt_00:
                setText("-");
                break;
            case R.id.bt_0:
                setText("0");
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_back:
                setText("-1");
                break;
        }
    }

    /**
     * 校验数据
     */
    public void checkData() {
        //防连续点击
        if (ToolsUtils.isFastClick(150)) {
            return;
        }
        // Both fields are read before any check; a minus sign anywhere in the text is what marks
        // an amount as negative for the permission checks below.
        String toString = et_recharge_num.getText().toString().trim();
        String toString1 = et_presentation_num.getText().toString().trim();
        if (TextUtils.isEmpty(toString)) {
            ToastUtils.showMessage("请先输入充值金额");
            return;
        }
        // Blocks submission while any rule query is pending, so the bonus sent belongs to the
        // final recharge amount.
        if (latch.get() != 0) {
            ToastUtils.showMessage("请求充值赠送金额中...请稍等！");
            return;
        }
        // Users who are neither the system manager nor granted the card refund flag cannot submit
        // a minus sign in either field; confirming the warning clears the offending field.
        boolean isLimitUserEmpower = !ToolsUtils.isSysMan() && !CashFlagUtils.getCashCardBackFlag();
        if (isLimitUserEmpower && toString.contains("-")) {
            TipsDialog tipsDialog = new TipsDialog(activity, "提示", "储卡退款没有权限，充值金额不能为负数！", new SureCancelCallBack<Void>() {

                @Override
                public void sure(Void data) {
                    et_recharge_num.setText("");

                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.show();
            return;
        }
        if (isLimitUserEmpower && toString1.contains("-")) {
            TipsDialog tipsDialog = new TipsDialog(activity, "提示", "储卡赠送没有权限，充值金额不能为负数！", new SureCancelCallBack<Void>() {

                @Override
                public void sure(Void data) {
                    et_presentation_num.setText("");

                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.show();
            return;
        }

        // Amounts are stored in fields here because later steps, including the payment callbacks,
        // read them from there.
        recharge_amout = et_recharge_num.getText().toString().trim();
        presentation_amout = et_presentation_num.getText().toString().trim();
        if (TextUtils.isEmpty(recharge_amout)) {
            recharge_amout = "0";
        }
        try {

            // Example: "150000" asks for confirmation before toRecharge, "500" goes straight
            // through, and text such as "5-" or "." fails to parse and shows the invalid-amount
            // message.
            double amout = Double.parseDouble(recharge_amout);
            if (amout > 100000) {
                TipsDialogV3 tipsDialogV3 = new TipsDialogV3(activity, R.mipmap.icon_wen, "消息提示", "充值金额过大，确认要充值吗？", 0, new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String code) {
                        toRecharge(amout);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                tipsDialogV3.show();
            } else {
                toRecharge(amout);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.showMessage("请输入正确的充值金额");

        }
    }

    /**
     * 会员充值
     */
    private void toRecharge(double amout) {
        // Negative amounts are refunds; zero or positive amounts are recharges. Each side asks for
        // authorisation through UserEmpowerDialog, with 20 for refunds and 19 for recharges,
        // unless the user is the system manager or holds the matching flag: card back for refunds,
        // card recharge for top-ups.
        if (amout < 0) {
            //如果充值金额输入的是负数,提示需要二级授权密码
            if (!ToolsUtils.isSysMan() && !CashFlagUtils.getCashCardBackFlag()) {
                //不是店长账号或店长没有开启授权
                UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog(activity, 20, aBoolean -> {
                    if (aBoolean) {
                        // Refunds may not go back through the two mobile pay ways; this branch
                        // checks the label shown, while the pre-authorised branch below checks
                        // payWayBean's name.
                        final String tv_pay_way_text = tv_pay_way.getText().toString().trim();
                        if (tv_pay_way_text.equals("支付宝") || tv_pay_way_text.equals("微信")) {
                            ToastUtils.showMessage("不能使用微支付退回");
                        } else {
                            //需要判断退款后会员金额是否小于0
                            double v = memberBean.getNowmoney() + amout;
                            // Example: balance 50 with amount -80 gives -30 and is refused; -50
                            // gives 0 and proceeds.
                            if (v < 0) {
                                ToastUtils.showMessage("充值后会员余额不能小于0");
                                return;
                            }
                            //赠送默认为0
                            if (TextUtils.isEmpty(presentation_amout)) {
                                presentation_amout = "0";
                            }
                            final String memo = et_memo.getText().toString().trim();
                            vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                        }
                    } else {
                        //取消授权
                    }
                });

                userEmpowerDialog.show();
            } else {
                // payWayBean may be null when no pay way qualified; the null check sends that case
                // down the plain vipAdd path.
                if (payWayBean != null && (payWayBean.getName().equals("支付宝") || payWayBean.getName().equals("微信"))) {
                    ToastUtils.showMessage("不能使用微支付退回");
                } else {
                    //需要判断退款后会员金额是否小于0
                    double v = memberBean.getNowmoney() + amout;
                    if (v < 0) {
                        ToastUtils.showMessage("充值后会员余额不能小于0");
                        return;
                    }
                    //赠送默认为0
                    if (TextUtils.isEmpty(presentation_amout)) {
                        presentation_amout = "0";
                    }
                    final String memo = et_memo.getText().toString().trim();
                    vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                }
            }
        } else {//amout不小于0是充值
            //提示输入二级授权密码
            if (!ToolsUtils.isSysMan() && !CashFlagUtils.getCashCardRechargeFlag()) {
                //不是店长账号或店长没有开启授权
                UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog(activity, 19, aBoolean -> {
                    if (aBoolean) {
                        //赠送默认为0
                        if (TextUtils.isEmpty(presentation_amout)) {
                            presentation_amout = "0";
                        }
                        final String memo = et_memo.getText().toString().trim();
                        final String tv_pay_way_text = tv_pay_way.getText().toString().trim();
                        // The three mobile pay ways need a payment code: on devices with the
                        // system scan service the scanner activity starts with request code 1,
                        // otherwise aliWechatPay runs with an empty code.
                        if (tv_pay_way_text.equals("微信") || tv_pay_way_text.equals("支付宝") || tv_pay_way_text.equals("云闪付")) {
                            //调用
                            if (DeviceUtils.canOpenSunmiScanService()) {//系统扫码
                                Intent intent = new Intent();
                                intent.setAction("com.sunmi.scan");
                                intent.setPackage("com.sunmi.codescanner");
                                activity.startActivityForResult(intent, 1);
                            } else {
                                aliWechatPay(payWayBean.getPayid(), memo, "");
                            }

                        } else {
                            vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                        }
                    } else {
                        //取消授权
                    }
                });
                userEmpowerDialog.show();
            } else {
                //赠送默认为0
                if (TextUtils.isEmpty(presentation_amout)) {
                    presentation_amout = "0";
                }
                final String memo = et_memo.getText().toString().trim();
                // Same routing as the authorised branch above, but keyed on payWayBean's name
                // instead of the label text.
                if (payWayBean != null && (payWayBean.getName().equals("微信") || payWayBean.getName().equals("支付宝") || payWayBean.getName().equals("云闪付"))) {
                    //调用
                    if (DeviceUtils.canOpenSunmiScanService()) {//系统扫码
                        Intent intent = new Intent();
                        intent.setAction("com.sunmi.scan");
                        intent.setPackage("com.sunmi.codescanner");
                        activity.startActivityForResult(intent, 1);
                    } else {
                        aliWechatPay(payWayBean.getPayid(), memo, "");
                    }

                } else {
                    vipAdd(memberBean, recharge_amout, presentation_amout, memo);
                }
            }
        }
    }

    /**
     * Opens the clerk list under the given view, as wide as the clerk row; a tap while it is
     * already showing does nothing. This dialog is passed as the popup's ViewInterface, whose
     * getChildView fills the list.
     */
    public void showDownPop_clerk(View view) {
        if (popupWindow_clerk != null && popupWindow_clerk.isShowing()) {
            return;
        }
        popupWindow_clerk = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_clerk)
                .setWidthAndHeight(ll_clerk_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_clerk.showAsDropDown(view);
    }

    /**
     * Same as the clerk popup, but for pay ways and sized to the pay-way row.
     */
    public void showDownPop_payway(View view) {
        if (popupWindow_payway != null && popupWindow_payway.isShowing()) {
            return;
        }
        popupWindow_payway = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_payway)
                .setWidthAndHeight(ll_payway_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_payway.showAsDropDown(view);
    }


    /**
     * Fills the member header from the constructor's bean, skipped when it is null, then starts
     * loading all rules.
     */
    private void initData() {
        if (memberBean != null) {
            tv_member_card_no.setText(memberBean.getVipno());
            tv_member_type.setText(memberBean.getTypename());
            tv_member_name.setText(memberBean.getVipname());
            tv_phone_num.setText(memberBean.getMobile());
            tv_init_balance.setText(memberBean.getNowmoney() + "");
            tv_member_point.setText(memberBean.getNowpoint() + "");
            tv_total_consume.setText(memberBean.getAllsalemoney() + "");
        }
        //查询会员充值可用规则
        queryCzRule();
    }

    private void initViews() {
        //去掉过时或不是本店使用的充值规则
        filterList();
        //如果有充值规则，赠送金额处于自动状态，反之，赠送金额可编辑
        if (ruleList == null || ruleList.size() == 0) {
            et_presentation_num.setEnabled(true);
        } else {
            et_presentation_num.setEnabled(false);
        }
        // The Sunmi inner printer service is bound on every device; the other printers are opened
        // only when their name is the stored printer name.
        connectPrintService();
        if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
            initPrintService();
        }
        if ("联迪".equals(SpHelpUtils.getPrinterName())) {
            //打开钱箱
            InitLianDiUtil.initOpenCashBox(activity);
            InitLianDiUtil.initLianDiPrintService(activity);
        }
        // Both amount fields suppress the soft keyboard so input comes from the on-screen keypad;
        // the recharge field takes focus so keypad presses land there first.
        hideSoftInputMethod(et_presentation_num);
        hideSoftInputMethod(et_recharge_num);
        et_recharge_num.requestFocus();
        // Restores the print checkbox and copy count from preferences; the checkbox listener below
        // writes the flag back on every change.
        Boolean printRechargeFlag = SpHelpUtils.getPintRechargeFlag();
        cb_print.setChecked(printRechargeFlag);
        final int print_recharge_num = SpHelpUtils.getPintrechargeNum();
        et_print_num.setText(print_recharge_num + "");
        //填充支付方式
        List<PayWayBean> payWayBeans = PayWayDaoHelper.queryAll();
        List<PayWayBean> addVipPayWayBeans = new ArrayList<>();
        for (PayWayBean bean : payWayBeans
        ) {
            if ("1".equals(bean.getVipaddflag())) {
                if (!bean.getName().equals("购物券") && !bean.getName().equals("抹零") && !bean.getName().equals("会员挂账") && !bean.getName().equals("积分抵现") && !bean.getName().equals("会员卡")) {
                    addVipPayWayBeans.add(bean);
                }
            }
        }
        // The first pay way that qualifies becomes the default. An empty list sets no default.
        if (!addVipPayWayBeans.isEmpty()) {
            payWayBean = addVipPayWayBeans.get(0);
            tv_pay_way.setText(payWayBean.getName() + "");
        }
        // Every change to the recharge field, typed or set by the keypad, clears the points and
        // starts a rule query; the bonus field is filled when that answer arrives.
        et_recharge_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String rechargenum = s.toString();
                rechargpoint = 0.0;
                queryViprule(memberBean, rechargenum);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.put("print_recharge_flag", isChecked);
            }
        });
    }

    /**
     * 去掉过时或不是本店使用的充值规则
     */
    private void filterList() {
        // Keeps only rules meant for all stores ("0") or listing this store whose time window
        // includes now; every other rule is removed in place through the iterator.
        if (ruleList != null && ruleList.size() > 0) {
            Iterator<RechargeSendBean> iterator = ruleList.iterator();
            while (iterator.hasNext()) {
                RechargeSendBean next = iterator.next();
                if ("0".equals(next.getBsidname()) || containStore(next.getBsidname())) {
                    long beginTime = ToolsUtils.date2TimeStamp(next.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                    long endTime = ToolsUtils.date2TimeStamp(next.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                    long currentTime = System.currentTimeMillis();
                    if (!(currentTime >= beginTime && currentTime <= endTime)) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();

                }
            }
        }
    }

    /**
     * 是否包含本店
     */
    private boolean containStore(String storeIds) {
        // The store list is comma-separated and compared exactly, without trimming. Example:
        // current store "15" matches "12,15" but not "12, 15"; a blank list never matches.
        if (StringUtils.isNotBlank(storeIds)) {
            String[] ids = storeIds.split(",");
            String currentStoreSid = SpHelpUtils.getCurrentStoreSid();
            for (String id : ids) {
                if (currentStoreSid.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies a keypad key to whichever amount field has focus in touch mode, doing nothing if
     * neither does. Example: "12" plus "." becomes "12.", and "-1" turns "12." back into "12";
     * backspace on an empty field does nothing. The cursor moves to the end after each change.
     */
    private void setText(String num) {
        EditText containedFocusableEditText = null;
        EditText[] ed = {et_recharge_num, et_presentation_num};
        for (EditText et : ed
        ) {
            if (et.isFocusable() && et.hasFocus() && et.isInTouchMode()) {
                containedFocusableEditText = et;
            }
        }
        if (null == containedFocusableEditText) {
            return;
        }

        String text = containedFocusableEditText.getText().toString().trim();
        if (num.equals("-1")) {
            //回删
            if (!TextUtils.isEmpty(text)) {
                containedFocusableEditText.setText(text.substring(0, text.length() - 1));
                final String s = containedFocusableEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    containedFocusableEditText.setSelection(s.length());
                }
            }
        } else {
            // Characters are not validated here; checkData rejects text that does not parse.
            if (!TextUtils.isEmpty(text)) {
                num = text + num;
            }
            containedFocusableEditText.setText(num);
            final String s = containedFocusableEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                containedFocusableEditText.setSelection(s.length());
            }
        }
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Fills whichever popup layout is being created: the clerk list from SysUserDaoHelper, or
        // the pay-way list with the same filter as initViews. Choosing an item updates the
        // selection and its label, then dismisses that popup.
        switch (layoutResId) {
            case R.layout.popup_down_clerk:
                RecyclerView rv_clerk = view.findViewById(R.id.rv_clerk);
                rv_clerk.setLayoutManager(new LinearLayoutManager(activity));
                List<SysUserBean> clerkList = SysUserDaoHelper.queryClerkList();
                final PopupClerkAdapter clerkAdapter = new PopupClerkAdapter(activity, clerkList);
                rv_clerk.setAdapter(clerkAdapter);
                clerkAdapter.setOnItemClickListener(new PopupClerkAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SysUserBean data) {
                        //修改充值员工
                        sysUserBean = data;
                        tv_clerk.setText(data.getName());
                        //销毁弹出框
                        popupWindow_clerk.dismiss();
                    }
                });
                break;
            case R.layout.popup_down_payway:
                RecyclerView rv_pay_way = view.findViewById(R.id.rv_pay_way);
                rv_pay_way.setLayoutManager(new LinearLayoutManager(activity));
                List<PayWayBean> payWayBeans = PayWayDaoHelper.queryAll();
                List<PayWayBean> addVipPayWayBeans = new ArrayList<>();
                for (PayWayBean bean : payWayBeans
                ) {
                    if ("1".equals(bean.getVipaddflag())) {
                        if (!bean.getName().equals("购物券") && !bean.getName().equals("抹零") && !bean.getName().equals("会员挂账") && !bean.getName().equals("积分抵现") && !bean.getName().equals("会员卡")) {
                            addVipPayWayBeans.add(bean);
                        }
                    }
                }
                final PopuppayWayAdapter payWayAdapter = new PopuppayWayAdapter(activity, addVipPayWayBeans);
                rv_pay_way.setAdapter(payWayAdapter);
                payWayAdapter.setOnItemClickListener(data -> {
                    //修改付款方式
                    payWayBean = data;
                    tv_pay_way.setText(data.getName());
                    //销毁弹出框

                    popupWindow_payway.dismiss();
                });
                break;
        }

    }

    public void hideSoftInputMethod(EditText ed) {
        // Hides the soft keyboard for the window, then turns off show-on-focus for this field by
        // reflection so it keeps focus, which setText needs, without raising the keyboard. API 16
        // and up use one method name, 14 and 15 another; older versions, or a missing method, fall
        // back to TYPE_NULL input.
        final Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    private void connectPrintService() {
        // Binding is asynchronous: utils stays null until innerPrinterCallback's onConnected runs,
        // and a Sunmi receipt requested before then is skipped.
        try {
            //找到打印机并连接的方法
            InnerPrinterManager.getInstance().bindService(activity,
                    innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 嘉一打印机 初始化
     */
    private void initPrintService() {
        mposprinter = PosPrinter.getInstance(activity);
        // The result of Open is only logged; the printer object is kept and closed in onStop
        // either way.
        if (mposprinter.Open()) {
            LogUtils.e("Pos Printer Open OK");
        } else {
            LogUtils.e("Pos Printer Fail");

        }
    }


    /**
     * 打印机服务
     */
    private SunmiPrinterService woyouService;


    /**
     * On connect it stores the service and builds the print helper; on disconnect it clears only
     * the service, which onStop checks before unbinding.
     */
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            utils = new SunMiS2PrintUtils(activity, woyouService);
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
        }
    };


    /**
     * Landi printer interface, set by connectService and checked in onStop to decide whether to
     * unbind.
     */
    private LandiPrinter printer;//打印设备

    /**
     * Binds through PrintBinder with connectService, whose callbacks set or clear printer.
     */
    private void initLianDiPrintService() {
        //连接服务
        Intent intent = new Intent();
        PrintBinder.bindLandiPrintService(activity, intent, connectService, 1);
    }

    /**
     * 联迪打印机  连接服务
     */
    private ServiceConnection connectService = new ServiceConnection() {
        // Logs and toasts on connect and disconnect, and keeps the interface obtained from the
        // binder.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            LogUtils.e("///  onServiceConnected");
            ToastUtils.showMessage("onServiceConnected");
            printer = LandiPrinter.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.e("///  onServiceDisconnected");
            ToastUtils.showMessage("onServiceDisconnected");
            printer = null;
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and numpad Enter key-downs submit through checkData and are consumed, so the
        // fields never receive them; key-ups and other keys take the normal path. Repeated
        // key-downs within the fast-click window are dropped by checkData.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            checkData();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            checkData();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape close the dialog without confirmation.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes a payment code, such as one read by the scanner, and continues the mobile payment with
     * the selected pay way and the current memo; payWayBean has to be set when this is called.
     */
    public void showScanResult(String code) {
        aliWechatPay(payWayBean.getPayid(), et_memo.getText().toString().trim(), code);
    }
}

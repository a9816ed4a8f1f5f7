/*
 * Runs the till dialog that opens a new member card and can chain a first stored-value top-up onto
 * it. The confirm path goes through checkData1 (form and permission checks), checkData2
 * (introducer lookup through refreshUi) and toRecharge (cash-like or mobile payment). It ends in
 * addVip, which records the card-sale takings locally, prints a slip, and then either calls vipAdd
 * for the top-up or hands the form back through backListener. Dropdown popups filled in
 * getChildView set the shared selections typeId, viptype, memberTypeBean, vipPaidcardValidsetBean,
 * sysUserBean and payWayBean, which getMemberBean and the request methods read later. Text
 * watchers keep the total label and the gift field in step with the amounts, and printer helpers
 * are connected in onCreate and released in onStop.
 */
package com.jalrevo.cloudsalebos.dialog;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupClerkAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupVipTypeAdapter;
import com.jalrevo.cloudsalebos.adapter.PopuppayWayAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.MemberExtraBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.bean.VipRechargeGiveBean;
import com.jalrevo.cloudsalebos.bean.VipRuleBean;
import com.jalrevo.cloudsalebos.db.CollectionStatisticsBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.MemberTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.StorageCardDetailBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.db.VipPaidcardValidsetBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.VipTypeDaoHelper;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.VipPaidcardValidsetBean;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;
import com.jalrevo.cloudsalebos.listener.EditVipCardReturnBackListener;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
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
import com.jalrevo.cloudsalebos.utils.UIUtils;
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
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as CommonPopupWindow.ViewInterface, so every dropdown it builds calls back into
 * getChildView, which picks the list content by the popup's layout id. All view fields below are
 * bound by ButterKnife.bind in onCreate, so none of them may be touched before that call.
 */
@SuppressWarnings("ALL")
public class AddVipDialog extends BaseDialog implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Card number field. getMemberBean takes vipno from it, and setFoucus returns focus to it
     * after a failed check. When VipNOByPhone is "1", initData makes it unfocusable and copies
     * every phone edit into it.
     */
    @BindView(R.id.et_member_card_no)
    EditText et_member_card_no;
    @BindView(R.id.tv_cardno_title)
    TextView tv_cardno_title;
    @BindView(R.id.tv_clerk)
    TextView tv_clerk;
    @BindView(R.id.et_member_name)
    EditText et_member_name;

    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_clerk)
    LinearLayout ll_clerk;
    @BindView(R.id.ll_clerk_container)
    LinearLayout ll_clerk_container;
    @BindView(R.id.rl_hycz)
    RelativeLayout rl_hycz;

    @BindView(R.id.ll_member_type)
    LinearLayout ll_member_type;
    @BindView(R.id.ll_member_type_container)
    LinearLayout ll_member_type_container;
    @BindView(R.id.ll_pp_member)
    RelativeLayout ll_pp_member;
    @BindView(R.id.ll_birthday_type)
    LinearLayout ll_birthday_type;
    @BindView(R.id.tv_birthday_type)
    TextView tv_birthday_type;
    @BindView(R.id.ll_qkxf)
    LinearLayout ll_qkxf;

    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_member_type)
    TextView tv_member_type;
    @BindView(R.id.tv_pp_member)
    TextView tv_pp_member;
    @BindView(R.id.tv_qkxf)
    TextView tv_qkxf;
    @BindView(R.id.vip_card_price)
    TextView vip_card_price;
    @BindView(R.id.tv_init_balance)
    TextView tv_init_balance;
    /**
     * Collected card price. setMemberTypeView fills it with the type's sale money, and a paid-card
     * choice overwrites it with payamt. Its watcher updates the total label. When a paid-card set
     * is selected, checkAddVip parses it with Double.parseDouble outside any try.
     */
    @BindView(R.id.et_sell_card_price)
    EditText et_sell_card_price;
    /**
     * Recharge amount. Each edit resets rechargpoint and asks the server for the gift rule.
     * checkData1 treats text containing a minus sign as a refund that needs permission.
     */
    @BindView(R.id.et_recharge_num)
    EditText et_recharge_num;
    /**
     * Gift amount. queryViprule and filterRule both write it and switch it between editable and
     * locked, so a value typed here can be replaced when the recharge amount changes.
     */
    @BindView(R.id.et_presentation_num)
    EditText et_presentation_num;
    @BindView(R.id.tv_sell_card_price)
    TextView tv_sell_card_price;
    /**
     * Total label showing card price plus recharge, as computed by the two text watchers.
     * aliWechatPay charges the same sum.
     */
    @BindView(R.id.tv_skhj)
    TextView tv_skhj;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.ll_payway_container)
    LinearLayout ll_payway_container;

    @BindView(R.id.et_member_birthday)
    EditText et_member_birthday;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_sfz)
    EditText et_sfz;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.et_introducer)
    EditText et_introducer;
    /**
     * Whether a top-up is requested with the new card. It is seeded from a stored flag, and
     * toggling it shows or hides the recharge row and stores the new state. checkData1 reads it
     * only to apply the member type's stored-value rule.
     */
    @BindView(R.id.cb_member_cz)
    CheckBox cb_member_cz;
    /**
     * Whether slips are printed. addVip passes its state on as the isPrint flag, and vipAdd checks
     * it again before printing the recharge ticket.
     */
    @BindView(R.id.cb_print)
    CheckBox cb_print;
    @BindView(R.id.et_cz_memo)
    EditText et_cz_memo;
    private BaseActivity activity;
    /**
     * Member used for gift-rule queries. setMemberTypeView writes the chosen type id and store sid
     * into it, and a successful vipAdd replaces it with the member returned by addVip.
     */
    private MemberBean memberBean;
    private List<LesPayGoodsDetailBean> lesPayGoodsDetailList;
    /**
     * Amount strings shared by the watchers, toRecharge, aliWechatPay, addVip, printMember and
     * vipAdd. toRecharge reloads all three from the fields before paying, so values left by the
     * watchers don't reach the requests.
     */
    private String skAmt;
    private String recharge_amout;
    private String presentation_amout;
    private PopupWindow popupWindow_memberType;
    private PopupWindow popupWindow_memberSex;
    private PopupWindow popupWindow_clerk;
    /**
     * Selected member type. checkData1 reads its isvipmoney flag and getMemberBean copies its type
     * id. It stays null until setMemberTypeView runs.
     */
    private MemberTypeBean memberTypeBean;
    /**
     * Selected clerk, defaulting to the first clerk in the local table. It supplies the sale id
     * and name in getMemberBean and the operator id and name in vipAdd.
     */
    private SysUserBean sysUserBean;
    EditVipCardReturnBackListener backListener;
    /**
     * Print helper for the inner printer, created only when that service connects. The Sunmi
     * branches in printMember and vipAdd skip printing while it is null.
     */
    private SunMiS2PrintUtils utils;
    private LandiPrinter printer;
    /**
     * Id of the chosen member type. An empty value makes checkAddVip reject the form and keeps the
     * paid-card popup list unfilled. getMemberBean writes it as the final typeid.
     */
    private String typeId;
    /**
     * Stored setting read in initViews; only the value "1" links the card number to the phone
     * number.
     */
    private String VipNOByPhone = "";
    /**
     * Set once the server config marks the mobile column as required; nothing in this class resets
     * it to false.
     */
    private boolean isBtPhone = false;

    /**
     * Keeps the host activity for dialogs, printing and loading indicators. A null memberBean is
     * replaced by an empty one in initPreData.
     */
    public AddVipDialog(BaseActivity activity, MemberBean memberBean, EditVipCardReturnBackListener backListener) {
        super(activity);
        this.activity = activity;
        this.memberBean = memberBean;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call order matters here. ButterKnife.bind must run before anything touches views, and
        // initViews loads VipNOByPhone before initData reads it. initPopWindown fills the amount
        // fields before initAction attaches the watchers, so that first fill fires no gift query
        // or total update. viptype is still null while initData runs, so its visibility branch has
        // no effect then; setMemberTypeView applies it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_vip);
        ButterKnife.bind(this);
        initPreData();
        initShowView();
        initViews();
        initPrint();
        initRecycler();
        initData();
        initPopWindown();
        initAction();

        // Builds the default payment choice with the same filter the pay-way popup uses. Only ways
        // whose vipaddflag is "1" are kept, minus the five names listed in the condition, which
        // are excluded from card payments.
        List<PayWayBean> payWayBeanList = PayWayDaoHelper.queryAll();
        List<PayWayBean> vipChargePayWayList = new ArrayList<>();
        for (PayWayBean bean : payWayBeanList) {
            if ("1".equals(bean.getVipaddflag())) {
                if (!bean.getName().equals("购物券") && !bean.getName().equals("抹零") && !bean.getName().equals("会员挂账") && !bean.getName().equals("积分抵现") && !bean.getName().equals("会员卡")) {
                    vipChargePayWayList.add(bean);
                }
            }
        }
        // The first remaining way becomes the default. With none, payWayBean stays null and
        // toRecharge and vipAdd fall back to payid "01".
        if (vipChargePayWayList.size() > 0) {
            payWayBean = vipChargePayWayList.get(0);
            tv_pay_way.setText(payWayBean.getName());
        }
        // Loads the extra-field settings asynchronously, so the phone requirement only applies
        // once the response has arrived.
        getvipInfoMore();
    }

    /**
     * Lets later code dereference memberBean without its own null check.
     */
    private void initPreData() {
        if (memberBean == null) {
            memberBean = new MemberBean();
        }
    }

    /**
     * Fetches the settings for extra member fields and marks the phone as required when the entry
     * whose extracolumn is "mobile" has notnull "1". A nonzero retcode, empty data or a failed
     * call leaves the phone optional.
     */
    private void getvipInfoMore() {
        RetrofitApi.getApi().getvipInfoMore("t_vip_info_more_set", "", 0,
                0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<RootDataListBean<MemberExtraBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<MemberExtraBean> rootBean) {
                        if (rootBean == null) {
                            return;
                        }
                        if (rootBean.getRetcode() == 0) {
                            List<MemberExtraBean> data = rootBean.getData();
                            if (data != null && data.size() > 0) {
                                for (MemberExtraBean vipConfigBean : data) {
                                    if (vipConfigBean.getExtracolumn().equals("mobile")) {
                                        if (vipConfigBean.getNotnull().equals("1")) {
                                            isBtPhone = true;
                                            et_phone_num.setHint("必填");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only shows a toast and writes a log entry; the dialog keeps
                        // working with the phone optional.
                        ToastUtils.showMessage("请求失败");
                        WriteErrorLogUtils.writeErrorLog(e, "", "", "queryMemberForRecharge-error");
                    }
                });
    }

    /**
     * The inner-printer bind runs for every configured printer. The other two setups run only when
     * the stored printer name matches, so the objects printMember hands to those helpers are
     * prepared first.
     */
    private void initPrint() {
        connectPrintService();
        if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
            initPrintService();
        }
        if ("联迪".equals(SpHelpUtils.getPrinterName())) {
            InitLianDiUtil.initOpenCashBox(activity);
            InitLianDiUtil.initLianDiPrintService(activity);
        }
    }

    /**
     * Sizes the window from the display at 80 percent wide and 90 percent high, for example 1536
     * by 972 on a 1920 by 1080 screen. It then moves the window up 150 pixels from the centred
     * position.
     */
    private void initShowView() {
        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        Display d = m.getDefaultDisplay();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.Animation_AppCompat_Dialog);
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight() * 0.9);
        p.y = -150;
        onWindowAttributesChanged(p);
    }

    /**
     * Both watchers recompute the total as card price plus recharge; only the recharge watcher
     * also queries the gift rule.
     */
    private void initAction() {
        et_sell_card_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any parse failure here is logged rather than thrown. For example, typing "."
                // fails the pattern, shows 0, and then makes new Double throw into the catch.
                try{
                    if (StringUtils.isEmpty(s.toString())) {
                        tv_skhj.setText("0");
                    } else {
                        // Accepts a whole number without leading zeros, optionally with up to two
                        // decimals, or a negative amount. "12.5" and "0" match; "012" and "1.234"
                        // don't. Whatever this branch shows is replaced by the sum below whenever
                        // both amounts parse.
                        String pattern = "(^(([1-9]+\\d*)|(0{1}))(\\.\\d{1,2})?$)|(^-([1-9]+\\d*(\\.\\d{1,2})?|0\\.(0[1-9]{1}|[1-9]{1}\\d?))$)";
                        boolean isMatch = Pattern.matches(pattern, s.toString());
                        if (isMatch) {
                            tv_skhj.setText(s.toString());
                        } else {
                            tv_skhj.setText("0");
                        }
                        // skAmt changes only for non-empty text. After the field is cleared, the
                        // sum below uses whatever value skAmt last held.
                        skAmt = s.toString().trim();
                    }
                    recharge_amout = et_recharge_num.getText().toString().trim();
                    // Empty recharge text makes new Double throw, so the total keeps the value set
                    // above. With 30 and 100 the label shows the returned double, for example
                    // 130.0.
                    double add = CalcUtils.add(new Double(skAmt), new Double(recharge_amout));
                    tv_skhj.setText(add + "");
                }catch (Exception e){
                    WriteErrorLogUtils.writeErrorLog(e, "", "", "AddVipDialog-error-2");
                }
            }
        });

        et_recharge_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local copy shadows the field, so this watcher leaves the recharge_amout
                // field unchanged; checkData1 and toRecharge set that field.
                String recharge_amout=s.toString();
                try{
                    // Points are cleared before each query, so a failed or rule-less lookup
                    // doesn't leave the points of an earlier amount for vipAdd to send.
                    rechargpoint=0;
                    // Starts an asynchronous rule lookup on every edit, including each keypad
                    // press. The gift field changes when the reply arrives, after the total below
                    // is already shown.
                    queryViprule(memberBean, recharge_amout);
                    skAmt = et_sell_card_price.getText().toString().trim();
                    // Re-reads the card price from its field rather than using skAmt. An empty
                    // card price therefore makes new Double throw, and the total keeps its
                    // previous text.
                    double add = CalcUtils.add(new Double(skAmt), new Double(recharge_amout));
                    tv_skhj.setText(add + "");
                }catch (Exception e){
                    WriteErrorLogUtils.writeErrorLog(e, "", "recharge_amout:"+recharge_amout, "AddVipDialog-error-1");
                }
            }
        });
    }

    /**
     * Handles every button of the dialog. Keypad buttons feed setText, which edits whichever
     * listed field has focus; the back button sends the "-1" token, which setText treats as
     * deleting one character.
     */
    @OnClick({R.id.iv_close, R.id.bt_cancel, R.id.bt_sure, R.id.ll_clerk, R.id.ll_payway_container, R.id.ll_birthday_type, R.id.ll_member_type, R.id.tv_select_pay_way
            , R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_point, R.id.bt_back, R.id.ll_sex, R.id.ll_qkxf
            , R.id.ll_pp_member, R.id.iv_calendar, R.id.bt_00})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bt_cancel:            //取消
                dismiss();
                break;

            case R.id.bt_sure:          //确定
                checkData1();
                break;
            case R.id.tv_select_pay_way:
                showDownPop_payway(ll_payway_container);
                break;
            case R.id.iv_calendar:          //选择生日
                // The picker starts on today. DatePicker months are zero-based, so one is added,
                // and no zero padding is applied: the fifth of March is written as year-3-5.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        et_member_birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.bt_0:
                setText("0");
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
                setText("00");
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.ll_member_type:        //会员类型
                showDownPop_memberType(ll_member_type);
                break;
            case R.id.ll_sex:        //会员性别
                showDownPop_memberSex(tv_sex);
                break;
            case R.id.ll_birthday_type:        //农历还是公历生日
                showDownPop_birthday(ll_birthday_type);
                break;
            case R.id.ll_clerk:  //营业员
                showDownPop_clerk(tv_clerk);
                break;
            case R.id.ll_pp_member:        //普通/VIP
                showDownPop_vipType(ll_pp_member);
                break;
            case R.id.ll_qkxf:        //欠款赊账支付
                showDownPop_overflag(ll_qkxf);
                break;
        }
    }

    /**
     * Returns focus to the card number field after a failed check, so keypad input goes there
     * next.
     */
    private void setFoucus() {
        et_member_card_no.requestFocus();
        et_member_card_no.setFocusable(true);
        et_member_card_no.setFocusableInTouchMode(true);
    }

    /**
     * Returns false when no type is chosen. With a paid-card set chosen, it also refreshes the
     * card price and opening balance labels and requires the collected amount to be at least
     * payamt: with payamt 100, both 100 and 120 pass and 99.5 fails.
     */
    public boolean checkAddVip(String typeId) {
        if (StringUtils.isEmpty(typeId)) {
            ToastUtils.showMessage("没有选择类型");
            return false;
        } else {
            if (vipPaidcardValidsetBean != null) {
                double payamt = vipPaidcardValidsetBean.getPayamt();
                double nowmoney = vipPaidcardValidsetBean.getNowmoney();
                String trim = et_sell_card_price.getText().toString().trim();
                double v = Double.parseDouble(trim);
                vip_card_price.setText(payamt + "");
                tv_init_balance.setText(nowmoney + "");
                if (Double.compare(v, payamt) == 0 || Double.compare(v, payamt) == 1) {
                } else {
                    ToastUtils.showMessage("实收金额应大于售卡金额");
                    return false;
                }
            }
        }
        return true;
    }

    public void checkData1() {
        // When isFastClick(300) reports true the press is ignored; the confirm button and the
        // enter key share this path.
        if(ToolsUtils.isFastClick(300)){
            return;
        }
        // Checks run in a fixed order and stop at the first failure. The order is: card number,
        // type label, stored-value permission, name, type and card price, phone, refund and gift
        // permissions, then the amount-size confirmation.
        String vipNo = et_member_card_no.getText().toString().trim();
        String recharge_amout = et_recharge_num.getText().toString().trim();
        String presentation_amout = et_presentation_num.getText().toString().trim();
        if (TextUtils.isEmpty(vipNo)) {
            ToastUtils.showMessage("会员卡号不能为空");
            setFoucus();
            return;
        }
        if (TextUtils.isEmpty(tv_member_type.getText().toString().trim())) {
            ToastUtils.showMessage("会员类型无效");
            setFoucus();
            return;
        }
        // When recharge is ticked, a type whose isvipmoney is "0" can't take a positive recharge.
        // Empty or non-numeric recharge text, or a null memberTypeBean, throws inside the try and
        // is ignored, so the check passes.
        if (cb_member_cz.isChecked()) {
            try {
                double rechargeNum = Double.parseDouble(et_recharge_num.getText().toString().trim());
                if (memberTypeBean.getIsvipmoney().equals("0") && rechargeNum > 0) {
                    ToastUtils.showMessage("当前会员类别不允许操作储值");
                    return;
                }
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(et_member_name.getText().toString().trim())) {
            ToastUtils.showMessage("请输入会员姓名");
            setFoucus();
            return;
        }

        if (!checkAddVip(typeId)) {
            return;
        }

        String phoneNum = et_phone_num.getText().toString().trim();

        // A blank phone is rejected only when the server config made it required. A non-blank
        // phone must pass isPhoneNumberBasic in every case.
        if (StringUtils.isBlank(phoneNum) && isBtPhone) {
            ToastUtils.showMessage("请输入手机号");
            return;
        }
        if (StringUtils.isNotBlank(phoneNum) && !isPhoneNumberBasic(phoneNum)) {
            ToastUtils.showMessage("请输入正确的手机号");
            return;
        }

        // Either the system-administrator check or the card refund flag grants the right to enter
        // negative recharge or gift amounts.
        boolean isOtherCardBackFlag = ToolsUtils.isSysMan() || CashFlagUtils.getCashCardBackFlag();

        // Any minus sign in the text counts as negative. The tip's confirm button clears the
        // field, and the user has to press confirm again.
        if (!isOtherCardBackFlag && recharge_amout.contains("-")) {
            TipsDialog tipsDialog = new TipsDialog(activity, "提示", "储卡退款没有权限，充值金额不能为负数！", new SureCancelCallBack<Void>() {
                @Override
                public void sure(Void obj1) {
                    et_recharge_num.setText("");
                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.show();
            return;
        }

        if (!isOtherCardBackFlag && presentation_amout.contains("-")) {
            TipsDialog tipsDialog = new TipsDialog(activity, "提示", "储卡赠送没有权限，充值金额不能为负数！", new SureCancelCallBack<Void>() {
                @Override
                public void sure(Void obj1) {
                    et_presentation_num.setText("");
                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.show();
            return;
        }

        // Stored in fields because aliWechatPay and vipAdd read them later. Empty recharge becomes
        // "0" only for the size check below; toRecharge reads the raw text again.
        this.recharge_amout = et_recharge_num.getText().toString().trim();
        this.presentation_amout = et_presentation_num.getText().toString().trim();

        if (TextUtils.isEmpty(this.recharge_amout)) {
            this.recharge_amout = "0";
        }
        try{
            // Amounts above 100000 need an extra confirmation before checkData2 runs. Text that
            // isn't a number is caught and reported as a wrong recharge amount.
            if (Double.parseDouble(this.recharge_amout) > 100000) {
                TipsDialogV3 tipsDialog = new TipsDialogV3(activity, R.mipmap.icon_wen, "消息提示", "充值金额过大，确认要充值吗？", 0, new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String obj1) {
                        checkData2();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                tipsDialog.show();
            } else {
                checkData2();
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            ToastUtils.showMessage("请输入正确的充值金额");
        }
    }

    /**
     * Accepts exactly eleven digits, after trimming, that start with 1 followed by a digit from 3
     * to 9. "13912345678" passes; "12912345678", a ten-digit number, or one with a country prefix
     * fail. Null or blank input gives false.
     */
    public static boolean isPhoneNumberBasic(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return false;
        }
        String pattern = "^1[3-9]\\d{9}$";
        return Pattern.matches(pattern, phoneNumber.trim());
    }


    /**
     * With an introducer card number, the flow continues only after refreshUi finds that member.
     * Otherwise it goes straight to toRecharge with jscardid as last set.
     */
    public void checkData2() {
        String trim = et_introducer.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim)) {
            refreshUi(trim);
        } else {
            toRecharge();
        }
    }

    /**
     * Re-reads the list price label, card price, recharge and gift, then picks the pay id and
     * name, falling back to "01" and its cash name when no pay way is set. The three wallet pay
     * ways open the scanner app when the device has one; without a scanner, aliWechatPay runs with
     * an empty auth code. Other pay ways submit the card directly.
     */
    public void toRecharge() {
        sellPrice = vip_card_price.getText().toString().trim();
        skAmt = et_sell_card_price.getText().toString().trim();
        recharge_amout = et_recharge_num.getText().toString().trim();
        presentation_amout = et_presentation_num.getText().toString().trim();
        payid = "01";
        payname = "现金";
        if (payWayBean != null) {
            payid = payWayBean.getPayid();
            payname = payWayBean.getName();
        }
        if (payWayBean != null && (payWayBean.getName().equals("微信") || payWayBean.getName().equals("支付宝") || payWayBean.getName().equals("云闪付"))) {
            if (DeviceUtils.canOpenSunmiScanService()) {
                Intent intent = new Intent();
                intent.setAction("com.sunmi.scan");
                intent.setPackage("com.sunmi.codescanner");
                activity.startActivityForResult(intent, 1);
            } else {
                aliWechatPay(payid, payname, "");
            }
        } else {
            addVip(getMemberBean(), payid, payname, sellPrice, skAmt, cb_print.isChecked());
        }
    }

    /**
     * 判断引荐人是否存在
     *
     * @param qrStr
     */
    public void refreshUi(String qrStr) {
        // Looks up members by the introducer number. An empty or null list stops the flow with no
        // message. Each returned member whose vipno equals the input sets jscardid and calls
        // toRecharge, and each other member shows a toast, so a reply holding both can show a
        // toast and still continue.
        RetrofitApi.getApi().queryMemberForRecharge(qrStr).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<RootDataList_1Bean<MemberBean>>() {
            @Override
            public void onSuccess(RootDataList_1Bean<MemberBean> response) {
                List<MemberBean> memberBeanList = response.getData();
                if (memberBeanList == null || memberBeanList.size() <= 0) {
                    return;
                }
                for (MemberBean bean : memberBeanList) {
                    if (bean.getVipno().equals(qrStr)) {
                        jscardid = bean.getVipid();
                        LogUtils.e("refreshUi-jscardid:" + jscardid);
                        toRecharge();
                    } else {
                        ToastUtils.showMessage("请输入正确的介绍人会员卡号");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showMessage("请求失败");
                WriteErrorLogUtils.writeErrorLog(e, "", "", "queryMemberForRecharge-error");
            }
        });
    }

    /**
     * 移动支付
     *
     * @param payid
     * @param payname
     * @param auth_code
     */
    private void aliWechatPay(final String payid, final String payname, String auth_code) {
        // Charges card price plus recharge, so 30 and 100 charge 130. The stored pay type picks
        // the provider: "0" shows that mobile pay isn't set up, "1" to "4" open one of four
        // payment dialogs, and any other value does nothing. Each dialog gets a new member bill
        // number, and success submits the card with addVip.
        double amount = CalcUtils.add(new Double(skAmt), new Double(recharge_amout));
        if ("0".equals(SpHelpUtils.getPayType())) {
            TipsDialogV3 tipsDialog = new TipsDialogV3(activity, R.mipmap.icon_close_red, "消息提示", "移动支付参数未设置\n请使用其它支付方式", 0, null);
            tipsDialog.show();
            tipsDialog.setOnDismissListener(dialog -> setFoucus());
        } else if ("2".equals(SpHelpUtils.getPayType())) {
            String billNo = MemberBillNoUtils.getMemerBillNo();
            LesPayDialog payDialog = new LesPayDialog(activity, lesPayGoodsDetailList, amount, billNo, payid, true, auth_code,
                    (trade, isSuss, remark, orderType, memberId) -> {
                // Success here depends only on isSuss, while the dialogs for types "1" and "3"
                // also require a non-blank trade.
                if (isSuss) {
                    addVip(getMemberBean(), payid, payname, sellPrice, skAmt, cb_print.isChecked());
                } else {
                    if (StringUtils.isNotBlank(trade)) {
                        String showMsg = "";
                        // A failure message containing the text checked here is replaced by the
                        // not-configured message; any other non-blank message is shown as given.
                        if (trade.contains("非乐刷商户")) {
                            showMsg = "移动支付参数未设置，请使用其它支付方式";
                        } else {
                            showMsg = trade;
                        }
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", showMsg);
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "支付失败");
                    }
                }
            });
            payDialog.show();
        } else if ("1".equals(SpHelpUtils.getPayType())) {
            String billNo = MemberBillNoUtils.getMemerBillNo();
            AliWxPayReceiveDialog payDialog = new AliWxPayReceiveDialog(activity, amount, billNo, payid, true, "会员卡充值",
                    auth_code, (trade, isSuss, remark, orderType, memberId) -> {
                LogUtils.e("返回trade--->>>" + trade + "---successFlag>>>" + isSuss);
                if (isSuss && StringUtils.isNotBlank(trade)) {
                    addVip(getMemberBean(), payid, payname, sellPrice, skAmt, cb_print.isChecked());
                } else {
                    LogUtils.e("支付的时候失败啦--->>>>" + trade);
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", TextUtils.isEmpty(trade) ? "支付失败" : trade);
                }
            });
            payDialog.show();
        } else if ("3".equals(SpHelpUtils.getPayType())) {
            String billNo = MemberBillNoUtils.getMemerBillNo();
            MiLeYunPayDialog payDialog = new MiLeYunPayDialog(activity, amount, billNo, "", payid, true, "会员卡充值", auth_code,
                    (trade, isSuss, remark, orderType, memberId) -> {
                        LogUtils.e("返回trade--->>>" + trade + "---successFlag>>>" + isSuss);
                        if (isSuss && StringUtils.isNotBlank(trade)) {
                            addVip(getMemberBean(), payid, payname, sellPrice, skAmt, cb_print.isChecked());
                        } else {
                            LogUtils.e("支付的时候失败啦--->>>>" + trade);
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", TextUtils.isEmpty(trade) ? "支付失败" : trade);
                        }
                    });
            payDialog.show();
        } else if ("4".equals(SpHelpUtils.getPayType())) {
            String billNo = MemberBillNoUtils.getMemerBillNo();
            BoYouPayDialog payDialog = new BoYouPayDialog(activity, amount, billNo, payid, true, auth_code,
                    (trade, isSuss, remark, orderType, memberId) -> {
                if (isSuss) {
                    addVip(getMemberBean(), payid, payname, sellPrice, skAmt, cb_print.isChecked());
                } else {
                    if (StringUtils.isNotBlank(trade)) {
                        String showMsg = "";
                        if (trade.contains("非乐刷商户")) {
                            showMsg = "移动支付参数未设置，请使用其它支付方式";
                        } else {
                            showMsg = trade;
                        }
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", showMsg);
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "支付失败");
                    }
                }
            });
            payDialog.show();
        }
    }

    /**
     * Shows an error tip and returns focus to the card number field once the tip closes.
     */
    private void showAlertDialog(int icon, String title, String msg) {
        TipsDialogV3 tipsDialog = new TipsDialogV3(activity, icon, title, msg, 0, null);
        tipsDialog.show();
        tipsDialog.setOnDismissListener(dialog -> setFoucus());
    }

    /**
     * Submits the new card: the member as JSON, clerk id and name, pay id and name, list price,
     * collected amount and the introducer id. The loading indicator stays up until one of the
     * callbacks closes it.
     */
    private void addVip(MemberBean memberBean, String payid, String payname, String sellPrice, String skAmt, boolean b) {
        LogUtils.e("data>>>>>>>>>>>>>" + memberBean.getVipno());
        activity.showCustomDialog();
        RetrofitApi.getApi().addVip(new Gson().toJson(memberBean), memberBean.getSaleid(), memberBean.getSalename(), payid, payname, sellPrice, skAmt, jscardid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
            @Override
            public void onSuccess(RootDataBean<MemberBean> response) {
                activity.dismissCustomDialog();
                if (response.getRetcode() == 0) {
                    // On success the collected card price is logged locally as takings with
                    // saleFlag "4". submitAmt equals the amount only for pay ways that
                    // CreateSaleFolwUtils.getSubmitFlag accepts, otherwise "0". An empty skAmt
                    // skips the record.
                    if (!TextUtils.isEmpty(skAmt)) {
                        CollectionStatisticsBean collectionStatisticsBean = new CollectionStatisticsBean();
                        collectionStatisticsBean.setCashMan(SpHelpUtils.getCurrentUserName());
                        collectionStatisticsBean.setCashNum(SpHelpUtils.getCurrentUserId());
                        collectionStatisticsBean.setCollectionAmt(Double.parseDouble(skAmt));
                        collectionStatisticsBean.setCreateTime(System.currentTimeMillis());
                        collectionStatisticsBean.setPayName(payname);
                        collectionStatisticsBean.setSaleFlag("4");
                        collectionStatisticsBean.setPayId(payid);
                        collectionStatisticsBean.setSubmitAmt(CreateSaleFolwUtils.getSubmitFlag(payname) ? collectionStatisticsBean.getCollectionAmt() + "" : "0");
                        collectionStatisticsBean.setCashId(SpHelpUtils.getCurrentUserId());
                        CollectionStatisticsBeanDaoHelper.insertOne(collectionStatisticsBean);
                    }
                    ToastUtils.showMessage(response.getRetmsg());
                    // The opening slip prints before any recharge starts, using the server's
                    // member data and response time.
                    printMember(response.getData(), response.getResponsetime(), b);
                    String cz_mome = et_cz_memo.getText().toString().trim();
                    // SpHelpUtils.getShowPayAddVipCardFlag, which also seeds cb_member_cz in
                    // initViews, decides whether vipAdd follows. The recharge uses the member
                    // returned here, so its vipid is known.
                    if (SpHelpUtils.getShowPayAddVipCardFlag()) {
                        vipAdd(response.getData(), recharge_amout, presentation_amout, cz_mome);
                    } else {
                        // Without the recharge step, the listener gets a member rebuilt from the
                        // form rather than the server reply, and the dialog closes.
                        backListener.returnBack(getMemberBean(), payid, payname, sellPrice, skAmt, cb_print.isChecked());
                        dismiss();
                    }
                } else {
                    // A nonzero retcode only shows the server message, so the dialog stays open
                    // for another try.
                    ToastUtils.showMessage(response.getRetmsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A socket timeout gets a network message; every other failure gets a generic
                // save-failed message.
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showMessage("网络连接异常，请稍后重试");
                } else {
                    ToastUtils.showMessage("保存失败");
                }
                activity.dismissCustomDialog();
            }
        });
    }

    /**
     * Chooses the printer by fixed priority: the inner-printer helper when
     * ToolsUtils.isSunmiwithPrinter holds, then two printer names with their own helpers, then the
     * hardware-center printer, then the remaining names, and finally the printer type alone.
     * Printer type "1" selects the _58 variants. In the last switch, "2" and "3" use PrintUtils_76
     * and any other type prints nothing.
     */
    private void printMember(MemberBean data, String responsetime, boolean isPrint) {
        if (isPrint) {
            if (ToolsUtils.isSunmiwithPrinter()) {
                if (utils != null) {
                    utils.printAddvipcard(data, payname, skAmt, responsetime);
                }
            } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                // This helper is created once and reused until onStop clears it. It wraps
                // mposprinter, which initPrint opens only when this printer name was configured at
                // start.
                if (printUtils == null) {
                    printUtils = new JiaYiPrintUtils(activity, mposprinter);
                }
                if (SpHelpUtils.getPrinterType().equals("1")) {
                    printUtils.printAddvipcardV58(data, payname, skAmt, responsetime);
                } else {
                    printUtils.printAddvipcard(data, payname, skAmt, responsetime);
                }
            } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                if (printUtil == null) {
                    printUtil = new LianDiPrintUtil(activity, InitLianDiUtil.printer);
                }
                // The cash box is attached before every print, so the helper uses the current
                // InitLianDiUtil.mCashBoxService even if that changed after the helper was
                // created.
                printUtil.setCashBox(InitLianDiUtil.mCashBoxService);
                printUtil.printAddvipcard(data, payname, skAmt, responsetime);
            } else if (MeiTuanPrintUtil.getInstance().getManager() != null || MTHardwareCenter.get().isPrinterConnected()) {
                if (SpHelpUtils.getPrinterType().equals("1")) {
                    List msgs = MTPrintUtils_58.printAddvipcard(data, payname, skAmt, responsetime);
                    MeiTuanPrintUtil.getInstance().printSpecFormatText(msgs);
                } else {
                    List msgs = MTPrintUtils_76.printAddvipcard(data, payname, skAmt, responsetime);
                    MeiTuanPrintUtil.getInstance().printSpecFormatText(msgs);
                }
            } else {
                if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                    BlsPrintUtils.init();
                    BlsPrintUtils.printAddvipcard(data, payname, skAmt, responsetime);
                } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {
                    if (SpHelpUtils.getPrinterType().equals("1")) {
                        Fk_PrintUtils_58.printAddvipcard(data, payname, skAmt, responsetime);
                    } else {
                        Fk_PrintUtils_80.printAddvipcard(data, payname, skAmt, responsetime);
                    }
                } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                    if (SpHelpUtils.getPrinterType().equals("1")) {
                        ZQPrintUtils_58.printAddvipcard(data, payname, skAmt, responsetime);
                    } else {
                        ZQPrintUtils_76.printAddvipcard(data, payname, skAmt, responsetime);
                    }
                } else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                    BadEscPrintContent.printAddvipcard(data, payname, skAmt, responsetime);
                } else {
                    switch (SpHelpUtils.getPrinterType()) {
                        case "1":
                            PrintUtils_58.printAddvipcard(data, payname, skAmt, responsetime);
                            break;
                        case "2":
                        case "3":
                            PrintUtils_76.printAddvipcard(data, payname, skAmt, responsetime);
                            break;
                    }
                }
            }
        }
    }

    /*
        充值
     */
    private void vipAdd(MemberBean memberBean, String recharge_amout, String presentation_amout, String cz_mome) {
        // Recharges the newly created member. It recomputes pay id and name as toRecharge does,
        // takes the clerk from sysUserBean or empty strings, and reserves a new member bill number
        // that updateLastBillNo commits only when the server accepts. The request carries
        // operation "3", the member's id, number and current balance, both amounts, rechargpoint
        // from the last rule query, and the memo.
        LogUtils.e("data>>>>>>>>>>>>>" + memberBean.getVipno());
        activity.showCustomDialog();
        payid = "01";
        payname = "现金";
        if (payWayBean != null) {
            payid = payWayBean.getPayid();
            payname = payWayBean.getName();
        }
        String userid = "";
        String name = "";
        if (sysUserBean != null) {
            userid = sysUserBean.getUserid();
            name = sysUserBean.getName();
        }
        String memerBillNo = MemberBillNoUtils.getMemerBillNo();
        // A log entry with card number, amounts and pay way is written before the call, so the
        // attempt is traceable even when no reply comes.
        WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/vip/add", "bean.getVipno()：" + memberBean.getVipno() + "recharge_amout:" + recharge_amout + "|presentation_amout:" + presentation_amout + ",payid:" + payid + ",payname:" + payname, TimeUtils.getCurrentDay());
        LogUtils.e("recharge_amout:" + recharge_amout + "|presentation_amout:" + presentation_amout);
        // The subscription is bound to the activity's DESTROY event, so callbacks stop once the
        // activity is destroyed.
        RetrofitApi.getApi().vipAdd("3", memberBean.getVipid(), memberBean.getVipno(), payid, payname, recharge_amout, presentation_amout,
                memberBean.getNowmoney() + "", memerBillNo, rechargpoint + "", cz_mome, userid, name).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<MemberBean> response) {
                        activity.dismissCustomDialog();
                        LogUtils.e("YzmSvr/vip/add onSuccess：" + new Gson().toJson(response));
                        if (response.getRetcode() == 0) {
                            // From here on, the ticket and the storage record use the member
                            // returned by addVip.
                            AddVipDialog.this.memberBean = memberBean;
                            MemberBillNoUtils.updateLastBillNo(memerBillNo);
                            ToastUtils.showMessage(response.getRetmsg());
                            CollectionStatisticsBean collectionStatisticsBean = new CollectionStatisticsBean();
                            collectionStatisticsBean.setCashMan(SpHelpUtils.getCurrentUserName());
                            collectionStatisticsBean.setCashNum(SpHelpUtils.getCurrentUserId());
                            // Recharge takings are recorded locally with saleFlag "3".
                            // An empty recharge_amout counts as 0. presentation_amout must parse
                            // as a double, or parseDouble throws inside this callback.
                            collectionStatisticsBean.setCollectionAmt(parseAmt(recharge_amout));
                            collectionStatisticsBean.setCreateTime(System.currentTimeMillis());
                            collectionStatisticsBean.setPayName(payname);
                            collectionStatisticsBean.setSaleFlag("3");
                            collectionStatisticsBean.setPayId(payid);
                            collectionStatisticsBean.setCashId(SpHelpUtils.getCurrentUserId());
                            collectionStatisticsBean.setSubmitAmt(CreateSaleFolwUtils.getSubmitFlag(payname) ? collectionStatisticsBean.getCollectionAmt() + "" : "0");
                            CollectionStatisticsBeanDaoHelper.insertOne(collectionStatisticsBean);

                            // The storage-card detail reuses the request's bill number, with
                            // saleFlag "2" and a taken amount of 0.
                            StorageCardDetailBean storageCardDetailBean = new StorageCardDetailBean();
                            storageCardDetailBean.setBillNo(memerBillNo);
                            storageCardDetailBean.setCashMan(SpHelpUtils.getCurrentUserName());
                            storageCardDetailBean.setMemberType(AddVipDialog.this.memberBean.getTypename());
                            storageCardDetailBean.setMemberName(AddVipDialog.this.memberBean.getVipname());
                            storageCardDetailBean.setMemberPhone(AddVipDialog.this.memberBean.getMobile());
                            storageCardDetailBean.setMemberNum(AddVipDialog.this.memberBean.getVipno());
                            storageCardDetailBean.setMemo(cz_mome);
                            storageCardDetailBean.setPresentAmt(Double.parseDouble(presentation_amout));
                            storageCardDetailBean.setRechargeAmt(parseAmt(recharge_amout));
                            storageCardDetailBean.setSaleFlag("2");
                            storageCardDetailBean.setSaleTime(System.currentTimeMillis());
                            storageCardDetailBean.setStoreName(SpHelpUtils.getCurrentStoreName());
                            storageCardDetailBean.setTakeAmt(0d);
                            storageCardDetailBean.setSurplusAmt(CalcUtils.add(AddVipDialog.this.memberBean.getNowmoney(), parseAmt(recharge_amout)));
                            // This second call adds the gift to the value set on the line above.
                            // The stored surplus is balance plus recharge plus gift, for example
                            // 50 + 100 + 20 = 170.0.
                            storageCardDetailBean.setSurplusAmt(CalcUtils.add(storageCardDetailBean.getSurplusAmt(), Double.parseDouble(presentation_amout)));
                            StorageCardDetailBeanDaoHelper.insertOne(storageCardDetailBean);
                            // The listener gets the form-built member with the recharge amount in
                            // the collected-amount slot, whereas the card-only path in addVip
                            // passes skAmt there.
                            backListener.returnBack(getMemberBean(), AddVipDialog.this.payid, AddVipDialog.this.payname, sellPrice, recharge_amout, cb_print.isChecked());
                            SharedPreferencesUtils.put("print_recharge_num",1);
                            // Ticket printing follows the same printer priority as printMember,
                            // but uses its own cached helper ldUtil in the name-matched branch and
                            // passes 1 as the last argument each time.
                            if (cb_print.isChecked()) {
                                if (ToolsUtils.isSunmiwithPrinter()) {
                                    if (utils != null) {
                                        utils.printAddVipTicket(AddVipDialog.this.memberBean, recharge_amout, presentation_amout, AddVipDialog.this.payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                    }
                                } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                                    if (printUtils == null) {
                                        printUtils = new JiaYiPrintUtils(activity, mposprinter);
                                    }
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        printUtils.printAddVipTicketV58(AddVipDialog.this.memberBean, recharge_amout, presentation_amout, AddVipDialog.this.payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                    } else {
                                        printUtils.printAddVipTicket(AddVipDialog.this.memberBean, recharge_amout, presentation_amout, AddVipDialog.this.payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                    }
                                } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                                    if (ldUtil == null) {
                                        ldUtil = new LianDiPrintUtil(activity, InitLianDiUtil.printer);
                                    }
                                    ldUtil.setCashBox(InitLianDiUtil.mCashBoxService);
                                    ldUtil.printAddVipTicket(AddVipDialog.this.memberBean, recharge_amout, presentation_amout, AddVipDialog.this.payname, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                } else if (MeiTuanPrintUtil.getInstance().getManager() != null || MTHardwareCenter.get().isPrinterConnected()) {
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        List msgs = MTPrintUtils_58.printAddVipTicket(AddVipDialog.this.memberBean,
                                                recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        MeiTuanPrintUtil.getInstance().printSpecFormatText(msgs);
                                    } else {
                                        List msgs = MTPrintUtils_76.printAddVipTicket(AddVipDialog.this.memberBean,
                                                recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        MeiTuanPrintUtil.getInstance().printSpecFormatText(msgs);
                                    }
                                } else {
                                    if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                                        BlsPrintUtils.init();
                                        BlsPrintUtils.printAddVipTicket(AddVipDialog.this.memberBean,
                                                recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                    } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {
                                        if (SpHelpUtils.getPrinterType().equals("1")) {
                                            Fk_PrintUtils_58.printAddVipTicket(AddVipDialog.this.memberBean,
                                                    recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                    DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        } else {
                                            Fk_PrintUtils_80.printAddVipTicket(AddVipDialog.this.memberBean,
                                                    recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                    DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        }
                                    } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                        if (SpHelpUtils.getPrinterType().equals("1")) {
                                            ZQPrintUtils_58.printAddVipTicket(AddVipDialog.this.memberBean,
                                                    recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                    DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        } else {
                                            ZQPrintUtils_76.printAddVipTicket(AddVipDialog.this.memberBean,
                                                    recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                    DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                        }
                                    } else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                                        BadEscPrintContent.printAddVipTicket(AddVipDialog.this.memberBean,
                                                recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                    } else {
                                        switch (SpHelpUtils.getPrinterType()) {
                                            case "1":
                                                PrintUtils_58.printAddVipTicket(AddVipDialog.this.memberBean,
                                                        recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                        DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                                break;
                                            case "2":
                                                PrintUtils_76.printAddVipTicket(AddVipDialog.this.memberBean,
                                                        recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                        DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                                break;
                                            case "3":
                                                PrintUtils_76.printAddVipTicket(AddVipDialog.this.memberBean,
                                                        recharge_amout, presentation_amout, AddVipDialog.this.payname,
                                                        DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), 1);
                                                break;
                                        }
                                    }

                                }
                            }
                            // The dialog closes only after a successful recharge. A rejected one
                            // shows the server message in a tip and leaves the form open.
                            dismiss();
                        } else {
                            AiTipsDialog dialog = new AiTipsDialog(activity, "会员充值失败", response.getRetmsg(), new SureCancelCallBack<Void>() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void sure(Void obj) {

                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed call only closes the indicator and writes a log; no message is
                        // shown, and the card created by addVip stays without the recharge.
                        activity.dismissCustomDialog();
                        WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/vip/add", "接口调用失败：" + e.toString(), "");
                    }
                });
    }

    /**
     * 查询充值规则
     */
    private void queryCzRule() {
        // Loads the rule list once when the dialog starts, so filterRule has rules to check when
        // queryViprule gets no server match. A failure leaves the list as it was, which is empty
        // at start.
        RetrofitApi.getApi().queryVipruleAll("stopflag", "desc", "1", "999").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<RootDataBean<VipRuleBean>>() {
            @Override
            public void onSuccess(RootDataBean<VipRuleBean> response) {
                if (response.getRetcode() == 0) {
                    allVipRuleList = response.getData().getList();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                WriteErrorLogUtils.writeErrorLog(e, "", "", "VipCardRechargeDialog-queryCzRule");
            }
        });
    }

    /**
     * Treats null or empty text as 0; any other text must parse, so "12.5" gives 12.5 and "abc"
     * throws.
     */
    private double parseAmt(String amt) {
        return TextUtils.isEmpty(amt) ? 0d : Double.parseDouble(amt);
    }

    /**
     * Filled by queryCzRule and read by filterRule; starts empty.
     */
    private List<VipRuleBean.ListDTO> allVipRuleList = new ArrayList<>();

    /**
     * 赠送规则
     *
     * @param memberBean
     */
    private void filterRule(MemberBean memberBean) {
        // A matching rule that locks the gift field ends the loop, so a later rule can't enable it
        // again. The text always ends as "0", whatever rule applies.
        if (CollectionUtils.isNotEmpty(allVipRuleList)) {
            // Each rule must pass three checks: member type, store and validity time. A passing
            // rule that allows editing the gift unlocks the field, and a failing rule also unlocks
            // it. The field therefore ends locked only when the loop reaches a passing rule whose
            // modpreamtflag isn't 1.
            for (int j = 0; j < allVipRuleList.size(); j++) {
                VipRuleBean.ListDTO vipRuleBean = allVipRuleList.get(j);
                String typeid = vipRuleBean.getTypeid();
                // The type check counts only when the member's typeid is "0" or equals the rule's
                // typeid. The rule's viptypelist must then also contain the member's typeid.
                boolean isFilterTypeFlag = false, isFilterStoreFlag = false, isFilterTimeFlag = false;
                //规则包含会员类型标识
                if (StringUtils.isEquals(memberBean.getTypeid(), "0")
                        || StringUtils.isEquals(memberBean.getTypeid(), typeid)) {
                    List<VipRuleBean.VipType> viptypelist = vipRuleBean.getViptypelist();
                    if (CollectionUtils.isNotEmpty(viptypelist)) {
                        for (int k = 0; k < viptypelist.size(); k++) {
                            String typeId = viptypelist.get(k).getTypeId();
                            if (StringUtils.isEquals(typeId, memberBean.getTypeid())) {
                                isFilterTypeFlag = true;
                            }
                        }
                    }
                }
                //规则包含该会员所在门店标识
                if ("0".equals(vipRuleBean.getBsidname()) || containStore(vipRuleBean.getBsidname())) {
                    // A store name of "0" matches every store; otherwise containStore looks for
                    // the current store sid in the list.
                    isFilterStoreFlag = true;
                }
                //当前时间在规则有效期内
                long startTime = ToolsUtils.date2TimeStamp(vipRuleBean.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                // Both bounds are inclusive, and the begin and end text are parsed in yyyy-MM-dd
                // HH:mm:ss form.
                long endTime = ToolsUtils.date2TimeStamp(vipRuleBean.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                long curTime = System.currentTimeMillis();
                if (curTime >= startTime && curTime <= endTime) {
                    isFilterTimeFlag = true;
                }
                if (isFilterTypeFlag && isFilterStoreFlag && isFilterTimeFlag) {
                    if (vipRuleBean.getModpreamtflag() == 1) {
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
     * Splits the comma list and compares each entry exactly with the current store sid, so
     * "3,7,12" contains "7" but not "1". Blank input gives false.
     */
    private boolean containStore(String bsidName) {
        if (StringUtils.isNotBlank(bsidName)) {
            String[] split = bsidName.split(",");
            String currentStoreSid = SpHelpUtils.getCurrentStoreSid();
            for (int i = 0; i < split.length; i++) {
                if (currentStoreSid.equals(split[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Points from the last matching server rule. They are reset to 0 on each recharge edit and
     * sent with vipAdd.
     */
    private double rechargpoint = 0;

    /**
     * 查询充值规则
     *
     * @param memberBean
     * @param recharge_amout
     */
    private void queryViprule(MemberBean memberBean, String recharge_amout) {
        // Asks the server which rule applies to this type, store sid and amount. A reply with a
        // type id sets the gift and points, and a reply without one falls back to filterRule on
        // the cached list. A nonzero retcode unlocks the field at 0, and a failed call locks it
        // without changing its text.
        RetrofitApi.getApi().queryVipruleV2(memberBean.getTypeid(), memberBean.getSid() + "",
                "", recharge_amout).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ByCloudObserver<RootDataBean<VipRechargeGiveBean>>() {
            @Override
            public void onSuccess(RootDataBean<VipRechargeGiveBean> response) {
                if (response.getRetcode() == 0) {
                    VipRechargeGiveBean data = response.getData();
                    if (data == null || data.getTypeid() == null) {
                        filterRule(memberBean);
                    } else {
                        double giveamt = data.getGiveamt();
                        rechargpoint = data.getRechargpoint();
                        // The gift text is the double's string, for example 20.0. A zero gift
                        // stays editable only when modpreamtflag is 1; a non-zero gift is locked.
                        et_presentation_num.setText(giveamt + "");
                        if (new BigDecimal(giveamt).compareTo(new BigDecimal(0)) == 0) {
                            if (data.getModpreamtflag() == 1) {
                                et_presentation_num.setEnabled(true);
                            }else{
                                et_presentation_num.setEnabled(false);
                            }
                        } else {
                            et_presentation_num.setEnabled(false);
                        }
                    }
                } else {
                    et_presentation_num.setEnabled(true);
                    et_presentation_num.setText("0");
                    WriteErrorLogUtils.writeErrorLog(null, "", "response:" + JSON.toJSONString(response), "queryVipruleV2");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                et_presentation_num.setEnabled(false);
                WriteErrorLogUtils.writeErrorLog(e, "", "r", "queryViprule-onFailure");
            }
        });
    }


    private PopupWindow popupWindow_overflag;
    private PopupWindow popupWindow_vipType;

    /**
     * Chosen paid-card validity set for the type, or null when the type has none. It sets the
     * minimum price in checkAddVip and the opening balance in getMemberBean, and for viptype "2"
     * it also sets the valid date.
     */
    private VipPaidcardValidsetBean vipPaidcardValidsetBean;

    /**
     * Every dropdown follows one pattern: if it is already showing, do nothing; otherwise build a
     * new popup as wide as its anchor row and show it below the anchor. The builder receives this
     * dialog as the ViewInterface, and getChildView fills the list.
     */
    public void showDownPop_memberType(View anchorView) {
        if (popupWindow_memberType != null && popupWindow_memberType.isShowing()) {
            return;
        }
        popupWindow_memberType = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_1)
                .setWidthAndHeight(ll_member_type.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_memberType.showAsDropDown(anchorView);
    }

    public void showDownPop_vipType(View anchorView) {
        if (popupWindow_vipType != null && popupWindow_vipType.isShowing()) {
            return;
        }
        popupWindow_vipType = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_viptype)
                .setWidthAndHeight(ll_pp_member.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_vipType.showAsDropDown(anchorView);
    }

    public void showDownPop_clerk(View anchorView) {
        if (popupWindow_clerk != null && popupWindow_clerk.isShowing()) {
            return;
        }
        popupWindow_clerk = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_clerk)
                .setWidthAndHeight(ll_clerk.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_clerk.showAsDropDown(anchorView);
    }

    private PopupWindow popupWindow_payway;

    public void showDownPop_payway(View anchorView) {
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
        popupWindow_payway.showAsDropDown(anchorView);
    }

    /**
     * Unlike the other dropdowns, this one has no animation and is placed by screen position. Its
     * top is the anchor's top minus the popup height minus 10 pixels, and its left edge is fixed
     * at 129 pixels.
     */
    public void showDownPop_overflag(View anchorView) {
        if (popupWindow_overflag != null && popupWindow_overflag.isShowing()) {
            return;
        }

        popupWindow_overflag = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_overflag)
                .setWidthAndHeight(ll_qkxf.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // 获取View的位置信息
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int popupWidth = popupWindow_overflag.getWidth();   // PopupWindow的宽度
        int popupHeight = popupWindow_overflag.getHeight(); // PopupWindow的高度

        int x = location[0];
        int y = location[1] - popupHeight - 10 ;// 向上偏移

        popupWindow_overflag.showAtLocation(anchorView, Gravity.TOP | Gravity.START, 129, y);
    }

    public void showDownPop_memberSex(View anchorView) {
        if (popupWindow_memberSex != null && popupWindow_memberSex.isShowing()) {
            return;
        }
        popupWindow_memberSex = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_sex)
                .setWidthAndHeight(ll_sex.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_memberSex.showAsDropDown(anchorView);
    }

    private PopupWindow popupWindow_birthtype;

    public void showDownPop_birthday(View anchorView) {
        if (popupWindow_birthtype != null && popupWindow_birthtype.isShowing()) {
            return;
        }
        popupWindow_birthtype = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popup_down_birthday_type)
                .setWidthAndHeight(ll_birthday_type.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_birthtype.showAsDropDown(anchorView);
    }

    /**
     * Builds a fresh member from the form on each call, so addVip and both listener calls see the
     * latest text. The opening balance comes from the paid-card set, or is 0 without one.
     */
    public MemberBean getMemberBean() {
        String vipNo = et_member_card_no.getText().toString().trim();
        String typeName = tv_member_type.getText().toString().trim();
        String vipName = et_member_name.getText().toString().trim();
        String sex = tv_sex.getText().toString().trim();
        String phone = et_phone_num.getText().toString().trim();
        String birthday = et_member_birthday.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String idCard = et_sfz.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String memo = et_memo.getText().toString().trim();
        String birthdayType = tv_birthday_type.getText().toString().trim();
        String overflag = tv_qkxf.getText().toString().trim();
        Double nowmoney = 0d;
        if (vipPaidcardValidsetBean != null) {
            nowmoney = vipPaidcardValidsetBean.getNowmoney();
        }

        MemberBean memberBean = new MemberBean();
        memberBean.setVipno(vipNo);
        memberBean.setVipname(vipName);
        memberBean.setTypename(typeName);
        memberBean.setSex(sex);
        memberBean.setMobile(phone);
        memberBean.setPassword(password);
        memberBean.setIdcardno(idCard);
        memberBean.setAddress(address);
        memberBean.setMemo(memo);
        memberBean.setNowmoney(nowmoney);
        // Only an empty label or the not-supported choice gives overflag 0; any other text gives
        // 1.
        if (StringUtils.isEmpty(overflag)) {
            memberBean.setOverflag(0);//允许欠款赊账支付  1-支持， 0-不支持
        } else if (StringUtils.isEquals(overflag, "不支持")) {
            memberBean.setOverflag(0);//允许欠款赊账支付  1-支持， 0-不支持
        } else {
            memberBean.setOverflag(1);//允许欠款赊账支付  1-支持， 0-不支持
        }
        // A lunar choice also stores the date in birthdaylan. The check after this block sets
        // birthday for every type, so a lunar date fills both fields.
        if (StringUtils.isEmpty(birthdayType)) {
            memberBean.setBirthonoff(0);//是否公历  0-公历， 1农历
            if (StringUtils.isNotBlank(birthday)) {
                memberBean.setBirthday(birthday);
            }
        } else if (StringUtils.isEquals(birthdayType, "公历")) {
            memberBean.setBirthonoff(0);//是否公历  0-公历， 1农历
            if (StringUtils.isNotBlank(birthday)) {
                memberBean.setBirthday(birthday);
            }
        } else {
            memberBean.setBirthonoff(1);//是否公历  0-公历， 1农历
            if (StringUtils.isNotBlank(birthday)) {
                memberBean.setBirthdaylan(birthday);
            }
        }
        if (StringUtils.isNotBlank(birthday)) {
            memberBean.setBirthday(birthday);
        }
        // setMemberTypeView sets memberTypeBean and typeId together, so the later assignment from
        // typeId normally writes the same id again. With a null memberTypeBean, only typeId
        // applies.
        if (memberTypeBean != null) {
            memberBean.setTypeid(memberTypeBean.getTypeid());
        }
        if (sysUserBean != null) {
            memberBean.setSaleid(sysUserBean.getCode());
            memberBean.setSalename(sysUserBean.getName());
        }
        memberBean.setTypeid(typeId);

        // Only viptype "2" with a paid-card set gets a valid date, validdays days ahead through
        // DateUtils.plusDay, together with validflag 1.
        if (StringUtils.isNotEmpty(viptype) && StringUtils.isEquals(viptype, "2")) {
            if (vipPaidcardValidsetBean != null) {
                memberBean.setValiddate(DateUtils.plusDay(vipPaidcardValidsetBean.getValiddays()));
                memberBean.setValidflag(1);
            }
        }
        return memberBean;
    }

    /**
     * Applies the phone-linked card number setting. With "1", the card field is greyed and
     * unfocusable and a watcher copies each phone edit into it; otherwise the card field stays
     * editable.
     */
    private void initData() {
        if (VipNOByPhone.equals("1")) {
            et_member_card_no.setFocusable(false);
            et_member_card_no.setHint("自动同步手机号");
            tv_cardno_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
            et_member_card_no.setBackgroundResource(R.drawable.shape_right_radius_gray);
        } else {
            et_member_card_no.setFocusable(true);
            et_member_card_no.setHint("");
            tv_cardno_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
            et_member_card_no.setBackgroundResource(R.drawable.shape_right_radius_white);
        }

        if (StringUtils.isNotEmpty(viptype) && StringUtils.isEquals(viptype, "1")) {
            ll_pp_member.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(viptype) && StringUtils.isEquals(viptype, "2")) {
            ll_pp_member.setVisibility(View.VISIBLE);
        }

        if (VipNOByPhone.equals("1")) {
            et_phone_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    et_member_card_no.setText(s.toString());
                }
            });
        }

        // Starts the rule-list download used by filterRule.
        queryCzRule();
    }

    /**
     * Loads settings and suppresses the soft keyboard on the phone, birthday and amount fields, so
     * those fields take input from the on-screen keypad through setText.
     */
    private void initViews() {
        VipNOByPhone = (String) SharedPreferencesUtils.get("VipNOByPhone", "");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftInputMethod(et_phone_num);
        hideSoftInputMethod(et_member_birthday);
        hideSoftInputMethod(et_sell_card_price);
        hideSoftInputMethod(et_recharge_num);
        hideSoftInputMethod(et_presentation_num);
        et_member_card_no.setFocusableInTouchMode(true);
        et_member_card_no.setFocusable(true);
        //开卡打印配置
        Boolean print_add_vipcard_flag = SpHelpUtils.getPintAddVipCardFlag();
        cb_print.setChecked(print_add_vipcard_flag);
        // Changing the print box stores the choice, so it is applied the next time the dialog
        // starts.
        cb_print.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferencesUtils.put("print_add_vipcard_flag", isChecked);
        });

        // The card price becomes editable only when CashFlagUtils.getCashUpdateMoneyFlag is true;
        // otherwise it keeps the state it has in the layout.
        if (CashFlagUtils.getCashUpdateMoneyFlag()) {
            tv_sell_card_price.setBackground(UIUtils.getDrawable(R.drawable.shape_left_radius_blue));
            et_sell_card_price.setBackground(UIUtils.getDrawable(R.drawable.shape_right_radius_white));
            et_sell_card_price.setEnabled(true);
        }

        Boolean show_pay_addvipcard_flag = SpHelpUtils.getShowPayAddVipCardFlag();
        cb_member_cz.setChecked(show_pay_addvipcard_flag);
        if (show_pay_addvipcard_flag) {
            rl_hycz.setVisibility(View.VISIBLE);
            ll_clerk_container.setVisibility(View.VISIBLE);
            ll_payway_container.setVisibility(View.VISIBLE);
        } else {
            rl_hycz.setVisibility(View.GONE);
            ll_clerk_container.setVisibility(View.GONE);
            ll_payway_container.setVisibility(View.GONE);
        }
        // Toggling shows or hides only the recharge row; the clerk and pay-way rows keep the
        // visibility set at start. The new state is stored.
        cb_member_cz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_hycz.setVisibility(View.VISIBLE);

                } else {
                    rl_hycz.setVisibility(View.GONE);
                }
                SharedPreferencesUtils.put("show_pay_add_vipcard_flag", isChecked);
            }
        });
    }

    /**
     * 监听数字
     *
     * @param btnNum
     */
    private void setText(String btnNum) {
        // Finds the focused field among those listed, which include the card and name fields. With
        // none focused, the press is ignored.
        EditText[] editTexts = {et_member_card_no, et_member_name, et_phone_num, et_member_birthday, et_introducer, et_sell_card_price, et_recharge_num
                , et_presentation_num};
        EditText mEdit = null;
        for (EditText editText : editTexts) {
            if (editText.isFocusable() && editText.hasFocus() && editText.isInTouchMode()) {
                mEdit = editText;
            }
        }
        if (mEdit == null) {
            return;
        }

        String oldStr = mEdit.getText().toString().trim();
        // The "-1" token deletes the last character after trimming, so "12.5" becomes "12.". Other
        // input is appended, so "00" turns "3" into "300". Each change fires that field's watcher,
        // so amount fields refresh the total and the gift rule on every press.
        if (btnNum.equals("-1")) {
            if (!TextUtils.isEmpty(oldStr)) {
                mEdit.setText(oldStr.substring(0, oldStr.length() - 1));
                String substring = mEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(substring)) {
                    mEdit.setSelection(substring.length());
                }
            }
        } else {
            mEdit.setText(TextUtils.isEmpty(oldStr) ? btnNum : oldStr + btnNum);
            String substring = mEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(substring)) {
                mEdit.setSelection(substring.length());
            }
        }
    }

    /**
     * Lists member types whose newflag is "1". The default comes from the first VipType record; if
     * its id matches none of them, nothing is selected and checkData1 later rejects the empty type
     * label. Without a VipType record the first member type is used, and the first clerk becomes
     * the default clerk.
     */
    private void initPopWindown() {
        memberTypeBeans = MemberTypeDaoHelper.queryAllByNewflag("1");
        if (CollectionUtils.isNotEmpty(memberTypeBeans)) {
            if (VipTypeDaoHelper.queryVipType().size() > 0) {//开卡默认类型
                String memberTypeId = ((VipTypeBean) VipTypeDaoHelper.queryVipType().get(0)).getMemberTypeId();
                for (MemberTypeBean memberTypeBean : memberTypeBeans) {
                    if (memberTypeBean.getTypeid().equals(memberTypeId)) {
                        setMemberTypeView(memberTypeBean);
                        setVipTupeChild();
                    }
                }
            } else {
                setMemberTypeView(memberTypeBeans.get(0));
                setVipTupeChild();
            }
        }

        sysUserBeans = SysUserDaoHelper.queryClerkList();
        if (CollectionUtils.isNotEmpty(sysUserBeans)) {
            sysUserBean = sysUserBeans.get(0);
            tv_clerk.setText(sysUserBean.getName());
        }
    }

    /**
     * Loads the paid-card sets for typeId and applies the first one's price, opening balance and
     * name. If the type has none, vipPaidcardValidsetBean becomes null and the labels keep what
     * setMemberTypeView wrote, such as the type's sale money as card price.
     */
    private void setVipTupeChild() {
        if (StringUtils.isEmpty(typeId)) {
            vip_card_price.setText("");
            tv_init_balance.setText("");
            et_sell_card_price.setText("");
            tv_pp_member.setText("");
            vipPaidcardValidsetBean = null;
        } else {
            List<VipPaidcardValidsetBean> vipPaidcardValidsetBeans = VipPaidcardValidsetBeanDaoHelper.queryVipPaidByTypeid(typeId);
            if (CollectionUtils.isNotEmpty(vipPaidcardValidsetBeans)) {
                vipPaidcardValidsetBean = vipPaidcardValidsetBeans.get(0);
                if (vipPaidcardValidsetBean != null) {
                    double payamt = vipPaidcardValidsetBean.getPayamt();
                    double nowmoney = vipPaidcardValidsetBean.getNowmoney();
                    vip_card_price.setText(payamt + "");
                    tv_init_balance.setText(nowmoney + "");
                    et_sell_card_price.setText(payamt + "");
                    tv_pp_member.setText(vipPaidcardValidsetBean.getValidname());
                } else {
                    vip_card_price.setText("");
                    tv_init_balance.setText("");
                    et_sell_card_price.setText("");
                    tv_pp_member.setText("");
                }
            } else {
                vipPaidcardValidsetBean = null;
            }
        }
    }

    /**
     * Pay and price values set in toRecharge and vipAdd, then read by showScanResult, aliWechatPay
     * and the print calls.
     */
    private String payid;
    private String payname;
    private String sellPrice;
    List<MemberTypeBean> memberTypeBeans = new ArrayList<>();
    List<SysUserBean> sysUserBeans = new ArrayList<>();
    /**
     * Id of the verified introducer. It starts empty and only refreshUi sets it, so it carries
     * over between confirm attempts in this dialog.
     */
    private String jscardid = "";
    /**
     * Copied from the member type. "1" hides the paid-card row, and "2" shows it and lets
     * getMemberBean set a valid date.
     */
    private String viptype;


    /**
     * Selecting a type resets the card price to its sale money and clears the opening balance and
     * paid-card labels. It also writes the type id and store sid into memberBean, which
     * queryViprule sends. Once initAction has run, setting the card price here fires its watcher.
     */
    private void setMemberTypeView(MemberTypeBean memberTypeBean1) {
        memberTypeBean = memberTypeBean1;
        tv_member_type.setText(memberTypeBean.getName());//会员类型名称
        if (memberBean == null) {
            memberBean = new MemberBean();
        }
        memberBean.setTypeid(memberTypeBean.getTypeid());//会员类型id
        memberBean.setSpid(memberTypeBean.getSid());//分店sid
        typeId = memberTypeBean.getTypeid();
        viptype = memberTypeBean.getViptype();

        double salemoney = memberTypeBean.getSalemoney();
        vip_card_price.setText(salemoney + "");
        et_sell_card_price.setText(salemoney + "");
        tv_init_balance.setText("");
        tv_pp_member.setText("");
        if (StringUtils.isNotBlank(memberTypeBean.getViptype())) {
            if (StringUtils.isEquals(memberTypeBean.getViptype(), "1")) {
                ll_pp_member.setVisibility(View.GONE);
            } else if (StringUtils.isEquals(memberTypeBean.getViptype(), "2")) {
                ll_pp_member.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called with the inflated popup layout, whose id picks which list to fill. Each item click
     * stores the choice, updates its label and dismisses that popup.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_down_1:
                //会员类型
                RecyclerView rv_member_type = (RecyclerView) view.findViewById(R.id.rv_member_type);
                rv_member_type.setLayoutManager(new LinearLayoutManager(activity));
                PopupAdapter popupAdapterTaxCode = new PopupAdapter(activity, memberTypeBeans);
                rv_member_type.setAdapter(popupAdapterTaxCode);
                popupAdapterTaxCode.setOnItemClickListener(memberType -> {
                    setMemberTypeView(memberType);
                    setVipTupeChild();
                    popupWindow_memberType.dismiss();
                });
                break;
            case R.layout.popup_down_sex:
                //会员性别
                RecyclerView rv_member_sex = (RecyclerView) view.findViewById(R.id.rv_member_sex);
                rv_member_sex.setLayoutManager(new LinearLayoutManager(activity));
                List<String> sexLists = new ArrayList<>();
                sexLists.add("男");
                sexLists.add("女");
                PopupMemberSexAdapter popupMemberSexAdapter = new PopupMemberSexAdapter(activity, sexLists);
                rv_member_sex.setAdapter(popupMemberSexAdapter);
                popupMemberSexAdapter.setOnItemClickListener((name, position) -> {
                    tv_sex.setText(name);
                    popupWindow_memberSex.dismiss();
                });
                break;
            case R.layout.popup_down_birthday_type:
                //生日类型
                RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
                rv_list.setLayoutManager(new LinearLayoutManager(activity));
                List<String> names = new ArrayList<>();
                names.add("公历");
                names.add("农历");
                PopupMemberSexAdapter birthdayTypeAdapter = new PopupMemberSexAdapter(activity, names);
                rv_list.setAdapter(birthdayTypeAdapter);
                birthdayTypeAdapter.setOnItemClickListener((name, position) -> {
                    tv_birthday_type.setText(name);
                    popupWindow_birthtype.dismiss();
                });
                break;
            case R.layout.popup_down_clerk:
                //营业员
                RecyclerView rv_clerk = (RecyclerView) view.findViewById(R.id.rv_clerk);
                rv_clerk.setLayoutManager(new LinearLayoutManager(activity));
                PopupClerkAdapter popupClerkAdapter = new PopupClerkAdapter(activity, sysUserBeans);
                rv_clerk.setAdapter(popupClerkAdapter);
                popupClerkAdapter.setOnItemClickListener((clerk) -> {
                    sysUserBean = clerk;
                    tv_clerk.setText(sysUserBean.getName());
                    popupWindow_clerk.dismiss();
                });
                break;
            case R.layout.popup_down_payway:
                //付款方式
                RecyclerView rv_pay_way = (RecyclerView) view.findViewById(R.id.rv_pay_way);
                rv_pay_way.setLayoutManager(new LinearLayoutManager(activity));
                // The pay-way list is rebuilt on every opening, using the same filter as the
                // default choice made in onCreate.
                List<PayWayBean> payWayBeanList = PayWayDaoHelper.queryAll();
                List<PayWayBean> vipChargePayWayList = new ArrayList<>();
                for (PayWayBean bean : payWayBeanList) {
                    if ("1".equals(bean.getVipaddflag())) {
                        if (!bean.getName().equals("购物券") && !bean.getName().equals("抹零") && !bean.getName().equals("会员挂账") && !bean.getName().equals("积分抵现") && !bean.getName().equals("会员卡")) {
                            vipChargePayWayList.add(bean);
                        }

                    }
                }
                PopuppayWayAdapter paywayAdapter = new PopuppayWayAdapter(activity, vipChargePayWayList);
                rv_pay_way.setAdapter(paywayAdapter);
                paywayAdapter.setOnItemClickListener((payWay) -> {
                    payWayBean = payWay;
                    tv_pay_way.setText(payWayBean.getName());
                    popupWindow_payway.dismiss();
                });
                break;
            case R.layout.popup_down_overflag:
                //欠款赊款支付
                RecyclerView rv_list1 = (RecyclerView) view.findViewById(R.id.rv_list);
                rv_list1.setLayoutManager(new LinearLayoutManager(activity));
                List<String> overflagLists = new ArrayList<>();
                overflagLists.add("不支持");
                overflagLists.add("支持");
                PopupMemberSexAdapter popupOverflagAdapter = new PopupMemberSexAdapter(activity, overflagLists);
                rv_list1.setAdapter(popupOverflagAdapter);
                popupOverflagAdapter.setOnItemClickListener((name, position) -> {
                    tv_qkxf.setText(name);
                    popupWindow_overflag.dismiss();
                });
                break;
            // Without a chosen type, only a toast is shown and the list isn't filled.
            case R.layout.popup_down_viptype:
                //PP/VIP
                if (StringUtils.isEmpty(typeId)) {
                    ToastUtils.showMessage("请先选择会员类型");
                    return;
                }
                RecyclerView rv_vip_type = (RecyclerView) view.findViewById(R.id.rv_vip_type);
                rv_vip_type.setLayoutManager(new LinearLayoutManager(activity));
                List<VipPaidcardValidsetBean> vipPaidcardValidsetBeans = VipPaidcardValidsetBeanDaoHelper.queryVipPaidByTypeid(typeId);
                PopupVipTypeAdapter popupVipTypeAdapter = new PopupVipTypeAdapter(activity, vipPaidcardValidsetBeans);
                rv_vip_type.setAdapter(popupVipTypeAdapter);
                // A chosen set overwrites the card price, opening balance and set name. The card
                // price change fires its watcher, so the total follows.
                popupVipTypeAdapter.setOnItemClickListener((vipPaidcardValidsetBean) -> {
                    this.vipPaidcardValidsetBean = vipPaidcardValidsetBean;
                    popupWindow_vipType.dismiss();
                    if (this.vipPaidcardValidsetBean != null) {
                        double payamt = this.vipPaidcardValidsetBean.getPayamt();
                        double nowmoney = this.vipPaidcardValidsetBean.getNowmoney();
                        vip_card_price.setText(payamt + "");
                        tv_init_balance.setText(nowmoney + "");
                        et_sell_card_price.setText(payamt + "");
                        tv_pp_member.setText(this.vipPaidcardValidsetBean.getValidname());
                    } else {
                        vip_card_price.setText("");
                        tv_init_balance.setText("");
                        et_sell_card_price.setText("");
                        tv_pp_member.setText("");

                    }
                });
                break;
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInputMethod(EditText ed) {
        // Stops the soft keyboard from opening when the field gains focus, while the field stays
        // focusable. It calls setShowSoftInputOnFocus by reflection on API 16 and up, or the older
        // method name on 14 and 15. Below 14, or when the method isn't found, it falls back to
        // TYPE_NULL input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = android.os.Build.VERSION.SDK_INT;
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
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName
                        , boolean.class);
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

    /**
     * 回车键与小键盘回车键触发确定
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both key codes checked here submit the form on key down only, so one press submits once.
        // Returning true keeps the event from reaching the focused field.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //执行回车后的逻辑
            checkData1();
            return true;
        }
        if ((event.getKeyCode() == 160) &&
                (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //执行回车后的逻辑
            checkData1();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back and Escape close the dialog directly, without any confirmation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // 执行隐藏对话框的操作
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes a scanned payment code and pays with the pay id and name that toRecharge stored,
     * passing the code as the auth code.
     */
    public void showScanResult(String result) {
        // 用扫码结果发起移动支付
        LogUtils.e("aliWechatPay != null");
        aliWechatPay(payid, payname, result);
    }


    private SunmiPrinterService woyouService;

    /**
     * Keeps the service from InnerPrinterManager and builds the print helper on connect. On
     * disconnect only the service is cleared, so utils keeps its last helper.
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

    private JiaYiPrintUtils printUtils;
    private PosPrinter mposprinter;
    private LianDiPrintUtil ldUtil;
    private LianDiPrintUtil printUtil;
    private PayWayBean payWayBean;
    /**
     * Stores the bound print service as a LandiPrinter on connect and clears it on disconnect,
     * showing a toast each time.
     */
    private ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.e("///  onServiceConnected");
            ToastUtils.showMessage("onServiceConnected");
            printer = LandiPrinter.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.e("///  onServiceDisconnected");
            ToastUtils.showMessage("onServiceDisconnected");
            printer = null;
        }
    };

    /*SUNMI start*/
    private void connectPrintService() {
        // Binds the inner printer service. A bind error is only printed, which leaves utils null,
        // so the branches that use utils skip printing.
        try {
            InnerPrinterManager.getInstance().bindService(activity, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the PosPrinter from its singleton. A failed open is only logged, and mposprinter is
     * still handed to the print helper.
     */
    private void initPrintService() {
        mposprinter = PosPrinter.getInstance(activity);
        if (mposprinter.Open()) {
            LogUtils.e("Pos Printer Open OK");
        } else {
            LogUtils.e("Pos Printer Fail");
        }
    }

    /**
     * Releases printers when the dialog stops. The inner-printer service is unbound only if it
     * connected, the PosPrinter is closed, the InitLianDiUtil binding is unbound and its printer
     * cleared, and every helper is nulled. printMember and vipAdd recreate the name-matched
     * helpers on demand, but utils stays null because binding happens only in onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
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
        if (InitLianDiUtil.printer != null) {
            PrintBinder.unBindService(activity, InitLianDiUtil.connectService);
            InitLianDiUtil.printer = null;
        }

        ldUtil = null;
        printUtil = null;
        utils = null;
        mposprinter = null;
        printUtils = null;
    }

    private void initRecycler() {
    }
}

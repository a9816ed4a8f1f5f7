/*
 * Dialog that picks a store member: the card number or phone arrives from the on-screen keypad, a
 * hardware Enter key, a serial or USB card reader, or setNfcReadCardId, and is looked up on the
 * server. Input flows through readCard, getCardInfoFromServer or rushCard into setMemberInfo,
 * which may refuse the member, and then showMemberInfo, which stores it in bean and fills the
 * labels. Confirming or paying runs executeResult, which hands the member to
 * SelectMemberReturnListener and closes the dialog. bean, searching, isMemberGq and nfcMode are
 * shared by every input path and decide how the confirm button and later lookups behave.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.StoreRootBean;
import com.jalrevo.cloudsalebos.db.MemberTypeDaoHelper;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.listener.SelectMemberReturnListener;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.nksreadcard.tools.Cmd;
import com.jalrevo.cloudsalebos.nksreadcard.tools.SerialPortCardUtil;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.MiFareUtil;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberDialog extends BaseDialog {
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_change_money)
    TextView tvChangeMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_card_info)
    RelativeLayout rlCardInfo;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.bt_3)
    Button bt3;
    @BindView(R.id.bt_4)
    Button bt4;
    @BindView(R.id.bt_5)
    Button bt5;
    @BindView(R.id.bt_6)
    Button bt6;
    @BindView(R.id.bt_7)
    Button bt7;
    @BindView(R.id.bt_8)
    Button bt8;
    @BindView(R.id.bt_9)
    Button bt9;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_read_card)
    Button btReadCard;
    @BindView(R.id.bt_0)
    Button bt0;
    @BindView(R.id.bt_point)
    Button btPoint;
    @BindView(R.id.bt_sure)
    Button btSure;

    @BindView(R.id.ll_input)
    LinearLayout llInput;

    /**
     * Visible only when the dialog was built with showPayFlag true; pressing it confirms with
     * openWindow true, unlike the confirm button.
     */
    @BindView(R.id.bt_pay)
    Button btPay;
    /**
     * Shares its click branch with iv_close; both only dismiss.
     */
    @BindView(R.id.bt_cancek)
    Button btCancek;

    @BindView(R.id.bt_00)
    Button bt00;
    @BindView(R.id.tv_fk_store)
    TextView tv_fk_store;
    @BindView(R.id.iv_delete_unit_price)
    ImageView ivDeleteUnitPrice;

    /**
     * Read once in initViews to choose between VISIBLE and GONE for btPay.
     */
    private boolean showPayFlag;
    /**
     * Member currently chosen. It can be passed in by the first constructor, and is otherwise set
     * only by showMemberInfo. While it is non-null, confirm and Enter skip the lookup and go
     * straight to executeResult.
     */
    private MemberBean bean = null;
    private BaseActivity activity;
    private SelectMemberReturnListener listener;
    /**
     * Only the four-argument showAlertDialog assigns this, so hidenAlertDialog depends on
     * mismatchCondition having opened that dialog first.
     */
    private TipsDialogV3 dialog;
    private List<StoreBean> storeList;
    /**
     * True when the chosen member's validflag is 1 and validdate is in the past. initParam and the
     * single-result lookup reset it before checking. rushCard does not touch it.
     */
    private boolean isMemberGq = false;
    /**
     * When true, confirming with an empty input calls returnBack(null, false) and closes, rather
     * than warning.
     */
    private boolean canSearchNull;
    /**
     * Starts empty, so only the third constructor makes executeResult check for a duplicate card.
     * With an empty list it checks whether the typed number still matches the member.
     */
    private List<SalePayWayBean> salePayWayList = new ArrayList<>();
    /**
     * Set by setNfcReadCardId. While true, setMemberInfo skips the stored-value type check, and
     * the next confirm press clears it and confirms without reading the input.
     */
    private boolean nfcMode;
    /**
     * Guards getCardInfoFromServer and rushCard against a second request while one is in flight.
     * Every outcome of both requests resets it, mismatchCondition included.
     */
    private boolean searching;
    private AddVipDialog addVipDialog;
    /**
     * Last raw input captured before a lookup clears the field. mismatchCondition uses it to
     * prefill the card number of a new member.
     */
    private String addVipNO = "";
    /**
     * True when the latest text change started at position 0. afterTextChanged uses it to schedule
     * the delayed check in rapid-input mode.
     */
    private boolean postFlag;
    /**
     * firstTime and secondTime record when characters land at even and odd positions. They start
     * at 0 and are only written in onTextChanged, so their gap measures the delay between
     * neighbouring characters.
     */
    private long firstTime;
    private long secondTime;
    /**
     * Read from the "InputMemberSet" preference in initViews, with 0 as the default. With 1,
     * keypad digits are ignored and text typed slowly is wiped. With 2, setMemberInfo refuses
     * stored-value member types unless the card came in through NFC.
     */
    private int inputMemberType;
    boolean temp = false;
    /**
     * Lets unregisterUsbReceiver run once per registration. Android throws
     * IllegalArgumentException when asked to unregister a receiver that is not registered.
     */
    private boolean usbReceiverRegistered;

    /**
     * Variant with a preselected member. onCreate validates that member through initParam and then
     * loads its issuing store.
     */
    public SelectMemberDialog(BaseActivity activity, List<StoreBean> storeList, boolean showPayFlag,
                              boolean canSearchNull, MemberBean bean, SelectMemberReturnListener listener) {
        super(activity);
        this.activity = activity;
        this.storeList = storeList;
        this.showPayFlag = showPayFlag;
        this.canSearchNull = canSearchNull;
        this.bean = bean;
        this.listener = listener;
    }

    /**
     * Variant with no preselected member and no pay-way list, so executeResult compares the input
     * with the member's card number.
     */
    public SelectMemberDialog(BaseActivity activity, List<StoreBean> storeList, boolean showPayFlag,
                              boolean canSearchNull, SelectMemberReturnListener listener) {
        super(activity);
        this.activity = activity;
        this.storeList = storeList;
        this.showPayFlag = showPayFlag;
        this.canSearchNull = canSearchNull;
        this.listener = listener;
    }


    /**
     * Variant with the sale's existing pay ways, which executeResult uses to stop one member card
     * being used twice.
     */
    public SelectMemberDialog(BaseActivity activity, List<StoreBean> storeList, boolean showPayFlag,
                              boolean canSearchNull, List<SalePayWayBean> salePayWayList, SelectMemberReturnListener listener) {
        super(activity);
        this.activity = activity;
        this.storeList = storeList;
        this.showPayFlag = showPayFlag;
        this.canSearchNull = canSearchNull;
        this.salePayWayList = salePayWayList;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife must bind before initViews touches etInput. initViews
        // sets inputMemberType before initParam reaches setMemberInfo, which reads it.
        // getStoreInfo runs last because initParam may drop a bean that fails the status check,
        // and getStoreInfo then returns early.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_member_dialog);
        ButterKnife.bind(this);
        initViews();
        initParam();
        getStoreInfo();

    }

    private void startSerialCard() {
        // Does nothing unless a second serial port is present. The callback it installs feeds each
        // card number into the input and starts a lookup.
        if (SerialPortCardUtil.getSerialPort2() != null) {
            WriteErrorLogUtils.writeErrorLog(null, "serialPort2", "", "");
            SerialPortCardUtil.getSerialPortUtil().setCardInterface(new SerialPortCardUtil.CardInterface() {
                @Override
                public void number(String vaues) {
                    WriteErrorLogUtils.writeErrorLog(null, "vaues" + vaues, "", "");
                    // Putting the number in the input before readCard matters, because readCard
                    // takes its value from etInput and then clears the field.
                    SelectMemberDialog.this.etInput.setText(vaues);
                    SelectMemberDialog.this.readCard();
                    // Sent after every card read, once the lookup has started.
                    SerialPortCardUtil.getSerialPortUtil().sendSerialPort(Cmd.set_card);
                }
            });
            //启动串口
            SerialPortCardUtil.getSerialPortUtil().startSwipe(1, 8, "123456");
        }
    }


    /**
     * A member failing the status check is dropped and its expiry is not checked. A member whose
     * validflag is 1 and whose validdate is before now sets isMemberGq, which makes the confirm
     * button refuse to continue.
     */
    private void initParam() {
        // An expired flag left over from an earlier member must not block a new one.
        isMemberGq = false;
        if (bean != null) {
            if (bean.getStatus() != 1) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "会员非正常状态，不允许操作");
                bean = null;
                return;
            } else {
                // The member is shown before its expiry is checked, so an expired member is still
                // displayed. Only the confirm button refuses it.
                setMemberInfo(bean);
            }
            if (bean.getValidflag() == 1) {
                // The expiry date is parsed as "yyyy-MM-dd HH:mm:ss" and compared with the current
                // time in milliseconds.
                long timeStamp = ToolsUtils.date2TimeStamp(bean.getValiddate(), "yyyy-MM-dd HH:mm:ss");
                long nowTime = System.currentTimeMillis();
                if (nowTime > timeStamp) {
                    isMemberGq = true;
                }
            }
        }

    }


    /**
     * Every keypad key funnels into setText. Read-card, confirm and Enter-style actions end in a
     * lookup or in executeResult.
     */
    @OnClick({R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4,
            R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9,
            R.id.bt_back, R.id.bt_read_card, R.id.bt_0,
            R.id.bt_point, R.id.bt_sure, R.id.iv_close, R.id.bt_pay, R.id.bt_recharge,
            R.id.bt_cancek, R.id.iv_delete_unit_price, R.id.bt_00})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.bt_read_card:
                // Captured before any reader path clears the field, so a later add-member prompt
                // can prefill it.
                addVipNO = etInput.getText().toString();
                // A particular serial-scale model setting selects the USB card-reader path. Any
                // other setting uses the serial reader or the typed text.
                if ("中科英泰一体称（ACS-S2100）".equals(SpHelpUtils.getSerialScaleModel())) {
                    IntentFilter intent = new IntentFilter(MiFareUtil.DEVICE_USB);
                    intent.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                    intent.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                    // The receiver is registered before open(), so the USB-permission broadcast
                    // for MiFareUtil.DEVICE_USB reaches mUsbBroadcast, which then opens with open2
                    // and reads.
                    getContext().registerReceiver(mUsbBroadcast, intent);
                    usbReceiverRegistered = true;
                    MiFareUtil.getInstance().init(getContext());
                    MiFareUtil.getInstance().open();
                    boolean connect = MiFareUtil.getInstance().isConnect();
                    if (connect) {
                        activity.showCustomDialog("正在读卡中..");
                        // The callback hops to the UI thread through runOnUiThread before touching
                        // views. It clears the progress dialog, fills the input and looks the
                        // member up, or shows the reader's error.
                        MiFareUtil.getInstance().readCard(new MiFareUtil.onCallBacListener() {
                            @Override
                            public void callback(String cradNo, String error) {
                                activity.runOnUiThread(() -> {
                                    activity.dismissCustomDialog();
                                    //处理,读卡提交
                                    if (!TextUtils.isEmpty(cradNo)) {
                                        etInput.setText(cradNo);
                                        readCard();
                                    } else {
                                        ToastUtils.showMessage(error);
                                    }
                                    LogUtils.e("明华读卡数据返回 = " + cradNo + "  错误 = " + error);
                                    unregisterUsbReceiver();
                                });
                            }
                        });
                    } else {
                        // If no reader is connected, the hint is shown and the receiver is dropped
                        // at once.
                        ToastUtils.showMessage(MiFareUtil.getInstance().hint());
                        unregisterUsbReceiver();
                    }
                } else if (StringUtils.isBlank(etInput.getText().toString())
                        && SerialPortCardUtil.getSerialPort2() != null) {
                    WriteErrorLogUtils.writeErrorLog(null, "serialPort---进入了读卡", "", "");
                    startSerialCard();
                } else {
                    readCard();
                }
                WriteErrorLogUtils.writeErrorLog(activity, null,
                        "手动点击读卡》》》》》", ":", TimeUtils.getCurrentDay() + "读卡");
                break;
            case R.id.bt_0:
                setText("0");
                break;

            case R.id.bt_00:
                setText("00");
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_sure:
                // Expired members stop here, even when one is already chosen.
                if (isMemberGq) {
                    ToastUtils.showMessage("该会员卡已过期");
                    return;
                } else if (nfcMode) {
                    // The flag is cleared before anything else, so only one confirm press after an
                    // NFC read takes this shortcut. With no member found, the press does nothing
                    // more.
                    nfcMode = false;
                    if (bean != null) {
                        executeResult(false);
                    }

                    return;
                } else {
                    String number = etInput.getText().toString().trim();
                    addVipNO = number;
                    // With a member already chosen, executeResult may still start a new lookup if
                    // the typed text differs from that member's card number.
                    if (bean != null) {
                        executeResult(false);
                    } else {
                        // Clearing the field before the blank check means a rejected empty confirm
                        // leaves the field empty.
                        etInput.setText("");
                        if (StringUtils.isBlank(number)) {
                            if (canSearchNull) {
                                if (listener != null) {
                                    listener.returnBack(null, false);
                                }
                                dismiss();

                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入会员卡号/手机号码");
                            }
                            return;
                        }
                        if (bean != null) {
                            executeResult(false);
                            LogUtils.e("1结算-----1");
                        } else {
                            LogUtils.e("2结算-----1");
                            // A non-blank input with no chosen member goes to the server search.
                            // The dialog stays open unless several members match.
                            getCardInfoFromServer(number);
                        }
                        WriteErrorLogUtils.writeErrorLog(activity, null, "bt_sure==" + number, ":", TimeUtils.getCurrentDay() + "点击会员确定按钮");

                    }
                    break;
                }
            case R.id.bt_cancek:
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.bt_pay:
                clickPay();
                break;

            case R.id.bt_recharge:
                clickRecharge();
                break;

            case R.id.iv_delete_unit_price:
                // Clears the input and restores its hint without touching the chosen member.
                etInput.setText("");
                etInput.setHint("输入会员卡/手机号");
                break;
            default:
                break;
        }
    }

    private void clickPay() {
        // Paying needs a chosen member. A successful call returns it with openWindow true.
        if (bean == null) {
            ToastUtils.showMessage("请先输入会员");
            return;
        }

        executeResult(true);
    }

    private void clickRecharge() {
        // Recharge needs a chosen member. The recharge dialog calls back into showMemberInfo,
        // which refreshes the labels and bean with the updated member and skips the stored-value
        // check in setMemberInfo.
        if (bean == null) {
            ToastUtils.showMessage("请先输入会员");
            return;
        }

        WriteErrorLogUtils.writeErrorLog(activity, null, "clickRecharge",
                "会员卡号:" + bean.getVipno() + "会员姓名:" + bean.getVipname(),
                TimeUtils.getCurrentDay() + "会员卡充值");
        VipCardRechargeDialog cardRechargeDialog = new VipCardRechargeDialog(activity, bean, bean.getRuleList(),
                memberBean -> SelectMemberDialog.this.showMemberInfo(memberBean));
        cardRechargeDialog.show();
    }

    private void executeResult(boolean openWindow) {
        // With existing pay ways, a pay way whose vipid equals this member's refuses the confirm.
        // Blank ids on either side never count as a match.
        if (salePayWayList.size() > 0) {
            boolean isMatch = false;
            for (SalePayWayBean salePayWayBean : salePayWayList) {
                if (StringUtils.isNotBlank(salePayWayBean.getVipid()) &&
                        StringUtils.isNotBlank(bean.getVipid()) &&
                        salePayWayBean.getVipid().equals(bean.getVipid())) {
                    isMatch = true;
                    break;
                }
            }
            if (isMatch) {
                ToastUtils.showMessage("当前支付方式以使用该会员卡");
                return;
            }
        } else {
            // Without pay ways, a mismatch between the typed text and the chosen member starts a
            // fresh lookup. For example, with member card "1001" chosen and "2002" typed, confirm
            // runs readCard on "2002" and does not return "1001".
            String vipNo = etInput.getText().toString().trim();
            if (StringUtils.isNotEmpty(vipNo)) {
                if (!StringUtils.isEquals(vipNo, bean.getVipno())) {
                    //会员号不一致重新刷卡查询
                    readCard();
                    return;
                }
            }
        }


        // The member goes back as a one-element list, the shape the lookup uses for several
        // matches. The dialog closes even when no listener is set.
        if (listener != null) {
            LogUtils.e("1结算-----2--");
            List<MemberBean> list = new ArrayList<>();
            list.add(bean);
            listener.returnBack(list, openWindow);
            WriteErrorLogUtils.writeErrorLog(activity, null, "executeResult()-会员快速支付",
                    "会员卡号:" + bean.getVipno() + "会员姓名:" + bean.getVipname(),
                    TimeUtils.getCurrentDay() + "处理会员刷卡信息返回结果");
        }
        dismiss();

    }

    private void setText(String num) {
        String number = etInput.getText().toString().trim();
        // "-1" is the backspace marker. It removes the last character of the trimmed text, so
        // "123" becomes "12", and an empty field stays empty.
        if (num.equals("-1")) {
            //删除最后一个字符
            if (!TextUtils.isEmpty(number)) {
                String num_sub = number.substring(0, number.length() - 1);
                etInput.setText(num_sub);
                number = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(number)) {
                    etInput.setSelection(number.length());
                }
            }
        } else {
            // Rapid-input mode ignores keypad digits so that only reader input fills the field,
            // but backspace still works.
            if (inputMemberType == 1) {
                return;
            }
            // Appends to the trimmed text, so "12" plus "00" gives "1200". The caret is then moved
            // to the end so hardware typing continues after it.
            etInput.setText(!TextUtils.isEmpty(number) ? number + num : num);
            number = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(number)) {
                etInput.setSelection(number.length());
            }
        }
    }

    private void readCard() {
        final String number = etInput.getText().toString().trim();
        // The untrimmed text is kept for the add-member prompt, and the trimmed text is used for
        // the lookup.
        addVipNO = etInput.getText().toString();
        // The field is cleared before the request, so the next read starts empty.
        etInput.setText("");
        if (StringUtils.isBlank(number)) {
            // An empty read behaves like confirming with nothing typed: return null and close when
            // canSearchNull allows it, otherwise warn.
            if (canSearchNull) {
                if (listener != null) {
                    listener.returnBack(null, false);
                }
                dismiss();
            } else {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入会员卡号/手机号码");
            }
            return;
        }
        WriteErrorLogUtils.writeErrorLog(activity, null, "获取到的 readCard==" + number, ":", TimeUtils.getCurrentDay() + "读卡");
        getCardInfoFromServer(number);

    }

    private void getCardInfoFromServer(String number) {
        // A second lookup while one is pending is dropped silently. This protects against a reader
        // sending the same card twice.
        if (searching) {
            return;
        }
        searching = true;
        LogUtils.e("2结算-----2");
        // The subscription is tied to the host activity's DESTROY event, so a response that
        // arrives after the activity is destroyed is not delivered to this observer.
        RetrofitApi.getApi().searchVipCardList(number, 1, 20, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<MemberBean> response) {
                        if (response != null) {
                            LogUtils.e("2结算-----3");
                            List<MemberBean> list = response.getData();
                            if (list != null && list.size() > 0) {
                                // Exactly one match keeps the dialog open and shows the member.
                                // Several matches are handed straight to the listener with
                                // openWindow true, and the dialog closes.
                                if (list.size() == 1) {
                                    // Reset so that a previously expired member does not block
                                    // this one.
                                    isMemberGq = false;
                                    MemberBean bean = list.get(0);
                                    // A rejected status shows an alert and leaves bean as it was.
                                    if (bean.getStatus() != 1) {
                                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "会员非正常状态，不允许操作");
                                    } else {
                                        String dataInfo = new Gson().toJson(response);
                                        WriteErrorLogUtils.writeErrorLog(activity, null,
                                                "/YzmSvr/android/vip/getVipList",
                                                "会员卡号:" + bean.getVipno() + "会员姓名:" + bean.getVipname(),
                                                TimeUtils.getCurrentDay() + "获取会员刷卡信息" + dataInfo);
                                        setMemberInfo(bean);
                                    }
                                    // Expiry is judged even for a member rejected for its status.
                                    if (bean.getValidflag() == 1) {
                                        //判断会员是否过期
                                        long timeStamp = ToolsUtils.date2TimeStamp(bean.getValiddate(), "yyyy-MM-dd HH:mm:ss");
                                        long nowTime = System.currentTimeMillis();
                                        if (nowTime > timeStamp) {
                                            isMemberGq = true;
                                        }
                                    }
                                    searching = false;
                                } else {
                                    if (listener != null) {
                                        String dataInfo = new Gson().toJson(response);
                                        WriteErrorLogUtils.writeErrorLog(activity, null, "returnBack", ":",
                                                TimeUtils.getCurrentDay() + "获取会员刷卡信息2" + dataInfo);
                                        listener.returnBack(list, true);
                                    }
                                    searching = false;
                                    dismiss();
                                }
                            } else {
                                // An empty result, a null response and a failed request all lead
                                // to the add-member prompt.
                                mismatchCondition();
                            }
                        } else {
                            mismatchCondition();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mismatchCondition();
                    }
                });

    }

    /**
     * Clears searching first so that a new lookup can start while the prompt is up. Choosing to
     * add opens AddVipDialog prefilled with addVipNO. Its result comes back through addVip.
     */
    public void mismatchCondition() {
        searching = false;
        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有符合条件的会员,是否新增", new SureCancelCallBack() {
            @Override
            public void sure(Object msg) {
                MemberBean bean = new MemberBean();
                bean.setVipno(addVipNO);
                addVipDialog = new AddVipDialog(activity, bean, SelectMemberDialog.this::addVip);
                addVipDialog.show();
            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * Only runs with a member chosen. It fetches the store list with a "['sid']" selector so
     * handResponse can show the member's issuing store.
     */
    private void getStoreInfo() {
        if (bean == null) {
            return;
        }
        RetrofitApi.getApi().getAllStore("['sid']")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<StoreRootBean>() {
                    @Override
                    public void onSuccess(StoreRootBean response) {
                        handResponse(response);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("获取门店信息失败");
                    }
                });
    }

    private void handResponse(StoreRootBean bean) {

        // Null data and empty store lists are ignored and leave the label unchanged.
        if (bean != null && bean.getData() != null &&
                bean.getData().getSid() != null && bean.getData().getSid().size() > 0) {
            List<StoreRootBean.DataBean.SidBean> list = bean.getData().getSid();
            for (StoreRootBean.DataBean.SidBean storeBean : list) {
                if (this.bean != null) {
                    // Store ids are compared as strings, for example id 12 becomes "12" and is
                    // compared with the member's issuesid. The first match sets the label and
                    // stops.
                    if (StringUtils.isEquals(this.bean.getIssuesid(), storeBean.getId() + "")) {
                        tv_fk_store.setText("发卡门店:" + ToolsUtils.setTextViewContent(storeBean.getName()));
                        return;
                    }
                }
            }
        }

    }

    /**
     * Puts the new member's card number into the input and looks it up again, so the server's copy
     * is the one shown. It then hides the add prompt kept in the dialog field.
     */
    private void addVip(MemberBean vipInfo, String userid, String usermobile, String usertruename, String storevalueamt, boolean b) {
        etInput.setText(vipInfo.getVipno());
        readCard();
        hidenAlertDialog();

    }

    private void setMemberInfo(MemberBean bean) {
        // In input mode 2, a member whose type has isvipmoney "1" in the local member-type table
        // is refused, unless it came from NFC. The refusal returns before showMemberInfo, so bean
        // keeps its previous value.
        if (!nfcMode && inputMemberType == 2) {
            String typeId = bean.getTypeid();
            List<MemberTypeBean> memberTypeBeans = MemberTypeDaoHelper.queryByTypeId(typeId);
            if (memberTypeBeans != null && memberTypeBeans.size() > 0) {
                String isvipmoney = memberTypeBeans.get(0).getIsvipmoney();
                if ("1".equals(isvipmoney)) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "当前会员类型为：储值卡\n必须刷卡消费");
                    return;
                }
            }
        }

        showMemberInfo(bean);
    }

    private void showMemberInfo(MemberBean bean) {
        // Storing bean here is what makes confirm, pay and recharge act on this member. It also
        // makes getStoreInfo proceed.
        this.bean = bean;
        tvCardName.setText("会员姓名:" + bean.getVipname());
        // The card number and phone are masked by StringUtils before display. Balances, points and
        // type are shown as received.
        tvCardNum.setText("会员卡号:" + StringUtils.getVipnoPrivacy(bean.getVipno()));
        tvChangeMoney.setText("零钱余额:" + bean.getPocketmoney());
        tvPhone.setText("手机号码:" + StringUtils.getMobilePrivacy(bean.getMobile()));
        tvScore.setText("会员积分:" + bean.getNowpoint());
        tvTotalMoney.setText("储卡余额:" + bean.getNowmoney());
        tvType.setText("会员类型:" + bean.getTypename());

        getStoreInfo();

        WriteErrorLogUtils.writeErrorLog(activity, null, "showMemberInfo()",
                "会员卡号:" + bean.getVipno() + "会员姓名:" + bean.getVipname(),
                TimeUtils.getCurrentDay() + "获取会员刷卡信息");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of Enter is handled and consumed, so one press triggers one
        // action. Text shorter than 3 characters after trimming, such as "12", is cleared and an
        // alert is shown.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            WriteErrorLogUtils.writeErrorLog(activity, null,
                    "手动点击键盘回车键》》》》》1", ":", TimeUtils.getCurrentDay() + "读卡");
            String number = etInput.getText().toString().trim();
            if (number.length() < 3) {
                etInput.setText("");
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的卡号或手机号");
            } else {
                returnResult();
            }

            return true;
        } else if ((event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            WriteErrorLogUtils.writeErrorLog(activity, null,
                    "手动点击键盘回车键》》》》》2", ":", TimeUtils.getCurrentDay() + "读卡");
            String number = etInput.getText().toString().trim();
            if (number.length() < 3) {
                etInput.setText("");
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的卡号或手机号");
            } else {
                returnResult();
            }
            return true;
        } else {
            // Every other key, and Enter's key-up event, goes through normal dispatch.
            return super.dispatchKeyEvent(event);
        }
    }

    private void returnResult() {
        // Presses that ToolsUtils.isFastClick(300) reports as too quick are ignored, which drops
        // repeated Enter presses.
        if (!ToolsUtils.isFastClick(300)) {
            if (bean != null) {
                executeResult(false);

            } else {
                // When the USB card-swipe setting is on, rushCard queries a different server
                // endpoint with the raw input. Otherwise the normal search runs.
                if (SpHelpUtils.getOpenUsbRushCard()) {
                    rushCard();
                } else {
                    readCard();
                    WriteErrorLogUtils.writeErrorLog(activity, null,
                            "readCard==", ":", TimeUtils.getCurrentDay() + "读卡");
                }
            }
        }
    }

    //USB 刷卡
    private void rushCard() {
        if (searching) {
            return;
        }
        // Shares the searching guard with getCardInfoFromServer, so the two lookups cannot
        // overlap.
        searching = true;
        String vipId = etInput.getText().toString().trim();
        etInput.setText("");
        WriteErrorLogUtils.writeErrorLog(activity, null,
                "rushCard()" + vipId, ":", TimeUtils.getCurrentDay() + "读卡器刷会员");
        RetrofitApi.getApi().getAllMemberList(vipId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<MemberBean> response) {
                        if (response != null) {
                            List<MemberBean> list = response.getData();
                            if (list != null && list.size() > 0) {
                                // The first entry is taken however many come back. isMemberGq is
                                // left as it was, and a miss only shows an alert, with no
                                // add-member offer.
                                MemberBean bean = list.get(0);
                                if (bean.getStatus() != 1) {
                                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "会员非正常状态，不允许操作");
                                } else {
                                    setMemberInfo(bean);
                                    String data = new Gson().toJson(response);
                                    WriteErrorLogUtils.writeErrorLog(activity, null,
                                            "YzmSvr/vip/query",
                                            "会员卡号:" + bean.getVipno() + "会员姓名:" + bean.getVipname(), TimeUtils.getCurrentDay() + "获取会员刷卡信息" + data);
                                }
                                searching = false;
                            } else {
                                searching = false;
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有符合条件的会员");
                            }
                        } else {
                            searching = false;
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有符合条件的会员");
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        searching = false;
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有符合条件的会员");
                    }
                });

    }

    private void initViews() {
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etInput);
        etInput.requestFocus();
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        // Must be set before the TextWatcher and setMemberInfo read it. A missing preference gives
        // 0, which enables neither special input mode.
        inputMemberType = (int) SharedPreferencesUtils.get("InputMemberSet", 0);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In rapid-input mode, characters must arrive within 40 ms of each other. For
                // example, with the first character at 1000 ms and the second at 1100 ms, the gap
                // of 100 exceeds 40 and the text is wiped, which leaves only reader-speed input.
                if (inputMemberType == 1) {
                    postFlag = start == 0;
                    if (start % 2 == 0) {
                        firstTime = System.currentTimeMillis();
                    }
                    if (start % 2 == 1) {
                        secondTime = System.currentTimeMillis();
                    }
                    if (secondTime - firstTime > 40) {
                        if (StringUtils.isNotBlank(s.toString())) {
                            etInput.setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a change starting at position 0, the delayed check wipes the text 40 ms
                // later if no character has yet landed at an odd position since the dialog was
                // created.
                if (inputMemberType == 1 && postFlag) {
                    UIUtils.postDelayed(() -> {
                        if (secondTime == 0) {
                            if (StringUtils.isNotBlank(s.toString())) {
                                etInput.setText("");
                            }
                        }
                    }, 40);
                }
            }
        });

        // Visibility is fixed at creation from the constructor flag.
        if (showPayFlag) {
            btPay.setVisibility(View.VISIBLE);
        } else {
            btPay.setVisibility(View.GONE);
        }


    }


    /**
     * Returns focus to the input when the alert closes, so hardware key input and Enter presses
     * reach the field again.
     */
    private void showAlertDialog(int drawableId, String title, String message) {
        TipsDialogV3 dialog = new TipsDialogV3(activity, drawableId, title, message, 0, null);
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            etInput.requestFocus();
            etInput.setFocusable(true);
            etInput.setFocusableInTouchMode(true);
        });
    }

    /**
     * Same as the three-argument alert but with button callbacks. It keeps the dialog in a field
     * so hidenAlertDialog can hide it later.
     */
    private void showAlertDialog(int drawableId, String title, String message, SureCancelCallBack callBack) {
        dialog = new TipsDialogV3(activity, drawableId,
                title, message, 0, callBack);
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            etInput.requestFocus();
            etInput.setFocusable(true);
            etInput.setFocusableInTouchMode(true);
        });
    }

    private void hidenAlertDialog() {
        // Throws if called before the four-argument showAlertDialog has assigned the dialog.
        dialog.hide();
    }

    private void unregisterUsbReceiver() {
        // Resetting the flag before unregistering means repeated calls from the read callback and
        // the broadcast paths unregister only once.
        if (usbReceiverRegistered) {
            usbReceiverRegistered = false;
            getContext().unregisterReceiver(mUsbBroadcast);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Escape and Back both close the dialog without returning a member.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Entry point for an NFC reader owned by the host. The id must not be null, because its length
     * is read. Ids shorter than 3 characters are rejected, and longer ones go to the normal server
     * search.
     */
    public void setNfcReadCardId(String id) {
        nfcMode = true;
        WriteErrorLogUtils.writeErrorLog(activity, null,
                "setNfcReadCardId==" + id, ":", TimeUtils.getCurrentDay() + "获取扫描id");
        if (id.length() < 3) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的卡号或手机号");
        } else {
            getCardInfoFromServer(id);
        }

    }

    /**
     * Handles the USB permission result requested by the read-card button. Attach, detach and any
     * other action only unregister the receiver.
     */
    private final BroadcastReceiver mUsbBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            WriteErrorLogUtils.writeErrorLog(activity, null,
                    "选择会员》》》》》", ":", TimeUtils.getCurrentDay() + "注册ic卡广播");
            LogUtils.e("注册ic卡广播");
            String action = intent.getAction();

            if (MiFareUtil.DEVICE_USB.equals(action)) {
                try {
                    // A false "permission" extra means the user denied USB access. The receiver is
                    // dropped and no read is attempted.
                    boolean permission = intent.getBooleanExtra("permission", false);
                    if (permission) {
                        MiFareUtil.getInstance().init(getContext());
                        // Opens the reader with open2, not the open used by the button path, once
                        // the permission result has arrived.
                        MiFareUtil.getInstance().open2();
                        boolean connect = MiFareUtil.getInstance().isConnect();
                        if (connect) {
                            activity.showCustomDialog("正在读卡中..");
                            MiFareUtil.getInstance().readCard(new MiFareUtil.onCallBacListener() {
                                @Override
                                public void callback(String cradNo, String error) {
                                    activity.runOnUiThread(() -> {
                                        //处理,读卡提交
                                        if (!TextUtils.isEmpty(cradNo)) {
                                            etInput.setText(cradNo);
                                            readCard();
                                        } else {
                                            ToastUtils.showMessage(error);
                                        }
                                        // Unlike the button path, the progress dialog is dismissed
                                        // after the lookup has started rather than before.
                                        activity.dismissCustomDialog();
                                        unregisterUsbReceiver();
                                    });
                                }
                            });
                        } else {
                            LogUtils.e("注册ic卡广播" + MiFareUtil.getInstance().hint());
                            ToastUtils.showMessage(MiFareUtil.getInstance().hint());
                            unregisterUsbReceiver();
                        }
                    } else {
                        ToastUtils.showMessage("请授权USB连接权限");
                        LogUtils.e("注册ic卡广播请授权USB连接权限");
                        unregisterUsbReceiver();
                    }
                } catch (Exception e) {
                    ToastUtils.showMessage("异常：" + e.getMessage());
                    LogUtils.e("注册ic卡广播异常：" + e.getMessage());
                    unregisterUsbReceiver();
                }
            } else {
                unregisterUsbReceiver();
            }
        }
    };
}

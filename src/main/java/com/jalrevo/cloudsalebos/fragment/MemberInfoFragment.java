/*
 * Shows one member's card record on a POS screen, lets staff edit and save it, and starts card
 * actions: issue, recharge, points, refund, reissue, report lost, re-enable, invalidate, password
 * change, IC serial removal and face registration. A member arrives through setData, usually from
 * refreshUi, which reloads it from the server by card number after each action. The fields bean,
 * success, hasTimeCard and ruleList then hold that member for every later click or function key.
 * Face registration runs camera capture, an EventBus result, detection, registration, photo upload
 * and a member update, in that order. Printer services are bound in initView and released in
 * onDestroyView.
 */
package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.AuthService;
import com.jalrevo.cloudsalebos.activity.FaceCameraActivity;
import com.jalrevo.cloudsalebos.adapter.PopupAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupClerkAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupMoreAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.FaceDetectBean;
import com.jalrevo.cloudsalebos.bean.FaceSearchBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RechargeSendBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.bean.StoreRootBean;
import com.jalrevo.cloudsalebos.bean.UploadPicBean;
import com.jalrevo.cloudsalebos.db.CollectionStatisticsBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.MemberTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.db.VipTypeDaoHelper;
import com.jalrevo.cloudsalebos.dialog.AddVipDialog;
import com.jalrevo.cloudsalebos.dialog.AlterPasswordDialog;
import com.jalrevo.cloudsalebos.dialog.BatchVipCardRechargeDialog;
import com.jalrevo.cloudsalebos.dialog.RefundVipcardDialog;
import com.jalrevo.cloudsalebos.dialog.ReissueCardDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.dialog.VipCardRechargeDialog;
import com.jalrevo.cloudsalebos.dialog.VipPointHandleDialog;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;
import com.jalrevo.cloudsalebos.event.FaceDetectCompleteEvent;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.Base64Util;
import com.jalrevo.cloudsalebos.utils.BlsPrintUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.FileUtils;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_80;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.IntentLargeDataUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.PrintUtils_76;
import com.jalrevo.cloudsalebos.utils.ResponseBodyUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV4;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_58;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_76;
import com.google.gson.Gson;
import com.landi.print.service.PrintBinder;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface so that every dropdown built by the show methods
 * calls back into getChildView, which fills the popup by its layout id. The parent fragment is
 * cast to MemberSearchFragment in refreshUi, so this fragment expects to live inside one.
 */
public class MemberInfoFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.et_member_card_no)
    EditText et_member_card_no;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_validity)
    EditText et_validity;
    @BindView(R.id.bt_register_face)
    Button bt_register_face;
    @BindView(R.id.bt_delete_face)
    Button bt_delete_face;
    @BindView(R.id.tv_member_type)
    TextView tv_member_type;
    @BindView(R.id.tv_member_state)
    TextView tv_member_state;
    /**
     * The member-name view is a TextView even though the field name starts with et_; setEnabled
     * and setBackgroundResource treat it like the EditTexts around it.
     */
    @BindView(R.id.tv_member_name)
    TextView et_member_name;
    @BindView(R.id.et_member_birthday)
    EditText et_member_birthday;
    @BindView(R.id.tv_open_card_time)
    TextView tv_open_card_time;
    @BindView(R.id.et_introducer)
    TextView et_introducer;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_date_due)
    TextView tv_date_due;
    @BindView(R.id.ll_date_due)
    LinearLayout ll_date_due;
    @BindView(R.id.ll_validate_container)
    LinearLayout ll_validate_container;
    @BindView(R.id.ll_calendar)
    LinearLayout ll_calendar;
    @BindView(R.id.iv_member_type)
    ImageView iv_member_type;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.iv_end_date)
    ImageView iv_end_date;
    @BindView(R.id.iv_calendar_validity)
    ImageView iv_calendar_validity;
    @BindView(R.id.tv_cardno_title)
    TextView tv_cardno_title;
    @BindView(R.id.tv_member_type_title)
    TextView tv_member_type_title;
    @BindView(R.id.tv_member_name_title)
    TextView tv_member_name_title;
    @BindView(R.id.tv_phone_num_title)
    TextView tv_phone_num_title;
    @BindView(R.id.tv_member_birthday_title)
    TextView tv_member_birthday_title;
    @BindView(R.id.tv_introducer_title)
    TextView tv_introducer_title;
    @BindView(R.id.tv_end_date_title)
    TextView tv_end_date_title;
    @BindView(R.id.ll_gjr)
    LinearLayout ll_gjr;
    @BindView(R.id.tv_gjr_title)
    TextView tv_gjr_title;
    @BindView(R.id.tv_gjr_name)
    TextView tv_gjr_name;
    @BindView(R.id.iv_gjr)
    ImageView iv_gjr;
    @BindView(R.id.tv_member_card_remaining_sum)
    TextView tv_member_card_remaining_sum;
    @BindView(R.id.tv_change_remaining_sum)
    TextView tv_change_remaining_sum;
    /**
     * Shows the member's stored photo from setData, or the freshly captured face file after a
     * capture.
     */
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.tv_current_point)
    TextView tv_current_point;
    @BindView(R.id.tv_give_card_store)
    TextView tv_give_card_store;
    @BindView(R.id.tv_total_consume)
    TextView tv_total_consume;
    @BindView(R.id.tv_amount_arear)
    TextView tv_amount_arear;
    @BindView(R.id.tv_total_recharge)
    TextView tv_total_recharge;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.bt_edit)
    Button bt_edit;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.bt_ic_card)
    Button btIcCard;
    @BindView(R.id.iv_give_card_store)
    ImageView iv_give_card_store;
    @BindView(R.id.ll_member_type)
    LinearLayout ll_member_type;
    @BindView(R.id.ll_member_birthday)
    LinearLayout ll_member_birthday;
    @BindView(R.id.ll_member_type_container)
    LinearLayout ll_member_type_container;
    @BindView(R.id.bt_card_recharge)
    Button bt_card_recharge;
    @BindView(R.id.bt_point_handle)
    Button bt_point_handle;
    @BindView(R.id.bt_member_card)
    Button bt_member_card;
    @BindView(R.id.bt_more)
    Button bt_more;
    Unbinder unbinder;
    /**
     * The member currently shown, or null before the first setData. Most actions toast and stop
     * while it is null, and getMemberBean copies its server ids into the bean it builds from the
     * form.
     */
    MemberBean bean;
    /**
     * True between the first and second press of the edit button. setEditState and setUnEditStatus
     * keep it in step with the enabled state of the fields.
     */
    boolean isEdit = false;
    /**
     * The dropdown references are rebuilt on every open. They are kept so that the show methods
     * can skip opening a second copy and the item listeners in getChildView can dismiss the
     * current one.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindow_memberType;
    private PopupWindow popupWindow_clerk;
    private PopupWindow popupWindow_memberSex;
    private PopupWindow popupWindow_more;
    /**
     * Content view of the IC-card popup; set on first inflate and taken back from icCardPop on
     * later opens.
     */
    private View view;
    /**
     * Inflated once and kept across view recreations, so onCreateView returns the same tree each
     * time and ButterKnife binds to it again.
     */
    private View fragment_member_info;
    private MemberTypeBean memberTypeBean;
    /**
     * Member type id sent with saves. setData sets it from the loaded member, and picking a type
     * in the type dropdown overwrites it.
     */
    private String typeId;
    private AddVipDialog addVipDialog;
    private VipCardRechargeDialog vipCardRechargeDialog;
    /**
     * True when the loaded member came with non-empty other data (time cards). The refund action
     * refuses to run while it is set.
     */
    boolean hasTimeCard;
    /**
     * Whether the shown member is an existing record. true makes checkData call modifyVip instead
     * of the add path, keeps the card-number field locked in edit mode, and is required for points
     * and recharge.
     */
    boolean success;
    /**
     * Clerk list read from the local database in initData and handed to the clerk dropdown
     * adapter.
     */
    List<SysUserBean> sysUserBeans = new ArrayList<>();
    /**
     * Id and name of the clerk chosen in the clerk dropdown.
     */
    private String operid = "";
    private String opername = "";
    /**
     * vipid of the member last reloaded by refreshUi, sent as the final argument of the addVip
     * request.
     */
    private String jscardid = "";
    /**
     * viptype of the member type last picked in the type dropdown. When an unsaved member is saved
     * with value "2", checkData opens the card-issue flow instead of addVip, and getMemberBean
     * writes this value into vipid for unsaved members.
     */
    private String viptype;
    /****************************************************人脸识别**********************************************************/
    //用于人脸识别:人脸识别API的access_token
    private String access_token;
    //用于人脸识别:人脸识别API的face_token
    private String face_token;
    //本页发起了人脸采集(登记人脸)
    private boolean collecting;
    //IC卡序号弹出的popupWindow
    private PopupWindow icCardPop;
    /**
     * Recharge rules handed to VipCardRechargeDialog; refreshUi takes them from the reloaded
     * member.
     */
    List<RechargeSendBean> ruleList;

    /**
     * With no container there is nothing to attach to, so no view is built. Otherwise the cached
     * tree is bound, printers are set up, the face token is requested and the event bus is joined.
     * Because initView runs on every call, printer binding repeats per view creation and is undone
     * in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        if (fragment_member_info == null) {
            fragment_member_info = inflater.inflate(R.layout.fragment_member_info, container, false);
        }
        unbinder = ButterKnife.bind(this, fragment_member_info);
        initView();
        initData();
        registerEvent();
        return fragment_member_info;
    }

    /**
     * The guard is needed because onCreateView can run more than once for the same fragment
     * instance, and EventBus rejects a second register call for a subscriber that is already
     * registered.
     */
    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only FaceDetectCompleteEvent with source 1 is handled here, and only for a capture this page
     * started (登记人脸); the member page's face search (FaceDetectSuccessDialog) also uses source 1.
     * Other BaseEvent subtypes posted on the bus pass through with no effect. Priority 100 puts this
     * subscriber ahead of lower-priority MAIN-thread subscribers for the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(BaseEvent event) {
        // collecting is cleared before processing, so only the first matching result after a
        // capture this page started leads to detection; later source-1 events from other screens
        // are ignored.
        if (event instanceof FaceDetectCompleteEvent) {
            int source = ((FaceDetectCompleteEvent) event).getSource();
            if (source == 1 && collecting) {
                collecting = false;
                executeFaceResult();
            }
        }
    }

    /**
     * Each resume returns the form to read-only. Typed values stay in the fields until setData
     * overwrites them. setData also calls this so a newly shown member always starts locked.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUnEditStatus();
        isEdit = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The inner printer service is bound on every device. The callback fills woyouService and
     * utils once it connects. The other two printer setups run only when the stored printer name
     * matches the literal compared here.
     */
    public void initView() {
        connectPrintService();
        if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
            initPrintService();
        }
        if ("联迪".equals(SpHelpUtils.getPrinterName())) {
            InitLianDiUtil.initOpenCashBox(mContext);
            InitLianDiUtil.initLianDiPrintService(mContext);
        }
    }

    /**
     * The token is fetched only if face detection is switched on when the view is created. If it
     * is enabled later, access_token stays null and the face buttons show the network toast until
     * the view is built again.
     */
    public void initData() {
        //检测会员刷脸权限，如果有权限就获取AccessToken
        if (SpHelpUtils.getOpenFaceDetect()) {
            getFaceAccessToken();
        }
        sysUserBeans = SysUserDaoHelper.queryClerkList();
    }

    //获取AccessToken
    private void getFaceAccessToken() {
        // AuthService.getAuth runs on the io scheduler because it makes a blocking request, and
        // the result is delivered on the main thread. bindUntilEvent(DESTROY) drops the result if
        // the fragment is destroyed first. On failure access_token keeps its previous value, which
        // is null on the first attempt.
        Observable.<String>create(emitter -> {
            String auth = AuthService.getAuth();
            emitter.onNext(auth);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        access_token = response;//获得识别权限
                        LogUtils.e("获取人脸 api 的 access_token结果--->>>" + StringUtils.isNotBlank(response));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.e("获取人脸 api 的 access_token结果--->>>" + t.toString());
                    }
                });
    }


    /**
     * datas must be non-null, since its card number is read at once. onResume forces the read-only
     * state first. face_token is cleared so a token detected for the previous member is never
     * registered under this one. getStoreInfo fills the issuing store name later, when its
     * response arrives.
     */
    public void setData(MemberBean datas, boolean hasTimeCard, boolean success, List<RechargeSendBean> ruleList) {
        onResume();
        this.bean = datas;
        face_token = null;
        this.hasTimeCard = hasTimeCard;
        this.success = success;
        this.ruleList = ruleList;
        LogUtils.e("会员编号" + datas.getVipno());
        et_member_card_no.setText(datas.getVipno()); //会员编号
        tv_member_type.setText(datas.getTypename());//会员分类名称
        et_member_birthday.setText(datas.getBirthday());//会员生日
        et_member_name.setText(datas.getVipname());                 //会员姓名
        typeId = datas.getTypeid();                                //会员类型id
        tv_sex.setText(datas.getSex());                             //性别
        et_phone_num.setText(datas.getMobile());                            //电话
        tv_open_card_time.setText(datas.getCreatetime());                   //开卡时间
        tv_member_state.setText(getCardStatus(datas.getCardstatus()));                  //卡状态
        tv_date_due.setText(getUsefulLife(datas.getValidflag()));                  //有效期
        et_introducer.setText(ToolsUtils.setTextViewContent(datas.getJscardid()));               //介绍人
        // bean was assigned datas above, so these money lines read the same object;
        // UIUtils.getEndPrice formats each amount after its label.
        tv_member_card_remaining_sum.setText("储卡余额: " + UIUtils.getEndPrice(bean.getNowmoney()));
        tv_change_remaining_sum.setText("零钱余额: " + UIUtils.getEndPrice(bean.getPocketmoney()));
        tv_current_point.setText("当前积分: "+ToolsUtils.setTextViewContent(String.valueOf(bean.getNowpoint())));
        tv_total_consume.setText("累积消费: " + UIUtils.getEndPrice(bean.getAllsalemoney()));
        tv_amount_arear.setText("欠款金额: " + UIUtils.getEndPrice(bean.getArrearages()));
        tv_total_recharge.setText("累积充值: " + UIUtils.getEndPrice(bean.getAlladdmoney()));
        if (StringUtils.isNotBlank(bean.getImageurl())) {
            ivMember.setVisibility(View.VISIBLE);
            // The full image address is the configured image host followed by the member's
            // relative path. LazyHeaders attaches the Referer header to each request Glide makes
            // for this URL.
            GlideUrl glideUrl = new GlideUrl(SpHelpUtils.getImageHost() + bean.getImageurl(),
                    new LazyHeaders.Builder()
                            .addHeader("Referer", "http://referer.example/android")
                            .build());
            Glide.with(mContext).load(glideUrl).into(ivMember);
        }
        // Opens a loading dialog that handResponse or the failure callback closes.
        getStoreInfo();
    }

    /**
     * Locks every editable field, switches the title and value backgrounds to the gray shapes, and
     * sets the button label to "编辑" (edit). The next edit press then enters edit mode.
     */
    public void setUnEditStatus() {
        isEdit = false;
        tv_cardno_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        et_member_card_no.setBackgroundResource(R.drawable.shape_right_radius_gray);
        tv_member_type_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        ll_member_type.setBackgroundResource(R.drawable.shape_right_radius_gray);
        tv_member_name_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        et_member_name.setBackgroundResource(R.drawable.shape_right_radius_gray);
        ll_sex.setBackgroundResource(R.drawable.shape_gray_1_member_info);
        tv_phone_num_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        et_phone_num.setBackgroundResource(R.drawable.shape_right_radius_gray);
        tv_member_birthday_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        ll_member_birthday.setBackgroundResource(R.drawable.shape_right_radius_gray);
        tv_end_date_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        ll_date_due.setBackgroundResource(R.drawable.shape_right_radius_gray);
        tv_introducer_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        et_introducer.setBackgroundResource(R.drawable.shape_right_radius_gray);
        tv_gjr_title.setBackgroundResource(R.drawable.shape_left_radius_gray);
        ll_gjr.setBackgroundResource(R.drawable.shape_right_radius_gray);

        ll_gjr.setEnabled(false);
        tv_gjr_name.setEnabled(false);
        ll_sex.setEnabled(false);
        iv_calendar.setEnabled(false);
        iv_give_card_store.setEnabled(false);
        ll_member_type.setEnabled(false);
        iv_end_date.setEnabled(false);
        et_member_card_no.setEnabled(false);
        tv_member_type.setEnabled(false);
        et_member_birthday.setEnabled(false);
        et_member_name.setEnabled(false);
        tv_sex.setEnabled(false);
        et_phone_num.setEnabled(false);
        tv_open_card_time.setEnabled(false);
        tv_member_state.setEnabled(false);
        ll_date_due.setEnabled(false);
        et_introducer.setEnabled(false);
        bt_edit.setText("编辑");
    }

    /**
     * Unlocks the fields with blue titles and white values. The card number stays locked for a
     * loaded existing member (bean set and success true), so a number can only be typed for a new
     * member. The label becomes "保存" (save), and the next press in edit() goes to checkData.
     */
    public void setEditState() {
        isEdit = true;
        tv_cardno_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        et_member_card_no.setBackgroundResource(R.drawable.shape_right_radius_white);
        tv_member_type_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        ll_member_type.setBackgroundResource(R.drawable.shape_right_radius_white);
        tv_member_name_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        et_member_name.setBackgroundResource(R.drawable.shape_right_radius_white);
        ll_sex.setBackgroundResource(R.drawable.shape_gray_member_info);
        tv_phone_num_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        et_phone_num.setBackgroundResource(R.drawable.shape_right_radius_white);
        tv_member_birthday_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        ll_member_birthday.setBackgroundResource(R.drawable.shape_right_radius_white);
        tv_end_date_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        ll_date_due.setBackgroundResource(R.drawable.shape_right_radius_white);
        tv_introducer_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        et_introducer.setBackgroundResource(R.drawable.shape_right_radius_white);
        tv_gjr_title.setBackgroundResource(R.drawable.shape_left_radius_blue);
        ll_gjr.setBackgroundResource(R.drawable.shape_right_radius_white);

        ll_gjr.setEnabled(true);
        tv_gjr_name.setEnabled(true);
        iv_sex.setEnabled(true);
        iv_calendar.setEnabled(true);
        iv_give_card_store.setEnabled(true);
        ll_member_type.setEnabled(true);
        iv_end_date.setEnabled(true);
        if (bean != null && success) {
            et_member_card_no.setEnabled(false);
        } else {
            et_member_card_no.setEnabled(true);
        }
        tv_member_type.setEnabled(true);
        et_member_birthday.setEnabled(true);
        et_member_name.setEnabled(true);
        ll_sex.setEnabled(true);
        et_phone_num.setEnabled(true);
        tv_open_card_time.setEnabled(true);
        tv_member_state.setEnabled(true);
        ll_date_due.setEnabled(true);
        et_introducer.setEnabled(true);
        bt_edit.setText("保存");
    }

    /**
     * One handler serves all the annotated ids and routes by view id; the function keys in
     * executeKeyCode reach several of the same methods.
     */
    @OnClick({R.id.ll_member_type, R.id.iv_calendar, R.id.iv_calendar_validity, R.id.ll_sex, R.id.bt_edit, R.id.bt_card_recharge,
            R.id.ll_date_due, R.id.ll_gjr, R.id.bt_member_card, R.id.bt_point_handle, R.id.bt_more, R.id.bt_register_face,
            R.id.bt_delete_face, R.id.bt_ic_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ic_card:
                //IC卡序号
                clickIcCard();
                break;
            case R.id.bt_register_face:
                //人脸识别:登记人脸
                registerFace();
                break;
            case R.id.bt_delete_face:
                //人脸识别:删除人脸
                deleteFace();
                break;
            case R.id.ll_date_due:
                // The validity dropdown opens under the end-date title. The arrow flips up here
                // and is set back to down by the popup's dismiss listener.
                showDownPop(tv_end_date_title);
                iv_end_date.setImageResource(R.mipmap.arrow_up);
                break;
            case R.id.iv_calendar:
                // DatePickerDialog reports a zero-based month, hence the +1. Numbers are not
                // zero-padded, so month index 2 and day 5 write "-3-5" after the year. The picker
                // opens on today's date.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view1, year, month, dayOfMonth) -> {
                            et_member_birthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                        , c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.iv_calendar_validity:
                // Same format for the validity field, which getMemberBean sends as validdate.
                final Calendar d = Calendar.getInstance();
                DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), (view12, year, month, dayOfMonth) -> {
                            et_validity.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                        , d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
                pickerDialog.show();
                break;
            case R.id.ll_member_type:
                showDownPop_memberType(tv_member_type_title);
                iv_member_type.setImageResource(R.mipmap.arrow_up);
                break;
            case R.id.bt_edit:
                edit();
                break;
            case R.id.ll_sex:
                showDownPop_memberSex(tv_sex);
                iv_sex.setImageResource(R.mipmap.arrow_up);
                break;
            case R.id.ll_gjr:
                showDownPop_clerk(tv_gjr_title);
                iv_gjr.setImageResource(R.mipmap.arrow_up);
                break;
            case R.id.bt_member_card:
                hairpin();
                break;
            case R.id.bt_card_recharge:
                // The button path checks the member's own isvipmoney flag first. recharge() then
                // checks the member type's flag from the local table again. The F5 key reaches
                // recharge() without this first check.
                if (bean != null && bean.getIsvipmoney() == 0) {
                    ToastUtils.showMessage("当前会员类别不允许储值");
                    return;
                }
                recharge();
                break;
            case R.id.bt_point_handle:
                pointExecute();
                break;
            case R.id.bt_more:
                showUpPop_more(ll_bottom);
                break;
        }
    }


    /****************************************************IC卡序号**********************************************************/


    /**
     * 弹出IC卡序号的pop，点击后确认删除会员的IC卡序号
     */
    private void clickIcCard() {
        // The popup takes the button's width and a 50dp height, and is created once. Its delete
        // listener is attached again on each open and reads bean when tapped. It is shown with no
        // gravity at the button's screen x and its y raised by the y33 dimension, so it sits above
        // the button.
        if (bean == null) {
            ToastUtils.showMessage("请先输入会员信息");
            return;
        }
        int width = btIcCard.getWidth();
        LogUtils.e("宽度是--->>>" + width);
        int[] lo = new int[2];
        btIcCard.getLocationOnScreen(lo);
        if (icCardPop == null) {
            view = View.inflate(mContext, R.layout.pop_ic_card, null);
            icCardPop = new PopupWindow(view, width, ToolsUtils.dp2px(mContext, 50));
            // A background drawable and outside touch are set together so that a tap outside the
            // window dismisses it; focusable lets it take that touch first.
            icCardPop.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
            icCardPop.setOutsideTouchable(true);
            icCardPop.setFocusable(true);
        } else {
            view = icCardPop.getContentView();
        }
        view.findViewById(R.id.tv_delete_card).setOnClickListener(v -> {
            icCardPop.dismiss();
            new TipsDialogV3((BaseActivity) getActivity(), R.mipmap.icon_wen,
                    "消息提示", "请确认是否将会员[" + bean.getVipno() + "]" + "\n" + "【" + "IC卡序号删除" + "】",
                    1, new SureCancelCallBack<String>() {
                @Override
                public void sure(String bean) {
                    updateMemberCardId();
                }

                @Override
                public void cancel() {

                }
            }).show();
        });
        icCardPop.showAtLocation(btIcCard, 0, lo[0], lo[1] - UIUtils.getDimens(R.dimen.y33));
    }

    /**
     * Clears the IC serial on the loaded bean in memory and then sends the whole bean. If the
     * request fails, the in-memory bean keeps the empty serial until the next reload.
     */
    final void updateMemberCardId() {
        bean.setRfcardid("");
        deleteMemberCardId();
    }


    /**
     * 获取accessToken
     * 检测人脸:输入图片和AccessToken
     * 删除人脸:输入AccessToken和会员ID
     * 注册人脸:输入AccessToken、会员ID和faceToken
     * 上传图片后更新会员头像地址
     */


    //*************************************************检测人脸******************************************************/

    //采集人脸的事件
    private void collectFace() {
        // collecting is set before the camera starts, so onDataSynEvent acts only on a capture
        // this page asked for. Source 1 passed here matches the source that handler checks.
        // access_token is not checked here because registerFace checks it before calling.
        if (!SpHelpUtils.getOpenFaceDetect()) {
            ToastUtils.showMessage("请先开启会员刷脸功能");
            return;
        }
        if (bean == null) {
            ToastUtils.showMessage("请先输入会员");
            return;
        }
        collecting = true;
        FaceCameraActivity.start(mContext, 1, true);
    }

    //删除人脸的事件
    private void deleteFace() {
        // Same preconditions as registration. The token is also required because the delete
        // request sends it along with the member id.
        if (!SpHelpUtils.getOpenFaceDetect()) {
            ToastUtils.showMessage("请先开启会员刷脸功能");
            return;
        }
        if (bean == null) {
            ToastUtils.showMessage("请先输入会员");
            return;
        }
        if (StringUtils.isBlank(access_token)) {
            ToastUtils.showMessage("网络连接异常，请稍后重试");
            return;
        }
        TipsDialogV3 dialogV3 = new TipsDialogV3((BaseActivity) getActivity(), R.mipmap.icon_close_red,
                "消息提示", "确定删除该会员的人脸信息?", 1,
                new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String result) {
                        toDeleteFace();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        dialogV3.show();
    }

    /**
     * Deletes the face library entry keyed by the member's vipid. The reply is parsed as
     * FaceDetectBean: error_code 0 shows success, another code shows the service's error_msg, and
     * an unparsable reply shows a generic failure. The loading dialog closes on every path.
     */
    private void toDeleteFace() {
        mContext.showCustomDialog("删除人脸中...");
        Observable.<String>create(emitter -> {
            String auth = AuthService.delete(access_token, bean.getVipid());
            emitter.onNext(auth);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e("检测人脸 response--->>>" + response);
                        FaceDetectBean bean = ResponseBodyUtils.disposeResponseBody2(response,
                                FaceDetectBean.class, "", false);
                        if (bean != null) {
                            if (bean.getError_code() == 0) {
                                showAlertDialog(R.mipmap.icon_close_red,
                                        "消息提示", "删除成功");
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red,
                                        "消息提示", bean.getError_msg());
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red,
                                    "消息提示", "删除失败");
                        }
                        mContext.dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showAlertDialog(R.mipmap.icon_close_red,
                                "消息提示", "网络连接异常，请检查");
                        mContext.dismissCustomDialog();
                    }
                });
    }
    //*************************************************注册人脸******************************************************/

    private void registerFace() {
        //防止多次点击
        if (ToolsUtils.isFastClick(500)) {
            // A 500 ms guard stops a double tap from launching the camera twice.
            return;
        }
        if (!SpHelpUtils.getOpenFaceDetect()) {
            ToastUtils.showMessage("请先开启会员刷脸功能");
            return;
        }
        if (bean == null) {
            ToastUtils.showMessage("请先输入会员");
            return;
        }
        if (StringUtils.isBlank(access_token)) {
            ToastUtils.showMessage("网络连接异常，请稍后重试");
            return;
        }
        // Once a detection succeeds, face_token stays in this field until another member is
        // loaded. A later registration for the same member reuses it and skips the camera.
        if (StringUtils.isNotBlank(face_token)) {
            // Registration can also begin here with a token kept from an earlier successful
            // detection for this member, for example after a registration request that failed on
            // the network.
            toRegisterFace();
        } else {
            collectFace();
        }
    }

    /**
     * Takes the captured image bytes from the IntentLargeDataUtil holder, decodes them, crops a
     * circle, then replaces the holder's data with an empty string so the same image is not
     * processed again. The preview loads vip.jpg from the image folder, the same file uploadImage
     * sends later. Any exception, including a payload that is not a byte array, is only logged;
     * the user sees nothing.
     */
    private void executeFaceResult() {
        try {
            byte[] data = (byte[]) IntentLargeDataUtil.getInstance().getData();
            if (data != null && data.length > 0) {
                Bitmap originBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap circleBitmap = ToolsUtils.createCircleBitmap(originBitmap);
                IntentLargeDataUtil.getInstance().saveData("");
                if (ivMember.getVisibility() == View.GONE) {
                    ivMember.setVisibility(View.VISIBLE);
                }
                String fileStr = FileUtils.getPath(FileUtils.FolderType.IMAGE) + "vip.jpg";
                File file = new File(fileStr);
                Glide.with(mContext).load(file).into(ivMember);
                analyzeFaceFromApi(circleBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析人脸
    private void analyzeFaceFromApi(Bitmap circleBitmap) {
        // Base64 encoding and the detect call both run on the io thread. On error_code 0 only the
        // first face's token is kept, and the flow goes straight on to toRegisterFace. Three
        // specific codes each get their own toast. Any other non-zero code, or a success with no
        // faces, just closes the loading dialog.
        mContext.showCustomDialog("检测人脸中...");
        Observable.<String>create(e -> {
            String imageBase64 = Base64Util.bitmapToBase64(circleBitmap);
            String result = AuthService.faceDetect(imageBase64, access_token);
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e("检测人脸 response--->>>" + response);
                        FaceDetectBean bean = ResponseBodyUtils.disposeResponseBody2(response,
                                FaceDetectBean.class, "", false);
                        if (bean != null) {
                            if (bean.getError_code() == 0) {
                                FaceDetectBean.ResultBean result = bean.getResult();
                                if (result != null) {
                                    List<FaceDetectBean.ResultBean.FaceListBean> faceList = result.getFace_list();
                                    //只取第一张人脸
                                    if (faceList != null && faceList.size() > 0) {
                                        face_token = faceList.get(0).getFace_token();
                                        toRegisterFace();
                                    }
                                }
                            } else if (bean.getError_code() == 222202) {
                                ToastUtils.showMessage("图像中没有人脸");
                            } else if (bean.getError_code() == 222203) {
                                ToastUtils.showMessage("无法解析人脸");
                            } else if (bean.getError_code() == 223129) {
                                ToastUtils.showMessage("请拍摄使用面向正前方的人脸图像");
                            }
                        } else {
                            ToastUtils.showMessage("检测人脸失败");
                        }
                        mContext.dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("网络连接异常，请检查");
                        mContext.dismissCustomDialog();
                    }
                });
    }

    //*************************************************登记人脸******************************************************/
    private void toRegisterFace() {
        // Adds face_token to the face library under the member's vipid. error_code 0 moves on to
        // uploadImage; another code shows the service's error_msg. On a network failure face_token
        // is kept, so the next registerFace press retries without opening the camera.
        Observable.<String>create(e -> {
            String result = AuthService.add(access_token, face_token, bean.getVipid());
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e("注册人脸库结果--->>>" + response);
                        if (StringUtils.isNotBlank(response)) {
                            FaceSearchBean bean = ResponseBodyUtils.disposeResponseBody2(response,
                                    FaceSearchBean.class, "", false);
                            if (bean != null) {
                                if(bean.getError_code() == 0){
                                    uploadImage();
                                }else{
                                    showAlertDialog(R.mipmap.icon_close_red,
                                            "消息提示", bean.getError_msg());
                                }
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red,
                                        "消息提示", "登记失败");
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red,
                                    "消息提示", "登记失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("网络连接异常，请稍后重试");
                        LogUtils.e("注册人脸库结果--->>>" + t.toString());
                    }
                });
    }


    /**
     * Sends the same vip.jpg as a multipart part named "file" with type image/jpg. The face is
     * already registered at this point, so both failure paths still show the registration-success
     * dialog alongside a toast saying the photo update failed. On success the returned URL goes
     * into bean, and updateMemberHeadPic closes the loading dialog.
     */
    private void uploadImage() {
        mContext.showCustomDialog("更新会员头像信息中...");
        String path = FileUtils.getPath(FileUtils.FolderType.IMAGE);
        String fileStr = path + "vip.jpg";
        File file = new File(fileStr);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        RetrofitApi.getApi().uploadPic(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<UploadPicBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<UploadPicBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<UploadPicBean> picRootBean) {
                        if (picRootBean != null && picRootBean.getRetcode() == 0 && picRootBean.getData() != null) {
                            UploadPicBean data = picRootBean.getData();
                            bean.setImageurl(data.getImgurl());
                            updateMemberHeadPic();
                        } else {
                            mContext.dismissCustomDialog();
                            ToastUtils.showMessage("更新会员头像信息失败");
                            showAlertDialog(R.mipmap.icon_right_green,
                                    "消息提示", "登记成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.e(t.toString());
                        mContext.dismissCustomDialog();
                        showAlertDialog(R.mipmap.icon_right_green,
                                "消息提示", "登记成功");
                        ToastUtils.showMessage("更新会员头像信息失败");
                    }
                });
    }

    //上传头像后更新会员info
    private void updateMemberHeadPic() {
        // Sends the whole loaded bean, now carrying the new imageurl, as JSON to the same
        // modifyVip endpoint used for edits. retcode is not inspected. Either outcome ends with
        // the registration-success dialog, with a toast telling whether the photo update went
        // through.
        RetrofitApi.getApi().modifyVip(new Gson().toJson(bean))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("更新会员头像信息成功");
                        showAlertDialog(R.mipmap.icon_right_green,
                                "消息提示", "登记成功");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("更新会员头像信息失败");
                        showAlertDialog(R.mipmap.icon_right_green,
                                "消息提示", "登记成功");
                    }
                });
    }

    /****************************************************分割线**********************************************************/
    private void deleteMemberCardId() {
        // Uses the modifyVip endpoint with the bean whose rfcardid was just cleared. The toast
        // depends only on whether the request completed, not on retcode.
        mContext.showCustomDialog("删除会员IC卡序号中...");
        RetrofitApi.getApi().modifyVip(new Gson().toJson(bean))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("删除成功");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("删除失败");
                    }
                });
    }

    /****************************************************分割线**********************************************************/

    private void edit() {
        // Edit permission comes from the stored "vipEditorFlag" being exactly "1"; the default ""
        // means a device without the setting cannot edit. With permission, the first press enters
        // edit mode and the second validates and saves through checkData. The 150 ms fast-click
        // guard applies only in the permitted branch.
        boolean cashMemberPublishFlag = SharedPreferencesUtils.get("vipEditorFlag", "").equals("1");
        if (cashMemberPublishFlag) {
            if (ToolsUtils.isFastClick(150)) {
                return;
            }
            if (!isEdit) {
                isEdit = true;
                setEditState();
            } else {
                checkData();
            }
        } else {
            ToastUtils.showMessage("暂无编辑权限");
            return;
        }

    }

    /**
     * Without the publish permission, UserEmpowerDialog must grant access before AddVipDialog
     * opens. An existing member (success) passes the loaded bean; otherwise a bean built from the
     * form is passed, for a new card. The dialog's callback goes to shoVip, which locks the form
     * and reloads the member by card number.
     */
    private void hairpin() {
        if (ToolsUtilsV4.isFastClick(150)) {
            return;
        }
        boolean cashMemberPublishFlag = CashFlagUtils.getCashMemberPublishFlag();
        if (!cashMemberPublishFlag) {
            UserEmpowerDialog dialog = new UserEmpowerDialog((BaseActivity) getActivity(), 23,
                    aBoolean -> {
                        if (aBoolean) {
                            MemberBean bean1;
                            if (success) {
                                bean1 = bean;
                            } else {
                                bean1 = getMemberBean();
                            }
                            addVipDialog = new AddVipDialog(mContext, bean1, (bean, payid, payname, sellPrice, amt, isPrint) ->
                                    shoVip(bean, payid, payname, sellPrice, amt, isPrint));
                            addVipDialog.show();
                        }
                    });
            dialog.show();
        } else {
            MemberBean bean1;
            if (success) {
                bean1 = bean;
            } else {
                bean1 = getMemberBean();
            }
            addVipDialog = new AddVipDialog(mContext, bean1, (bean, payid, payname, sellPrice, amt, isPrint) ->
                    shoVip(bean, payid, payname, sellPrice, amt, isPrint));
            addVipDialog.show();
        }
    }

    /**
     * Needs a loaded existing member whose card status is 1. The points dialog's callback reloads
     * the member so the balances shown are fresh.
     */
    private void pointExecute() {
        if (ToolsUtils.isFastClick(150)) {
            return;
        }
        if (success) {
            if (bean.getCardstatus() != 1) {
                ToastUtils.showMessage("会员卡非正常状态,不允许操作");
                return;
            }
            VipPointHandleDialog dialog = new VipPointHandleDialog((BaseActivity) getActivity(), bean, bean1 -> refreshUi(bean1.getVipno()));
            dialog.show();
        } else {
            ToastUtils.showMessage("请先输入会员信息");
        }
    }

    /**
     * Checks run in this order: device recharge permission, a loaded member, the member type's
     * storage flag in the local table, the fast-click guard, an existing member with status 1,
     * then cashier permission or authorization. A type missing from the local table lets the check
     * pass. The recharge dialog's callback reloads the member.
     */
    private void recharge() {
        if (!SpHelpUtils.getDeviceCharge()) {
            ToastUtils.showMessage("设备无储卡充值权限");
            return;
        }

        if (bean == null) {
            ToastUtils.showMessage("请先输入会员信息");
            return;
        }
        List<MemberTypeBean> type = MemberTypeDaoHelper.queryByTypeId(bean.getTypeid());
        LogUtils.e("MemberRechargeActivity-type:" + (type == null ? 0 : type.size()));
        if (type != null && type.size() > 0) {
            MemberTypeBean memberTypeBean = type.get(0);
            String isVipMoney = memberTypeBean.getIsvipmoney();
            if ("0".equals(isVipMoney)) {
                ToastUtils.showMessage("会员分类未启用储值功能！");
                return;
            }
        }
        if (ToolsUtils.isFastClick(150)) {
            return;
        }
        if (success) {
            if (bean.getCardstatus() != 1) {
                ToastUtils.showMessage("会员卡非正常状态,不允许操作");
                return;
            }
            boolean cashMemberPublishFlag = CashFlagUtils.getCashMemberPublishFlag();
            if (!cashMemberPublishFlag) {
                UserEmpowerDialog dialog = new UserEmpowerDialog((BaseActivity) getActivity(), 23, aBoolean -> {
                    if (aBoolean) {
                        vipCardRechargeDialog = new VipCardRechargeDialog(mContext, bean, ruleList, memberBean ->
                                refreshUi(memberBean.getVipno()));
                        vipCardRechargeDialog.show();
                    }
                });
                dialog.show();
            } else {
                vipCardRechargeDialog = new VipCardRechargeDialog(mContext, bean, ruleList, memberBean ->
                        refreshUi(memberBean.getVipno()));
                vipCardRechargeDialog.show();
            }
        } else {
            ToastUtils.showMessage("请先输入会员信息");
        }
    }

    /**
     * The query may return several members. Only the first whose card number equals Vipno exactly
     * is used. For example, a lookup for "1001" that also returns "10010" takes only "1001".
     * hasTimeCard is true when that member's other data is non-empty. An empty list or a failure
     * changes nothing and shows no message.
     */
    public void refreshUi(String Vipno) {
        RetrofitApi.getApi().queryMemberForRecharge(Vipno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataList_1Bean<MemberBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataList_1Bean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataList_1Bean<MemberBean> data) {
                        List<MemberBean> list = data.getData();
                        if (list == null || list.size() <= 0) return;
                        for (MemberBean memberBean : list) {
                            if (memberBean.getVipno().equals(Vipno)) {
                                boolean hasTimeCard = false;
                                if (memberBean.getOtherData() != null && memberBean.getOtherData().size() > 0) {
                                    hasTimeCard = true;
                                }
                                jscardid = memberBean.getVipid();
                                LogUtils.e("refreshUi-jscardid:" + jscardid);
                                setData(memberBean, hasTimeCard, true, memberBean.getRuleList());
                                // The parent container holds the shared memberBean and the
                                // time-card fragment, so updating both here keeps the sibling
                                // time-card tab on the same member as this page.
                                MemberSearchFragment fragment = (MemberSearchFragment) getParentFragment();
                                if (fragment != null) {
                                    if (fragment.timeCardInfoFragment != null) {
                                        fragment.timeCardInfoFragment.setData(memberBean, memberBean.getOtherData());
                                    }
                                    fragment.memberBean = memberBean;
                                    success = true;
                                }
                                break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Card number, type text and name must each be non-empty after trimming. The authorized branch
     * runs the same checks only after authorization is granted. Example: a new member whose picked
     * type has viptype "1" goes to addVip with an empty amount, so no local collection row is
     * written; with viptype "2" the card-issue flow opens instead.
     */
    public void checkData() {
        //判断是否有修改会员信息权限
        boolean cashMemberInfoUpdateFlag = CashFlagUtils.getCashMemberInfoUpdateFlag();
        if (!cashMemberInfoUpdateFlag) {
            UserEmpowerDialog dialog = new UserEmpowerDialog((BaseActivity) getActivity(), 25,
                    aBoolean -> {
                        if (aBoolean) {
                            if (TextUtils.isEmpty(et_member_card_no.getText().toString().trim())) {
                                ToastUtils.showMessage("会员卡号不能为空");
                                return;
                            }

                            if (TextUtils.isEmpty(tv_member_type.getText().toString().trim())) {
                                ToastUtils.showMessage("会员类型无效");
                                return;
                            }
                            if (TextUtils.isEmpty(et_member_name.getText().toString().trim())) {
                                ToastUtils.showMessage("请输入会员姓名");
                                return;
                            }
                            if (success) {
                                modifyVip(getMemberBean());
                            } else {
                                if (StringUtils.isNotEmpty(viptype) && StringUtils.isEquals(viptype,"2")){
                                    hairpin();
                                }else {
                                    addVip(getMemberBean(), "", "", "", "", SpHelpUtils.getPintAddVipCardFlag());
                                }
                            }

                        }
                    });
            dialog.show();
        } else {
            if (TextUtils.isEmpty(et_member_card_no.getText().toString().trim())) {
                ToastUtils.showMessage("会员卡号不能为空");
                return;
            }

            if (TextUtils.isEmpty(tv_member_type.getText().toString().trim())) {
                ToastUtils.showMessage("会员类型无效");
                return;
            }
            if (TextUtils.isEmpty(et_member_name.getText().toString().trim())) {
                ToastUtils.showMessage("请输入会员姓名");
                return;
            }
            if (success) {
                modifyVip(getMemberBean());
            } else {
                if (StringUtils.isNotEmpty(viptype) && StringUtils.isEquals(viptype,"2")){
                    hairpin();
                }else {
                    addVip(getMemberBean(), "", "", "", "", SpHelpUtils.getPintAddVipCardFlag());
                }

            }
        }
    }

    /**
     * Returns if a copy is already showing. Otherwise the popup is built afresh, so getChildView
     * reads the member types from the local table each time. The width follows the measured width
     * of the type container. Dismissing the popup sets the arrow back to down.
     */
    public void showDownPop_memberType(View view) {
        if (popupWindow_memberType != null && popupWindow_memberType.isShowing()) {
            return;
        }
        popupWindow_memberType = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_1)
                .setWidthAndHeight(ll_member_type_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        //弹出的位置
        popupWindow_memberType.showAsDropDown(view);
        popupWindow_memberType.setOnDismissListener(() -> iv_member_type.setImageResource(R.mipmap.arrow_down));
    }

    /**
     * The clerk rows come from sysUserBeans, loaded once in initData, so clerks added later appear
     * only after the view is created again.
     */
    public void showDownPop_clerk(View view) {
        if (popupWindow_clerk != null && popupWindow_clerk.isShowing()) {
            return;
        }
        popupWindow_clerk = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_clerk)
                .setWidthAndHeight(ll_gjr.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_clerk.showAsDropDown(view);
        popupWindow_clerk.setOnDismissListener(() -> iv_gjr.setImageResource(R.mipmap.arrow_down));
    }

    /**
     * Anchored under the sex text itself, with the width of its row.
     */
    public void showDownPop_memberSex(View view) {
        if (popupWindow_memberSex != null && popupWindow_memberSex.isShowing()) {
            return;
        }
        popupWindow_memberSex = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_sex)
                .setWidthAndHeight(ll_sex.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        //弹出的位置
        popupWindow_memberSex.showAsDropDown(view);
        popupWindow_memberSex.setOnDismissListener(() -> iv_sex.setImageResource(R.mipmap.arrow_down));
    }

    /**
     * Placed above the bottom bar: x is the bar's left edge, and y is the bar's top minus the
     * popup's reported height minus a 10dp gap. Unlike the dropdowns it sets no animation style.
     */
    public void showUpPop_more(View view) {
        if (popupWindow_more != null && popupWindow_more.isShowing()) {
            return;
        }
        popupWindow_more = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_up_more)
                .setWidthAndHeight(ll_bottom.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        //弹出的位置
        int[] lo = new int[2];
        view.getLocationOnScreen(lo);
        int x = popupWindow_more.getWidth();
        int y = popupWindow_more.getHeight();
        popupWindow_more.showAtLocation(view, Gravity.NO_GRAVITY, lo[0], lo[1] - y - UIUtils.dp2px(10));
    }

    /**
     * The validity-mode dropdown; its two options are wired in the popup_down case of
     * getChildView.
     */
    public void showDownPop(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ll_validate_container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        //弹出的位置
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(() -> iv_end_date.setImageResource(R.mipmap.arrow_down));
    }

    /**
     * Asks for the store list restricted to the 'sid' field. The loading dialog opened here is
     * closed by handResponse or by the failure callback.
     */
    private void getStoreInfo() {
        mContext.showCustomDialog("获取门店信息中...");
        RetrofitApi.getApi().getAllStore("['sid']")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<StoreRootBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<StoreRootBean>() {
                    @Override
                    public void onSuccess(StoreRootBean response) {
                        handResponse(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("获取门店信息失败");
                    }
                });
    }

    /**
     * Compares the member's issuesid with each store id turned into a string, and shows the first
     * matching store's name. With no match the previous text stays. The loading dialog closes in
     * every case, including a null response.
     */
    private void handResponse(StoreRootBean response) {
        if (response != null) {
            if (response.getData() != null && response.getData().getSid() != null && response.getData().getSid().size() > 0) {
                for (StoreRootBean.DataBean.SidBean sid : response.getData().getSid()) {
                    if (bean != null) {
                        if (StringUtils.isEquals(bean.getIssuesid(), sid.getId() + "")) {
                            tv_give_card_store.setText(ToolsUtils.setTextViewContent(sid.getName()));
                            break;
                        }
                    }
                }
            }
        }
        mContext.dismissCustomDialog();
    }

    /**
     * Builds a new MemberBean from the form instead of changing bean, so a failed save leaves the
     * loaded member untouched. validflag is 0 only when the due text is exactly "长期有效" (the
     * always-valid option); any other text, such as the fixed-date option, gives 1. A blank
     * birthday is left unset rather than sent empty.
     */
    public MemberBean getMemberBean() {
        String memberCardNo = et_member_card_no.getText().toString().trim();
        String typeName = tv_member_type.getText().toString().trim();
        String memberName = et_member_name.getText().toString().trim();
        String sex = tv_sex.getText().toString().trim();
        String phoneNum = et_phone_num.getText().toString().trim();
        String birthday = et_member_birthday.getText().toString().trim();
        String sendCard = tv_date_due.getText().toString().trim();
        String validity = et_validity.getText().toString().trim();
        String introducer = et_introducer.getText().toString().trim();
        //默认值为0
        int validflag = 0;
        if (!sendCard.equals("长期有效")) {
            validflag = 1;
        }
        MemberBean bean = new MemberBean();
        bean.setVipno(memberCardNo);
        // The server ids and both status values come only from the loaded member, since the form
        // cannot edit them.
        if (this.bean != null) {
            bean.setVipid(this.bean.getVipid());
            bean.setId(this.bean.getId());
            bean.setStatus(this.bean.getStatus());
            bean.setCardstatus(this.bean.getCardstatus());
        }
        bean.setVipname(memberName);
        bean.setTypename(typeName);
        bean.setSex(sex);
        bean.setMobile(phoneNum);
        if (StringUtils.isNotBlank(birthday)) {
            bean.setBirthday(birthday);
        }
        bean.setValiddate(validity);
        bean.setValidflag(validflag);
        bean.setJscardid(introducer);
        bean.setTypeid(typeId);       //typeid
        // For a member not yet saved, vipid is overwritten with the viptype of the picked member
        // type.
        if (!success) {
            bean.setVipid(viptype);
        }
        return bean;
    }

    /**
     * The payment arguments from AddVipDialog are not used here; the form is locked and the member
     * reloaded by card number so the new status shows.
     */
    private void shoVip(MemberBean bean, String payid, String payname, String sellPrice, String amt, boolean isPrint) {
        setUnEditStatus();
        refreshUi(bean.getVipno());
    }

    /**
     * @param bean
     * @param isPrint 是否打印
     */
    private void addVip(MemberBean bean, String payid, String payname, String sellPrice, String amt, boolean isPrint) {
        // Closes the issue dialog if open, then sends the member JSON with its sale person, the
        // payment fields, the amount and jscardid. On retcode 0 it records a local collection row
        // when an amount was given, shows the server message, locks the form, reloads the member,
        // resets the local vip type table and prints if asked. Any other retcode only shows the
        // server message.
        LogUtils.e("data>>>>>>>>>>>>>" + new Gson().toJson(bean));
        if (addVipDialog != null && addVipDialog.isShowing()) {
            addVipDialog.dismiss();
        }
        mContext.showCustomDialog();
        RetrofitApi.getApi().addVip(new Gson().toJson(bean), bean.getSaleid(), bean.getSalename(), payid, payname, sellPrice, amt,jscardid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<MemberBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<MemberBean> response) {
                        mContext.dismissCustomDialog();
                        if (response.getRetcode() == 0) {
                            if (!TextUtils.isEmpty(amt)) {
                                //本地生成收款明细
                                CollectionStatisticsBean collection = new CollectionStatisticsBean();
                                collection.setCashMan(SpHelpUtils.getCurrentUserName());
                                collection.setCashNum(SpHelpUtils.getCurrentUserId());
                                // amt must be numeric text here, because Double.parseDouble throws
                                // on anything else.
                                collection.setCollectionAmt(Double.parseDouble(amt));
                                collection.setCreateTime(System.currentTimeMillis());
                                collection.setPayName(payname);
                                collection.setSaleFlag("4");
                                collection.setPayId(payid);
                                //是否需要上缴
                                boolean submitFlag = CreateSaleFolwUtils.getSubmitFlag(payname);
                                // The amount to hand in is the full collected amount when the pay
                                // type requires it, otherwise "0". Example: amt "100" with
                                // submitFlag true stores "100.0", because a double joined to ""
                                // prints with its decimal part.
                                collection.setSubmitAmt(submitFlag ? collection.getCollectionAmt() + "" : "0");
                                collection.setCashId(SpHelpUtils.getCurrentUserId());
                                CollectionStatisticsBeanDaoHelper.insertOne(collection);
                            }
                            ToastUtils.showMessage(response.getRetmsg());
                            setUnEditStatus();
                            refreshUi(bean.getVipno());
                            // All local vip type rows are deleted, then this member's type alone
                            // is inserted, so the table ends with one entry.
                            VipTypeDaoHelper.delVipTypeList();
                            //添加分类
                            VipTypeDaoHelper.insertOne(getVipTypeBean(bean.getTypeid(), bean.getTypename()));
                            //是否打印
                            if (isPrint) {
                                // A device with the inner printer prints only through utils, which
                                // exists once the printer service has connected; before that
                                // nothing is printed. After that come the two printers with their
                                // own setup, chosen by stored name. The last branch splits on the
                                // MeiTuanPrintUtil manager and MTHardwareCenter printer state.
                                if (ToolsUtils.isSunmiwithPrinter()) {
                                    if (utils != null) {
                                        utils.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                    }
                                } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                                    if (printUtils == null) {
                                        printUtils = new JiaYiPrintUtils(getActivity(), mposprinter);
                                    }
                                    // Printer type "1" selects the narrow receipt layout; any
                                    // other type selects the wide one.
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        printUtils.printAddvipcardV58(response.getData(), payname, amt, response.getResponsetime());
                                    } else {
                                        printUtils.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                    }
                                } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                                    if (printUtil == null){
                                        printUtil = new LianDiPrintUtil(mContext,InitLianDiUtil.printer);
                                    }
                                    printUtil.setCashBox(InitLianDiUtil.mCashBoxService);
                                    printUtil.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                } else {
                                    // The generic printers below are used only when the
                                    // MeiTuanPrintUtil manager is null and MTHardwareCenter
                                    // reports no connected printer; otherwise the MT line-list
                                    // path at the end prints.
                                    if (MeiTuanPrintUtil.getInstance().getManager() == null && !MTHardwareCenter.get().isPrinterConnected()) {
                                        if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                                            BlsPrintUtils.init();
                                            BlsPrintUtils.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                        } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {
                                            if (SpHelpUtils.getPrinterType().equals("1")) {
                                                Fk_PrintUtils_58.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                            } else {
                                                Fk_PrintUtils_80.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                            }
                                        } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                            if (SpHelpUtils.getPrinterType().equals("1")) {
                                                ZQPrintUtils_58.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                            } else {
                                                ZQPrintUtils_76.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                            }
                                        } else {
                                            // Type "1" prints the narrow layout, "2" and "3" share
                                            // PrintUtils_76, and any other value prints nothing.
                                            switch (SpHelpUtils.getPrinterType()) {
                                                case "1"://58打印机
                                                    PrintUtils_58.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                                    break;
                                                case "2"://80打印机
                                                case "3":
                                                    PrintUtils_76.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    } else {
                                        //58美团
                                        if (SpHelpUtils.getPrinterType().equals("1")) {
                                            // The MT helpers only build a list of formatted lines;
                                            // MeiTuanPrintUtil sends them to the device.
                                            List lines = MTPrintUtils_58.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                            MeiTuanPrintUtil.getInstance().printSpecFormatText(lines);
                                            //76美团
                                        } else {
                                            List lines = MTPrintUtils_76.printAddvipcard(response.getData(), payname, amt, response.getResponsetime());
                                            MeiTuanPrintUtil.getInstance().printSpecFormatText(lines);
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showMessage(response.getRetmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A socket timeout gets the network toast; every other failure is reported
                        // as a failed save.
                        if (t instanceof SocketTimeoutException) {
                            ToastUtils.showMessage("网络连接异常，请稍后重试");
                        } else {
                            ToastUtils.showMessage("保存失败");
                        }
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * Only retcode 0 shows the saved toast and locks the form. Any other code closes the loading
     * dialog and leaves the form editable with no message. The member is not reloaded after a
     * save.
     */
    private void modifyVip(MemberBean data) {
        LogUtils.e("data>>>>>>>>>>>>>" + new Gson().toJson(data));
        mContext.showCustomDialog();
        RetrofitApi.getApi().modifyVip(new Gson().toJson(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        if (response.getRetcode() == 0) {
                            ToastUtils.showMessage("保存成功");
                            setUnEditStatus();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * invalid, lost and unlost share one shape: send vipid and vipno, and on retcode 0 show the
     * server message and reload. The reload refreshes cardstatus, which the menu checks in
     * getChildView read.
     */
    final void invalid(MemberBean data) {
        LogUtils.e("data>>>>>>>>>>>>>" + new Gson().toJson(data));
        mContext.showCustomDialog();
        RetrofitApi.getApi().invalid(data.getVipid(), data.getVipno())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        if (response.getRetcode() == 0) {
                            ToastUtils.showMessage(response.getRetmsg());
                            refreshUi(data.getVipno());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * Reporting a card lost; after the reload the card status becomes the value the reissue action
     * requires.
     */
    final void lost(MemberBean data) {
        LogUtils.e("data>>>>>>>>>>>>>" + new Gson().toJson(data));
        mContext.showCustomDialog();
        RetrofitApi.getApi().lost(data.getVipid(), data.getVipno())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        if (response.getRetcode() == 0) {
                            ToastUtils.showMessage(response.getRetmsg());
                            refreshUi(data.getVipno());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * Re-enables a card; unlike invalid and lost, a non-zero retcode also shows the server
     * message.
     */
    final void unlost(MemberBean data) {
        LogUtils.e("data>>>>>>>>>>>>>" + new Gson().toJson(data));
        mContext.showCustomDialog();
        RetrofitApi.getApi().unlost(data.getVipid(), data.getVipno())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        mContext.dismissCustomDialog();
                        if (response.getRetcode() == 0) {
                            ToastUtils.showMessage(response.getRetmsg());
                            refreshUi(data.getVipno());
                        } else {
                            ToastUtils.showMessage(response.getRetmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * CommonPopupWindow calls this with each popup's content view when the popup is built. Since
     * the show methods build a new popup on every open, the lists and listeners here are recreated
     * each time.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_down:
                TextView tv_always_open = (TextView) view.findViewById(R.id.tv_always_open);
                TextView tv_validity = (TextView) view.findViewById(R.id.tv_validity);
                // Preselects the option matching the current due text, so reopening the popup
                // shows the mode already chosen.
                if (tv_date_due.getText().toString().trim().equals("长期有效")) {
                    tv_always_open.setSelected(true);
                    tv_validity.setSelected(false);
                } else {
                    tv_always_open.setSelected(false);
                    tv_validity.setSelected(true);
                }
                // Always-valid copies the option's own text into the due field and hides the
                // calendar row. getMemberBean relies on that exact text to send validflag 0.
                tv_always_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_always_open.setSelected(true);
                        LogUtils.e("tv_always_open____1:::::" + tv_always_open);
                        tv_validity.setSelected(false);
                        popupWindow.dismiss();
                        tv_date_due.setText(tv_always_open.getText().toString().trim());
                        ll_calendar.setVisibility(View.GONE);
                    }
                });
                // Fixed-date copies this option's text and shows the calendar row so a validity
                // date can be picked with the validity calendar icon.
                tv_validity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_always_open.setSelected(false);
                        tv_validity.setSelected(true);
                        tv_date_due.setText(tv_validity.getText().toString().trim());
                        ll_calendar.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.layout.popup_down_1:
                RecyclerView rv_member_type = (RecyclerView) view.findViewById(R.id.rv_member_type);
                rv_member_type.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Only types whose newflag is "1" in the local table are offered. Picking one
                // updates typeId and viptype, which checkData and getMemberBean read when saving.
                List<MemberTypeBean> types = MemberTypeDaoHelper.queryAllByNewflag("1");
                PopupAdapter adapter = new PopupAdapter((BaseActivity) getActivity(), types);
                rv_member_type.setAdapter(adapter);
                adapter.setOnItemClickListener(bean -> {
                    memberTypeBean = bean;
                    typeId = bean.getTypeid();
                    viptype = bean.getViptype();
                    tv_member_type.setText(bean.getName());
                    popupWindow_memberType.dismiss();
                });
                break;
            case R.layout.popup_down_clerk:
                RecyclerView rv_clerk = (RecyclerView) view.findViewById(R.id.rv_clerk);
                rv_clerk.setLayoutManager(new LinearLayoutManager(getActivity()));
                PopupClerkAdapter adapterClerk = new PopupClerkAdapter((BaseActivity) getActivity(), sysUserBeans);
                rv_clerk.setAdapter(adapterClerk);
                // The chosen clerk's id and name are stored and the name shown in the clerk row.
                adapterClerk.setOnItemClickListener(bean -> {
                    operid = bean.getUserid();
                    opername = bean.getName();
                    tv_gjr_name.setText(bean.getName());
                    popupWindow_clerk.dismiss();
                });
                break;
            case R.layout.popup_down_sex:
                RecyclerView rv_member_sex = (RecyclerView) view.findViewById(R.id.rv_member_sex);
                rv_member_sex.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The two fixed choices are written into tv_sex as-is and sent with the save.
                List<String> sexs = new ArrayList<>();
                sexs.add("男");
                sexs.add("女");
                PopupMemberSexAdapter adapterSex = new PopupMemberSexAdapter((BaseActivity) getActivity(), sexs);
                rv_member_sex.setAdapter(adapterSex);
                adapterSex.setOnItemClickListener((sex, position) -> {
                    tv_sex.setText(sex);
                    popupWindow_memberSex.dismiss();
                });
                break;
            case R.layout.popup_up_more:
                RecyclerView rv_more = (RecyclerView) view.findViewById(R.id.rv_more);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                // Horizontal row of actions. Each label's index in stringList is the position
                // handled in the switch below, for example 3 for report lost.
                manager.setOrientation(OrientationHelper.HORIZONTAL);
                rv_more.setLayoutManager(manager);
                List<String> stringList = new ArrayList<>();
                stringList.add("修改密码");
                stringList.add("会员退卡");
                stringList.add("会员补卡");
                stringList.add("会员挂失");
                stringList.add("会员启用");
                stringList.add("会员作废");
                PopupMoreAdapter adapterMore = new PopupMoreAdapter((BaseActivity) getActivity(), stringList);
                rv_more.setAdapter(adapterMore);
                adapterMore.setOnItemClickListener(position -> {
                    switch (position) {
                        // Batch recharge has its own permission flag; without it, authorization is
                        // asked first. The dialog's callback does nothing here.
                        case 6://多张充值
                            boolean cashMemberRechargeMoreFlag = CashFlagUtils.getCashMemberRechargeMoreFlag();
                            if (!cashMemberRechargeMoreFlag) {
                                UserEmpowerDialog dialog = new UserEmpowerDialog(
                                        (BaseActivity) getActivity(), 41,
                                        aBoolean -> {
                                            if (aBoolean) {
                                                BatchVipCardRechargeDialog dialog1 = new BatchVipCardRechargeDialog(
                                                        (BaseActivity) getActivity(), vipInfo -> {
                                                });
                                                dialog1.show();
                                            }
                                        });
                                dialog.show();
                            } else {
                                BatchVipCardRechargeDialog dialog = new BatchVipCardRechargeDialog(
                                        (BaseActivity) getActivity(), vipInfo -> {
                                });
                                dialog.show();
                            }
                            break;
                        // Invalidation proceeds only for status 1. Statuses 0, 2 and 3 each toast
                        // their reason, and any other value falls through with no message.
                        case 5://会员作废
                            if (bean == null) {
                                ToastUtils.showMessage("请先输入会员信息");
                                break;
                            }
                            if (bean.getCardstatus() == 3) {
                                ToastUtils.showMessage("会员已作废");
                                break;
                            }
                            if (bean.getCardstatus() == 0) {
                                ToastUtils.showMessage("会员未发卡");
                                break;
                            }
                            if (bean.getCardstatus() == 2) {
                                ToastUtils.showMessage("会员卡已挂失");
                                break;
                            }
                            if (bean.getCardstatus() == 1) {
                                boolean cashMemberInvalidFlag = CashFlagUtils.getCashMemberInvalidFlag();
                                if (!cashMemberInvalidFlag) {
                                    UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog((BaseActivity) getActivity(), 40,
                                            aBoolean -> {
                                                if (aBoolean) {
                                                    TipsDialog dialog = new TipsDialog(getActivity(), "会员作废", "请确认是否将会员[" + bean.getVipno() + "]" + "作废", new SureCancelCallBack<Void>() {
                                                        @Override
                                                        public void sure(Void result) {
                                                            invalid(bean);
                                                        }

                                                        @Override
                                                        public void cancel() {

                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                            });
                                    userEmpowerDialog.show();
                                } else {
                                    TipsDialog dialog = new TipsDialog(getActivity(), "会员作废", "请确认是否将会员[" + bean.getVipno() + "]" + "作废", new SureCancelCallBack<Void>() {
                                        @Override
                                        public void sure(Void result) {
                                            invalid(bean);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    dialog.show();
                                }
                            }
                            break;
                        // Status 1 stops with an already-issued toast. In the authorized branch,
                        // the confirm callback's parameter is named bean and hides the field,
                        // hence MemberInfoFragment.this. It calls unlost for status 2 or 3 and
                        // toasts for 0. The direct branch calls unlost for any status other than
                        // 1.
                        case 4://会员启用
                            if (bean == null) {
                                ToastUtils.showMessage("请先输入会员信息");
                                break;
                            }
                            if (bean.getCardstatus() == 1) {
                                ToastUtils.showMessage("会员已发行");
                                break;
                            } else {
                                boolean cashMemberOpenFlag = CashFlagUtils.getCashMemberOpenFlag();
                                if (!cashMemberOpenFlag) {
                                    UserEmpowerDialog dialog = new UserEmpowerDialog((BaseActivity) getActivity(), 39,
                                            aBoolean -> {
                                                if (aBoolean) {
                                                    new TipsDialog(getActivity(), "会员启动", "请确认是否将会员[" + bean.getVipno() + "]" + "启用", new SureCancelCallBack<Void>() {
                                                        @Override
                                                        public void sure(Void bean) {
                                                            if (MemberInfoFragment.this.bean.getCardstatus() == 3) {
                                                                unlost(MemberInfoFragment.this.bean);
                                                            } else if (MemberInfoFragment.this.bean.getCardstatus() == 0) {
                                                                ToastUtils.showMessage("会员未发卡");
                                                            } else if (MemberInfoFragment.this.bean.getCardstatus() == 2) {
                                                                unlost(MemberInfoFragment.this.bean);
                                                            }
                                                        }

                                                        @Override
                                                        public void cancel() {

                                                        }
                                                    }).show();
                                                }
                                            });
                                    dialog.show();
                                } else {
                                    TipsDialog dialog = new TipsDialog(getActivity(), "会员启动", "请确认是否将会员[" + bean.getVipno() + "]" + "启用", new SureCancelCallBack<Void>() {
                                        @Override
                                        public void sure(Void result) {
                                            unlost(bean);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    dialog.show();
                                }
                            }
                            break;
                        // Reporting lost needs only a loaded member; card status is not checked at
                        // this point.
                        case 3://会员挂失
                            if (bean == null) {
                                ToastUtils.showMessage("请先输入会员信息");
                                break;
                            }
                            boolean cashMemberMissingFlag = CashFlagUtils.getCashMemberMissingFlag();
                            if (!cashMemberMissingFlag) {
                                UserEmpowerDialog dialog = new UserEmpowerDialog((BaseActivity) getActivity(), 38,
                                        aBoolean -> {
                                            if (aBoolean) {
                                                TipsDialog libDialog = new TipsDialog(getActivity(), "会员挂失", "请确认是否将会员[" + bean.getVipno() + "]" + "挂失", new SureCancelCallBack<Void>() {
                                                    @Override
                                                    public void sure(Void result) {
                                                        lost(bean);
                                                    }

                                                    @Override
                                                    public void cancel() {

                                                    }
                                                });
                                                libDialog.show();
                                            }
                                        });
                                dialog.show();
                            } else {
                                TipsDialog libDialog = new TipsDialog(getActivity(), "会员挂失", "请确认是否将会员[" + bean.getVipno() + "]" + "挂失", new SureCancelCallBack<Void>() {
                                    @Override
                                    public void sure(Void result) {
                                        lost(bean);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                libDialog.show();
                            }
                            break;
                        // Reissue or card replacement is offered only for a card reported lost
                        // (status 2); the dialog's callback reloads the member by the card number
                        // it returns.
                        case 2:
                            if (bean == null) {
                                ToastUtils.showMessage("请先输入会员信息");
                                break;
                            }
                            if (bean.getCardstatus() != 2) {
                                ToastUtils.showMessage("会员非挂失状态,不能补卡或者换卡");
                            } else {
                                boolean cashMemberReissueFlag = CashFlagUtils.getCashMemberReissueFlag();
                                if (!cashMemberReissueFlag) {
                                    UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog((BaseActivity) getActivity(), 42,
                                            aBoolean -> {
                                                if (aBoolean) {
                                                    ReissueCardDialog dialog = new ReissueCardDialog(
                                                            (BaseActivity) getActivity(), bean, new SureCancelCallBack<MemberBean>() {
                                                        @Override
                                                        public void sure(MemberBean bean) {
                                                            refreshUi(bean.getVipno());
                                                        }

                                                        @Override
                                                        public void cancel() {

                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                            });
                                    userEmpowerDialog.show();
                                } else {
                                    ReissueCardDialog dialog = new ReissueCardDialog(
                                            (BaseActivity) getActivity(), bean, new SureCancelCallBack<MemberBean>() {
                                        @Override
                                        public void sure(MemberBean da) {
                                            refreshUi(da.getVipno());
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    dialog.show();
                                }
                            }
                            break;
                        // Unused time cards block a refund first. Then the card must be status 1,
                        // and the toast names the current status, for example status 2 gives
                        // "会员卡已挂失".
                        case 1:
                            if (bean == null) {
                                ToastUtils.showMessage("请先输入会员信息");
                                break;
                            }
                            //1.是否有次卡
                            if (hasTimeCard) {
                                ToastUtils.showMessage("会员有次卡未消费请先消费次卡");
                            } else {
                                //2.判断会员卡状态 0：未发卡，1：正常，2：挂失，3：作废
                                String cardStatus = getCardStatus(bean.getCardstatus());
                                if (bean.getCardstatus() != 1) {
                                    ToastUtils.showMessage("会员卡已" + cardStatus);
                                } else {
                                    boolean cashMemberReturnFlag = CashFlagUtils.getCashMemberReturnFlag();
                                    if (!cashMemberReturnFlag) {
                                        UserEmpowerDialog dialog = new UserEmpowerDialog(
                                                (BaseActivity) getActivity(), 24,
                                                aBoolean -> {
                                                    if (aBoolean) {
                                                        new RefundVipcardDialog(
                                                                (BaseActivity) getActivity(), bean, new SureCancelCallBack<MemberBean>() {
                                                            @Override
                                                            public void sure(MemberBean bean) {
                                                                refreshUi(bean.getVipno());
                                                            }

                                                            @Override
                                                            public void cancel() {

                                                            }
                                                        }).show();
                                                    }
                                                });
                                        dialog.show();
                                    } else {
                                        new RefundVipcardDialog((BaseActivity) getActivity(), bean, new SureCancelCallBack<MemberBean>() {
                                            @Override
                                            public void sure(MemberBean bean) {
                                                refreshUi(bean.getVipno());
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        }).show();
                                    }
                                }
                            }
                            break;
                        // Password change needs a loaded member with status 1.
                        case 0:
                            if (bean == null) {
                                ToastUtils.showMessage("请先输入会员信息");
                                break;
                            }
                            if (bean.getCardstatus() != 1) {
                                ToastUtils.showMessage("会员卡非正常状态,不允许操作");
                                break;
                            }
                            AlterPasswordDialog astDialog = new AlterPasswordDialog((BaseActivity) getActivity(), bean);
                            astDialog.show();
                            break;
                        default:
                            break;
                    }
                    // The popup closes after any tap, including ones blocked by a check above.
                    popupWindow_more.dismiss();
                });
                break;
        }
    }

    /**
     * A binding failure is only logged. utils then stays null and addVip skips inner-printer
     * printing.
     */
    private void connectPrintService() {
        try {
            InnerPrinterManager.getInstance().bindService(mContext, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * onConnected wraps the service in SunMiS2PrintUtils for receipts. onDisconnected clears only
     * woyouService, which onDestroyView checks before unbinding.
     */
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            utils = new SunMiS2PrintUtils(mContext, woyouService);
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
        }
    };
    /**
     * Non-null only while the inner printer service is connected; onDestroyView unbinds only in
     * that case.
     */
    private SunmiPrinterService woyouService;
    private SunMiS2PrintUtils utils;
    /**
     * Created and opened by initPrintService only when the matching printer name is stored, and
     * closed in onDestroyView. JiaYiPrintUtils in printUtils is created lazily in addVip around
     * this object.
     */
    private PosPrinter mposprinter;
    private JiaYiPrintUtils printUtils;
    private LianDiPrintUtil printUtil;

    /**
     * 嘉一打印初始化配置
     */
    private void initPrintService() {
        // 获取打印管理对象
        mposprinter = PosPrinter.getInstance(getActivity());
        // 打开与POS的连接
        if (mposprinter.Open()) {
            // 调试信息
            LogUtils.e("Pos Printer Open OK");
        } else {
            LogUtils.e("Pos Printer Fail");
        }
    }

    /**
     * Function-key shortcuts for the same actions as the buttons: F10 edit or save, F4 issue card,
     * F5 recharge, F6 points, F7 the more menu. Other keys are ignored.
     */
    public void executeKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F10:
                edit();
                break;
            case KeyEvent.KEYCODE_F4:
                hairpin();
                break;
            case KeyEvent.KEYCODE_F5:
                recharge();
                break;
            case KeyEvent.KEYCODE_F6:
                pointExecute();
                break;
            case KeyEvent.KEYCODE_F7:
                showUpPop_more(ll_bottom);
                break;
            default:
                break;
        }
    }

    /**
     * Releases what initView set up. The LianDi printer is unbound through the static fields of
     * InitLianDiUtil, which are then nulled so a later call does not unbind again. The print
     * helpers are nulled so the next addVip builds them afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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
        if (InitLianDiUtil.printer != null) {
            PrintBinder.unBindService(mContext, InitLianDiUtil.connectService);
            InitLianDiUtil.printer = null;
        }
        printUtil = null;
        utils = null;
        printUtils = null;
    }

    /**
     * 0 shows the always-valid text; any other flag shows bean's validdate, so bean must already
     * be set. setData assigns it before calling this.
     */
    private String getUsefulLife(int validflag) {
        return validflag == 0 ? "长期有效" : bean.getValiddate();
    }

    /**
     * Forwards a scanned value to the issue dialog and to the recharge dialog, each only while it
     * is showing, so both receive it if both are open.
     */
    public void showScanResult(String value) {
        LogUtils.e("addVipDialog != null");
        if (addVipDialog != null) {
            if (addVipDialog.isShowing()) {
                addVipDialog.showScanResult(value);
            }
        }
        if (vipCardRechargeDialog != null) {
            if (vipCardRechargeDialog.isShowing()) {
                vipCardRechargeDialog.showScanResult(value);
            }
        }
    }

    /**
     * Builds the single local vip type row that addVip inserts, tagged with the current store's
     * sid and spid. Both are stored as strings and parsed with Integer.parseInt, which throws on
     * null or non-numeric text.
     */
    public static VipTypeBean getVipTypeBean(String id, String name) {
        String sid = SpHelpUtils.getCurrentStoreSid();
        String spId = SpHelpUtils.getCurrentStoreSpId();
        VipTypeBean bean = new VipTypeBean();
        bean.setMemberTypeId(id);
        bean.setMemberTypeName(name);
        bean.setSid(Integer.parseInt(sid));
        bean.setSpid(Integer.parseInt(spId));
        return bean;
    }

    /**
     * Pairs with registerEvent. It runs in onDestroy rather than onDestroyView, so the
     * subscription lasts while the view is recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An information dialog with no callback, used for the face and delete results.
     */
    private void showAlertDialog(int icon, String title, String content) {
        TipsDialogV3 dialog = new TipsDialogV3(mContext, icon, title,
                content, 0, null);
        dialog.show();
    }

    /**
     * Maps the card status code to its label: 0 not issued, 1 normal, 2 reported lost, 3 void. Any
     * other code gives an empty string, so the status field shows blank.
     */
    private String getCardStatus(int cardstatus) {
        String cardStatus = "";
        switch (cardstatus) {
            case 0:
                cardStatus = "未发卡";
                break;
            case 1:
                cardStatus = "正常";
                break;
            case 2:
                cardStatus = "挂失";
                break;
            case 3:
                cardStatus = "作废";
                break;
            default:
                break;
        }
        return cardStatus;
    }

}

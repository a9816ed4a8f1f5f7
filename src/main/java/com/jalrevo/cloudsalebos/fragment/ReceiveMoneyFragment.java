package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.SerialScaleActivity;
import com.jalrevo.cloudsalebos.adapter.MainBottomCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.adapter.MainTopCategoryAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AIProductAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.FaceDetectSuccessDialog;
import com.jalrevo.cloudsalebos.dialog.MemberSelectMoreDialog;
import com.jalrevo.cloudsalebos.dialog.QueryresultDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.TasteTypeBean;
import com.jalrevo.cloudsalebos.listener.ClickMemoListener;
import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.GuestShowUtils;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SerialScaleUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checkout screen: shows the product grid or list, takes weights from the serial scale, keeps the
 * Sunmi printer service and can send all products to the AI recognizer.
 */
public class ReceiveMoneyFragment extends BaseFragment {
    private static final int CASH_PAY = 0x01;
    private static final int WX_PAY = 0x02;
    private static final int MEMBER_PAY = 0x03;

    LinearLayout ivSettle;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    ImageView ivClearClerk;
    LinearLayout llClerk;
    ImageView ivClearMember;
    TextView tvMember;
    LinearLayout llMember;
    TextView tvAllCount;
    TextView tvClear;
    TextView tvPractice;
    TextView tvWeight;
    TextView tv_tipText;
    TextView tvProductCount;
    TextView tvProductPrice;
    EditText etSearch;
    ImageView ivSearch;
    RecyclerView rvTopCategory;
    RBCallbkRecyclerView rvProduct;
    RecyclerView rvBottomCategory;
    RecyclerView rvHangBills;
    TextView tvBack;
    TextView tvSettle;
    TextView tvHang;
    TextView tvClerk;
    ImageView ivShoppingCar;
    RecyclerView rvProductList;
    LinearLayout llNoData;
    ImageView ivKeyBord;
    LinearLayout llSaleFlowUpload;
    View view_line;
    TextView tvWholeDiscount;
    LinearLayout llBts;
    RBCallbkRecyclerView rv_AiProduct;
    LinearLayout ll_AILayout;
    LinearLayout ll_rightFeature;
    Button btn_ai_againSb;
    Button btn_ai_shopStudy;
    TextView tv_aiInfo;
    TextView tv_AItip;
    Button img_pull_up;
    RadioButton rbStable;
    RadioButton rbNotStable;
    LinearLayout llSerialScale;
    ImageView ivUp;
    ReceiveMoneyBtnRecycleView functionRecyclerView;
    LinearLayout ivAliPay;
    LinearLayout ivWeChatPay;
    Button bt_aijz_mode;
    TextView tv_aijz_mode;
    ImageView img_ai_del;
    Button btManualPeel;
    LinearLayout iv_consumption_pay;
    Button bt_face_swiping;
    Button btZero;
    Button btTare;
    Button btObtainAgain;
    RelativeLayout llRootCheckBottom;


    private View view,fragment_receive_money;
    Unbinder unbinder;
    private ProductBean productBean;// 当前称重商品
    private MainTopCategoryAdapter topCategoryAdapter;
    private List<ProductTypeBean> productTypeList;
    private int topPosition = 0;
    private int bottomPosition = 0;
    private String typeId;
    private MainProductListAdapter productListAdapter;
    private MainHangBillsAdapter hangBillsAdapter;
    private HangBillsBean hangBillsBean;
    private MainProductAdapter productAdapter;
    private MainBottomCategoryAdapter bottomCategoryAdapter;
    private List<ProductBean> cProductList;
    private double cAmt = 0, currentWeight;
    private String topCategoryId;
    private String bottomCategoryId;
    private GridLayoutManager productManager;
    private PopupWindow popupWindow_more;
    private View moreView;
    private SysUserBean clerkBean;
    private Map<String, Map<String, TasteTypeBean>> productChTastMap;
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    private List<PromotionStoreBean> promotionStoreList;
    private Map<String, List<ProductBean>> snflagListMap;
    private List<LesPayGoodsDetailBean> lesPayGoodsDetailList;

    private double showPreWeight;
    private boolean showVipPay;
    private double wholeDiscount = 100;
    private List<MemberTypeBean> memberTypeList;
    private int hangBillsCount = 0;
    private List<StoreBean> storeList;
    private String queryresultid;
    private PopupWindow keyboardPop;
    private View keyboardView;
    private PopupWindow discountPop;
    private View discountView;
    private PopupWindow returnPop;
    private boolean isReturnFlag = false;//退货标识
    private boolean autoSearchFlag = false;//自动搜索自称重条码
    private QueryresultDialog queryresultDialog;
    private SelectMemberDialog selectMemberDialog;
    private FaceDetectSuccessDialog faceDetectSuccessDialog;
    private boolean wholeDiscountFlag = false;//是否整单折扣标识
    private int offset = 0;
    private int limit = 50;
    private int page = 1;
    private boolean topCategortyClickFlag = true;//true 有动画  false 无动画
    private boolean movePaySuccessFlag = false;//移动支付成功
    private boolean isLoadSaleFlow = false;//是否支付上传
    private double preWeight;
    private final int REQUEST_SCAN_CODE_PAYMENT = 0;
    private MemberBean memberBean;
    private String VipPassword, vipPayAuthFlag;//会员密码
    private List<LimitSaleBean> limitSaleList;
    private LianDiPrintUtil printUtil;//联迪打印机
    private JiaYiPrintUtils printUtils;
    private SunmiPrinterService woyouService;//商米打印机
    private SunMiS2PrintUtils utils;
    private PosPrinter mposprinter;
    private String tableno;//餐桌号码
    private TipsDialogV3 payFailDialog;
    private List<PayWayBean> payWayList;
    private String OrderSaleID;
    private boolean showZeroLayout;
    private TipsDialogV3 lessZeroWeightDialog;
    private boolean aLiPay;
    private boolean againFlag;
    public boolean autoAddProductCountFlag;
    private TextWatcher textWatcher;
    private SerialScaleUtils serialScaleUtils;// 获取电子秤稳定重量的方法类
    private List<SaleFlowBean> MemberPayList;//会员付款方式
    private List<PayWayBean> AllpayWayList;//所有付款方式
    private boolean isSmartTradeVersion;//是否升级到智慧收银版本
    private MemberSelectMoreDialog memberSelectMoreDialog;
    GuestShowUtils guestShowUtils = new GuestShowUtils();//副屏展示类
    private boolean IsVerify = true;

    // ai 变量
    private LinearLayoutManager manager3;
    private AIProductAdapter aiProductAdapter;
    private boolean isTimedOut = true;

    private boolean isStartAi = false;
    private boolean isStartAiJz = false;

    private boolean issetRecycle = false;

    boolean scaleStable = false;
    private String OnlinePayNotRemoveZero = "0";
    private boolean IsNotMoLin = false;
    private boolean isLessZeroWeight = true;

    private boolean stable = false;//电子秤是否稳定
    private int stablePreWeight = 0;
    private boolean isAllowMatching = false;//是否进入智能逻辑判断皮重阶段
    private boolean isDqFragment = true;

    // 扫一扫支付类型
    private int suMiScanPayType = 1;

    // 商米打印服务连接回调
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            // The print helper is rebuilt on every connect so it always wraps the current service.
            woyouService = service;
            utils = new SunMiS2PrintUtils(mContext, woyouService);
        }

        @Override
        protected void onDisconnected() {
            // Only the service is cleared; utils still holds the old service until the next
            // connect.
            woyouService = null;
        }
    };

    private boolean flag = true;
    private int index = 0;

    // 电子秤重量回调：重量稳定后上架当前称重商品，多次不稳定则跳转到电子秤界面
    private SerialScaleWeightListener listener = new SerialScaleWeightListener() {
        @Override
        public void serialScaleWeight(double weight, double showWeight) {
            // Once flag is false, every later weight callback does nothing here. Both exits below
            // clear it, so the product is added, or the scale screen is opened, only once per
            // weighing.
            if (flag) {
                // index counts every call while flag is true, stable or not. Example: three
                // unstable readings leave index at 1, 2, 3 and do nothing; the fourth unstable one
                // makes it 4 and opens the scale screen.
                index++;
                currentWeight = weight;
                LogUtils.e("------------------------------weight = " + weight);
                WriteErrorLogUtils.writeErrorLog(mContext, null, "SerialScaleWeightListener=1=", ":",
                        TimeUtils.getCurrentDay() + "现在重量：" + weight + " 上一次的重量 = " + preWeight);
                // A reading counts only when it is zero or more and scaleStable is already true;
                // anything else goes to the retry branch.
                if (currentWeight >= 0 && scaleStable) {
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "SerialScaleWeightListener=2=", ":",
                            TimeUtils.getCurrentDay() + "重量稳定了：" + SpHelpUtils.getSerialScaleModel());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs later on the UI thread, so it reads currentWeight as it is
                            // then, which a newer callback may have changed since this call.
                            productBean.setQty(CalcUtils.addV4(currentWeight, 0.0));
                            // A stable zero weight adds nothing and leaves flag true, so later
                            // readings are still handled.
                            if (productBean.getQty() > 0) {
                                // flag is cleared before productUp so that a reading arriving
                                // meanwhile cannot add the same product twice.
                                flag = false;
                                resetScaleValue();
                                resetPeel();
                                productUp(productBean);
                            }
                        }
                    });
                } else {
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "SerialScaleWeightListener=1=", ":",
                            TimeUtils.getCurrentDay() + "走了");
                    if (index > 3) {
                        flag = false;
                        resetScaleValue();
                        SerialScaleActivity.startActivity(mContext, productBean);
                    }
                    // preWeight is updated only on this branch; it is only written to the log on
                    // the next call.
                    preWeight = weight;
                }
            }
        }
    };

    private double preTakePeelWeight = 0;//前一次皮重

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is no view, and none of the setup below runs.
        if (container == null) {
            return null;
        }
        // The view is inflated once and reused. The display mode is read only on first inflation,
        // so a later mode change keeps the old layout, while binding and all the setup below still
        // run on every call.
        if (fragment_receive_money == null) {
            if(SpHelpUtils.getDisplayMode().equals("2")){
                fragment_receive_money = inflater.inflate(R.layout.fragment_receive_list_money, container, false);
            }else {
                fragment_receive_money = inflater.inflate(R.layout.fragment_receive_money, container, false);
            }
        }
        unbinder = ButterKnife.bind(this, fragment_receive_money);
        initViews();
        initSerialScale();
        getAllStoreList();

        getHangBillsCount();
        getMemberTypeList();
        initRecycler();
        checkBottomPriceCount();
        registerEvent();
        // 显示图像识别
        showAiLayout();
        initAction();

        // Mode "2" is the list layout; only that layout gets the function button list.
        if(SpHelpUtils.getDisplayMode().equals("2")){
            initFunctionRecyclerView();
        }

        notifyData();

        // isStartAi is read after showAiLayout(); product data is sent to the AI only when it is
        // true at this point.
        if(isStartAi){
            getProductAll();
        }


        return fragment_receive_money;
    }

    /**
     * AI 传商品数据
     */
    private void getProductAll(){
        // The full product query runs on the io thread and the result is handled on the main
        // thread. The subscription ends when the fragment is destroyed, so a late result is
        // dropped.
        Observable.create((ObservableOnSubscribe<List<ProductBean>>) emitter -> {
            List<ProductBean> productAllList = ProductDaoHelper.queryAll();
            emitter.onNext(productAllList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductBean>>() {
                    @Override
                    public void onSuccess(List<ProductBean> productAllList) {
                        // An upload error is logged and swallowed; onFailure below also ignores
                        // query errors, so the screen never learns the upload failed.
                        try {
                            WriteErrorLogUtils.writeErrorLog(null,"传称数据，共"+productAllList.size()+"条","","操作时间："+TimeUtils.getCurrentDay());
                            YoYoAIUtil.doTransData2(productAllList);
                        }catch (Exception e){
                            WriteErrorLogUtils.writeErrorLog(null, "goodsInfoActivity", "----->>", "getProductAll() 异常 = " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * Opens the item options for a line in the product list, for the TextView that was tapped.
     */
    private void initAction(){
        // productListAdapter must already be set; in onCreateView this runs after initRecycler().
        productListAdapter.setClickMemoListener(new ClickMemoListener() {

            @Override
            public void returnBack(Object... bean) {
                // The adapter must pass a TextView first and a ProductBean second. Another order
                // throws ClassCastException, and fewer than two arguments throw
                // ArrayIndexOutOfBoundsException.
                TextView textView = (TextView) bean[0];
                // This local hides the field productBean, the item being weighed; the field is not
                // changed here.
                ProductBean productBean = (ProductBean) bean[1];
                clickMoreOper(textView, productBean);
            }

            @Override
            public void cancel() {

            }
        });
    }


}

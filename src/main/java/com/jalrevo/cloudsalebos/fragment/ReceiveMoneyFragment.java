package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.mtjsoft.voice.SoundPoolPlay;
import cn.smart.yoyolib.libs.bean.response.GetVersionReply;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.imin.library.IminSDKManager;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.HotProductActivity;
import com.jalrevo.cloudsalebos.activity.ManualSerialScaleActivity;
import com.jalrevo.cloudsalebos.activity.NewProductActivity;
import com.jalrevo.cloudsalebos.activity.PromotionPlanActivity;
import com.jalrevo.cloudsalebos.activity.SerialScaleActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.adapter.KeyboardWithLetterAdapter;
import com.jalrevo.cloudsalebos.adapter.MainBottomCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.adapter.MainTopCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.ReceiveBtnAdapter2;
import com.jalrevo.cloudsalebos.adapter.ReceiveBtnAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AIProductAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AiProductLearnActivity;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.base.IDialogEvent;
import com.jalrevo.cloudsalebos.bean.GoodsListBean;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.bean.OrderXfBean;
import com.jalrevo.cloudsalebos.bean.RepertoryLeakProductBean;
import com.jalrevo.cloudsalebos.bean.ReturnPayParamVOBean;
import com.jalrevo.cloudsalebos.bean.RootBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.SaleUploadBean;
import com.jalrevo.cloudsalebos.bean.SettleBtoBean;
import com.jalrevo.cloudsalebos.bean.VipCardPaySeverBean;
import com.jalrevo.cloudsalebos.bypay.BoYouPayUtil;
import com.jalrevo.cloudsalebos.db.CollectionStatisticsBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.db.MemberTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.OneProductMoreCodeDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductHotSaleDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeShowDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionStoreDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleFlowDaoHelper;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.dialog.AliWxPayReceiveDialog;
import com.jalrevo.cloudsalebos.dialog.AppendNoteDialog;
import com.jalrevo.cloudsalebos.dialog.BatchNoDialog;
import com.jalrevo.cloudsalebos.dialog.BoYouPayDialog;
import com.jalrevo.cloudsalebos.dialog.ConsumerPayDialog;
import com.jalrevo.cloudsalebos.dialog.FaceDetectSuccessDialog;
import com.jalrevo.cloudsalebos.dialog.HangBillsDialog;
import com.jalrevo.cloudsalebos.dialog.InputPasswordDialog;
import com.jalrevo.cloudsalebos.dialog.LesPayDialog;
import com.jalrevo.cloudsalebos.dialog.LimitSaleDialog;
import com.jalrevo.cloudsalebos.dialog.ManualPeelDialog;
import com.jalrevo.cloudsalebos.dialog.MemberPayTipsDialog;
import com.jalrevo.cloudsalebos.dialog.MemberSelectMoreDialog;
import com.jalrevo.cloudsalebos.dialog.MiLeYunPayDialog;
import com.jalrevo.cloudsalebos.dialog.PracPriceDialog;
import com.jalrevo.cloudsalebos.dialog.ProductRepertoryDialog;
import com.jalrevo.cloudsalebos.dialog.QueryresultDialog;
import com.jalrevo.cloudsalebos.dialog.ReturnByWholeBillDialog;
import com.jalrevo.cloudsalebos.dialog.SelectClerkDialog;
import com.jalrevo.cloudsalebos.dialog.SelectColorSizeDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.dialog.SelectProductBySnflagDialog;
import com.jalrevo.cloudsalebos.dialog.SelectProductDialog;
import com.jalrevo.cloudsalebos.dialog.SelectSpecDialog;
import com.jalrevo.cloudsalebos.dialog.TableNoDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.dialog.UnknowPriceDialog;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.dialog.WholeBillDiscountDialog;
import com.jalrevo.cloudsalebos.dialog.WholeDiscountPriceDialog;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.TasteTypeBean;
import com.jalrevo.cloudsalebos.event.AutoAddCountEvent;
import com.jalrevo.cloudsalebos.event.AutoScaleEvent;
import com.jalrevo.cloudsalebos.event.BeyondCountPromotionEvent;
import com.jalrevo.cloudsalebos.event.BuildBatchEvent;
import com.jalrevo.cloudsalebos.event.ClearEvent;
import com.jalrevo.cloudsalebos.event.ClearMemberBeanEvent;
import com.jalrevo.cloudsalebos.event.DeleteHangBillEvent;
import com.jalrevo.cloudsalebos.event.DeleteProductEvent;
import com.jalrevo.cloudsalebos.event.FaceDetectCompleteEvent;
import com.jalrevo.cloudsalebos.event.GDOrdertEvent;
import com.jalrevo.cloudsalebos.event.LimitSaleEvent;
import com.jalrevo.cloudsalebos.event.ManualpeelEvent;
import com.jalrevo.cloudsalebos.event.MemberBeanEvent;
import com.jalrevo.cloudsalebos.event.PracticeEvent;
import com.jalrevo.cloudsalebos.event.ProductCountChangeEvent;
import com.jalrevo.cloudsalebos.event.ProductListCountPriceChangeEvent;
import com.jalrevo.cloudsalebos.event.ProductRowChangeEvent;
import com.jalrevo.cloudsalebos.event.ReturnFlowEvent;
import com.jalrevo.cloudsalebos.event.SaleFlowEvent;
import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;
import com.jalrevo.cloudsalebos.event.SerialScaleEvent;
import com.jalrevo.cloudsalebos.event.ShowPracticeFlagBean;
import com.jalrevo.cloudsalebos.event.ShowProductListEvent;
import com.jalrevo.cloudsalebos.event.ShowProductModelEvent;
import com.jalrevo.cloudsalebos.event.UpdateDataEvent;
import com.jalrevo.cloudsalebos.event.UpdateProductPriceEvent;
import com.jalrevo.cloudsalebos.event.UpdateSellPriceEvent;
import com.jalrevo.cloudsalebos.event.UploadFlowFailureEvent;
import com.jalrevo.cloudsalebos.event.WholeBillDiscountEvent;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.listener.ClickMemoListener;
import com.jalrevo.cloudsalebos.listener.IDialogListener;
import com.jalrevo.cloudsalebos.listener.SelectProductListener;
import com.jalrevo.cloudsalebos.listener.SelectProductReturnListener;
import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.listener.TableNoListener;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.nksreadcard.tools.DataUtils;
import com.jalrevo.cloudsalebos.other.OneBodyScaleHelper;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
import com.jalrevo.cloudsalebos.print.ConnectPrintUtils;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.rx.RetrofitFactory;
import com.jalrevo.cloudsalebos.shouqianba.MiLeYunPayUtil;
import com.jalrevo.cloudsalebos.shouqianba.PayUtil;
import com.jalrevo.cloudsalebos.utils.BarcodeScaleUtils;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.BlsPrintUtils;
import com.jalrevo.cloudsalebos.utils.BuyOneSendOneUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.DeviceUtils;
import com.jalrevo.cloudsalebos.utils.ExecutePrintSaleFlowUtils;
import com.jalrevo.cloudsalebos.utils.FaceSwipingUtil;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_80;
import com.jalrevo.cloudsalebos.utils.FullReduceMoneyUtils;
import com.jalrevo.cloudsalebos.utils.FullSendProductUtils;
import com.jalrevo.cloudsalebos.utils.FullXChooseXUtils;
import com.jalrevo.cloudsalebos.utils.GetProductPointUtils;
import com.jalrevo.cloudsalebos.utils.GuestShowUtils;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.MemberLimitUtils;
import com.jalrevo.cloudsalebos.utils.PayCodeUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.PrintUtils_76;
import com.jalrevo.cloudsalebos.utils.ResponseBodyUtils;
import com.jalrevo.cloudsalebos.utils.SaleMonitorUtils;
import com.jalrevo.cloudsalebos.utils.SerialScaleUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SoudTipsUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TableNoUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV3;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV4;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV5;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.UniqueKeyUtils;
import com.jalrevo.cloudsalebos.utils.WXPaintPrintUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.WriteLogUtils;
import com.jalrevo.cloudsalebos.utils.ZQInitPrintUtil;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_58;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_76;
import com.jalrevo.cloudsalebos.view.MoreCommonWindow;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;
import com.jalrevo.cloudsalebos.zxing.MipcaActivityCapture;
import com.landi.print.service.PrintBinder;
import com.minipos.device.CashDrawer;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.sankuai.mtsdk.MTSDKHelper;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yoyo.yoyodata.enums.RecognitionModelEnum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收银
 *
 * Checkout screen: shows the product grid or list, takes weights from the serial scale, keeps the
 * Sunmi printer service and can send all products to the AI recognizer.
 *
 * Receive-money screen. Reacts to the app's event bus messages (sales, returns,
 * scale readings, product list changes, hang-bill counts and similar) and
 * updates the screen.
 *
 * Takes mobile payments. It rounds the total, sends it to the provider set by
 * SpHelpUtils.getPayType(), settles the sale on success, and saves the basket as a held bill on
 * failure.
 *
 * Handles member lookup, including by face detection, and member-card payment with result
 * verification. It also reprices the product list when the member changes.
 *
 * Cashier screen fragment. It loads products by category or keyword, shows cart totals, and caches
 * member types, stores, pay ways and promotions from the local database.
 */
@SuppressLint("CheckResult")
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
    @BindView(R.id.tv_member)
    TextView tvMember;
    LinearLayout llMember;
    TextView tvAllCount;
    TextView tvClear;
    TextView tvPractice;
    //重量
    TextView tvWeight;
    TextView tv_tipText;
    TextView tvProductCount;
    TextView tvProductPrice;
    EditText etSearch;   // 条码输入框
    ImageView ivSearch;
    @BindView(R.id.rv_topCategory)
    RecyclerView rvTopCategory;
    @BindView(R.id.rv_product)
    RBCallbkRecyclerView rvProduct;
    @BindView(R.id.rv_bottomCategory)
    RecyclerView rvBottomCategory;
    @BindView(R.id.rv_hangBills)
    RecyclerView rvHangBills;
    TextView tvBack;
    TextView tvSettle;
    @BindView(R.id.tv_hang)
    TextView tvHang;
    TextView tvClerk;
    ImageView ivShoppingCar;
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    LinearLayout llNoData;
    ImageView ivKeyBord;
    // 销售流水上传
    @BindView(R.id.llSaleFlowUpload)
    LinearLayout llSaleFlowUpload;
    View view_line;
    TextView tvWholeDiscount;
    LinearLayout llBts;
    @BindView(R.id.rv_AiProduct)
    RBCallbkRecyclerView rv_AiProduct;
    LinearLayout ll_AILayout;
    LinearLayout ll_rightFeature;
    Button btn_ai_againSb;
    Button btn_ai_shopStudy;
    TextView tv_aiInfo;
    TextView tv_AItip;
    Button img_pull_up;
    //是否稳定
    RadioButton rbStable;//是
    RadioButton rbNotStable;//否
    //电子秤区域
    LinearLayout llSerialScale;
    ImageView ivUp;
    ReceiveMoneyBtnRecycleView functionRecyclerView;//功能按钮列表
    LinearLayout ivAliPay;
    LinearLayout ivWeChatPay;
    @BindView(R.id.bt_aijz_mode)
    Button bt_aijz_mode;
    TextView tv_aijz_mode;
    ImageView img_ai_del;
    Button btManualPeel;
    LinearLayout iv_consumption_pay;
    Button bt_face_swiping;
    Button btZero;
    Button btTare;
    Button btObtainAgain;
    RelativeLayout llRootCheckBottom;//根布局

    private View view,fragment_receive_money;
    Unbinder unbinder;
    private ProductBean productBean;// 当前称重商品
    private MainTopCategoryAdapter topCategoryAdapter;
    private List<ProductTypeBean> productTypeList;//类别列表
    private int topPosition = 0;
    private int bottomPosition = 0;
    private String typeId; // 栏目id
    private MainProductListAdapter productListAdapter; // 商品列表 adapter
    private MainHangBillsAdapter hangBillsAdapter;
    /**
     * 挂单的bean，用于判断当前是否选择的挂单
     */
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
    /**
     * 当前导购员
     */
    private SysUserBean clerkBean;
    private Map<String, Map<String, TasteTypeBean>> productChTastMap;
    /**
     * Flattened detail lines of every entry in promotionMasterList, rebuilt by
     * getPromotionMasterList.
     */
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();//促销详情
    private List<PromotionBean> promotionMasterList = new ArrayList<>();//活动列表积分换购信息
    private List<PromotionStoreBean> promotionStoreList;//促销门店
    /**
     * Passed to each new list adapter and read back from it before repricing.
     */
    private Map<String, List<ProductBean>> snflagListMap;
    private List<LesPayGoodsDetailBean> lesPayGoodsDetailList;

    private double showPreWeight;
    private boolean showVipPay;
    /**
     * 100 is the value restored together with wholeDiscountFlag = false, so it stands for the
     * undiscounted rate.
     */
    private double wholeDiscount = 100;
    private List<MemberTypeBean> memberTypeList;//会员类型等级列表
    /**
     * 挂单数量
     */
    private int hangBillsCount = 0;
    private List<StoreBean> storeList;//门店
    /**
     * The id of the latest member-card payment request, used to query its result.
     */
    private String queryresultid;
    private PopupWindow keyboardPop;
    private View keyboardView;
    private PopupWindow discountPop;
    private View discountView;
    private PopupWindow returnPop;
    /**
     * True while in return-by-product mode; read by the discount buttons and passed to
     * setReturnUI.
     */
    private boolean isReturnFlag = false;//按商品退货标记
    /**
     * 是否自动检索
     */
    private boolean autoSearchFlag = false;
    private QueryresultDialog queryresultDialog;
    private SelectMemberDialog selectMemberDialog;
    private FaceDetectSuccessDialog faceDetectSuccessDialog;//人脸识别会员选择框
    /**
     * 从不同的入口 判断 有没有整单折扣  每一次调用成功结算后恢复为默认100   然后重新存入新的折扣
     */
    private boolean wholeDiscountFlag = false;
    /**
     * offset and limit are passed to the product queries. limit is the page size of 50 rows. page
     * is only logged here.
     */
    private int offset = 0;
    /**
     * 每页搜索的数量
     */
    private int limit = 50;
    /**
     * 当前搜索页数
     */
    private int page = 1;
    /**
     * topCategoryId is the fallback type id for product queries when no sub-category id is given.
     */
    private boolean topCategortyClickFlag = true;//点击顶部分类
    /**
     * 移动支付是否成功
     */
    private boolean movePaySuccessFlag = false;
    //是否正在上传收银流水
    private boolean isLoadSaleFlow = false;
    private double preWeight;
    private final int REQUEST_SCAN_CODE_PAYMENT = 0;
    /**
     * 记录当前会员
     */
    private MemberBean memberBean;
    private String VipPassword, vipPayAuthFlag;//会员密码
    private List<LimitSaleBean> limitSaleList;
    private LianDiPrintUtil printUtil;//联迪打印机
    private JiaYiPrintUtils printUtils;//嘉一
    private SunmiPrinterService woyouService;//商米打印机
    /**
     * 商米打印
     */
    private SunMiS2PrintUtils utils;
    private PosPrinter mposprinter;
    private String tableno;//餐桌号码
    private TipsDialogV3 payFailDialog;
    private List<PayWayBean> payWayList;  // 收款方式
    /**
     * Sale id of the last printed sale, used to avoid printing the same sale twice.
     */
    private String OrderSaleID;
    private boolean showZeroLayout;
    private TipsDialogV3 lessZeroWeightDialog;
    private boolean aLiPay;
    private boolean againFlag;
    public boolean autoAddProductCountFlag;
    /**
     * 搜索框的输入监听
     */
    private TextWatcher textWatcher;
    private SerialScaleUtils serialScaleUtils;// 获取电子秤稳定重量的方法类
    private List<SaleFlowBean> MemberPayList;//会员付款方式
    private List<PayWayBean> AllpayWayList;//所有付款方式
    private boolean isSmartTradeVersion = false;
    private MemberSelectMoreDialog memberSelectMoreDialog; // 如果选择多会员
    GuestShowUtils guestShowUtils = new GuestShowUtils();//副屏展示类
    private boolean IsVerify = true;

    // ai 变量
    private LinearLayoutManager manager3;
    private AIProductAdapter aiProductAdapter;// 产品列表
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

    /**
     * 启动 电子秤 每0.1秒称一次重 称重任务
     */
    private void initTask() {
        String serialScaleModel = SpHelpUtils.getSerialScaleModel();
        // These models are not polled on a timer.
        if ("SUNMI-S2".equals(serialScaleModel)
                || "壹佳一".equals(serialScaleModel)
                || "容大".equals(serialScaleModel)
                || "七华".equals(serialScaleModel)
                || "佰伦斯".equals(serialScaleModel)
                || "七华".equals(serialScaleModel)
                || "海石".equals(serialScaleModel)
                || "一敏(Swan2)".equals(serialScaleModel)
                || "中科英泰台案称（ACS-S500）".equals(serialScaleModel)) {
            return;
        }
        //每0.1秒 称一次重
        Observable.interval(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Long>() {
                    @Override
                    public void onSuccess(Long response) {
                        // A tick is skipped while the scale area is hidden or before the scale has
                        // been set up.
                        if (llSerialScale.getVisibility() == View.VISIBLE && serialScaleUtils != null && tvWeight != null) {
                            double weight = serialScaleUtils.getWeight();
                            WriteErrorLogUtils.writeErrorLog(null, "initTask()", ":", TimeUtils.getCurrentDay() + "weight:" + weight);
                            // Stability means the reading exactly equals the one from the previous
                            // tick, 100 ms earlier. Any change, however small, marks the weight
                            // unstable and allows AI matching again.
                            if (weight == showPreWeight) {//前后重量一样 稳定
                                stable = true;
                            } else {
//                                    当前重量和之前不一样时，显示不稳定，并绑定变量
                                showPreWeight = weight;
                                stable = false;
//                                    不稳定时才可以匹配
                                isAllowMatching = true;
//                                    不稳定重量为0清除
                                if (weight <= 0) {
                                    // A changed reading at or below zero clears the AI match
                                    // result with an empty list.
                                    onEventAIMatching(new ArrayList<>());
                                }
                            }
                            if (isAllowMatching) {
                                if (isDqFragment) {
                                    if (stable) {//重量稳定
                                        //单位为千克时换算成克
                                        if (SpHelpUtils.getSerialScaleUnit().equals("千克")) {
                                            // The weight is converted to grams only when matching
                                            // is allowed, this is the current fragment, the
                                            // reading is stable and the unit is 千克, for example
                                            // 0.235 kg gives 235. The cast truncates. With 斤, or
                                            // when any condition fails, the previous value is
                                            // kept.
                                            stablePreWeight = (int) (weight * 1000);
                                        }
                                    }
                                }
                            }
//                                    更新稳定状态并按稳定性进行AI匹配
                            if (stable) {
                                rbStable.setChecked(true);
                                rbNotStable.setChecked(false);
                                YoYoAIUtil.getInstance(mContext);
                                // This runs on every tick, so stablePreWeight may still hold an
                                // earlier stable weight.
                                YoYoAIUtil.aiMatching(stablePreWeight, true, RecognitionModelEnum.Auto);
                            } else {
                                rbStable.setChecked(false);
                                rbNotStable.setChecked(true);
                                YoYoAIUtil.getInstance(mContext);
                                YoYoAIUtil.aiMatching(stablePreWeight, false, RecognitionModelEnum.Auto);
                            }
                            // The scale is read again here instead of reusing weight, and the
                            // display below reads it a third time.
                            double weightTemp = serialScaleUtils.getWeight();
//                            不管怎么样都更新这个
                            tvWeight.setText(serialScaleUtils.getWeight() + (SpHelpUtils.getSerialScaleUnit().equals("千克") ? "kg" : "斤"));
                            // Negative weight tips are on when the preference has never been
                            // saved.
                            boolean showWeightTips = (Boolean) SharedPreferencesUtils.get("serial_weight_tips", Boolean.valueOf(true));
                            /**
                             * 提示电子秤重量为负数
                             */
                            if (showWeightTips && weightTemp < 0) {
                                if ((lessZeroWeightDialog == null || !lessZeroWeightDialog.isShowing())) {
                                    // The dialog opens only while this flag is set, and clearing
                                    // it means one dialog per setting, even if the weight stays
                                    // negative.
                                    if (isLessZeroWeight) {
                                        isLessZeroWeight = false;
                                        lessZeroWeightDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示", "重量为负，请归零！", 0, null);
                                        lessZeroWeightDialog.show();
                                    }
                                }
                            } else {
                                // The dialog closes once the weight is no longer negative or tips
                                // are turned off.
                                if (lessZeroWeightDialog != null && lessZeroWeightDialog.isShowing()) {
                                    lessZeroWeightDialog.dismiss();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 初始化串口秤
     */
    private void initSerialScale() {
        String unitName = SpHelpUtils.getSerialScaleModel();
        String serialScaleMethod = SpHelpUtils.getSerialScaleMethod();
        String serialScaleType = SpHelpUtils.getSerialScaleType();
        /**
         * 未设置串口类型 无操作
         */
        if (!StringUtils.isNotBlank(serialScaleType)) {
            // With no serial type, serialScaleUtils stays null and every polling tick is skipped.
            return;
        }
        /**
         * 蓝牙模式
         */
        if ("蓝牙".equals(serialScaleType)) {
            // Bluetooth mode never starts the polling task.
            serialScaleUtils = SerialScaleUtils.getInstance();
            serialScaleUtils.setActivity(mContext);
        } else {
            /**
             * 初始化设置
             */
            if (StringUtils.isNotBlank(unitName)) {
                // Polling starts only in 自动 mode and needs a model name. It is started before
                // serialScaleUtils is assigned, and the null check covers that gap.
                if ("自动".equals(serialScaleMethod)) {
                    //          自动
                    initTask();
                }
                serialScaleUtils = SerialScaleUtils.getInstance();
                serialScaleUtils.setActivity(mContext);
            }
        }
    }

    /**
     * 更新数据
     */
    private void updateData() {
        notifyClickItemChange();
        getAllStoreList();
        getMemberTypeList();
        initData();
    }

    private void registerEvent() {
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            WriteErrorLogUtils.writeErrorLog(mContext, null, "注册Event", null, "");
            EventBus.getDefault().register(this);
        }
    }

    /**
     * This is the single entry point for all BaseEvent messages, run on the main thread. Priority
     * 100 makes it receive events before lower-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BaseEvent event) {
        // An empty or missing update list leaves the product list unchanged. The serial-number map
        // is re-applied after the rows are replaced.
        if (event instanceof BeyondCountPromotionEvent) {
            List<ProductBean> updateList = ((BeyondCountPromotionEvent) event).getUpdateList();
            if (updateList != null && updateList.size() > 0) {
                if (productListAdapter != null) {
                    productListAdapter.setData(updateList);
                    productListAdapter.setSnflagListMap(snflagListMap);
                }
            }
        } else {
            if (event instanceof GDOrdertEvent) {
                getHangBillsCount();
            } else if (event instanceof ProductListCountPriceChangeEvent) {
                checkBottomPriceCount();
            } else if (event instanceof UpdateSellPriceEvent) {
                UpdateSellPriceEvent updateSellPriceEvent = (UpdateSellPriceEvent) event;
                updateSellPrice(updateSellPriceEvent.getPrice(), updateSellPriceEvent.getProductId());
            } else if (event instanceof DeleteHangBillEvent) {
                // The counter never goes below zero. The label reads "挂单" at zero and "取单(n)"
                // otherwise.
                if (hangBillsCount != 0) {
                    hangBillsCount--;
                    tvHang.setText(hangBillsCount == 0 ? "挂单" : "取单(" + hangBillsCount + ")");
                    // In display mode "2" the function button list keeps its own pending-order
                    // count, which must be refreshed too.
                    if (SpHelpUtils.getDisplayMode().equals("2")) {
                        functionRecyclerView.setPendingOrderUI(hangBillsCount);
                    }
                } else {
                    tvHang.setText("挂单");
                }
                // In the smart-trade version the hang-bill list is replaced with the list carried
                // by the event.
                if (isSmartTradeVersion) {
                    hangBillsAdapter.setData(((DeleteHangBillEvent) event).getList());
                }
            } else if (event instanceof ProductCountChangeEvent) {
                ProductCountChangeEvent productCountChangeEvent = (ProductCountChangeEvent) event;
                ProductBean bean = productCountChangeEvent.getBean();
                // A unique key is assigned before any branch below uses the bean.
                if (StringUtils.isEmpty(bean.getUniqueKey())) {
                    bean.setUniqueKey(UniqueKeyUtils.generateKey());
                }
                double num = productCountChangeEvent.getNum();
                // Each unit becomes its own row with qty 1, so the offer can count rows. The loop
                // runs for i < num, so a fractional count rounds up: 2.5 gives 3 rows. A count of
                // zero or less adds nothing.
                if (bean.getNthSpecialOffer()) {
                    if (num > 0) {
                        for (int i = 0; i < num; i++) {
                            List<ProductBean> productBeanList = new ArrayList<>();
                            ProductBean productBean = new ProductBean();
                            productBean = bean.clone();
                            productBean.setQty(1.0);
                            productBeanList.addAll(productListAdapter.getList());
                            productBeanList.add(productBean);
                            setProduct(productBean);
                        }
                    }
                } else if (bean.getSpecpriceflag() == 11) {
                    resetProductListPriceByMember(false);
                } else {
                    // A copy of the promotion list is passed, so the check works on its own list
                    // rather than the field.
                    if (BuyOneSendOneUtils.isFullSendProduct(bean, productListAdapter.getList(), new ArrayList<>(promotionMasterList), memberBean)) {
                        checkSendList(bean);
                    } else {
                        resetProductListPriceByMember(false);
                    }
                }
            } else if (event instanceof ClearEvent) {
                // nothing to do
            } else if (event instanceof SaleFlowEvent) {
                // Within 1000 ms of the previous call this returns from the whole handler before
                // anything else runs. A repeated settlement event is then dropped entirely: no
                // hang-bill deletion, no cash box, no upload and no print.
                boolean fastClick = ToolsUtilsV3.isFastClick(1000);
                WriteErrorLogUtils.writeErrorLog(null, "", "SaleFlowEvent标题",
                        "ToolsUtils.isFastClick:" + fastClick);
                if (fastClick) {
                    return;
                }
                SaleFlowEvent saleFlowEvent = (SaleFlowEvent) event;
                //取单结算后清除挂单数据
                HangBillsBean hangBillsBean = saleFlowEvent.getHangBillsBean();
                // A bill taken from hang and then settled is deleted here, so it is not offered
                // again.
                if (hangBillsBean != null) {
                    WriteErrorLogUtils.writeErrorLog(getActivity(), null, "SaleFlowEvent", "", "deleteHangBill())");
                    deleteHangBill(hangBillsBean, "结算页面清除挂单数据");
                }
                SaleMonitorUtils.getInstance().updateSaleMonitor(mContext);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
                SaleFlowBean saleFlowBean = saleFlowEvent.getData();
                SaleMasterBean masterBean = saleFlowEvent.getBean();
                // This local payWayList comes from the parsed sale JSON and shadows the field of
                // the same name. openCashBox below receives this list, not the field.
                SaleLocalBean saleLocalBean = new Gson().fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                List<SaleMasterBean> masterList = saleLocalBean.getMasterList();
                List<SalePayWayBean> payWayList = saleLocalBean.getPayWayList();
                WriteErrorLogUtils.writeErrorLog(null, "", "saleFlowBean", "saleFlowBean=====" + new Gson().toJson(saleFlowBean));
                // With no master bean on the event, the amounts come from the parsed sale data.
                // Only this branch uploads the sale flow and posts the first master bean.
                // printSaleFlow is told which branch ran through its last argument.
                if (masterBean == null) {
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "masterBean==null   1点击结算 = 非练习收银模式", null, "");
                    openCashBox(payWayList);
                    if (null != masterList && masterList.size() > 0) {
                        SaleMasterBean firstMasterBean = masterList.get(0);
                        EventBus.getDefault().post(firstMasterBean);
                        // The due amount shown is the amount minus the rounding. For example, amt
                        // 10.05 with round money 0.05 shows 应收：10.0.
                        tvOne.setText("应收：" + CalcUtils.sub(Double.valueOf(firstMasterBean.getAmt()),
                                Double.valueOf(saleFlowEvent.getRoundMoney())));
                        tvTwo.setText("收款：" + firstMasterBean.getPayment());
                        tvThree.setText("找零：" + firstMasterBean.getChange());
                    }
                    uploadSaleFlow(saleFlowBean);
                } else {
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "点击结算2" + " " + "=" + " " + "非练习收银模式", null, "");
                    openCashBox(payWayList);
                    tvOne.setText("应收：" + masterBean.getRetailamt());
                    tvTwo.setText("收款：" + masterBean.getPayment());
                    tvThree.setText("找零：" + masterBean.getChange());
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "进来的次数", null, "");
                WriteErrorLogUtils.writeErrorLog(null, null, "!saleFlowBean.getSaleId().equals(OrderSaleID)" + !saleFlowBean.getSaleId().equals(OrderSaleID), "OrderSaleID:" + OrderSaleID + "||saleFlowBean.getSaleId()" + saleFlowBean.getSaleId());
                // Printing is keyed on the sale id. The first sale prints because OrderSaleID
                // starts blank. The same sale id arriving again does not reprint and does not
                // update the table number, even though the labels and the cash box above already
                // ran.
                if (StringUtils.isBlank(OrderSaleID) || !saleFlowBean.getSaleId().equals(OrderSaleID)) {
                    OrderSaleID = saleFlowBean.getSaleId();
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "从结算页面进来的打印", null, "" + TimeUtils.getCurrentDay());
                    ExecutePrintSaleFlowUtils.printSaleFlow(mContext, saleFlowBean, saleLocalBean, masterList, printUtils, mposprinter, printUtil, utils, (boolean) (masterBean != null));
                    if (masterList != null && masterList.size() > 0) {
                        TableNoUtils.updateTableno(masterList.get(0).getTableno());
                    }
                }
            } else if (event instanceof ReturnFlowEvent) {
                SaleFlowBean saleFlowBean = ((ReturnFlowEvent) event).getBean();
                WriteErrorLogUtils.writeErrorLog(null, "按单退货中退货事件", "", "");
                productListAdapter.clearProduct();
                uploadSaleFlow(saleFlowBean);
            } else if (event instanceof DeleteProductEvent) {
                // Prices are recalculated for the remaining rows before the empty check.
                resetProductListPriceByMember(true);
                // Once the last row is gone, the whole-bill discount goes back to 100 and is
                // broadcast, so the next bill starts undiscounted. The hang label is also
                // restored.
                if (productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
                    //商品清空后取消整单打折
                    if (wholeDiscountFlag) {
                        wholeDiscountFlag = false;
                        wholeDiscount = 100;
                        EventBus.getDefault().post(new WholeBillDiscountEvent(100.0));
                    }
                    if (hangBillsCount > 0) {
                        tvHang.setText("取单(" + hangBillsCount + ")");
                    }
                    checkBottomPriceCount();
                }
            } else if (event instanceof UpdateDataEvent) {
                LogUtils.e("数据更新--UpdateDataEvent");
                WriteErrorLogUtils.writeErrorLog(getActivity(), null, "数据更新--UpdateDataEvent", "", "");
                updateData();
            } else if (event instanceof PracticeEvent) {
                // Switching practice mode empties the current bill and the clerk, hides the upload
                // bar and refreshes the totals, so no rows carry across modes.
                final boolean practiceFlag = ((PracticeEvent) event).isPracticeFlag();
                tvPractice.setVisibility(practiceFlag ? View.VISIBLE : View.GONE);
                ShowPracticeFlagBean showPracticeFlagBean = new ShowPracticeFlagBean();
                showPracticeFlagBean.setShow(practiceFlag);
                EventBus.getDefault().post(showPracticeFlagBean);
                productListAdapter.clearProduct();
                clerkBean = null;
                llSaleFlowUpload.setVisibility(View.GONE);
                tvClerk.setText("营业员:");
                checkBottomPriceCount();
            } else if (event instanceof BuildBatchEvent) {
                // A batch number can only be built onto an existing product list, so an empty or
                // missing list stops here with a prompt.
                if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
                    return;
                }
                new BatchNoDialog(mContext, new SureCancelCallBack<String>() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure(String s) {
                        setBuildBatch(s);
                    }
                }).show();
            } else if (event instanceof ShowProductModelEvent) {
                setProductShowRecycler();
                // Paging restarts at offset 0, page 1 before reloading, so the new layout begins
                // from the first page.
                offset = 0;
                page = 1;
                getProductList(typeId, true, offset, limit, false);
            } else if (event instanceof AutoAddCountEvent) {
                autoAddProductCountFlag = SpHelpUtils.getOpenAutoAddFlag();
            } else if (event instanceof SerialScaleEvent) {
                LogUtils.d("中科：打开电子秤2");
                SerialScaleEvent serialScaleEvent = (SerialScaleEvent) event;
                ProductBean scaleBean = serialScaleEvent.getBean();
                scaleBean.setQty(CalcUtils.addV4(serialScaleEvent.getWeight(), 0d));
                // The tare is reset before the weighed product is added.
                resetPeel();
                productUp(scaleBean);
            } else if (event instanceof AutoScaleEvent) {
                AutoScaleEvent autoScaleEvent = (AutoScaleEvent) event;
                // Type 1 shows the serial-scale panel and any other type hides it. The visibility
                // checks skip redundant updates.
                if (autoScaleEvent.getType() == 1) {
                    if (llSerialScale.getVisibility() != View.VISIBLE) {
                        llSerialScale.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llSerialScale.getVisibility() == View.VISIBLE) {
                        llSerialScale.setVisibility(View.GONE);
                    }
                }
            } else if (event instanceof ScaleWeightEvent) {
                ScaleWeightEvent scaleWeightEvent = (ScaleWeightEvent) event;
                double getpNet = scaleWeightEvent.getpNet();
                WriteErrorLogUtils.writeErrorLog(mContext, null, "称重---", "ReceiveMoneyFragment" + "-" + "ScaleWeightEvent", "重量" + getpNet);
                // Any unit setting other than "千克" is shown and converted as 斤.
                tvWeight.setText(getpNet + (SpHelpUtils.getSerialScaleUnit().equals("千克") ? "kg" : "斤"));
                scaleStable = scaleWeightEvent.getStable();
                LogUtils.d("中科：打开电子秤" + getpNet + " stable - " + scaleStable);
                // 换算为克
                if (SpHelpUtils.getSerialScaleUnit().equals("千克")) {
                    // Net weight is converted to whole grams for AI matching, with kilograms ×1000
                    // and 斤 ×500. For example, 1.5 kg gives 1500 and 0.8 斤 gives 400. The int cast
                    // drops any fraction of a gram.
                    stablePreWeight = (int) (getpNet * 1000);
                } else {
                    stablePreWeight = (int) (getpNet * 500);
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "是否稳定" + "+" + scaleWeightEvent.getStable(), "", "");
                // A stable reading runs matching only when isAllowMatching is set. This handler
                // sets it only on unstable readings and never clears it, so the first reading
                // after start must be unstable before a stable one can match.
                if (scaleWeightEvent.getStable()) {
                    rbStable.setChecked(true);
                    rbNotStable.setChecked(false);
                    if (getpNet > 0 && isAllowMatching && isDqFragment && isStartAi) {
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "进入识别---进行ai", "进入识别", "重量" + stablePreWeight + "是否稳定" + scaleWeightEvent.getStable());
                        YoYoAIUtil.getInstance(mContext);
                        YoYoAIUtil.aiMatching(stablePreWeight, true, RecognitionModelEnum.Auto);
                    }
                } else {
                    rbStable.setChecked(false);
                    rbNotStable.setChecked(true);
                    isAllowMatching = true;
                    if (getpNet > 0 && isDqFragment && isStartAi) {
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "进入识别---进行ai", "进入识别", "重量" + stablePreWeight + "是否稳定" + scaleWeightEvent.getStable());
                        YoYoAIUtil.getInstance(mContext);
                        YoYoAIUtil.aiMatching(stablePreWeight, false, RecognitionModelEnum.Auto);
                    }
                    // A zero or negative weight clears the matching results by feeding an empty
                    // list.
                    if (getpNet <= 0) {
                        onEventAIMatching(new ArrayList<>());
                    }
                }
                // The negative-weight prompt appears only while the "serial_weight_tips" setting
                // is on (default true) and the net weight is below zero. Any other reading
                // dismisses an open prompt.
                if ((boolean) SharedPreferencesUtils.get("serial_weight_tips", true) && getpNet < 0) {
                    // Without this check a second prompt could be stacked over one already
                    // showing.
                    if (lessZeroWeightDialog == null || !lessZeroWeightDialog.isShowing()) {
                        if (isLessZeroWeight) {
                            //负重提示只弹一次，直到标记被重新打开
                            isLessZeroWeight = false;
                            lessZeroWeightDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示", "重量为负，请归零！", 0, null);
                            lessZeroWeightDialog.show();
                        }
                    }
                } else {
                    if (lessZeroWeightDialog != null && lessZeroWeightDialog.isShowing()) {
                        lessZeroWeightDialog.dismiss();
                    }
                }
            } else if (event instanceof ManualpeelEvent) {
                if (null != productListAdapter) {
                    productListAdapter.notifyDataSetChanged();
                }
            } else if (event instanceof UpdateProductPriceEvent) {
                // Paging restarts at the first page so the reloaded list shows the adjusted prices
                // from the top.
                offset = 0;
                page = 1;
                getProductList(typeId, true, offset, limit, false);
                WriteLogUtils.getInstance().get().append("快速调价事件").append("\n");
            } else if (event instanceof FaceDetectCompleteEvent) {
                FaceDetectCompleteEvent completeEvent = (FaceDetectCompleteEvent) event;
                // Only a detection completed from source 0 triggers the face flow here.
                if (completeEvent.getSource() == 0) {
                    executeFaceDetect();
                }
            } else if (event instanceof ProductRowChangeEvent) {
                int row = ((ProductRowChangeEvent) event).getRow();
                setProductRow(String.valueOf(row));
                WriteLogUtils.getInstance().get().append("商品列数更新").append("\n");
            } else if (event instanceof LimitSaleEvent) {
                // Limit-sale prices are reset before promotions are filtered, so the filter works
                // from base prices.
                resetLimitSalePrice();
                filterPromotion(((LimitSaleEvent) event).getType());
            }
        }
    }

    private void checkSendList(ProductBean pBean) {
        List<ProductBean> productBeans = productListAdapter.getList();
        WriteErrorLogUtils.writeErrorLog(null, "", "", "ReceiveMoneyFragment-checkSendList-进来校验");
        // A copy of the promotion list is passed, so the helper cannot change this fragment's
        // list.
        BuyOneSendOneUtils.updateProductList(pBean, productBeans, new ArrayList<>(promotionMasterList), memberBean, new BuyOneSendOneUtils.PromotionSendListener() {
            @Override
            public void returnBack(List<ProductBean> productList, List<ProductBean> sendList) {
                boolean send = false;
                if (CollectionUtils.isNotEmpty(sendList)) {
                    for (int i = 0; i < sendList.size(); i++) {
                        if (sendList.get(i).getUnitPrice() > 0) {
                            send = true;
                        }
                    }
                }
                // A gift priced above 0 opens the promotion plan screen (request code 1212)
                // instead of applying the new list. Zero-priced gifts never do.
                if (send) {
                    PromotionPlanActivity.startActivityV2(mContext, sendList, 1, 0, "", "","1",1212);
                } else {
                    productListAdapter.setData(productList);
                    checkBottomPriceCount();
                }
            }
        });
    }

    //如果有就重新计算  如果没有就清空限购的商品
    private void resetLimitSalePrice() {
        List<ProductBean> productBeans = productListAdapter.getList();
        //重新获取商品剩余的限购数量 一次循环
        Map<String,Double> limitSaleCountMap= createMap();

        // Each limited line uses up one unit of the product's remaining count, whatever its
        // quantity. Once the count reaches 0, any later line with the same name loses its limit
        // and goes back to its normal price. Example: storeNums 2 and three limited lines of one
        // product; the first two take the count from 2 to 1 to 0, and the third is repriced.
        for (ProductBean bean : productBeans) {
            if (bean.getLimitCountFlag()){
                Double countAmt = limitSaleCountMap.get(bean.getName());
                // Lines whose name has no limit entry are left untouched.
                if (countAmt != null) {
                    if(countAmt==0){ //可售数量为0的时候 就清空判断标志
                        //商品名称一样的
                        bean.setLimitCountFlag(false);
                        bean.setPromotion(false);
                        // Flag 7 keeps the promotion price as the unit price. Otherwise a non-zero
                        // member price wins. Failing both, the line falls back to its sell price
                        // and both the promotion price and the flag are cleared.
                        if(bean.getSpecpriceflag()==7){  //特价
                            bean.setUnitPrice(bean.getPromotionPrice());
                        }else {
                            if(bean.getMemberPrice()!=0){
                                bean.setUnitPrice(bean.getMemberPrice());
                            }else {
                                bean.setUnitPrice(bean.getSellprice());
                                bean.setPromotionPrice(0);
                                bean.setSpecpriceflag(0);
                            }
                        }
                        bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(),bean.getQty()));
                    }else{  //当前可售数量大于0的时候
                        limitSaleCountMap.put(bean.getName(),countAmt-1.0);
                    }
                }
            }
        }
        productListAdapter.setData(productBeans);
        productListAdapter.setSnflagListMap(snflagListMap);
        checkBottomPriceCount();
    }

    //限购的数量 转化数据结构
    private Map<String, Double> createMap() {
        Map<String, Double> limitSaleCountMap = new HashMap<>();
        // Products are keyed by name, so if two limit entries share a name, the later one
        // overwrites the earlier.
        for(LimitSaleBean limitSaleBean:limitSaleList){
            limitSaleCountMap.put(limitSaleBean.getProductName(),limitSaleBean.getStoreNums());
        }
        return limitSaleCountMap;
    }

    //设置GridView的行数
    private void setProductRow(String row) {
        // row must be a whole number or parseInt throws. It becomes the grid's span count.
        productManager = new GridLayoutManager(mContext, Integer.parseInt(row));
        productManager.setOrientation(OrientationHelper.VERTICAL);
        rvProduct.setLayoutManager(productManager);
        productAdapter.notifyDataSetChanged();
    }

    //执行人脸识别的结果
    private void executeFaceDetect() {
        if (faceDetectSuccessDialog != null && faceDetectSuccessDialog.isShowing()) {
            faceDetectSuccessDialog.updateFaceChange();
        }
    }

    private void updateUI() {
        WriteErrorLogUtils.writeErrorLog(getActivity(), null, "结算完更新UI", "", "updateUI())");
        LogUtils.d("结算完后清空UI");
        tableno = "";
        // A fresh adapter is built on each reset, so the total listener must be attached again. It
        // is created with the old return flag, which is then cleared.
        productListAdapter = new MainProductListAdapter(this, mContext, null, snflagListMap, isReturnFlag);
        manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(OrientationHelper.VERTICAL);
        rvProductList.setLayoutManager(manager3);
        rvProductList.setAdapter(productListAdapter);
        productListAdapter.setOnTotalCountPriceListener(() -> checkBottomPriceCount());
        productListAdapter.clearProduct();
        productListAdapter.setData(new ArrayList<>());
        productListAdapter.notifyDataSetChanged();
        rvProductList.setVisibility(View.GONE);
        WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList隐藏", "", "");
        llSaleFlowUpload.setVisibility(View.VISIBLE);
        isReturnFlag = false;
        productListAdapter.setReturnFlag(false);

        tvBack.setText("退货");


        //整单折扣信息清空
        if (wholeDiscountFlag) {
            wholeDiscountFlag = false;
            wholeDiscount = 100;
            EventBus.getDefault().post(new WholeBillDiscountEvent(wholeDiscount));
        }

        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));

        checkBottomPriceCount();

        clerkBean = null;
        memberBean = null;

        tvClerk.setText("营业员：");
        tvMember.setText("会员：");

        // After a sale, the button offers to recall held bills when any exist.
        if (hangBillsCount != 0) {
            tvHang.setText("取单(" + hangBillsCount + ")");
        } else {
            tvHang.setText("挂单");
        }

        EventBus.getDefault().post(new ClearMemberBeanEvent());
    }

    private List<PayWayBean> ctSalePayWayBean(List<SalePayWayBean> salePayWayList) {
        // Null or empty input gives a new empty list and skips the database query.
        if (CollectionUtils.isEmpty(salePayWayList)) {
            return new ArrayList<>();
        }

        List<PayWayBean> payWayBeans = new ArrayList<>();
        List<String> payIds = new ArrayList<>();
        for (int i = 0; i < salePayWayList.size(); i++) {
            SalePayWayBean bean = salePayWayList.get(i);
            payIds.add(bean.getPayid());
        }

        payWayBeans = PayWayDaoHelper.queryByPayIds(payIds);

        return payWayBeans;
    }

    private void openCashBox(List<SalePayWayBean> payWayList) {
        openCashBox2(ctSalePayWayBean(payWayList));
    }

    private void openCashBox2(List<PayWayBean> payWayList) {
        WriteErrorLogUtils.writeErrorLog(null, "openCashBoxFlag--------> payWayList" + new Gson().toJson(payWayList), "", "");
        boolean openCashBoxFlag = ToolsUtils.openCashBoxFlag(payWayList);
        WriteErrorLogUtils.writeErrorLog(null, "openCashBoxFlag--------> openCashBoxFlag" + openCashBoxFlag + "SpHelpUtils.getPrinterName()==" + SpHelpUtils.getPrinterName(), "", "");
        // The drawer only opens when one of the pay ways used asks for it.
        if(!openCashBoxFlag)
        {
            return;
        }
        try {
            //当前打印机为 商米时
            if (ToolsUtils.isSunmiwithPrinter()) {
                WriteErrorLogUtils.writeErrorLog(null, "商米开钱箱--------> "+ToolsUtils.isSunmiwithPrinter(), "", "");
                utils.kickOutDrawer();

            } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                WriteErrorLogUtils.writeErrorLog(null, "联迪开钱箱--------> ", "", "");
                LianDiPrintUtil instance = LianDiPrintUtil.getInstance((BaseActivity) getActivity());
                instance.setCashBox(InitLianDiUtil.mCashBoxService);
                instance.kickOutDrawerV2((BaseActivity) getActivity());

            } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                WriteErrorLogUtils.writeErrorLog(null, "嘉一开钱箱--------> ", "", "");
                printUtils.kickOutDrawerV2(mContext);
            } else if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                WriteErrorLogUtils.writeErrorLog(null, "佰伦斯开钱箱--------> ", "", "");
                BlsPrintUtils.init();
                BlsPrintUtils.kickOutDrawerV2();
            } else if ("复坤".equals(SpHelpUtils.getPrinterName())||"青松柏".equals(SpHelpUtils.getPrinterName())) {
                WriteErrorLogUtils.writeErrorLog(null, "复坤开钱箱--------> ", "", "");
                Fk_PrintUtils_58.kickOutDrawerV2(mContext);
            } else if("智崎".equals(SpHelpUtils.getPrinterName())){
                WriteErrorLogUtils.writeErrorLog(null, "智崎开钱箱--------> ", "", "");
                if(openCashBoxFlag) {
                    ZQInitPrintUtil.getInstance().openCashBox();
                }
            } else if ("宝盈".equals(SpHelpUtils.getPrinterName())) {
                // Catches Throwable and only logs it, so a drawer failure here never reaches the
                // caller.
                try {
                    CashDrawer.newInstance().kickOutPin2(100);
                } catch (Throwable e) {
                    e.printStackTrace();
                    WriteLogUtils.getInstance().get().append("宝盈开钱箱出错").append(e.toString()).append("\n");
                }
            } else if ("一敏".equals(SpHelpUtils.getPrinterName())) {
                WriteErrorLogUtils.writeErrorLog(null, "ReceiveMoney--------> 一敏开钱箱", "", "");
                if(openCashBoxFlag) {
                    IminSDKManager.opencashBox();
                }
            }  else if("美团".equals(SpHelpUtils.getPrinterName())||
                    ((MeiTuanPrintUtil.getInstance().getManager()!=null)
                    ||(MTHardwareCenter.get().isPrinterConnected()))
            ) {
                WriteErrorLogUtils.writeErrorLog(null, "--------> 美团开钱箱", "", "");
                if(openCashBoxFlag) {
                    MTSDKHelper.openCashbox();
                }

            }else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                // Queued on the serial pool so the drawer bytes are sent off the main thread and
                // in order with other print jobs. Nothing is sent when no printer manager is
                // connected.
                ThreadPool.getInstantiation().addSerialTask(new Runnable() {
                    @Override
                    public void run() {
                        Vector<Byte> Bytes = BadEscPrintContent.openCashBoxByte();
                        DeviceConnFactoryManager manager = ConnectPrintUtils.getOneManager();
                        if (manager != null) {
                            manager.sendDataImmediately(Bytes, null);
                        }
                    }
                });
            } else {
                if ("通用".equals(SpHelpUtils.getPrinterName())) { //通用打印机
                    WriteErrorLogUtils.writeErrorLog(null, "-------->通用打印机开钱箱", "", "");
                    if(openCashBoxFlag) {
                        ConnectPrintUtils.kickOutDrawerV2();
                    }
                } else { //普通打印机

                    WriteErrorLogUtils.writeErrorLog(null, "--------> 普通打印机开钱箱", "", "");
                    if(openCashBoxFlag) {
                        PrintUtils_58.kickOutDrawerV2(mContext);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBuildBatch(String date) {
        List<ProductBean> productBeans = productListAdapter.getList();
        int index = 0;
        // Only the first selected line gets the batch. If none is selected, row 0 is refreshed
        // unchanged.
        for (int i = 0; i < productBeans.size(); i++) {
            ProductBean bean = productBeans.get(i);
            if (bean.getSelected()) {
                bean.setBatchno(date);
                index = i;
                break;
            }
        }
        productListAdapter.notifyItemChanged(index);
    }

    /**
     * Priority 200 runs this before lower-priority MemberBean subscribers on the main thread.
     */
    @Subscribe(priority = 200, threadMode = ThreadMode.MAIN)
    public void setMemberInfo(MemberBean memberBean) {

        this.memberBean = memberBean;

        String json = new Gson().toJson(memberBean);
        WriteErrorLogUtils.writeErrorLog(mContext, null, "setMemberInfo", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "主页的会员码信息" + json);
        tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());

        MemberBeanEvent messageEvent = new MemberBeanEvent();
        messageEvent.setVipno(memberBean.getVipno());
        messageEvent.setVipname(memberBean.getVipname());
        messageEvent.setNowMoney(memberBean.getNowmoney() + "");
        messageEvent.setNowPoint(memberBean.getNowpoint() + "");
        EventBus.getDefault().post(messageEvent);

        // The member event above is posted first, so the member display updates even in return
        // mode or under a whole-bill discount. Those two modes skip repricing.
        if (isReturnFlag) {
            return;
        }
        if (wholeDiscountFlag) { //整单折扣
            return;
        }
        List<ProductBean> productBeans = productListAdapter.getList();
        snflagListMap = productListAdapter.getSnflagListMap();
        if (productListAdapter != null && productBeans != null && productBeans.size() > 0) {
            List<ProductBean> presentGoodList = new ArrayList<>();
            for (ProductBean bean : productBeans) {


                if (bean.getPresented()) {
                    presentGoodList.add(bean);
                }

                double sellprice;

                // Each line is first reset to its plain sell price, so earlier promotion, discount
                // or member pricing does not carry over.
                bean.setPromotion(false);

                bean.setPromotionPrice(0);
                bean.setDiscounted(false);

                bean.setUnitPrice(CalcUtils.add(bean.getSellprice(), 0));
                bean.setFinalPrice(CalcUtils.multiply(bean.getSellprice(), bean.getQty()));

                sellprice = bean.getUnitPrice();

                double promotionPrice = PriceUtils.getUnitPrice(bean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, presentGoodList, false, memberTypeList, sellprice, promotionStoreList, false);

                sellprice = Math.min(promotionPrice, sellprice);

                bean.setUnitPrice(PriceUtils.getMemberPrice(bean, memberBean, memberTypeList));

                // With rounding on, the final price is the rounded unit price times quantity. The
                // round price is set to the unit price minus that total, and is left as it was
                // when the two are equal. With rounding off, it is cleared.
                if (SpHelpUtils.getRoundMoneyWay()) {
                    double unitPrice = bean.getUnitPrice();
                    double roundPrice = BillUtils.getRoundMoney(CalcUtils.multiplyV2(unitPrice, bean.getQty()));
                    bean.setFinalPrice(roundPrice);

                    if (bean.getUnitPrice() != roundPrice) {
                        bean.setRoundPrice(CalcUtils.sub(bean.getUnitPrice(), roundPrice));
                    }

                } else {
                    bean.setRoundPrice(0);
                    bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                }


                // The list grows as the loop runs, so each line's promotion check also sees the
                // lines priced before it.
                presentGoodList.add(bean);
            }
            productListAdapter.setData(productBeans);
            productListAdapter.setSnflagListMap(snflagListMap);
            checkBottomPriceCount();
        }
    }

    /**
     * Priority 300 lets this handle a ProductBean before lower-priority subscribers.
     */
    @Subscribe(priority = 300, threadMode = ThreadMode.MAIN)
    public void selectedProductBean(ProductBean bean) {
        //重新获取 是否有更改禁用的配置
        String snFlag = (String) SharedPreferencesUtils.get("Snflag", "0");

        // The model dialog appears only when both the global setting and the product's own flag
        // are "1".
        if (snFlag.equals("1") && bean.getSnflag().equals("1")) {
            //弹出选择型号的dialog
            snflagDialogShow(bean);
        } else {
            clickItem(bean);
        }
    }

    private void clearCoupon(String couponNum, double totalMoney, String saleNum) {
        // Both results are ignored. The binding drops the call if the fragment is destroyed first.
        RetrofitApi.getApi()
                .couponVerify(getData(couponNum, totalMoney, saleNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                    }
                });
    }

    /**
     * Wraps a single object in a JSON array, e.g. ("A1", 12.5, "B9") gives
     * [{"fno":"A1","amt":"12.5","billno":"B9"}]. amt is sent as text from Double.toString, so 10
     * becomes "10.0".
     */
    private String getData(String couponNum, double amt, String billNo) {
        Map<String, String> map;
        // ArrayMap needs API 19 (KITKAT), so older devices fall back to HashMap. Both serialize to
        // the same keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("fno", couponNum);
        map.put("amt", amt + "");
        map.put("billno", billNo);
        Gson gson = new Gson();
        String json = "[" + gson.toJson(map) + "]";
        return json;
    }

    // 更新本地数据库
    private void updateSaleFlowInDb(SaleFlowBean saleFlowBean) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The flag is set on the caller's bean before the write, so that object reads "1" even
            // when updateOne returns false.
            saleFlowBean.setHasUploadFlag("1");
            emitter.onNext(SaleFlowDaoHelper.updateOne(saleFlowBean));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bool) {
                        if (bool) {
                            WriteErrorLogUtils.writeErrorLog(null, "更新本地收银流水上传状态成功", "", "");
                            LogUtils.d("更新本地收银流水上传状态成功");
                        } else {
                            WriteErrorLogUtils.writeErrorLog(null, "更新本地收银流水上传状态失败", "", "");
                            LogUtils.d("更新本地收银流水上传状态失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        WriteErrorLogUtils.writeErrorLog(null, "更新本地收银流水上传状态失败" + e.toString(), "", "");
                        LogUtils.d("更新本地收银流水上传状态失败" + e.toString());
                    }
                });
    }

    private void initRecycler() {
        // isSmartTradeVersion is read only here, so it must be set before initRecycler runs. Smart
        // retail shows the hang-bill row in place of the bottom category row.
        rvBottomCategory.setVisibility(isSmartTradeVersion ? View.GONE : View.VISIBLE);
        rvHangBills.setVisibility(isSmartTradeVersion ? View.VISIBLE : View.GONE);
        //上方分类列表
        topCategoryAdapter = new MainTopCategoryAdapter(mContext, null);
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopCategory.setLayoutManager(ms);
        rvTopCategory.setAdapter(topCategoryAdapter);
        topCategoryAdapter.setOnClickItemListener(productTypeBean -> {
            // Clears the old sub-category selection before the new top category's children are
            // loaded.
            if (null != bottomCategoryAdapter)
                bottomCategoryAdapter.resetClickItemPosition();
            getBottomCategory(productTypeBean);
        });

        //智慧零售，将底部分类列表替换为挂单
        //下方分类列表
        bottomCategoryAdapter = new MainBottomCategoryAdapter(mContext, null);
        LinearLayoutManager ms1 = new LinearLayoutManager(mContext);
        ms1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBottomCategory.setLayoutManager(ms1);
        rvBottomCategory.setAdapter(bottomCategoryAdapter);
        bottomCategoryAdapter.setOnClickItemListener(this::clickItem);

        //设置挂单列表(智慧版)
        hangBillsAdapter = new MainHangBillsAdapter(mContext, null);
        LinearLayoutManager manager4 = new LinearLayoutManager(mContext);
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHangBills.setLayoutManager(manager4);
        rvHangBills.setAdapter(hangBillsAdapter);
        hangBillsAdapter.setOnClickItemListener(this::takeHangBill);

        //初始化商品数据
        setProductShowRecycler();
        // 滑动时暂停加载图片
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重新加载图片
                    Glide.with(mContext).resumeRequests();
                } else {
                    // 暂停加载图片
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
        //商品滑动加载
        rvProduct.setOnReachBottomListener(() -> {
            LogUtils.d("列表商品数--->>>" + productAdapter.getItemCount());
            // Loads the next page only while every page so far came back full. With limit 50 and
            // page 1, 50 items request offset 50, and a short last page stops paging.
            if (productAdapter.getItemCount() == page * limit) {
                getProductList(typeId, topCategortyClickFlag, page * limit, limit, true);
                // page is raised right away, before the async load returns. A repeated bottom
                // event then sees 50 != 100 and sends no duplicate request.
                page++;
            }
        });

        productListAdapter = new MainProductListAdapter(this, mContext, null, snflagListMap, isReturnFlag);
        manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductList.setLayoutManager(manager3);
        rvProductList.setAdapter(productListAdapter);
        productListAdapter.setOnTotalCountPriceListener(this::checkBottomPriceCount);

        setAiProductShowRecycler();

        // 滑动时暂停加载图片
        rv_AiProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重新加载图片
                    Glide.with(mContext).resumeRequests();
                } else {
                    // 暂停加载图片
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
    }

    /**
     * bean is the bill being left and may be null when there is nothing to save. curBean is the
     * bill to restore and must not be null.
     */
    private void takeHangBill(HangBillsBean bean, HangBillsBean curBean) {
        //先把当前界面信息存起来
        if (null != bean) {
            // This must run before memberBean is overwritten below, because the saved bill takes
            // its member fields from the current member.
            List<ProductBean> list = productListAdapter.getList();
            Gson gson = new Gson();
            String json = gson.toJson(list);
            bean.setJson(json);
            //如果挂单会员不为空
            if (null != memberBean) {
                bean.setMemberName(memberBean.getVipname());
                bean.setMemberId(memberBean.getVipid());
                bean.setMemberPhone(memberBean.getMobile());
                bean.setMemberNum(memberBean.getVipno());
            }
            WriteErrorLogUtils.writeErrorLog(null, "挂单记录" + new Gson().toJson(bean), "操作：挂单导航" + TimeUtils.getCurrentDay(), "");
            //存入数据库
            List<HangBillsBean> hangBillsList = hangBillsAdapter.getList();
            // The bill is stored only if its id is already in the hang-bill row. The break keeps
            // it to at most one insert.
            for (HangBillsBean hangBillsBean : hangBillsList) {
                if (hangBillsBean.getBillId().equals(bean.getBillId())) {
                    HangBillsDaoHelper.insertOne(bean);
                    break;
                }
            }
            hangBillsAdapter.notifyDataSetChanged();
        }
        //取给当前界面赋值，会员码，商品数据
        String memberJson = curBean.getMemberJson();
        Gson gson = new Gson();
        // A null or empty member JSON yields null, which clears the member label.
        memberBean = gson.fromJson(memberJson, MemberBean.class);
        if (null == memberBean) {
            tvMember.setText("会员:");
        } else {
            tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
            WriteErrorLogUtils.writeErrorLog(mContext, null, "takeHangBill", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "挂单的会员码信息" + memberJson);
        }
        String json = curBean.getJson();
        List<ProductBean> productBeanList = gson.fromJson(json, new TypeToken<List<ProductBean>>() {
        }.getType());

        // Restoring a bill always shows the cart list and hides the sales-flow upload panel.
        if (rvProductList.getVisibility() == View.GONE) {
            rvProductList.setVisibility(View.VISIBLE);
            WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示1", "", "");
            llSaleFlowUpload.setVisibility(View.GONE);
        }

        productListAdapter.setData(productBeanList);

        // Passes the same snflag map again after setData so the restored rows use it.
        productListAdapter.setSnflagListMap(snflagListMap);

        tvHang.setText("挂单");

        // Later hang operations act on the restored bill.
        this.hangBillsBean = curBean;

        checkBottomPriceCount();
    }

    //设置商品展示形式
    private void setProductShowRecycler() {
        //判断商品图片展示内容
        String displayMode = SpHelpUtils.getDisplayMode();

        // Display mode "0" selects adapter style 1, and any other value selects 2.
        productAdapter = new MainProductAdapter(mContext, null, "0".equals(displayMode) ? 1 : 2);
        // The 4 columns are only a start value. setProductRow below applies the saved per-row
        // count, which defaults to "4".
        productManager = new GridLayoutManager(mContext, 4);
        productManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(productManager);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnClickItemListener(new MainProductAdapter.OnClickItemListener() {
            @Override
            public void clickFirstItemPage(ProductBean productBean) {
                String is_Open_Snflag = (String) SharedPreferencesUtils.get("Snflag", "0");
                // 条码为 -888 的项打开热销商品页面
                if (StringUtils.isNotEmpty(productBean.getBarcode()) && StringUtils.isEquals(productBean.getBarcode(), "-888")) {
                    Intent intent = new Intent(getActivity(), HotProductActivity.class);
                    intent.putExtra("productBeanList", new ArrayList<>(productAdapter.getList()));
                    // Started from the host activity with request code 1, so the result goes to
                    // the activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(intent, 1);
                } else if (StringUtils.isNotBlank(productBean.getSnflag()) && is_Open_Snflag.equals("1") && productBean.getSnflag().equals("1")) {
                    snflagDialogShow(productBean);
                } else { // 普通点击加入
                    clickItem(productBean);
                }

            }
        });
        setProductRow((String) SharedPreferencesUtils.get("Product_Show_Row", "4"));//设置商品每行显示数量
    }

    private void setAiProductShowRecycler() {
        //判断商品图片展示内容
        String displayMode = SpHelpUtils.getDisplayMode();
        aiProductAdapter = new AIProductAdapter(mContext, null, "0".equals(displayMode) ? 1 : 2);
        // This reassigns the productManager field, so after initRecycler it holds the AI grid's
        // manager and not the main product grid's.
        productManager = new GridLayoutManager(mContext, 4);
        productManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_AiProduct.setLayoutManager(productManager);
        rv_AiProduct.setAdapter(aiProductAdapter);

        aiProductAdapter.setOnClickItemListener(new AIProductAdapter.OnClickItemListener() {
            @Override
            public void clickFirstItemPage(ProductBean productBean) {
                String is_Open_Snflag = (String) SharedPreferencesUtils.get("Snflag", "0");
                // "1".equals keeps a null product snflag from throwing.
                if (is_Open_Snflag.equals("1") && "1".equals(productBean.getSnflag())) {
                    snflagDialogShow(productBean);	//弹出录入商品身份信息的对话框
                } else {
                    clickItem2(productBean);
                }
                // The AI suggestion list is emptied after every tap, whichever path handled it.
                List<ProductBean> list = new ArrayList<>();
                aiProductAdapter.setData(list, bt_aijz_mode.isSelected());


            }

            @Override
            public void deleAiPro(ProductBean productBean, int position) {
                //记忆规则数据
                YoYoAIUtil.getInstance(mContext).DealLearnDataMapRuleRequest(productBean);
                //把在爱悠悠中商品移除
                List<ProductBean> list = new ArrayList<>();
                list.addAll(aiProductAdapter.getList());
                list.remove(position);
                aiProductAdapter.setData(list, true);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_aijz_mode://AI识别
            case R.id.tv_aijz_mode:
                // The mode button acts as a toggle. The AI tip is visible only while the button is
                // selected.
                bt_aijz_mode.setSelected(!bt_aijz_mode.isSelected());
                if (bt_aijz_mode.isSelected()){
                    tv_AItip.setVisibility(View.VISIBLE);
                }else {
                    tv_AItip.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_face_swiping://刷脸支付
                clickWeChatPay(4, "", "");
                break;


            case R.id.bt_tare://皮重
                OneBodyScaleHelper.tare();

                break;
            case R.id.bt_manual_peel://手动剥皮
                showManualPeelDialog();
                break;
            case R.id.bt_obtain_again://重新获取
                obtainWeightAgain();
                break;
            case R.id.bt_zero://置零
                OneBodyScaleHelper.zero();
                WriteErrorLogUtils.writeErrorLog(mContext, null, "称重--置零-", "ReceiveMoneyFragment-1371", "OneBodyScaleHelper.zero();");

                // The label is set directly to 0.00. The unit is kg when the serial scale unit is
                // 千克 and 斤 for any other value.
                tvWeight.setText("" + "0.00" + (SpHelpUtils.getSerialScaleUnit().equals("千克") ? "kg" : "斤"));
                break;

            case R.id.iv_consumption_pay:
                // 消费支付
                clickWeChatPay(11,"","");
                break;
            case R.id.btn_ai_againSb:
                //AI识别--重新识别
                YoYoAIUtil.getInstance(mContext);
                // Recognition is forced again with the last stable weight.
                YoYoAIUtil.aiMatching(stablePreWeight, true, RecognitionModelEnum.Forcibly);
                break;
            case R.id.btn_ai_shopStudy:
                //AI识别--商品学习
                AiProductLearnActivity.startAiProductLearnActivity(mContext);
                break;

            case R.id.iv_ali_pay://支付宝支付
                // Administrators and users with the cash-author flag proceed at once. Everyone
                // else must pass UserEmpowerDialog, and the payment starts only when it is
                // confirmed.
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashAuthorFlag()) {
                    filterSuMiT2(1);
                } else {
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 99,
                            isClickSure -> {
                                if (isClickSure) {
                                    filterSuMiT2(1);
                                }
                            });
                    empowerDialog.show();
                }
                break;
            case R.id.iv_we_chat_pay://微信支付
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashAuthorFlag()) {
                    filterSuMiT2(2);
                } else {
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 99,
                            isClickSure -> {
                                if (isClickSure) {
                                    filterSuMiT2(2);
                                }
                            });
                    empowerDialog.show();
                }
                break;

            case R.id.tv_back://返回键
                // Practice mode blocks the back action before any other check.
                if (SpHelpUtils.getPracticeFlag()) {//练习模式
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                    return;
                }
                clickBack();
                break;
            case R.id.iv_settle:
                // 结账
                if (ToolsUtilsV4.isFastClick(200)) {
                    // 点击过快
                    ToastUtils.showMessage("点击过快，请稍等重试~");
                    return;
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "点击了结账按钮", "R.id.iv_settle", "R.id.iv_settle");
                // The alert asks for a member whenever canSettle() refuses.
                if (!canSettle()) {
                    //结账保护
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入会员");
                    return;
                } else {
                    // 现金授权
                    if (ToolsUtils.isSysMan() || CashFlagUtils.getCashAuthorFlag()) {
                        // 是超级管理员或者有权限
                        clickSettlement(1);
                    } else {
                        UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 99,
                                isClickSure -> {
                                    if (isClickSure) {
                                        clickSettlement(1);
                                    }
                                });
                        empowerDialog.show();
                    }
                }

                break;
            case R.id.ll_member:
                // The member lookup is refused in practice mode and while offline, in that order.
                if (SpHelpUtils.getPracticeFlag()) {//练习模式
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习收银模式，只能用现金支付");
                    return;
                }
                if (!SpHelpUtils.getNetWorkStatus()) {//断网
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "断网模式下不允许操作");
                    return;
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "点击了首页的会员按钮", ":", TimeUtils.getCurrentDay());
                clickMember();
                break;
            case R.id.iv_up://展开收起
                clickHideZeroTare();
                break;
            // Clearing the member resets the field, the label and the adapter, and posts
            // ClearMemberBeanEvent. It then reprices the cart, because member prices may be
            // applied to its lines.
            case R.id.iv_clear_member:
                memberBean = null;
                tvMember.setText("会员:");
                productListAdapter.setMemberBean(null);
                EventBus.getDefault().post(new ClearMemberBeanEvent());
                resetProductListPrice();
                break;
            case R.id.tv_clear:
                // Clearing the cart needs the delete-scan-product permission. Without it,
                // authorization code 18 is requested.
                if (CashFlagUtils.getCashDeleteScanProductFlag()) {
                    // 有权限直接清空
                    clearProduct();
                } else {
                    // 弹出密码弹窗
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 18,
                            isClickSure -> {
                                if (isClickSure) {
                                    clearProduct();
                                }
                            });
                    empowerDialog.show();
                }
                break;
            case R.id.tv_hang:
                if (SpHelpUtils.getPracticeFlag()) {//练习模式
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                    return;
                }
                // Hanging or recalling a bill needs administrator rights or the hang-order flag.
                // Otherwise authorization code 89 is requested.
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashGdOrder()) {
                    // 是超级管理员或者有权限
                    clickHangBill();
                } else {
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 89,
                            isClickSure -> {
                                if (isClickSure) {
                                    clickHangBill();
                                }
                            });
                    empowerDialog.show();
                }
                break;
            case R.id.iv_search:
                TipsDialogV3 v = new TipsDialogV3(mContext,
                        R.mipmap.icon_wen, "消息提示",
                        "当前为【" + (autoSearchFlag ? "自动检索" : "手动检索") + "】模式，是否切换成【" + (autoSearchFlag ? "手动检索" : "自动检索") + "】模式?",
                        "tip：启用自动检索可能会造成收银卡顿，请谨慎启用！",
                        0,
                        new SureCancelCallBack<String>() {
                            @Override
                            public void sure(String data) {
                                // Switching search mode restarts paging at offset 0, page 1 and
                                // reloads the list for the current type.
                                autoSearchFlag = !autoSearchFlag;
                                setSearchIcon();
                                offset = 0;
                                page = 1;
                                getProductList(typeId, true, offset, limit, false);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                v.show();
                break;
            case R.id.iv_clear_clerk:
                //清除营业员
                clerkBean = null;
                tvClerk.setText("营业员：");
                List<ProductBean> list = productListAdapter.getList();
                // Clerk fields are cleared on the adapter's own product objects. setData and the
                // snflag map are then applied again so the list redraws.
                for (ProductBean productBean : list) {
                    productBean.setClerkName("");
                    productBean.setClerkCode("");
                }
                productListAdapter.setData(list);
                productListAdapter.setSnflagListMap(snflagListMap);
                break;
            case R.id.ll_clerk:
                //营业员
                clickSelectClerk();
                break;
            case R.id.tv_whole_discount:
                // A whole-bill discount cannot be applied while in return mode.
                if (isReturnFlag) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货不允许操作");
                    return;
                }
                clickWholeDiscountBack();
                break;
            case R.id.iv_key_bord:
                //小键盘
                clickKeyboard();
                break;
        }
    }

    private void selectXfPay(List<ProductBean> currentProductList, double allamt) {
        WriteErrorLogUtils.writeErrorLog(mContext, null, "selectXfPay（）消费机支付" + new Gson().toJson(currentProductList) + "金额+" + allamt, "", "");

        List<GoodsListBean> goods = new ArrayList<>();
        // An empty cart still produces an order, with an empty goods list and the given amount.
        if (currentProductList.size() > 0) {
            for (int i = 0; i < currentProductList.size(); i++) {
                ProductBean p = currentProductList.get(i);
                // Price and quantity are sent as strings built from the final price and quantity
                // of each cart line.
                goods.add(new GoodsListBean(p.getName(), p.getFinalPrice() + "", p.getQty() + ""));
            }
        }
        // The sale id and bill number are taken once, before the dialog opens. The same saleId
        // then goes into the hex payload, the pay-way record and settle(), so the consumer-machine
        // order and the recorded sale share one id.
        String saleId = BillUtils.getSaleId();
        String nextBillNo = BillUtils.getNextBillNo();
        OrderXfBean orderXfBean = new OrderXfBean(saleId, allamt + "", goods);
        LogUtils.d("orderXfBean>>>>>" + new Gson().toJson(orderXfBean));
        LogUtils.d("orderXfBean2>>>>>" + DataUtils.str2HexStr(new Gson().toJson(orderXfBean)));
        // The payload is the order JSON converted by DataUtils.str2HexStr. The same conversion is
        // logged on the line above, so the log matches what the dialog receives.
        String hexStr = DataUtils.str2HexStr(new Gson().toJson(orderXfBean));
        ConsumerPayDialog dialog = new ConsumerPayDialog(mContext, allamt, hexStr, status -> {
            // Settlement runs only for a non-zero status. A zero status leaves the cart untouched
            // and records no payment.
            if (status != 0.0) {
                List<SalePayWayBean> payWays = new ArrayList<>();
                // Both store id preferences must hold numeric strings, or Integer.parseInt throws
                // a NumberFormatException inside this callback and the sale is not settled.
                payWays.add(CreateSaleFolwUtils.getPayWayBean(0, Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", "")),
                        Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", "")), saleId, "czqwpay", "消费机",
                        allamt, 1.0, allamt, 0, memberBean, "",
                        allamt, "", "", "", "", "", "", ""));
                settle(saleId, nextBillNo, allamt, payWays, currentProductList, memberBean);
            }
        });
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {

        });

    }

    public boolean checkedZero(ProductBean pb) {
        String SellProductPriceZeroUsed = (String) SharedPreferencesUtils.get("SellProductPriceZeroUsed", "1");
        // isFlag is true only when the setting is non-empty and the sell price is exactly 0. Mode
        // "1", the default, and any unknown value always allow the sale. Mode "2" only shows a
        // toast. Only mode "3" returns false, and only for a zero-priced product.
        boolean isFlag = (SellProductPriceZeroUsed.isEmpty() || pb.getSellprice() != 0) ? false : true;
        if (SellProductPriceZeroUsed.equals("1")) {//可销售
            return true;
        } else if (SellProductPriceZeroUsed.equals("2")) {//提示可销售
            if (isFlag) {
                ToastUtils.showMessage("该商品价格为0");
                return true;
            } else {
                return true;
            }
        } else if (SellProductPriceZeroUsed.equals("3")) {//不可销售
            if (isFlag) {
                ToastUtils.showMessage("该商品价格为0的商品,禁止销售");
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 商米设备先调起扫码服务，否则直接发起支付
     */
    private void filterSuMiT2(int payType) {
        // The pay type is kept in suMiScanPayType because the scan result comes back later through
        // the activity result with request code 1. It does not arrive in this method.
        if (DeviceUtils.canOpenSunmiScanService()) {
            // 在要进行扫描的地方调用
            suMiScanPayType = payType;
            Intent intent1 = new Intent();
            intent1.setAction("com.sunmi.scan");
            intent1.setPackage("com.sunmi.codescanner");
            mContext.startActivityForResult(intent1, 1);
        } else {
            clickWeChatPay(payType, "", "");
        }
        /*
         * 顾显
         * */
        guestShowUtils.printSettleAccounts("" + getTotalPrice().toString());


    }

    /**
     * 连接打印机
     */
    private void connectPrintService() {
        // A bind failure is only printed. The printer then stays unbound and no error reaches the
        // caller.
        try {
            InnerPrinterManager.getInstance().bindService(mContext,
                    innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    private void initPrintService() {
        mposprinter = PosPrinter.getInstance(getActivity());
        // mposprinter is kept even when Open() fails. The result is only logged.
        boolean openOK = mposprinter.Open();

        if (openOK) {
            // pos printer open ok
            LogUtils.e("Pos Printer Open OK");
            WriteErrorLogUtils.writeErrorLog(mContext, null, "嘉一  Pos Printer Open OK", "", "");
        } else {
            // pos printer open fail
            LogUtils.e("Pos Printer Fail");
            WriteErrorLogUtils.writeErrorLog(mContext, null, "嘉一  Pos Printer Fail", "", "");
        }
    }

    private void clickHideZeroTare() {

        // showZeroLayout still holds the old state here. It is flipped and persisted only after
        // the views are updated, so the next tap reverses this one.
        if (!showZeroLayout) {
            llBts.setVisibility(View.VISIBLE);
            ivUp.setImageResource(R.mipmap.icon_scale_down);
            boolean isShowManual = (Boolean) SharedPreferencesUtils.get("serial_manual_peel", Boolean.valueOf(false));
            btManualPeel.setVisibility(isShowManual ? View.VISIBLE : View.GONE);
            btObtainAgain.setVisibility(View.VISIBLE);
            // Tare and zero are offered only on a one-body scale. Manual peel appears only when
            // serial_manual_peel is set.
            if (!ToolsUtils.isOneBodyScale()) {
                btTare.setVisibility(View.GONE);
                btZero.setVisibility(View.GONE);
            } else {
                btTare.setVisibility(View.VISIBLE);
                btZero.setVisibility(View.VISIBLE);
            }

        } else {
            llBts.setVisibility(View.GONE);
            ivUp.setImageResource(R.mipmap.icon_scale_up);
        }
        showZeroLayout = !showZeroLayout;
        SharedPreferencesUtils.put("serial_show_bts", Boolean.valueOf(showZeroLayout));
    }

    private void setSearchIcon() {
        SharedPreferencesUtils.put("auto_search_flag", Boolean.valueOf(autoSearchFlag));
        ivSearch.setImageResource(autoSearchFlag ? R.mipmap.icon_search_open : R.mipmap.icon_search_close);
        // Turning auto search off removes the watcher and nulls it. Turning it on delegates to
        // setTextWatcher.
        if (!autoSearchFlag) {
            if (textWatcher != null) {
                etSearch.removeTextChangedListener(textWatcher);
                textWatcher = null;
            }
        } else {
            setTextWatcher();
        }
    }

    private void clearProduct() {
        // An empty or missing cart returns without showing the confirmation dialog.
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            return;
        }
        TipsDialogV3 v = new TipsDialogV3(mContext,
                R.mipmap.icon_wen,
                "消息提示",
                "是否清空购物车",
                0,
                new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String data) {
                        productListAdapter.clearProduct();
                        checkBottomPriceCount();
                        // Clearing the cart also ends a whole-bill discount. The rate goes back to
                        // 100 and the event tells listeners to drop it.
                        if (wholeDiscountFlag) {
                            wholeDiscountFlag = false;
                            wholeDiscount = 100;
                            EventBus.getDefault().post(new WholeBillDiscountEvent(100));
                        }
                        // In the smart-trade version with a selected hang bill, clearing the cart
                        // deletes that hang bill and drops the member. The early return skips the
                        // hang-button label update below.
                        if (isSmartTradeVersion && hangBillsBean != null) {
                            deleteHangBill(hangBillsBean, "农贸，并且选择了导航挂单，那么清空商品要删除该挂单");
                            //农贸版本选择了挂单时，同时清除会员
                            memberBean = null;
                            tvMember.setText("会员：");
                            return;
                        }
                        if (hangBillsCount != 0) {
                            tvHang.setText("取单(" + hangBillsCount + ")");
                        } else {
                            tvHang.setText("挂单");
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
        v.show();
    }

    //显示自定义字母键盘弹窗
    private void clickKeyboard() {
        List<String> letterList = UIUtils.getLetterList(false);
        LogUtils.e("宽度是--->>>" + ivKeyBord.getWidth());
        int[] locations = new int[2];
        ivKeyBord.getLocationOnScreen(locations);
        // The popup is created once and reused. Its checkboxes and key listener are rebound on
        // every open.
        if (keyboardPop == null) {
            keyboardView = View.inflate(mContext, R.layout.item_key_word_letter, null);
            // The width fits ten key cells plus one x14 margin, matching the ten-column grid
            // below.
            keyboardPop = new PopupWindow(keyboardView, UIUtils.getDimens(R.dimen.x15) * 10 + UIUtils.getDimens(R.dimen.x14), UIUtils.getDimens(R.dimen.x75));
            keyboardPop.setBackgroundDrawable(new ColorDrawable(0xffffff));
            keyboardPop.setOutsideTouchable(true);
            // A non-focusable popup leaves input focus on the window beneath it.
            keyboardPop.setFocusable(false);
        } else {
            keyboardView = keyboardPop.getContentView();
        }
        RecyclerView rvContent = keyboardView.findViewById(R.id.rv_content);
        CheckBox cbShow = keyboardView.findViewById(R.id.cb_show);
        CheckBox cbSysJian = keyboardView.findViewById(R.id.cb_sysJianpan);
        // This is read once per open, so toggling the checkbox changes dismiss behaviour only from
        // the next open.
        boolean isShowKeyBoard = (boolean) SharedPreferencesUtils.get("ShowKeyBoard", false);
        cbShow.setChecked(isShowKeyBoard);
        cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.put("ShowKeyBoard", isChecked));
        cbSysJian.setChecked((Boolean) SharedPreferencesUtils.get("Sys_ShowKeyBoard", false));
        cbSysJian.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The message says the system-keyboard setting takes effect only after the device
            // restarts.
            ToastUtils.showMessage("需要重新启动设备才能生效");
            SharedPreferencesUtils.put("Sys_ShowKeyBoard", isChecked);
        });

        GridLayoutManager gridLayout = new GridLayoutManager(mContext, 10);
        gridLayout.setOrientation(RecyclerView.VERTICAL);
        KeyboardWithLetterAdapter adapter = new KeyboardWithLetterAdapter(mContext, letterList, false);
        rvContent.setLayoutManager(gridLayout);
        rvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickClerkItemListener(item -> {
            //获取搜索条件
            String keywordSearch = etSearch.getText().toString().trim();
            if ("退格".equals(item)) {
                if (!(TextUtils.isEmpty(keywordSearch))) {
                    // Backspace drops the last character. Nothing happens on an empty field.
                    String searchStr = keywordSearch.length() == 1 ? "" : keywordSearch.substring(0, keywordSearch.length() - 1);
                    etSearch.setText(searchStr);
                    etSearch.setSelection(searchStr.length());
                }
            } else if ("清空".equals(item)) {
                etSearch.setText("");
                etSearch.setSelection(0);
            } else if ("确定".equals(item)) {
                if (TextUtils.isEmpty(keywordSearch)) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入条码/拼音简码");
                    return;
                }
                // When "ShowKeyBoard" is set, the popup stays open after confirm so several codes
                // can be entered in a row.
                if (!isShowKeyBoard)
                    keyboardPop.dismiss();

                // The field is cleared before the lookup; the keyword was already captured above.
                etSearch.setText("");
                //根据条码或拼音获取商品信息
                keyboardResult(keywordSearch);
            } else {
                String search = keywordSearch + item;
                etSearch.setText(search);
                // The caret goes to the old length plus one, which is right after the appended key
                // when the key is one character.
                etSearch.setSelection(1 + keywordSearch.length());
            }
        });
        // The popup is placed four x16 units left of the icon, and above it by its own height plus
        // x6.
        keyboardPop.showAtLocation(ivKeyBord, Gravity.NO_GRAVITY, locations[0] - UIUtils.getDimens(R.dimen.x16) * 4, locations[1] - keyboardPop.getHeight() - UIUtils.getDimens(R.dimen.x6));
    }

    //根据键盘输入或自动输入条码获取商品
    private void keyboardResult(String keywordSearch) {
        // In return mode, pay codes and member codes are not recognised, and every scan goes
        // straight to the product lookup.
        if (!isReturnFlag) {
            if (!TextUtils.isEmpty(PayCodeUtils.isPayCode(keywordSearch))) {//支付码
                String barCodeId = (String) SharedPreferencesUtils.get("DigitalScaleBarCodeId", "");
                // A pay code whose first two characters equal the stored scale-barcode prefix is
                // treated as a scale barcode instead of a payment.
                if (!keywordSearch.substring(0, 2).equals(barCodeId)) {//不是条码秤条码
                    // The first argument is 2 when the code starts with "1" and 1 otherwise.
                    clickWeChatPay(keywordSearch.startsWith("1") ? 2 : 1, keywordSearch, "");
                    return;
                }
            }
            if (PayCodeUtils.isWxMemberCode(keywordSearch)) {//扫的是会员码，获取会员信息
                if (SpHelpUtils.autoClearScanBarcode())
                    etSearch.setText("");
                getWxMemberInfo(keywordSearch);
                return;
            }
        }
        // The colour-size version never tries scale parsing; the text always goes to the database
        // lookup.
        if (ToolsUtils.isColorSizeVersion()) {//颜色尺码版，不走条码秤逻辑
            getProductListByText(keywordSearch, limit);
        } else {
            ProductBean productBean = BarcodeScaleUtils.handler(keywordSearch);
            if (productBean != null) {//是条码秤条码，故生成商品明细并直接加入购物车中
                ProductBean newproductBean = new ProductBean();
                newproductBean = productBean.clone();
                // A scale barcode that yields neither a quantity nor a unit price cannot be
                // priced, so it is rejected before it reaches the cart.
                if (newproductBean.getQty() == 0 && newproductBean.getSellprice() == 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品单价为0，无法反算数量请确认！");
                    return;
                }
                List<ProductBean> productBeans = new ArrayList<>();
                if (productListAdapter != null)
                    productBeans.addAll(productListAdapter.getList());
                productBeans.add(newproductBean);
                //商品单价
                double unitPrice = PriceUtils.getUnitPrice(newproductBean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, productBeans, true, memberTypeList, newproductBean.getUnitPrice(), promotionStoreList, false);
                newproductBean.setUnitPrice(unitPrice);
                LogUtils.d("设置的单价--->>>" + newproductBean.getUnitPrice());
                //商品最终价格
                LogUtils.d("抹零模式--->>>" + SpHelpUtils.getRoundMoneyWay());
                // In round-money mode, the amount removed is kept in roundPrice. For example, if
                // finalPrice is 12.37 and getRoundMoney returns 12.30, roundPrice becomes 0.07 and
                // finalPrice becomes 12.30. An amount already round is left as it is.
                if (SpHelpUtils.getRoundMoneyWay()) {
                    double price = BillUtils.getRoundMoney(newproductBean.getFinalPrice());
                    if (price != newproductBean.getFinalPrice()) {
                        newproductBean.setRoundPrice(CalcUtils.sub(newproductBean.getFinalPrice(), price));
                        newproductBean.setFinalPrice(price);
                    }
                } else {
                    // Without round-money mode, promotion lines recompute the total from qty ×
                    // unitPrice (for example 2 × 3.5 = 7.0), and roundPrice is always reset to 0.
                    if (newproductBean.getPromotion())
                        newproductBean.setFinalPrice(CalcUtils.multiply(Double.valueOf(newproductBean.getQty()), Double.valueOf(newproductBean.getUnitPrice())));
                    newproductBean.setRoundPrice(0.0);
                }
                LogUtils.d("设置的最终价--->>>" + newproductBean.getFinalPrice());
                //然后展示商品列表布局
                if (rvProductList.getVisibility() == View.GONE) {
                    rvProductList.setVisibility(View.VISIBLE);
                    WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示2", "", "");
                    llSaleFlowUpload.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ShowProductListEvent());//展示商品列表
                }
                // Return mode negates the line after pricing and rounding. The unit price falls
                // back to sellprice, so the promotion price is not kept. The quantity is taken
                // from the scale-parsed bean, not the clone.
                if (this.isReturnFlag) {
                    newproductBean.setQty(0 - productBean.getQty());
                    newproductBean.setUnitPrice(CalcUtils.add(0.0, newproductBean.getSellprice()));
                    newproductBean.setFinalPrice(CalcUtils.add(0.0, 0 - newproductBean.getFinalPrice()));
                }
                //添加到商品列表中
                setProductList(newproductBean);
            } else {
                getProductListByText(keywordSearch, limit);
            }
        }
        // This runs right after the lookup starts, so the asynchronous database search has usually
        // not finished yet.
        if (memberBean != null) {
            WriteErrorLogUtils.writeErrorLog(mContext, null, "keyboardResult()", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "主页获取的会员码信息");
        }
    }

    //按条码查询商品，没有则查一品多码，再合并自编码查询结果
    private void getProductListByText(String keywordSearch, int limit) {
        // The order matters. The code query comes first. The one-product-many-codes table is
        // consulted only when that query finds nothing. Self-code matches are merged last. Work
        // runs on the IO thread, results arrive on the main thread, and the subscription is
        // dropped when the fragment is destroyed.
        Observable.create((ObservableOnSubscribe<List<ProductBean>>) e -> {
            // Locale.ROOT keeps the lowercasing the same whatever the device language is.
            List<ProductBean> productBeans = ProductDaoHelper.queryByCodeV3(keywordSearch.toLowerCase(Locale.ROOT), 0, limit);
            e.onNext(productBeans);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
            .map(productBeans -> getOneProductMoreCodeList(keywordSearch, productBeans))
            .map(productBeans -> getSelfCodeList(keywordSearch, productBeans))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ByCloudObserver<List<ProductBean>>() {
                @Override
                public void onSuccess(List<ProductBean> productBeans) {
                    if (SpHelpUtils.autoClearScanBarcode())
                        etSearch.setText("");
                    WriteErrorLogUtils.writeErrorLog(null, "", "", "getProductListByText:" + new Gson().toJson(productBeans));
                    // With exactly one hit, the product is added directly, or the serial dialog
                    // opens when both the global Snflag setting and the product's snflag are "1".
                    // With several hits, a chooser opens unless autoSearchFlag is set. With none,
                    // a new product may be created only if both the global flag and the store flag
                    // allow it.
                    if (productBeans != null && productBeans.size() > 0) {//数据库查询结果不为空
                        if (productBeans.size() == 1) {
                            ProductBean productBean = productBeans.get(0);
                            String snFlagParam = (String) SharedPreferencesUtils.get("Snflag", "0");
                            if (StringUtils.isNotBlank(productBean.getSnflag()) && snFlagParam.equals("1") && productBean.getSnflag().equals("1")) {
                                snflagDialogShow(productBean);
                            } else {
                                clickItem(productBean);
                            }
                        } else {
                            if (!autoSearchFlag) {
                                //直接展示所有匹配的商品，点击后直接加入购物车
                                productBeans.get(0).setSelected(true);
                                SelectProductDialog dialog = new SelectProductDialog(mContext, productBeans, keywordSearch, new SelectProductReturnListener() {
                                    @Override
                                    public void returnBack(ProductBean bean) {
                                        String product_sn_flag = (String) SharedPreferencesUtils.get("Snflag", "0");
                                        if (product_sn_flag.equals("1") && "1".equals(bean.getSnflag())) {
                                            snflagDialogShow(bean);
                                        } else {
                                            clickItem(bean);
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {
                        //判断是否允许新增商品
                        if (SpHelpUtils.getNewProductParamsFlag()) {
                            //判断当前分店是否允许新增商品
                            if (SpHelpUtils.getCurrentStoreAddProductFlag()) {
                                NewProductActivity.startActivity(mContext, keywordSearch, 24);
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "当前分店不允许新增商品!");
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "商品不存在!");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    WriteErrorLogUtils.writeErrorLog(t, "", "", "");
                }
            });
    }

    /**
     * Serial selections are remembered per product id, so reopening the dialog for the same
     * product starts from the previous choice.
     */
    public void snflagDialogShow(ProductBean productBean) {
        if (snflagListMap == null) {
            snflagListMap = new HashMap<>();
        }
        List<ProductBean> list = snflagListMap.get(productBean.getProductid());
        SelectProductBySnflagDialog dialog = new SelectProductBySnflagDialog((BaseActivity) getActivity(), productBean, list, new SelectProductListener() {
            @Override
            public void returnBack(List<ProductBean> beans) {
                // The selection is stored before the cart is rebuilt from it.
                snflagListMap.put(productBean.getProductid(), beans);
                if (snflagListMap != null && !snflagListMap.isEmpty()) {
                    List<ProductBean> list1 = productListAdapter.getList();
                    // Cart rows of this product that carry a serial number are removed, so the new
                    // selection replaces the old one instead of adding to it.
                    for (int i = 0; i < list1.size(); i++) {
                        ProductBean productBeans = list1.get(i);
                        if (StringUtils.isNotEmpty(productBeans.getSerialno()) && StringUtils.isEquals(productBean.getProductid(), productBeans.getProductid())) {
                            productListAdapter.deleteProduct(productBeans);
                        }
                    }
                    // Each chosen serial becomes its own cart line, cloned from the base product
                    // and carrying the serial number and name from the selection.
                    for (ProductBean newproductBean : beans) {
                        ProductBean mNewProductBean = productBean.clone();
                        mNewProductBean.setSerialno(newproductBean.getSerialno());
                        mNewProductBean.setProductname(newproductBean.getName());
                        clickItem(mNewProductBean);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * When the code query found nothing, the self-code result is returned as it is. Otherwise
     * self-code matches are appended to the code matches.
     */
    private List<ProductBean> getSelfCodeList(String searchCondition, List<ProductBean> productBeans) {
        if (productBeans != null && productBeans.size() > 0) {//如果已经查到商品，则还需要再从数据库中查询selfcode
            if (StringUtils.isNotBlank(searchCondition)) {
                List<ProductBean> selfProductList = ProductDaoHelper.queryBySelfCode(searchCondition, offset, limit);
                if (selfProductList != null && !selfProductList.isEmpty()) {
                    //需要比较selfProductList与productBeans中重复商品，有重复的则去掉
                    List<String> proids = new ArrayList<>();
                    for (int i = 0; i < selfProductList.size(); i++) {
                        for (ProductBean product : productBeans) {
                            // Collects ids that appear in both lists. Only the overlap between the
                            // two sources is removed; repeats inside selfProductList stay.
                            if ((selfProductList.get(i).getProductid().equals(product.getProductid()))) {//相同的proid添加到集合中
                                proids.add("" + product.getProductid());
                                break;
                            }
                        }
                    }
                    if (!proids.isEmpty()) {//如果集合不为空，则selfProductList与productBeans中存在相同的商品，需要去除
                        Iterator<ProductBean> iterator = selfProductList.iterator();
                        while (iterator.hasNext()) {
                            ProductBean product = iterator.next();
                            if (isProid(proids, product.getProductid())) {
                                iterator.remove();
                            }
                        }
                    }
                    productBeans.addAll(selfProductList);
                }
            }
            return productBeans;
        } else {
            return ProductDaoHelper.queryBySelfCode(searchCondition, offset, limit);
        }
    }

    /**
     * Linear scan using String.equals; a null searchId returns false.
     */
    public static boolean isProid(List<String> list, String searchId) {
        for (String id : list)
            if (id.equals(searchId))
                return true;
        return false;
    }

    /**
     * The code-query result passes through unchanged when it is non-empty. Only the first matching
     * extra-code row is used to find the product.
     */
    public List<ProductBean> getOneProductMoreCodeList(String searchCondition, List<ProductBean> productBeanList) {
        if (productBeanList != null && productBeanList.size() > 0) {
            return productBeanList;
        } else {
            //从一品多码表中查询，有则返回对应商品，没有则返回空数据
            List<OneProductMoreCodeBean> oneProductMoreCodeBeans = OneProductMoreCodeDaoHelper.queryByCode(searchCondition);
            if (oneProductMoreCodeBeans != null && oneProductMoreCodeBeans.size() > 0) {
                OneProductMoreCodeBean oneProductMoreCodeBean = oneProductMoreCodeBeans.get(0);
                return ProductDaoHelper.queryByProductId(oneProductMoreCodeBean.getProductid());
            }
        }
        // An empty list, never null, is returned when no extra code matches.
        return new ArrayList<>();
    }

    /**
     * The insert result is emitted but nothing consumes it.
     */
    private void saveProduct(ProductBean productBean) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean b = ProductDaoHelper.insertOne(productBean);
            e.onNext(b);
            e.onComplete();
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe();
    }

    /**
     * The button toggles between entering and leaving return mode. It is refused while the cart
     * holds any product, so one cart never mixes sale and return lines.
     */
    private void clickBack() {//退货
        List<ProductBean> productBeanList = productListAdapter.getList();
        String tvContent = tvBack.getText().toString().trim();
        if (productBeanList != null && productBeanList.size() > 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许" + tvContent);
            return;
        }

        if ("退货".equals(tvContent)) {//弹框，选择整单退货还是商品退货
            // The popup is as wide as the button, and its height is twice the button height passed
            // through dp2px.
            int width = tvBack.getWidth();
            int height = tvBack.getHeight() * 2;
            LogUtils.e("宽度是--->>>" + width);
            int[] location = new int[2];
            tvBack.getLocationOnScreen(location);
            if (returnPop == null) {
                view = View.inflate(mContext, R.layout.pop_return_product, null);
                returnPop = new PopupWindow(view, width, ToolsUtils.dp2px(mContext, height));
                returnPop.setBackgroundDrawable(new ColorDrawable(0xffffff));
                returnPop.setOutsideTouchable(true);
                returnPop.setFocusable(true);
            } else {
                view = returnPop.getContentView();
            }
            view.findViewById(R.id.tv_return_whole).setOnClickListener(v -> {
                // Without the cashier flag, the action runs only after the authorisation dialog
                // reports success.
                if (!CashFlagUtils.getCashReturnByWholeFlag()) {//权限判断
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 7, isEmpower -> {
                        if (isEmpower) {
                            returnPop.dismiss();
                            ReturnByWholeBillDialog dialog = new ReturnByWholeBillDialog(mContext);
                            dialog.show();
                        }
                    });
                    empowerDialog.show();
                } else {
                    returnPop.dismiss();
                    ReturnByWholeBillDialog dialog = new ReturnByWholeBillDialog(mContext);
                    dialog.show();
                }
            });
            view.findViewById(R.id.tv_return_product).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CashFlagUtils.getCashReturnByProductFlag()) {
                        UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 8, isEmpower -> {
                            if (isEmpower) {
                                setReturnProductSetting();
                            }
                        });
                        empowerDialog.show();
                    } else {
                        setReturnProductSetting();
                    }
                }
            });
            returnPop.showAtLocation(tvBack, Gravity.NO_GRAVITY, location[0], location[1] - UIUtils.getDimens(R.dimen.y66));
        } else {
            // Leaving return mode restores the normal pay-button backgrounds and the button label.
            productListAdapter.setReturnFlag(false);
            ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
            ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
            tvBack.setText("退货");
            isReturnFlag = false;
        }
    }

    /**
     * Return mode is blocked offline. Entering it greys out both quick-pay buttons and relabels
     * the back button so the next press cancels.
     */
    private void setReturnProductSetting() {
        if (!SpHelpUtils.getNetWorkStatus()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","断网模式下不允许操作");
            return;
        }

        isReturnFlag = true;
        productListAdapter.setReturnFlag(true);
        if (returnPop != null) {
            returnPop.dismiss();
        }

        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        tvBack.setText("取消退货");
    }

    /**
     * The popup and its view are created once and reused. The listeners are set again on every
     * call so they act on the current productBean.
     */
    private void clickMoreOper(final TextView textView, final ProductBean productBean) {
        int pop_width = textView.getWidth();
        int pop_height = textView.getHeight() * 2;
        LogUtils.e("宽度是--->>>" + pop_width);
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        if (popupWindow_more == null) {
            moreView = View.inflate(mContext, R.layout.pop_more_product, null);

            // The doubled view height is converted with dp2px before it is used as the popup
            // height.
            popupWindow_more = new PopupWindow(moreView, pop_width, ToolsUtils.dp2px(mContext, pop_height));
            popupWindow_more.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            popupWindow_more.setOutsideTouchable(true);
            popupWindow_more.setFocusable(true);
        }else {
            moreView= popupWindow_more.getContentView();
        }

        moreView.findViewById(R.id.tv_memo).setOnClickListener(v -> {
            AppendNoteDialog appendNoteDialog = new AppendNoteDialog(mContext, productBean.getRemark(), content -> {
                int pos =productListAdapter.getList().indexOf(productBean);
                productListAdapter.getList().get(pos).setRemark(content);
            });
            appendNoteDialog.show();
            popupWindow_more.dismiss();
        });

        moreView.findViewById(R.id.tv_taste).setOnClickListener(v -> {
            changeTasteByMemoFlag(productBean);
            popupWindow_more.dismiss();
        });
        int p=UIUtils.getDimens(R.dimen.y66);

        // With NO_GRAVITY the x/y values are screen coordinates. The popup is raised by the y66
        // dimension above the anchor's top.
        popupWindow_more.showAtLocation(textView, Gravity.NO_GRAVITY, location[0], location[1] - p);
    }

    /**
     * This button toggles. "折扣" opens the discount popup; any other label leaves return mode and
     * restores the pay button colors. The empty-cart check only applies when the list is non-null.
     */
    private void clickWholeDiscountBack() {
        List<ProductBean> productBeanList = productListAdapter.getList();
        String text = tvWholeDiscount.getText().toString().trim();
        if (productBeanList != null && productBeanList.size()<=0) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","购物车没有商品不允许"+text);
            return;
        }
        if ("折扣".equals(text)) {
            int pop_width = tvWholeDiscount.getWidth();
            int pop_height = tvWholeDiscount.getHeight() * 2;
            LogUtils.e("宽度是--->>>" + pop_width);
            int[] location = new int[2];
            tvWholeDiscount.getLocationOnScreen(location);
            if (discountPop == null) {
                discountView = View.inflate(mContext, R.layout.pop_whole_discount, null);

                discountPop = new PopupWindow(discountView, pop_width, ToolsUtils.dp2px(mContext, pop_height));
                discountPop.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
                discountPop.setOutsideTouchable(true);
                discountPop.setFocusable(true);
            }else {
                discountView= discountPop.getContentView();
            }

            discountView.findViewById(R.id.tv_return_discount_price).setOnClickListener(v -> {
                if (!CashFlagUtils.getAllZk()) {
                    // Without the price-discount right, a user authorization (code 131) is
                    // required first, and the discount only runs if it is confirmed.
                    UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog((BaseActivity) getActivity(), 131, isSure -> {
                        if (isSure) {
                            clickWholeDiscountPrice();
                        }
                    });
                    userEmpowerDialog.show();
                } else {
                    clickWholeDiscountPrice();
                }

            });
            discountView.findViewById(R.id.tv_whole_discount).setOnClickListener(v -> {
                if (!CashFlagUtils.getCashWholeDiscountFlag()) {

                    UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog(mContext, 2, isSure -> {
                        if (isSure) {
                            clickWholeDiscount();
                        }
                    });
                    // The popup is dismissed before the authorization dialog (code 2) is shown.
                    discountPop.dismiss();

                    userEmpowerDialog.show();
                } else {
                    discountPop.dismiss();
                    clickWholeDiscount();
                }

            });
            int p=UIUtils.getDimens(R.dimen.y66);

            // tvBack is only the anchor here; the position comes from tvWholeDiscount's screen
            // location.
            discountPop.showAtLocation(tvBack, Gravity.NO_GRAVITY, location[0], location[1] - p);
        } else {
            productListAdapter.setReturnFlag(false);
            ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
            ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
            tvBack.setText("退货");
            isReturnFlag = false;
        }
    }

    private void setWholeDiscountSetting() {
        if (!SpHelpUtils.getNetWorkStatus()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","断网模式下不允许操作");
            return;
        }

        isReturnFlag = true;
        productListAdapter.setReturnFlag(true);
        returnPop.dismiss();
        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        tvBack.setText("取消退货");
    }

    /**
     * Checks run in order: empty cart, member required, clerk required, practice mode. The first
     * failure stops the payment.
     */
    private void clickWeChatPay(int type,String settleFlag,String paycode) {

        if (productListAdapter.getList() == null || productListAdapter.getList().size() == 0) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请选择商品");
            return;
        }
        if (!canSettle()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请输入会员");
            return;
        }

        String mustInputClerk = (String) SharedPreferencesUtils.get("MustInputSalerName", "");
        // When a clerk is mandatory, a label of 4 or fewer characters counts as no clerk chosen
        // and opens clerk selection instead of paying.
        if (mustInputClerk.equals("1") && tvClerk.getText().toString().trim().length() <= 4) {
            clickSelectClerk();
            return;
        }

        //微信支付时，练习收银模式不支持
        if (SpHelpUtils.getPracticeFlag()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","练习收银模式，只能用现金支付");
            return;
        }
        showPayDialog(type,settleFlag,paycode);
    }

    private void showPayDialog(int type,String settleFlag,String paycode) {
        if (productListAdapter.getList() == null || productListAdapter.getList().size() == 0) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请选择商品");
            return;
        }

        Log.e("快捷支付","showPayDialog");
        List<ProductBean> currentProductBeanList = productListAdapter.getList();
        for (ProductBean productBean : currentProductBeanList) {
            productBean.setCanFlag(true);
        }

        // Works on a fastjson round-trip copy so the promotion calculation builds its result from
        // new objects rather than the adapter's items. canFlag is set just above so the copies
        // carry it.
        List<ProductBean> currentProductList = JSON.parseArray(JSON.toJSONString(currentProductBeanList),ProductBean.class);
        // The promotion lists are passed as fresh ArrayLists, so the utility cannot add to or
        // remove from this fragment's lists.
        List<ProductBean> fullSendProductList = FullSendProductUtils.getFullSendProductPromotion(currentProductList, new ArrayList<>(promotionMasterList),new ArrayList<>(promotionDetailList), memberBean, currentProductList, promotionStoreList);
        // With full-send gifts the user picks them in PromotionPlanActivity (request code 1212).
        // Otherwise payment goes on directly with no promotion lists.
        if (fullSendProductList!=null && fullSendProductList.size()>0) {
            PromotionPlanActivity.startActivity(mContext, fullSendProductList, 2, type,settleFlag,paycode,1212);
        } else {
            Log.e("快捷支付","没有促销计划");
            handlerAliWxPay(null, null, null, type,settleFlag,paycode);
        }

    }

    private void handlerAliWxPay(List<ProductBean> fullSendProductList, List<ProductBean> fullReduceMoneyList, List<ProductBean> fullXChooseXList, int aliOrWxPay,String settleFlag,String payCode) {
        LogUtils.e("当前选择的支付类型是 = " + aliOrWxPay);

        // amount is taken before the full-send items are appended below, so those items are not
        // counted twice in the price.
        List<ProductBean> reducePromotionList = FullReduceMoneyUtils.getReducePromotionListV2(fullReduceMoneyList, new ArrayList<>(productListAdapter.getList()));
        double amount = FullReduceMoneyUtils.getProductListPrice(fullSendProductList, reducePromotionList,fullXChooseXList);

        if (fullSendProductList != null && fullSendProductList.size() > 0) {
            reducePromotionList.addAll(fullSendProductList);
        }
        List<ProductBean> reducePromotionList2;
        if (fullXChooseXList != null && fullXChooseXList.size() > 0) {
            reducePromotionList2 = FullXChooseXUtils.getReducePromotionList(fullXChooseXList,reducePromotionList);
        } else {
            reducePromotionList2 = reducePromotionList;
        }

        // 商品库存不足时的提示方式
        String productRepertoryTipsType = SpHelpUtils.getProductRepertoryTipsType();
        // Tip type "1" pays without a stock check. "2" and every other value query stock first,
        // passing "2" or "3" as the mode.
        if ("1".equals(productRepertoryTipsType)) {
            Log.e("快捷支付","ReceiveMoneyFragment-允许销售，不提示");
            WriteErrorLogUtils.writeErrorLog(null,"","","ReceiveMoneyFragment-1:"+amount);
            disposePay(aliOrWxPay, settleFlag,reducePromotionList2, amount,payCode);
        } else if ("2".equals(productRepertoryTipsType)) {
            mContext.showCustomDialog("查询库存中...");
            searchRepertoryLeak(getNeedSearchRepertoryList(fullSendProductList), "2",
                    fullSendProductList, fullReduceMoneyList, fullXChooseXList, aliOrWxPay, reducePromotionList2, amount,payCode,settleFlag,"2");
        } else {
            mContext.showCustomDialog("查询库存中...");
            searchRepertoryLeak(getNeedSearchRepertoryList(fullSendProductList), "3",
                    fullSendProductList, fullReduceMoneyList, fullXChooseXList, aliOrWxPay, reducePromotionList2, amount,payCode,settleFlag,"2");
        }
    }

    /**
     * Merges cart lines into one entry per product for the stock query. It works on the clone()
     * results, so the hasDispose marks and summed quantities are written to those entries. Empty
     * input gives an empty list. Result order follows each product's first appearance.
     */
    private List<ProductBean> getRepertoryList(List<ProductBean> productListList) {
        List<ProductBean> resultList = new ArrayList<>();
        List<ProductBean> list2 = new ArrayList<>();
        for (ProductBean productBean : productListList) {
            new ProductBean();
            list2.add((ProductBean) productBean.clone());
        }
        ProductBean productBean;
        ProductBean productBean2;
        double num;
        // 按条码（无条码时按商品id）合并数量
        for (int i = 0; i < list2.size(); i++) {
            productBean = list2.get(i);
            if (!productBean.getHasDispose()) {
                num = productBean.getQty();
                for (int j = i + 1; j < list2.size(); j++) {
                    productBean2 = list2.get(j);
                    // The key is chosen from the outer entry: its cscode when non-empty, otherwise
                    // productid. An entry with a cscode is never merged by productid.
                    if (!TextUtils.isEmpty(productBean.getCscode())) {
                        if (productBean.getCscode().equals(productBean2.getCscode())) {
                            num = num + productBean2.getQty();
                            productBean2.setHasDispose(true);
                        }
                    } else {
                        if (productBean.getProductid().equals(productBean2.getProductid())) {
                            num = num + productBean2.getQty();
                            productBean2.setHasDispose(true);
                        }
                    }

                }
                productBean.setQty(num);
                resultList.add(productBean);
            }
        }
        return resultList;
    }

    /**
     * @param currentProductList
     * @param allamt
     */
    private void disposePay(int type, String settleFlag, List<ProductBean> currentProductList, double allamt, String payCode) {
        LogUtils.e("当前2选择的支付类型是"+type);
        WriteErrorLogUtils.writeErrorLog(null,"","","SpHelpUtils.getRoundMoneyWay()>>>>>"+SpHelpUtils.getRoundMoneyWay()+"--------allamt:"+allamt);
        double amt;
        // The global rounding setting takes priority. Otherwise rounding follows the pay name:
        // type 1 uses one name and every other type uses the other.
        if (SpHelpUtils.getRoundMoneyWay()){
            amt=BillUtils.getRoundMoney(allamt);
        }else{
            amt=BillUtils.getRoundMoneyByPayName(allamt,type==1?"支付宝":"微信");
        }
        // This check runs after rounding, so a small total that rounds to 0 is also rejected.
        if (amt == 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "商品总金额为0,无法快速支付！");
            return;
        }
        WriteErrorLogUtils.writeErrorLog(null,"","","处理完抹零后的 amt "+amt);
        // The goods detail list is rebuilt on every call. Only the pay type "2" dialogs read it,
        // and an empty product list leaves it empty.
        lesPayGoodsDetailList = new ArrayList<>();
        if (currentProductList.size() > 0) {
            for (int i = 0; i < currentProductList.size(); i++) {
                ProductBean productBean = currentProductList.get(i);
                LesPayGoodsDetailBean detailBean = new LesPayGoodsDetailBean(productBean.getId() + "",
                        productBean.getName(), productBean.getPrice(), productBean.getQty() + "",
                        "", productBean.getImageurl(), productBean.getBarcode());
                lesPayGoodsDetailList.add(detailBean);
            }
        }
        Log.e("快捷支付-disposePay","type："+type);
        // Cleared before any new payment starts, so a success from an earlier sale cannot carry
        // over.
        movePaySuccessFlag = false;
        /**
         * 赊销支付不走正常聚合
         */
         if (type == 3 || type == 4) {
        } else if (type == 11) {
            selectXfPay(currentProductList, amt);
        } else {

            // Pay type "0" means mobile payment parameters are not configured. Both checks return
            // before a pay bill number is taken.
            if (SpHelpUtils.getPayType().equals("0")) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "移动支付参数未设置\n请使用其它支付方式");
                return;
            }
            if (!SpHelpUtils.getNetWorkStatus()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "断网模式下不允许操作");
                return;
            }
            // The same payBillno is captured by every callback below. The result handlers, the
            // settlement and any held bill therefore share one number.
            String payBillno = BYCMApplication.getInstance().getPayBillno();

            // A non-empty settleFlag means quick settlement, which charges without a pay dialog.
            // An empty one opens a dialog or the camera.
            if ("2".equals(SpHelpUtils.getPayType())) {//乐刷
                //乐刷快速结算
                if (!TextUtils.isEmpty(settleFlag)) {
                    //乐刷快速结算-不弹出支付框
                    WriteErrorLogUtils.writeErrorLog(null,"","","LeShuaPayUtil乐刷快速结算-不弹出支付框");
                    new LesPayDialog(mContext, lesPayGoodsDetailList, amt, payBillno, getPayId(type), true, settleFlag, (errorMsg, flag, payId, PayResultMsg, returnPayParamVOBean) -> {
                        WriteErrorLogUtils.writeErrorLog(null,"","","yeahKaPayResult1");
                        yeahKaPayResult(payId, payBillno, currentProductList, amt, errorMsg, flag, returnPayParamVOBean);
                    }).show();
                } else {
                    String sweepWay = (String) SharedPreferencesUtils.get("SweepWay","");
                    // Only the camera path stores the amount and list in fields. The other paths
                    // pass them through their callbacks.
                    cAmt = amt;
                    cProductList = currentProductList;
                    if (sweepWay.equals("摄像头")){
                        scanPayCode(false);
                    }else{
                        WriteErrorLogUtils.writeErrorLog(null,"","","LesPayDialog支付");
                        new LesPayDialog(mContext, lesPayGoodsDetailList, amt, payBillno, getPayId(type), true, payCode, (errorMsg, flag, payId, PayResultMsg, returnPayParamVOBean) -> {
                            WriteErrorLogUtils.writeErrorLog(null,"","","yeahKaPayResult2");
                            yeahKaPayResult(payId, payBillno, currentProductList, amt, errorMsg, flag, returnPayParamVOBean);
                        }).show();
                    }
                }
            } else if ("4".equals(SpHelpUtils.getPayType())) { //优支付
                Log.e("优支付快速支付","settleFlag:"+settleFlag);
                if (!TextUtils.isEmpty(settleFlag)) {
                    WriteErrorLogUtils.writeErrorLog(null,"","payNo："+payBillno,"BoYouPayUtil优支付快速支付");
                    // The last int given to aliWxPayResult picks how wantToPay splits the message:
                    // 2 here, 0 for pay type "1", and 1 for the remaining providers.
                    new BoYouPayUtil(mContext, amt,payBillno, getPayId(type), settleFlag, (errorMsg, flag, payId, returnPayParamVOBean) -> aliWxPayResult(errorMsg, flag, payId, payBillno, currentProductList, amt,2,returnPayParamVOBean));
                } else {
                    WriteErrorLogUtils.writeErrorLog(null,"","payNo："+payBillno,"BoYouPayUtil优支付普通支付");
                    BoYouPayDialog boYouPayDialog = new BoYouPayDialog(mContext, amt, payBillno, getPayId(type), true, payCode,(errorMsg, flag, payId, PayResultMsg, returnPayParamVOBean) -> {
                        aliWxPayResult(errorMsg, flag, payId, payBillno, currentProductList, amt,2,returnPayParamVOBean);
                    });
                    boYouPayDialog.show();
                }
            } else if ("1".equals(SpHelpUtils.getPayType())) {
                WriteErrorLogUtils.writeErrorLog(null,"","","ReceiveMoneyFragment-收钱吧");
                if (!TextUtils.isEmpty(settleFlag)) {
                    WriteErrorLogUtils.writeErrorLog(null,"","快速结算不用弹出支付框","PayUtil收钱吧支付");
                    // The amount is passed in cents and also in yuan. For example, 12.34 becomes
                    // 1234.0.
                    PayUtil payUtil = new PayUtil(mContext, payBillno, CalcUtils.multiply(amt, 100.0), getPayId(type), amt, "零售结算", settleFlag, (flag, errorMsg, payId, returnPayParamVOBean) -> aliWxPayResult(flag, errorMsg, payId, payBillno, currentProductList, amt, 0,returnPayParamVOBean));
                } else {
                    WriteErrorLogUtils.writeErrorLog(null,"","收钱吧-普通收款","PayUtil收钱吧支付");
                    // The callback's first argument goes into aliWxPayResult's errorMsg and the
                    // second into flag, whatever the lambda names say.
                    AliWxPayReceiveDialog aliWxPayReceiveDialog = new AliWxPayReceiveDialog(mContext, amt, payBillno, getPayId(type), true, "零售结算", payCode, (flag, errorMsg, payId, PayResultMsg, returnPayParamVOBean) -> {
                        aliWxPayResult(flag, errorMsg, payId, payBillno, currentProductList, amt, 0,returnPayParamVOBean);
                    });
                    aliWxPayReceiveDialog.show();
                }
            } else {
                if (!TextUtils.isEmpty(settleFlag)) {
                    WriteErrorLogUtils.writeErrorLog(null,"","","MiLeYunPayUtil米乐云支付");
                    new MiLeYunPayUtil(mContext, payBillno, CalcUtils.multiply(amt, 100.0), getPayId(type),
                            amt, "零售结算", settleFlag, ConversionBeanUtils.getMiLeProductJson(currentProductList),
                            (flag, errorMsg, payId, returnPayParamVOBean) -> aliWxPayResult(flag, errorMsg, payId,
                                    payBillno, currentProductList, amt, 1, returnPayParamVOBean));
                } else {
                    MiLeYunPayDialog aliWxPayDialog = new MiLeYunPayDialog(mContext, amt, payBillno, ConversionBeanUtils.getMiLeProductJson(currentProductList),
                            getPayId(type), true, "零售结算", payCode, (flag, errorMsg, payId, PayResultMsg, returnPayParamVOBean) -> aliWxPayResult(flag, errorMsg, payId, payBillno,
                            currentProductList, amt, 1,returnPayParamVOBean));
                    aliWxPayDialog.show();
                }
            }
        }
    }

    /**
     * Type 1 returns "04" and type 2 returns "03". Any other type reads the "yun_shan_fu"
     * preference, which is "" when unset.
     */
    private String getPayId(int type) {
        if (type == 1) {
            return "04";
        } else if (type == 2) {
            return "03";
        }
        return (String) SharedPreferencesUtils.get("yun_shan_fu","");
    }

    /**
     * 乐刷支付返回处理
     *
     * @param payId
     * @param payNo
     * @param currentProductList
     * @param amt
     * @param errorMsg
     * @param flag
     * @param bean
     */
    private void yeahKaPayResult(String payId, String payNo, List<ProductBean> currentProductList,
                                 double amt, String errorMsg, boolean flag, ReturnPayParamVOBean bean) {
        //结算的时候播放
        boolean voiceTipsFlag = (boolean) SharedPreferencesUtils.get("voice_tips_flag", false);
        // On success this sets movePaySuccessFlag, settles the sale, calls deleteHangBillV2 with
        // the pay number and uploads the receipt image. On failure it stores the basket as a held
        // bill.
        if (flag) {//支付成功
            //播放音频
            if (voiceTipsFlag) {
                SoudTipsUtils.showZhiFType(getContext(), "" + amt, payId);
            }
            movePaySuccessFlag = true;
            WriteErrorLogUtils.writeErrorLog(mContext, null, "处理乐刷支付结果yeahKaPayResult", "单号--->>>"+payNo, "");
            wantToPay(payId, payNo, currentProductList, amt, errorMsg, 0);
            deleteHangBillV2(payNo);
            WXPaintPrintUtils pictureUtils = new WXPaintPrintUtils(getContext());
            pictureUtils.uploadPicktureByWX(payId, currentProductList,payNo, amt + "", amt + "", 0.0 + "", bean);
        } else {
            //播放音频
            if (voiceTipsFlag) {
                SoudTipsUtils.showFailureTip();
            }
            //判断是否失败 ，把当前的支付数据  保存到挂单数据表
            String tips = StringUtils.isNotBlank(errorMsg) ? errorMsg : "支付失败";
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", tips + ",即将保存到挂单数据中...");

            RecordShopData(amt, currentProductList, payId, payNo);

        }
    }

    /**
     * 移动支付的支付结果处理
     *
     * @param errorMsg
     * @param flag
     * @param payId
     * @param currentProductList
     * @param amt
     */
    private void aliWxPayResult(String errorMsg, boolean flag, String payId, String payNo, List<ProductBean> currentProductList,
                                double amt, int type,ReturnPayParamVOBean returnPayParamVOBean) {
        LogUtils.e("返回trade--->>>"+errorMsg+"---success>>>"+flag);
        //结算的时候播放
        boolean voiceTipsFlag = (boolean) SharedPreferencesUtils.get("voice_tips_flag", false);
        // Success needs a non-blank message as well as the flag, because wantToPay reads the pay
        // code from that message. A true flag with a blank message is handled as a failure.
        if (flag && StringUtils.isNotBlank(errorMsg)) {
            if (voiceTipsFlag) {
                SoudTipsUtils.showZhiFType(getContext(), "" + amt, payId);
                WriteErrorLogUtils.writeErrorLog(null,"","语音播报支付金额amt："+amt,"aliWxPayResult优支付快速支付");
            }
            WriteErrorLogUtils.writeErrorLog(mContext, null, "Fragment 调用乐刷支付返回1","单号--->>>"+payNo, "乐刷支付成功====movePaySuccessFlag"+movePaySuccessFlag);
            movePaySuccessFlag = true;
            wantToPay(payId, payNo, currentProductList, amt, errorMsg, type);
            WXPaintPrintUtils pictureUtils = new WXPaintPrintUtils(getContext());
            pictureUtils.uploadPicktureByWX(payId, currentProductList,payNo, amt + "", amt + "", 0.0 + "", returnPayParamVOBean);
            deleteHangBillV2(payNo);
            //打开钱箱
            openCashBox2(PayWayDaoHelper.queryByPayId(payId));

        } else {
            //判断是否失败 ，把当前的支付数据  保存到挂单数据表
            if (voiceTipsFlag) {
                SoudTipsUtils.showFailureTip();
            }
            WriteErrorLogUtils.writeErrorLog(mContext, null, "Fragment 支付的时候失败啦1", "单号--->>>"+payNo, "支付的时候失败");
            LogUtils.e("支付的时候失败,没找到trade--->>>>"+errorMsg);
            // One dialog instance is reused. It is shown only if it is not already visible.
            if (payFailDialog == null) {
                payFailDialog = new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示",
                        (TextUtils.isEmpty(errorMsg) ? "支付失败" : errorMsg) + ",即将保存到挂单数据中...", 1, null);
                payFailDialog.show();
            } else if (!payFailDialog.isShowing()) {
                payFailDialog.show();
            }


            // The held bill is saved whether or not the dialog was shown.
            RecordShopData(amt, currentProductList, payId, payNo);
        }
    }

    /**
     * 记录本地数据库，支付失败
     *
     * @param currentProductList
     */
    private void RecordShopData(double amt, List<ProductBean> currentProductList, String payId, String payNo) {
        // The failed sale gets its own sale id and bill number. The full sale is serialised into
        // the held bill next to the product list.
        String billId = BillUtils.getSaleId();
        String billNo = BillUtils.getNextBillNo();
        String time = TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss);
        List<SalePayWayBean> SalePayWayBeansList = new ArrayList<>();
        SalePayWayBean payWayBean = CreateSaleFolwUtils.getPayWayBean(0, 0, 0,
                billId, payId, ToolsUtils.getPayName(payId),
                amt, 1.0, amt, 0.0,
                memberBean, "", amt, "", "", "", "", "", "", "");
        SalePayWayBeansList.add(payWayBean);
        // The master row gets the unrounded product total from getAllAmt and the rounded paid
        // amount, so the two can differ by the rounding.
        SaleLocalBean localBean = togetherParams(
                getMasterBeanList(billId, billNo, getAllAmt(currentProductList), amt, memberBean, time, new ArrayList<>()),
                getDetailBeanList(billId, billNo, SalePayWayBeansList, time, currentProductList, memberBean),
                SalePayWayBeansList, billNo);
        Gson gsons = new Gson();
        String toJson = gsons.toJson(localBean);
        WriteErrorLogUtils.writeErrorLog(mContext, null, "","结算数据" + toJson.toString(), "RecordSettlemData()");

        // payNo and payId are stored with the held bill. The success paths call deleteHangBillV2
        // with that same payNo.
        String id = TimeUtils.getHangBills();
        String createTime = TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss);
        Gson gson = new Gson();
        String json = gson.toJson(currentProductList);
        HangBillsBean hangBillsBean = new HangBillsBean();
        hangBillsBean.setBillId(id);
        hangBillsBean.setCashId(SpHelpUtils.getCurrentUserId());
        hangBillsBean.setCreateTime(createTime);
        hangBillsBean.setJson(json);
        hangBillsBean.setPayNo(payNo);
        hangBillsBean.setPayid(payId);
        hangBillsBean.setSaleLocalBeanjson(toJson);
        // Member fields are filled only when a member is attached. Otherwise they stay unset.
        if (memberBean != null) {
            hangBillsBean.setMemberName(memberBean.getVipname());
            hangBillsBean.setMemberNum(memberBean.getVipno());
            hangBillsBean.setMemberPhone(memberBean.getMobile());
            hangBillsBean.setMemberId(memberBean.getVipid());
            hangBillsBean.setMemberJson(new Gson().toJson(memberBean));
        }
        hangBillsBean.setSaleFlag("1");
        WriteErrorLogUtils.writeErrorLog(null, "挂单记录" + new Gson().toJson(hangBillsBean), "操作：结算时记录移动支付失败挂单2" + TimeUtils.getCurrentDay(), "");
        // The insert runs on the io thread and its result arrives on the main thread. The
        // subscription ends at fragment DESTROY, so no toast appears after that.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            boolean insertFlag = HangBillsDaoHelper.insertOne(hangBillsBean);
            e.onNext(insertFlag);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Boolean flag) {
                        // The count rises only when the insert reports true. Insert errors are
                        // ignored.
                        if (flag) {
                            hangBillsCount++;
                            ToastUtils.showMessage("保存挂单数据成功");
                        }
                    }
                });
    }

    private void wantToPay(String payId, String payNo, List<ProductBean> currentProductList,
                           double amt, String errorMsg, int type) {
        // A repeat call inside the isFastClick(150) window returns early, so one confirmed payment
        // is not settled twice.
        if (ToolsUtils.isFastClick(150)) return;
        String paycode = errorMsg;
        String wechatOrAli;
        // For type 1 the message is "code&*&channel", so "abc&*&x" gives paycode "abc" and channel
        // "x". For type 2 the separator is a comma. If the separator is missing, split[1] throws
        // ArrayIndexOutOfBoundsException.
        if (type == 1) {
            String[] split = errorMsg.split("&\\*&");
            paycode = split[0];
            wechatOrAli = split[1];
        }else if(type == 2){
            String[] split = errorMsg.split(",");
            paycode = split[0];
            wechatOrAli = split[1];
        } else {
            // For type 0 the whole message is the pay code and the channel is empty.
            wechatOrAli = "";
        }
        List<SalePayWayBean> list = new ArrayList<>();
        String billId = BillUtils.getSaleId();
        String billNo = BillUtils.getNextBillNo();
        // When the pay type is "3" and payId's pay name matches the checked name, the channel goes
        // into the pay code field instead of the code.
        SalePayWayBean bean = CreateSaleFolwUtils.getPayWayBean
                (0, 0,
                        0, billId, payId,
                        ToolsUtils.getPayName(payId),
                        amt, 1.0, amt, 0.00,
                        memberBean, "", amt, (("3".equals(SpHelpUtils.getPayType())&&"云闪付".equals(ToolsUtils.getPayName(payId)))?wechatOrAli:paycode), "", "", payNo,wechatOrAli,"",wechatOrAli);

        list.add(bean);
        WriteErrorLogUtils.writeErrorLog(mContext, null,"进入结算wantToPay", "单号--->>>"+billNo, "");
        settle(billId, billNo, amt, list, currentProductList, memberBean);
        // The discount is reset only after a sale that used it. The posted event carries the
        // restored 100.
        if (wholeDiscountFlag){
            wholeDiscountFlag = false;
            wholeDiscount = 100;
            EventBus.getDefault().post(new WholeBillDiscountEvent(wholeDiscount));
        }

    }

    private void settle(String serialNo, String couponNum, double amt, List<SalePayWayBean> payWayBeansList, List<ProductBean> list, MemberBean memberBean) {
        long time = System.currentTimeMillis();
        String createTime = TimeUtils.getTimeByFormat(time, TimeUtils.yyyy_MM_dd_HH_mm_ss);
        //封装数据
        SaleLocalBean saleLocalBean = togetherParams(getMasterBeanList(serialNo, couponNum, getAllAmt(list), amt, memberBean, createTime, payWayBeansList),
                getDetailBeanList(serialNo, couponNum, payWayBeansList, createTime, list, memberBean), payWayBeansList, couponNum);

        String jsonData = new Gson().toJson(saleLocalBean);
        //保存数据库
        saveFlowInDb(jsonData, amt, couponNum, time, createTime, payWayBeansList);
    }

    /**
     * This sums finalPrice of the settled items, which already includes per-item rounding.
     * getListMoney instead totals list price times quantity from the adapter, e.g. sellprice 10
     * and qty 3 add 30.
     */
    private double getAllAmt(List<ProductBean> list) {
        double amt = 0;
        for (ProductBean item : list) {
            amt = CalcUtils.add(amt, item.getFinalPrice());
        }
        return amt;
    }

    private List<SaleMasterBean> getMasterBeanList(String serialNo, String couponNum, double amt, double payamt,
                                            MemberBean memberBean, String createtime, List<SalePayWayBean> payWayBeansList) {
        //金额  支付金额  找零金额
        SaleMasterBean masterBean = CreateSaleFolwUtils.getSaleMasterBean(0, 0, 0, serialNo, couponNum, memberBean, getListMoney(), 0, payamt, payamt, 0,
                getRoundMoney(amt, payWayBeansList, serialNo), "", 0, "", createtime);
        List<SaleMasterBean> mSaleMasterList = new ArrayList<>();
        mSaleMasterList.add(masterBean);
        return mSaleMasterList;
    }

    private List<SaleDetailBean> getDetailBeanList(String serialNo, String couponNum, List<SalePayWayBean> payWayBeansList, String createTime, List<ProductBean> list, MemberBean memberBean) {
        List<SaleDetailBean> mSaleDetailList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProductBean mainProductBean = list.get(i);
            //获取商品会员积分
            double point = getAddPoint(mainProductBean, memberBean);
            //更新获取部分支付积分
            if (point > 0) {
                // Points are scaled by the rate GetProductPointUtils derives from the pay ways,
                // which already include any 抹零 row added earlier.
                point = CalcUtils.multiply(point, GetProductPointUtils.getPartInPointRate(payWayBeansList));
            }
            // Detail line numbers start at 1.
            mSaleDetailList.add(CreateSaleFolwUtils.getProductDetailBean(mainProductBean, 0, 0, 0, serialNo, point, true, couponNum, createTime, memberBean, i + 1));
        }
        return mSaleDetailList;
    }

    private SaleLocalBean togetherParams(List<SaleMasterBean> saleMasterBeanList, List<SaleDetailBean> saleDetailBeanList, List<SalePayWayBean> salePayWayBeanList, String couponNum) {
        SaleLocalBean saleLocalBean = new SaleLocalBean(saleMasterBeanList, saleDetailBeanList, salePayWayBeanList, couponNum);
        return saleLocalBean;
    }

    private double getAddPoint(ProductBean product, MemberBean memberBean) {

        //手动折扣过的商品按后台设置判断是否给积分
        if (product.getDiscounted() && !ToolsUtils.isSysMan() && "1".equals((String) SharedPreferencesUtils.get("ManualDiscountNotPoint", "0"))) {
            String discountRate = (String) SharedPreferencesUtils.get("ManualDiscountPointPercent", "0");
            //根据商品毛利率积分还是根据折扣率积分
            String pointType = ((String) SharedPreferencesUtils.get("SetPoint_Rule", "0"));
            if (StringUtils.isNotBlank(discountRate)) {
                try {
                    //根据商品毛利率积分
                    if (pointType.equals("2")) {
                        //计算商品毛利率
                        double rate = CalcUtils.divideV2(CalcUtils.sub2(product.getInprice(), product.getUnitPrice()), product.getUnitPrice());
                        LogUtils.e("商品积分当前毛利率：" + rate + " ==================== " + " 后台设置的毛利率：" + discountRate);
                        double baseProductProfit = Double.parseDouble(discountRate);
                        if (baseProductProfit > 0) {//大于0 小于就不积分
                            // Margin is compared as a percentage, e.g. rate 0.12 against a setting
                            // of "15" gives 12 < 15, so no points. A setting of 0 or less turns
                            // the check off.
                            if (rate * 100 < baseProductProfit) {
                                return 0;
                            }
                        }
                    } else {
                        //按折扣率积分
                        double baseDiscountRate = Double.parseDouble(discountRate);
                        if (baseDiscountRate > 0) {
                            // The item rate is compared as a percentage, e.g. rate "0.85" gives
                            // 85. With a setting of 90, the item earns no points.
                            double vipDisCount = Double.parseDouble(product.getRate()) * 100;
                            //低于设置的折扣率不给积分
                            if (vipDisCount < baseDiscountRate) {
                                return 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return GetProductPointUtils.getPoint(memberBean, memberTypeList, product, productTypeList);
    }

    private double getRoundMoney(double amt, List<SalePayWayBean> payWayBeansList, String couponNum) {

        boolean isOnlinePay = false;
        for (SalePayWayBean payWayBean : payWayBeansList) {
            // A pay name matches when it appears anywhere inside this combined string, so a name
            // that is only part of one of these methods also counts as online pay.
            if ("支付宝微信会员卡银联卡云闪付".contains(payWayBean.getPayname())) {
                isOnlinePay = true;
            }
        }

        //是否进行抹零  如果是抹零 那么需要加入支付方式： 抹零金额
        double round = 0;
        // With the "1" setting and any online pay way, no rounding is applied and no 抹零 row is
        // added.
        if ("1".equals(SpHelpUtils.getONLINE_PAY_NOT_REMOVE_ZERO()) && isOnlinePay) {
            //反回0  不抹零
        } else {
            boolean roundMoneyWay = SpHelpUtils.getRoundMoneyWay();
            // In per-item rounding, the rounding amounts already stored on each item are summed
            // and returned early. They come from the adapter list, not the list being settled, and
            // no pay way row is added on this path.
            if (roundMoneyWay) {
                double rountPrice = 0;
                //按商品累计抹零金额
                for (ProductBean item : productListAdapter.getList()) {
                    rountPrice = CalcUtils.add(rountPrice, item.getRoundPrice());
                }
                return rountPrice;
            } else {
                //抹零前的金额和抹零后金额的差值
                round = CalcUtils.sub2(amt, BillUtils.getRoundMoney(amt));
                // In whole-bill rounding, the difference is recorded as an extra pay way with code
                // "05" and name 抹零, added to the caller's list. The store ids are read with
                // Integer.parseInt, so a missing or non-numeric stored value throws here.
                payWayBeansList.add(CreateSaleFolwUtils.getPayWayBean(0, Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", "")),
                        Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", "")), couponNum, "05", "抹零", round, 1, round, 0, memberBean, "", round, "", "", "", "",
                        "", "", ""));
            }
        }
        return round;
    }

    private double getListMoney() {
        double money = 0.00;
        for (ProductBean item : productListAdapter.getList()) {
            money = CalcUtils.add(money, item.getSellprice() * item.getQty());
        }
        return money;
    }

    /**
     * 获取正常的后的商品信息
     */
    private void resetProductListPrice() {
        //如果是整单折扣， 点击选择商品之后 不能把商品改成原价
        if (wholeDiscountFlag)
            return;
        List<ProductBean> productBeanList = productListAdapter.getList();
        if (productListAdapter != null && productBeanList != null && productBeanList.size() > 0) {
            List<ProductBean> needProducts = new ArrayList<>();
            for (ProductBean productBean : productBeanList) {
                // Gift items keep their current price and flags and are not passed to the pricing
                // call.
                if (!productBean.getPresented()) {
                    needProducts.add(productBean);
                    productBean.setPromotion(false);
                    productBean.setPromotionPrice(0.0);
                    productBean.setDiscounted(false);//是否被折扣过
                    // Each non-gift item first drops its promotion and manual discount state and
                    // goes back to its list price before promotions are recalculated.
                    productBean.setUnitPrice(CalcUtils.add(0, productBean.getSellprice()));
                    double oldPrice = productBean.getUnitPrice();
                    // needProducts grows during the loop, so each item is priced against itself
                    // and the earlier non-gift items only. The promotion lists are passed as new
                    // ArrayList copies.
                    double newPrice = PriceUtils.getUnitPrice(productBean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean
                            , needProducts, false, memberTypeList, oldPrice, promotionStoreList, true);
                    //取最小值
                    newPrice = Math.min(newPrice, oldPrice);
                    productBean.setUnitPrice(newPrice);
                    //直接使用抹零后的。
                    if (SpHelpUtils.getRoundMoneyWay()) {
                        double finalPrice = BillUtils.getRoundMoney(CalcUtils.multiplyV2(productBean.getUnitPrice(), productBean.getQty()));
                        productBean.setFinalPrice(finalPrice);
                        if (productBean.getUnitPrice() != finalPrice) {
                            productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), finalPrice));
                        }
                    } else {
                        productBean.setRoundPrice(0.0);
                        //如果处理过 金额需要重新计算
                        productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
                    }
                }
            }
            productListAdapter.setData(productBeanList);
            productListAdapter.setSnflagListMap(snflagListMap);
            checkBottomPriceCount();
        }
    }

    private void clickSettlement(int type) {
        getPayWayList();
        etSearch.setText("");
        //如果商品列表不为空
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
            return;
        }

        //销售员是否必输
        String muststaff = (String) SharedPreferencesUtils.get("MustInputSalerName", "");
        // A clerk label of four characters or fewer is treated as no clerk chosen.
        if (muststaff.equals("1") && tvClerk.getText().toString().trim().length() <= 4) {
            clickSelectClerk();
            return;
        }

        // 开通会员需要验证会员信息才能结算
        if (showVipPay) {
            if (memberBean == null) {
                clickMember();
                return;
            }
            // Opening a membership needs a member first and always settles with type 3.
            type = 3;
        }

        guestShowUtils.printSettleAccounts("" + getTotalPrice().toString());

        String currentVersion = ((String) SharedPreferencesUtils.get("current_version", ""));

        // Table numbers apply only to these two versions. Setting "0" asks for a number whenever
        // none is set yet; setting "1" takes one from TableNoUtils on every settlement.
        if ("奶茶".equals(currentVersion) || "烘焙".equals(currentVersion)) {
            //1 固定 0不固定
            String kitch_table = (String) SharedPreferencesUtils.get("KITCH_TABLE", "0");
            if (StringUtils.isEquals(kitch_table, "0")) {
                if (StringUtils.isBlank(tableno)) {
                    int finalType = type;
                    // type may be reassigned above, so a final copy is needed for the anonymous
                    // listener.
                    new TableNoDialog(mContext, new TableNoListener() {
                        @Override
                        public void returnBack(Object... objects) {
                            // Once a table number is entered, settlement resumes directly at
                            // filterPromotion, so the limit-sale query is not run on this path.
                            tableno = (String) objects[0];
                            filterPromotion(finalType);
                        }

                        @Override
                        public void cancel() {
                            tableno = "";
                            ToastUtils.showMessage("未输入桌台号");
                        }
                    }).show();
                    return;
                }
            } else if (StringUtils.isEquals(kitch_table, "1")) {
                tableno = TableNoUtils.getTableNo();
            }
        }

        List<LimitSaleBean> saleBeans = ToolsUtils.getLimitSaleBeans(productListAdapter.getList());

        if (saleBeans.size() > 0) {
            searchLimitSale(saleBeans, 0, type);
        } else {
            filterPromotion(type);
        }
    }

    //结算前筛选出满赠商品，有满赠商品时弹窗选择
    private void filterPromotion(int type) {
        List<ProductBean> productBeans = productListAdapter.getList();
        for (ProductBean productBean : productBeans) {
            // Every item is marked with canFlag true before being copied, so the copies carry that
            // flag.
            productBean.setCanFlag(true);
        }
        // The JSON round trip gives the full-send check its own copies, so it cannot change the
        // items shown in the adapter.
        List<ProductBean> list = JSON.parseArray(JSON.toJSONString(productBeans), ProductBean.class);
        List<ProductBean> fullSendProductPromotion = FullSendProductUtils.getFullSendProductPromotion(list, new ArrayList<>(promotionMasterList), new ArrayList<>(promotionDetailList), memberBean, list, promotionStoreList);

        if (fullSendProductPromotion != null && fullSendProductPromotion.size() > 0) {
            PromotionPlanActivity.startActivity(mContext, fullSendProductPromotion, type, 0, "", "", 1212);
        } else {
            //继续结算
            handSettlement(productListAdapter.getList(), null, null, null, type);
        }
    }

    private void searchLimitSale(List<LimitSaleBean> mLimitSaleList, int payType, int saleType) {
        LogUtils.e("sale --->>>" + new Gson().toJson(mLimitSaleList));
        RetrofitApi.getApi().getPromotionLimitSale(memberBean != null ? memberBean.getVipid() : "", new Gson().toJson(mLimitSaleList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<LimitSaleBean>>() {

                    @Override
                    public void onSuccess(RootDataListBean<LimitSaleBean> limitSaleBeanRootDataListBean) {
                        if (limitSaleBeanRootDataListBean != null) {
                            // Retcode 0 means no limit was hit, and settlement continues only when
                            // payType is 0. Any other code carries the limited items in data, and
                            // they are shown in a dialog instead.
                            if (limitSaleBeanRootDataListBean.getRetcode() == 0) {
                                if (payType == 0) {
                                    filterPromotion(saleType);
                                }
                            } else {
                                limitSaleList = limitSaleBeanRootDataListBean.getData();
                                continueSaleByOldPrice(limitSaleList, saleType);
                            }
                        } else {
                            ToastUtils.showMessage("查询促销限量商品失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("查询促销限量商品失败");
                    }
                });
    }

    private void continueSaleByOldPrice(List<LimitSaleBean> limitSaleList, int type) {
        new LimitSaleDialog(mContext, type, limitSaleList).show();
    }

    private void handSettlement(List<ProductBean> list, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type) {
        //如果有退货商品
        if (isReturnFlag) {
            disposeSettlement(list, sendList, reduceList, choosexlist, type);
        } else {
            // "1" settles without a stock check. "2" and every other value query stock and pass
            // "2" or "3" on to the shortage dialog. The final "1" marks this as the settlement
            // path.
            String connectFlag = SpHelpUtils.getProductRepertoryTipsType();//1： 允许销售不提示
            if ("1".equals(connectFlag)) {
                LogUtils.e("首页允许销售不提示");
                disposeSettlement(list, sendList, reduceList, choosexlist, type);
            } else if ("2".equals(connectFlag)) { // 查询库存提示
                mContext.showCustomDialog("查询库存中...");
                searchRepertoryLeak(getNeedSearchRepertoryList(sendList), "2", sendList, reduceList, choosexlist, type, null, 0, null, null, "1");
            } else {
                mContext.showCustomDialog("查询库存中...");
                searchRepertoryLeak(getNeedSearchRepertoryList(sendList), "3", sendList, reduceList, choosexlist, type, null, 0, null, null, "1");
            }
        }
    }

    private void searchRepertoryLeak(List<ProductBean> needSearchProductList, String stockNoMuchFlag, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> saleProducts, double unfinishedAmt, String serialNo, String payWay, String payType) {
        String shopId = SpHelpUtils.getCurrentStoreSid();
        String buycodes = getProList(needSearchProductList);
        String langType = ToolsUtils.isColorSizeVersion() ? "2" : "1";
        RetrofitApi.getApi().searchRepertoryLeak(langType, shopId, buycodes).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<RepertoryLeakProductBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<RepertoryLeakProductBean> response) {
                        handlerResponse(response, needSearchProductList, stockNoMuchFlag, sendList, reduceList, choosexlist, type, saleProducts, unfinishedAmt, serialNo, payWay, payType);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("库存查询异常，请稍后重试");

                    }
                });

    }

    private void handlerResponse(RootDataListBean<RepertoryLeakProductBean> response, List<ProductBean> needProducts, String stockNoMuchFlag, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> saleProducts, double unfinishedAmt, String serialNo, String payWay, String payType) {
        try {
            // The progress dialog was shown before the query, so every exit path below dismisses
            // it.
            if (response == null || response.getRetcode() != 0) {
                mContext.dismissCustomDialog();
                ToastUtils.showMessage("库存查询异常，请稍后重试");
                return;
            }
            List<RepertoryLeakProductBean> productList = response.getData();
            if (productList == null || productList.size() <= 0) {
                mContext.dismissCustomDialog();
                ToastUtils.showMessage("库存查询异常，请稍后重试");
                return;
            }
            List<ProductBean> hasQtyList = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                RepertoryLeakProductBean bean = productList.get(i);
                // Response rows are paired with queried products by position, so the server must
                // return them in the same order. If it returns more rows than were queried, get(i)
                // throws and the catch below reports a stock query error. If it returns fewer, the
                // remaining products are never checked.
                ProductBean productBean = needProducts.get(i);
                //判断包装商品
                double qty;
                //包装商品按包装数量换算库存
                if (productBean.getItemtype() == 6) {
                    // A package item (itemtype 6) has its stock converted into packages, e.g. 24
                    // units in stock with packagenum 6 gives 4 packages available.
                    qty = CalcUtils.
                            addV4(bean.getQty() / productBean.getPackagenum(), 0.0);
                } else {
                    qty = bean.getQty();
                }
                // A negative remainder means the sale quantity exceeds the stock. For example, 4
                // available and 5 sold gives -1, and the item is flagged with hasQty 4.
                double remainQty = qty - productBean.getQty();

                //qty 当前可用库存数量 ； productBean.getQty() 当前销售数量
                if (remainQty < 0) {
                    productBean.setHasQty(qty);
                    hasQtyList.add(productBean);
                }
            }
            if (hasQtyList.size() > 0) {
                mContext.dismissCustomDialog();
                showRepertoryLeakDialog(hasQtyList, sendList, reduceList, choosexlist, stockNoMuchFlag, type, saleProducts, unfinishedAmt, serialNo, payWay, payType);
            } else {
                mContext.dismissCustomDialog();
                // On the settlement path, the live adapter list is settled. Otherwise the pay step
                // continues with the values carried through the query.
                if (payType.equals("1")) {
                    disposeSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
                } else {
                    WriteErrorLogUtils.writeErrorLog(null, "", "", "ReceiveMoneyFragment-2");
                    disposePay(type, payWay, saleProducts, unfinishedAmt, serialNo);
                }
            }
        } catch (Exception e) {
            mContext.dismissCustomDialog();
            ToastUtils.showMessage("库存查询异常，请稍后重试");
        }
    }

    /**
     * Shows the stock-shortage dialog, then carries on with the same sale. A confirm with "是" and
     * a cancel both continue. A confirm with any other result does nothing. A payType of "1" goes
     * to the settlement flow; any other value goes to disposePay.
     */
    private void showRepertoryLeakDialog(List<ProductBean> tempList, List<ProductBean> sendList, List<ProductBean> reduceList,
                                         List<ProductBean> choosexlist, String stockNoMuchFlag, int type, List<ProductBean> currentProductList,
                                         double amt, String payCode, String settleFlag, String payType) {
        ProductRepertoryDialog productRepertoryDialog = new ProductRepertoryDialog(mContext, tempList, stockNoMuchFlag,
                new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String result) {
                        if ("是".equals(result)) {
                            if (payType.equals("1")) {
                                // The settlement path takes the adapter's list again rather than
                                // tempList, so gift items stay in sendList and are not passed
                                // twice.
                                disposeSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
                            } else {
                                WriteErrorLogUtils.writeErrorLog(null, "", "",
                                        "ReceiveMoneyFragment-3");
                                disposePay(type, settleFlag, currentProductList, amt, payCode);
                            }
                        }
                    }

                    @Override
                    public void cancel() {
                        if (payType.equals("1")) {
                            disposeSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
                        } else {
                            WriteErrorLogUtils.writeErrorLog(null, "", "",
                                    "ReceiveMoneyFragment-4");
                            disposePay(type, settleFlag, currentProductList, amt, payCode);
                        }
                    }
                });
        productRepertoryDialog.show();
    }

    //得到需要查询庫存的集合
    private List<ProductBean> getNeedSearchRepertoryList(List<ProductBean> sendList) {
        List<ProductBean> tempList = productListAdapter.getList();
        if (sendList != null && sendList.size() > 0) {
            tempList.addAll(sendList);
        }
        return tempList;
    }

    /**
     * Serialises one stock-shortage entry per product as a JSON array. An empty list gives "[]".
     */
    private String getProList(List<ProductBean> list) {
        List<Object> repertoryLeakList = new ArrayList<>();
        for (ProductBean productBean : list) {
            repertoryLeakList.add(ConversionBeanUtils.getRepertoryLeakList(productBean));
        }
        return new Gson().toJson(repertoryLeakList);
    }

    //统一处理收钱数据
    private void disposeSettlement(List<ProductBean> list, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist,
                                   final int type) {
        //退货或没有会员时，直接跳转结算界面
        if (isReturnFlag || memberBean == null) {
            goToSettle(0, list, sendList, reduceList, choosexlist);
            WriteErrorLogUtils.writeErrorLog(null, "》》》》这里不用判断type是否等于3，不可达", "", "");
            return;
        }
        WriteErrorLogUtils.writeErrorLog(null, "》》》》退货方法disposeSettlement", "memberBean != null = " + (memberBean != null), "!isReturnFlag = " + !isReturnFlag);
        // Card payment is offered only with device stored-value permission or for a direct settle
        // (type 3). Otherwise the sale settles normally.
        if (SpHelpUtils.getDeviceSale() || type == 3) {
            if (memberBean.getNowmoney() > 0) {
                LogUtils.e("首页memberBean.getNowmoney() > 0");
                List<ProductBean> tempList;
                double roundMoney;
                // With no gift, reduction or choice lists, the full cart price is used. Otherwise
                // the reduce promotions are applied first and the price is taken from the reduced
                // list.
                if (sendList == null && reduceList == null && choosexlist == null) {
                    tempList = new ArrayList<>(productListAdapter.getList());
                    tvProductPrice.getText().toString().replace("￥", "").trim();
                    // The amount is rounded by the "会员卡" rule, so it can differ from the screen
                    // total.
                    roundMoney = BillUtils.getRoundMoneyByPayName(getProductListPrice(), "会员卡");
                    LogUtils.e("首页 sendList == null || reduceList == null = money = " + roundMoney);
                } else {
                    tempList = FullReduceMoneyUtils.getReducePromotionListV2(reduceList, new ArrayList<>(productListAdapter.getList()));
                    roundMoney = BillUtils.getRoundMoneyByPayName(FullReduceMoneyUtils.getProductListPrice(sendList, tempList, choosexlist), "会员卡");

                    // Gifts are appended only after the price is taken. tempList then holds every
                    // item, while money stays the value computed above.
                    if (sendList != null && sendList.size() > 0) {
                        tempList.addAll(sendList);//所有商品
                    }
                    LogUtils.e("首页sendList != null || reduceList != null = money = " + roundMoney);
                }
                List<ProductBean> currentProductList = tempList;
                double money = roundMoney;
                LogUtils.e("收银--" + money);
                // A direct settle skips the confirmation prompt and pays at once (celerity true).
                if (type == 3) {//直接结算
                    LogUtils.e("首页 直接结算");
                    filterInputVipPwd(money, sendList, reduceList, choosexlist, type, list, currentProductList, true);
                } else {
                    // When the "AskMemberPayTips" preference is true, the prompt is skipped and
                    // card payment goes ahead.
                    boolean AskMemberPayTips = (boolean) SharedPreferencesUtils.get("AskMemberPayTips", false);
                    if (!AskMemberPayTips) {
                        MemberPayTipsDialog tipsDialog = new MemberPayTipsDialog(mContext, R.mipmap.icon_wen, "提示",
                                "是否立即使用储值卡付款？", 0, new SureCancelCallBack<String>() {
                            @Override
                            public void sure(String result) {
                                LogUtils.e("收银--是否立即使用储值卡付款--确定" + money);
                                filterInputVipPwd(money, sendList, reduceList, choosexlist, type, list, currentProductList, false);
                            }

                            @Override
                            public void cancel() {
                                // Declining card payment falls back to normal settlement only for
                                // type 1. Other types just close the prompt.
                                if (type == 1) {
                                    goToSettle(0, list, sendList, reduceList, choosexlist);
                                }
                            }
                        });
                        tipsDialog.show();
                    } else {
                        filterInputVipPwd(money, sendList, reduceList, choosexlist, type, list, currentProductList, false);
                    }
                }
            } else {
                // For type 1, a member whose type has isvipmoney "0" settles normally without the
                // low-balance message.
                if (type == 1) {
                    for (MemberTypeBean memberTypeBean : memberTypeList) {
                        if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                            if ("0".equals(memberTypeBean.getIsvipmoney())) {
                                goToSettle(0, list, sendList, reduceList, choosexlist);
                                return;
                            }
                        }
                    }
                }
                TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示",
                        "会员余额不足", 0, null);

                // The fallback to settlement runs when the message is dismissed, and only for type
                // 1.
                tipsDialog.setOnDismissListener(dialogInterface -> {
                    if (type == 1) {
                        goToSettle(0, list, sendList, reduceList, choosexlist);
                    }
                });

                tipsDialog.show();
            }
        } else {
            LogUtils.e("首页是否有储卡消费权限");
            goToSettle(0, productListAdapter.getList(), sendList, reduceList, choosexlist);
        }
    }

    /**
     * currentProductList is the list used if verification fails. currentProductList1 is the list
     * passed on to payment.
     */
    private void filterInputVipPwd(double money, List<ProductBean> sendList, List<ProductBean> reduceList,
                                   List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList,
                                   List<ProductBean> currentProductList1, boolean celerity) {

        // When IsVerify is set, both the password and the SMS check are skipped.
        if (!IsVerify) {
            // The password is asked only when the setting is on and the member has a non-empty
            // password.
            if (SpHelpUtils.getVipPasswordFlag() && !TextUtils.isEmpty(memberBean.getPassword())) {
                InputPasswordDialog dialog = new InputPasswordDialog(mContext, memberBean.getPassword(), "1", new SureCancelCallBack<Boolean>() {
                    @Override
                    public void sure(Boolean result) {
                        if (result) {
                            LogUtils.e("会员快速结账selectTypeBean:result:" + result + "|celerity:" + celerity);
                            // With VipPassword "2", the SMS check follows a correct password. It
                            // is not asked instead of the password.
                            if (VipPassword.equals("2")) {//是否勾选了：会员支付时需要短信验证
                                showSmsVerifyDialog(money, sendList, reduceList, choosexlist, type, currentProductList, currentProductList1, celerity);
                            } else if (celerity) {
                                setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
                            } else {
                                setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
                            }
                        } else {
                            // A wrong password falls back to normal settlement only for type 1.
                            // Cancel does nothing.
                            if (type == 1) {
                                goToSettle(0, currentProductList, sendList, reduceList, choosexlist);
                            }
                        }
                    }
                    @Override
                    public void cancel() {
                    }
                });
                // The dialog cannot be dismissed with back or an outside tap, so the flow ends
                // only through sure or cancel.
                dialog.setCancelable(false);
                dialog.show();
            } else if (VipPassword.equals("2")) {//是否勾选了：会员支付时需要短信验证
                showSmsVerifyDialog(money, sendList, reduceList, choosexlist, type, currentProductList, currentProductList1, celerity);
            } else {
                if (celerity) {//极速结算
                    setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
                } else {
                    setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
                }
            }
        } else {
            if (celerity) {//极速结算
                LogUtils.e("收银 = setMemberPay");
                setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
            } else {
                LogUtils.e("收银 = setMemberPay2");
                setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
            }
        }
    }

    private void showSmsVerifyDialog(double money, List<ProductBean> sendList, List<ProductBean> reduceList,
                                     List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList,
                                     List<ProductBean> currentProductList1, boolean celerity) {
        // The code is checked against the member's mobile number (mode "2", where the password
        // dialog uses mode "1").
        InputPasswordDialog dialog = new InputPasswordDialog(mContext, memberBean.getMobile(), "2", new SureCancelCallBack<Boolean>() {
            @Override
            public void sure(Boolean result) {
                if (result) {
                    if (celerity) {//极速结算
                        setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
                    } else {
                        setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
                    }
                } else {
                    if (type == 1) {
                        goToSettle(0, currentProductList, sendList, reduceList, choosexlist);
                    }
                }
            }
            @Override
            public void cancel() {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void goToSettle(double money, List<ProductBean> currentProductList, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist) {
        // The card cap is cleared first, so a cap set by an earlier low-balance prompt does not
        // carry into this sale.
        setMaxMoney();
        LogUtils.e("=======SettlementActivity=======4======");
        // The promotion lists are passed as new shallow ArrayList copies. Changes the settlement
        // screen makes to the list itself do not reach these fields.
        SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList,
                memberBean, clerkBean, new ArrayList(promotionMasterList),
                new ArrayList(promotionDetailList), money, isReturnFlag, sendList, reduceList, choosexlist, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
        // The member's card number and name are written to the error log each time settlement is
        // opened with a member.
        if (memberBean != null) //写日志
            WriteErrorLogUtils.writeErrorLog(mContext, null, "ReceiveMoneyFragment-goToSettle1", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "跳往结算页面时的会员信息");
    }

    private void goTocEleritySettle(double money, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist) {
        setMaxMoney();
        memberPayWay(money, money, sendList, reduceList, choosexlist);
        if (memberBean != null)    //写日志
            WriteErrorLogUtils.writeErrorLog(mContext, null, "ReceiveMoneyFragment-goToSettle2", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "跳往结算页面时的会员信息");
    }

    /**
     * 0 means no cap. setMemberPay2 sets the cap to the balance when the member chooses to pay
     * only part of the sale by card.
     */
    private void setMaxMoney() {
        if (memberBean != null) {
            memberBean.setMaxMoney(0D);
        }
    }

    /**
     * Synchronized, and it returns early when ToolsUtilsV5.isFastClick(300) reports a repeat. This
     * stops a double tap from starting two card payments.
     */
    private synchronized void setMemberPay(double money, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList1) {
        //写日志
        WriteErrorLogUtils.writeErrorLog(mContext, null, "", "", "收银 = setMemberPay" + System.currentTimeMillis());
        if (ToolsUtilsV5.isFastClick(300)) {
            return;
        }

        MemberTypeBean selectTypeBean = null;
        // The first member type with a matching typeid is used. With no match, nothing happens and
        // no payment starts.
        for (MemberTypeBean memberTypeBean : memberTypeList) {
            if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                selectTypeBean = memberTypeBean;
                break;
            }
        }
        if (selectTypeBean != null)
            MemberLimitUtils.getLimitMoney(memberBean, selectTypeBean, money, (flag, money2) -> {
                if (flag) {
                    // money2 is the amount allowed by the member limit. It is passed first, with
                    // the original amount second.
                    memberReceivePayWay(money2, money, sendList, reduceList, choosexlist);
                }
            });
    }

    private void setMemberPay2(double money, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList1) {

        MemberTypeBean selectTypeBean = null;
        // Unlike setMemberPay, this tolerates a null type list, and the last matching type wins.
        // With no match, the sale settles with 0.
        if (memberTypeList != null)
            for (MemberTypeBean memberTypeBean : memberTypeList) {
                if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                    selectTypeBean = memberTypeBean;
                }
            }
        if (selectTypeBean != null)
            MemberLimitUtils.getLimitMoney(memberBean, selectTypeBean, money, (flag, money2) -> {
                if (flag) {
                    // The check uses the original amount, but settlement gets money2, the amount
                    // allowed by the limit.
                    if (memberBean.getNowmoney() >= money) {
                        LogUtils.e("=======SettlementActivity=======1======");
                        SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList,
                                memberBean, clerkBean, new ArrayList(promotionMasterList),
                                new ArrayList(promotionDetailList), money2, isReturnFlag, sendList, reduceList, choosexlist, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
                    } else {
                        // Example: a balance of 30 and a sale of 50 shows this prompt. Continuing
                        // caps the card at 30 and presets 30. Declining settles with 0.
                        TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示",
                                "储卡余额: " + memberBean.getNowmoney() + "，不足本次消费!\n是否继续使用储值卡付款?", 0,
                                new SureCancelCallBack<String>() {
                                    @Override
                                    public void sure(String result) {
                                        memberBean.setMaxMoney(memberBean.getNowmoney());
                                        LogUtils.e("=======SettlementActivity=======3======");
                                        SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList,
                                                memberBean, clerkBean, new ArrayList(promotionMasterList),
                                                new ArrayList(promotionDetailList), memberBean.getNowmoney(), isReturnFlag, sendList, reduceList, choosexlist, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
                                    }

                                    @Override
                                    public void cancel() {
                                        goToSettle(0, productListAdapter.getList(), sendList, reduceList, choosexlist);
                                    }
                                });
                        tipsDialog.show();
                    }
                }
            });
        else {
            goToSettle(0, productListAdapter.getList(), sendList, reduceList, choosexlist);
        }

    }

    /**
     * Builds a single payment line of type "02" ("会员卡") for the full amount. The sale id and bill
     * number are fetched before the request is sent.
     */
    private void handlerMemberPay(double money, List<ProductBean> currentProductList) {
        mContext.showCustomDialog("会员支付中...请稍后");
        List<SalePayWayBean> salePayWayList = new ArrayList<>();
        String saleId = BillUtils.getSaleId();//获取一个流水号
        String billNo = BillUtils.getNextBillNo();//获取下一个单号

        SalePayWayBean salePayWayBean = CreateSaleFolwUtils.getPayWayBean(0, 0, 0, saleId, "02", "会员卡",
                money, 1, money, 0, memberBean, "", money, "", "", "", "", "", "", "");
        salePayWayList.add(salePayWayBean);//添加付款方式
        vipPayRequest(ConversionBeanUtils.getVipCardPaySeverBean(salePayWayList.get(0), false), salePayWayList, billNo, saleId, money, currentProductList);
    }

    /**
     * 会员支付请求
     */
    private void vipPayRequest(VipCardPaySeverBean vipCardPaySeverBean, List<SalePayWayBean> salePayWayList,
                               String billNo, String saleId, double amt,List<ProductBean> currentProductList){
        List<VipCardPaySeverBean> vipCardPaySeverBeanList = new ArrayList<>();
        // The voice setting is read once per request, and every callback of this request uses that
        // value.
        boolean voiceFlag = (boolean) SharedPreferencesUtils.get("voice_tips_flag", false);
        vipCardPaySeverBeanList.add(vipCardPaySeverBean);
        String strJson = new Gson().toJson(vipCardPaySeverBeanList);
        WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"会员卡支付信息--->>>"+strJson);
        WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"商品信息--->>>"+new Gson().toJson(currentProductList));
        LogUtils.e("会员卡支付信息--->>>"+strJson);
        // A new id for every payment request. verifyVipPay and QueryresultDialog read this field
        // to ask for the result of this request, so a later request replaces the id that they
        // query.
        queryresultid = ToolsUtils.getRandomNumber();
        // A missing clerk is sent as an empty id and name rather than failing the request.
        RetrofitApi.getApi().vipCardPay(clerkBean == null ? "" : clerkBean.getUserid(), clerkBean != null ? clerkBean.getName() : "",
                "", billNo, strJson,queryresultid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootBean>() {
                    @Override
                    public void onSuccess(RootBean response) {
                        if (response != null){
                            if (response.getRetcode() == 0){
                                // A retcode of 0 with this message is only logged; the sale is
                                // still settled like any other success.
                                if ("已处理，不重复操作".equals(response.getRetmsg())){
                                    WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"已处理，不重复操作");
                                }
                                if (voiceFlag) {
                                    SoudTipsUtils.showSuccessTip(getContext(), amt + "");
                                }
                                WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"会员卡支付成功");
                                //结算
                                settle(saleId, billNo, amt, salePayWayList,currentProductList,memberBean);
                            }else {
                                // A nonzero retcode also goes through the result-query dialog
                                // rather than failing at once; only cancel shows the server's
                                // retmsg, and sure still settles the sale.
                                queryresultDialog = new QueryresultDialog(mContext,queryresultid, billNo, new SureCancelCallBack<String>(){
                                    @Override
                                    public void sure(String enCode) {
                                        if (voiceFlag){
                                            SoudTipsUtils.showSuccessTip(getContext(), amt + "");
                                        }
                                        WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"会员卡支付成功");
                                        //结算
                                        settle(saleId, billNo, amt, salePayWayList,currentProductList,memberBean);
                                    }

                                    @Override
                                    public void cancel() {
                                        if (voiceFlag) {
                                            SoudTipsUtils.showFailureTip();
                                        }
                                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                                    }
                                });
                                queryresultDialog.show();
                            }
                        }else {
                            if (voiceFlag) {
                                SoudTipsUtils.showFailureTip();
                            }
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "结算失败");
                            WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"response==null");
                        }
                        // The progress dialog is closed after every branch of a received response,
                        // including the null one.
                        mContext.dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure does not prove the charge failed, so the operator
                        // gets the result-query dialog for this queryresultid instead of an
                        // outright error; sure settles the sale, cancel shows the exception text.
                        queryresultDialog = new QueryresultDialog(mContext,queryresultid, billNo, new SureCancelCallBack<String>(){
                            @Override
                            public void sure(String enCode) {
                                if (voiceFlag){
                                    SoudTipsUtils.showSuccessTip(getContext(), amt + "");
                                }
                                WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"会员卡支付成功");
                                //结算
                                settle(saleId, billNo, amt, salePayWayList,currentProductList,memberBean);
                            }

                            @Override
                            public void cancel() {
                                if (voiceFlag) {
                                    SoudTipsUtils.showFailureTip();
                                }
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", t.toString());
                            }
                        });
                        queryresultDialog.show();
                        WriteErrorLogUtils.writeErrorLog(mContext,t,"YzmSvr/android/vip/pay","单号--->>>"+billNo,"会员卡结算失败");
                    }
                });
    }

    /**
     * 校验会员卡支付结果
     */
    private void verifyVipPay(VipCardPaySeverBean vipCardPaySeverBean, List<SalePayWayBean> salePayWayList,
                              String billNo, String saleId, double amt,List<ProductBean> currentProductList){
        // The progress dialog is closed in both the success and failure callbacks.
        mContext.showCustomDialog("会员支付校验中...");
        boolean voiceFlag = (boolean) SharedPreferencesUtils.get("voice_tips_flag", false);
        RetrofitApi.getApi().vipCardPayVerify(queryresultid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootBean>() {
                    @Override
                    public void onSuccess(RootBean response) {
                        if (response != null && response.getRetcode() == 0){
                            if (voiceFlag){
                                SoudTipsUtils.showSuccessTip(getContext(),amt +"");
                            }
                            WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/queryresult","单号--->>>"+billNo,"会员卡校验成功"+new Gson().toJson(response));
                            //结算
                            settle(saleId,billNo,amt,salePayWayList,currentProductList,memberBean);
                        }else {
                            // While isTimedOut is true, every answer that is not a success re-runs
                            // the check with the same queryresultid. The loop stops only on
                            // success, once isTimedOut is false, or on a transport failure.
                            if (isTimedOut){
                                verifyVipPay(vipCardPaySeverBean, salePayWayList,billNo,saleId,amt,currentProductList);
                            }else {
                                if (voiceFlag){
                                    SoudTipsUtils.showFailureTip();
                                }
                                WriteErrorLogUtils.writeErrorLog(mContext,null,"YzmSvr/queryresult","单号--->>>"+billNo,"会员卡校验失败");
                                // The response can be null here, so the generic failure text
                                // stands in for retmsg.
                                showAlertDialog(R.mipmap.icon_close_red,"消息提示",response != null ? response.getRetmsg() : "结算失败");
                            }
                        }
                        mContext.dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (voiceFlag){
                            SoudTipsUtils.showFailureTip();
                        }
                        WriteErrorLogUtils.writeErrorLog(mContext,t,"YzmSvr/queryresult","单号--->>>"+billNo,"会员卡校验失败");
                        showAlertDialog(R.mipmap.icon_close_red,"消息提示","结算失败,"+t.toString());
                        mContext.dismissCustomDialog();
                    }
                });
    }

    /**
     * 点击会员查询(刷脸时触发这里)
     */
    private void clickMember(){
        // When face detection is off, the manual member search opens directly.
        if (SpHelpUtils.getOpenFaceDetect()){
            faceDetectSuccessDialog = new FaceDetectSuccessDialog(mContext,0);
            faceDetectSuccessDialog.setmFaceDetectResultListener(new FaceDetectSuccessDialog.FaceDetectResultListener() {
                @Override
                public void handInput() {
                    handInputMember();
                }

                @Override
                public void sure(MemberBean memberBean) {
                    // A null result from face detection leaves the current member unchanged.
                    if (memberBean != null){
                        setMember(memberBean,false);
                    }
                }

                @Override
                public void collectAgain() {
                    // Collecting again opens a new face dialog by calling this method again; the
                    // old dialog object is replaced.
                    clickMember();
                }
            });
            faceDetectSuccessDialog.show();
        }else {
            handInputMember();
        }

    }

    /**
     * 点击会员查询
     */
    private void handInputMember(){

        WriteErrorLogUtils.writeErrorLog(mContext,null,"从商品界面进入会员查询弹窗》》》》》",":",TimeUtils.getCurrentDay());

        //选择会员页面
        selectMemberDialog = new SelectMemberDialog(mContext,storeList, true,true,memberBean, (memberBeanList, needpay) -> {
            // Exactly one match is applied directly. Zero, null or several matches all open the
            // multi-member dialog with that list.
            if (memberBeanList != null && memberBeanList.size() == 1){
                //设置会员
                setMember(memberBeanList.get(0), needpay);
            }else {
                memberSelectMoreDialog = new MemberSelectMoreDialog(mContext, memberBeanList, storeList,true, (memberBeans, lneedpay) -> {
                    // A member is applied only when exactly one is chosen; any other selection
                    // leaves the current member and prices unchanged.
                    if (memberBeans.size() == 1) {
                        //设置会员
                        memberBean = memberBeans.get(0);
                        //刷新UI
                        tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
                        // The event carries balance and points as strings built from the member's
                        // current values.
                        MemberBeanEvent memberBeanEvent = new MemberBeanEvent();
                        memberBeanEvent.setVipno(memberBean.getVipno());
                        memberBeanEvent.setVipname(memberBean.getVipname());
                        memberBeanEvent.setNowMoney(memberBean.getNowmoney() + "");
                        memberBeanEvent.setNowPoint(memberBean.getNowpoint() + "");
                        //设置会员
                        productListAdapter.setMemberBean(memberBean);
                        //发个通知
                        EventBus.getDefault().post(memberBeanEvent);
                        // The member is still shown and broadcast, but return mode and whole-order
                        // discount skip repricing, so existing line prices stay as they are.
                        if (isReturnFlag) return;
                        if (wholeDiscountFlag) return;
                        final List<ProductBean> originalList = productListAdapter.getList();
                        if (productListAdapter != null && originalList != null && originalList.size() > 0) {
                            //会员变更后，商品重新算价
                            List<ProductBean> currentList = new ArrayList<>();
                            for (ProductBean productBean1 : originalList) {
                                // Gift lines are not repriced; they keep their current prices and
                                // are left out of currentList.
                                if (!productBean1.getPresented()) {
                                    currentList.add(productBean1);
                                    //原单价
                                    double finalUnitPrice = productBean1.getUnitPrice();
                                    productBean1.setPromotion(false);
                                    productBean1.setPromotionPrice(0.00);
                                    productBean1.setDiscounted(false);
                                    productBean1.setUnitPrice(CalcUtils.add(0.00, productBean1.getSellprice()));
                                    productBean1.setFinalPrice(CalcUtils.multiply(productBean1.getSellprice(), productBean1.getQty()));
                                    double currentUnitPrice = productBean1.getUnitPrice();
                                    // Copies of the promotion lists are passed, so PriceUtils
                                    // cannot add to or remove from the fragment's own lists.
                                    double minUnitPrice = PriceUtils.getUnitPrice(productBean1, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList),
                                            memberBean, currentList, true, memberTypeList,
                                            finalUnitPrice, promotionStoreList,false);
                                    // The member price can only lower the unit price, never raise
                                    // it above the sell price. For example, sell price 10.00 and a
                                    // price of 8.50 from PriceUtils give 8.50, while 12.00 from
                                    // PriceUtils keeps 10.00.
                                    double endUnitPrice = Math.min(minUnitPrice, currentUnitPrice);
                                    productBean1.setUnitPrice(endUnitPrice);
                                    // With rounding enabled the line total is rounded by
                                    // BillUtils. Otherwise, ONLINE_PAY_NOT_REMOVE_ZERO set to "1"
                                    // keeps the exact total with no round amount, and any other
                                    // value rounds as well.
                                    if (SpHelpUtils.getRoundMoneyWay()){
                                        LogUtils.e("点击结算 = ");
                                        //抹零
                                        double finalPrice = BillUtils.getRoundMoney(CalcUtils.multiplyV2(productBean1.getUnitPrice(),productBean1.getQty()));
                                        productBean1.setFinalPrice(finalPrice);
                                        if (productBean1.getUnitPrice() !=  finalPrice){
                                            productBean1.setRoundPrice(CalcUtils.sub(productBean1.getUnitPrice(), finalPrice));
                                        }
                                    }else if (!SpHelpUtils.getRoundMoneyWay()){
                                        //为1时不抹零
                                        if ("1".equals(SpHelpUtils.getONLINE_PAY_NOT_REMOVE_ZERO())) {
                                            //不允许抹零
                                            productBean1.setRoundPrice(0.00);
                                            LogUtils.e("首页会员价格 = " + CalcUtils.multiply(productBean1.getUnitPrice(), productBean1.getQty()));
                                            productBean1.setFinalPrice(CalcUtils.multiply(productBean1.getUnitPrice(), productBean1.getQty()));
                                        }else {
                                            //抹零
                                            double finalPrice = BillUtils.getRoundMoney(CalcUtils.multiplyV2(productBean1.getUnitPrice(),productBean1.getQty()));
                                            productBean1.setFinalPrice(finalPrice);
                                            if (productBean1.getUnitPrice() !=  finalPrice){
                                                productBean1.setRoundPrice(CalcUtils.sub(productBean1.getUnitPrice(), finalPrice));
                                            }
                                        }
                                    }else {
                                        productBean1.setRoundPrice(0.00);
                                        productBean1.setFinalPrice(CalcUtils.multiply(productBean1.getUnitPrice(), productBean1.getQty()));
                                    }
                                    currentList.add(productBean1);
                                }
                            }
                            // The items were changed in place, so the same list is set back. Then
                            // the serial-number map is set again and the bottom totals are
                            // recomputed.
                            productListAdapter.setData(originalList);
                            productListAdapter.setSnflagListMap(snflagListMap);
                            checkBottomPriceCount();
                        }
                    }
                });
                memberSelectMoreDialog.show();
            }
        });
        selectMemberDialog.show();

    }

    /**
     * 设置会员
     * @param newMemberBean
     * @param isPreOrderPay 首页会员支付
     */
    private void setMember(MemberBean newMemberBean, boolean isPreOrderPay) {
        LogUtils.e("首页会员支付 = " + isPreOrderPay);
        memberBean = newMemberBean;
        tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
        MemberBeanEvent event = new MemberBeanEvent();
        event.setVipno(memberBean.getVipno());
        event.setVipname(memberBean.getVipname());
        event.setNowMoney(memberBean.getNowmoney() + "");
        event.setNowPoint(memberBean.getNowpoint() + "");
        productListAdapter.setMemberBean(memberBean);
        EventBus.getDefault().post(event);
        // In whole-bill discount mode the member is still shown, posted and handed to the adapter,
        // but item prices are left as they are.
        if (wholeDiscountFlag) {return;}  // 整单折扣模式下不做会员价的计算
        List<ProductBean> list = productListAdapter.getList();
        if (productListAdapter == null || list == null || list.size() <= 0) return;
        List<ProductBean> productBeans = new ArrayList<>();
        for (ProductBean bean : list) {
            // Gift items keep their price and are not added to productBeans, so member pricing
            // never sees them.
            if (bean.getPresented()) continue;
            // productBeans grows as the loop runs, so each item is priced against the non-gift
            // items up to and including itself, not the whole cart.
            productBeans.add(bean);
            // Captured before the reset below, so PriceUtils receives the unit price that was in
            // effect before this member was applied.
            double newOldPrice = bean.getUnitPrice();
            // Clear promotion and discount state and go back to the sell price, so repeated member
            // changes always start from the same base (sell price 12.5, qty 2 gives a final price
            // of 25).
            bean.setPromotion(false);
            bean.setPromotionPrice(0.00);
            bean.setDiscounted(false);
            bean.setUnitPrice(CalcUtils.add(0.0, bean.getSellprice()));
            bean.setFinalPrice(CalcUtils.multiply(bean.getSellprice(), bean.getQty()));

            double sellPrice = bean.getUnitPrice();
            // 计算会员价
            double newPrice = PriceUtils.getUnitPrice(bean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, productBeans, true, memberTypeList, newOldPrice, promotionStoreList, false);
            // 参加促销的商品取较低的价格
            if (bean.isInPromotion()) {
                // Items in a promotion never end up above their sell price: with a member price of
                // 9 and a sell price of 8, the item stays at 8.
                newPrice = Math.min(newPrice, sellPrice);
            }
            bean.setUnitPrice(newPrice);
            //四舍五入
            if (SpHelpUtils.getRoundMoneyWay()) {
                double tempSum = BillUtils.getRoundMoney(CalcUtils.multiplyV2(bean.getUnitPrice(), bean.getQty()));
                bean.setFinalPrice(tempSum);
                if (bean.getUnitPrice() != tempSum) {
                    bean.setRoundPrice(CalcUtils.sub(bean.getUnitPrice(), tempSum));
                }
            } else if (!SpHelpUtils.getRoundMoneyWay()) {
                // "1" keeps the exact line total with no rounding difference; any other value
                // rounds it the same way as the branch above.
                if ("1".equals(SpHelpUtils.getONLINE_PAY_NOT_REMOVE_ZERO())) {  // 1 不抹零 ， 0 抹零
                    bean.setRoundPrice(0.0);
                    LogUtils.e("首页会员价格 = " + CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                    bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                    LogUtils.e("首页会员价格 = " + bean.getFinalPrice());
                } else {
                    double tempSum = BillUtils.getRoundMoney(CalcUtils.multiplyV2(bean.getUnitPrice(), bean.getQty()));
                    bean.setFinalPrice(tempSum);
                    LogUtils.e("首页会员价格抹零 = " + CalcUtils.multiply(tempSum, bean.getQty()));
                    if (bean.getUnitPrice() != tempSum) {
                        bean.setRoundPrice(CalcUtils.sub(bean.getUnitPrice(), tempSum));
                    }
                }
            } else {
                bean.setRoundPrice(0.0);
                bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
            }
        }
        // The same list is set back so the adapter redraws the recalculated prices.
        productListAdapter.setData(list);
        productListAdapter.setSnflagListMap(snflagListMap);
        // 实收 应收 找零
        checkBottomPriceCount();
        // Settlement starts only after prices and the bottom totals have been refreshed.
        if (isPreOrderPay) {  // 直接进入结算
            clickSettlement(3);
        }
    }

    /**
     * 挂单
     */
    private void clickHangBill() {
        // With an empty cart the button retrieves a hung bill; otherwise it hangs the current
        // cart.
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            // The label reads "挂单" on an empty cart only when no bills are hung (see the dismiss
            // listener), so it is checked before the count.
            if ("挂单".equals(tvHang.getText().toString().trim())) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
                return;
            }
            if (isReturnFlag) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "当前为退款模式，不允许此操作");
                return;
            }
            if (hangBillsCount == 0) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有单可以取");
                return;
            }
            HangBillsDialog dialog = new HangBillsDialog(mContext, selectedBean -> {
                String json = selectedBean.getJson();
                this.hangBillsBean = selectedBean;
                String memberJson = selectedBean.getMemberJson();
                // A bill hung without a member gives a null memberBean, and the label then shows
                // only "会员:".
                memberBean = new Gson().fromJson(memberJson, MemberBean.class);
                if (memberBean != null) {
                    tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
                } else {
                    tvMember.setText("会员:");
                }
                // Sale flag "2" restores return mode, and the pay buttons are greyed out to match.
                isReturnFlag = selectedBean.getSaleFlag().equals("2");  // 是否退货模式取决于挂单的退货模式
                if (isReturnFlag) {
                    productListAdapter.setReturnFlag(true);
                    ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
                    ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
                    tvBack.setText("取消退货");
                } else {
                    productListAdapter.setReturnFlag(false);
                    ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
                    ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
                    tvBack.setText("退货");
                }
                List<ProductBean> list = new Gson().fromJson(json, new TypeToken<List<ProductBean>>() {}.getType());
                if (productListAdapter != null) {
                    if (llSaleFlowUpload.getVisibility() == View.VISIBLE) {
                        //功能和商品列表的切换
                        llSaleFlowUpload.setVisibility(View.GONE);
                    }
                    if (rvProductList.getVisibility() == View.GONE) {
                        rvProductList.setVisibility(View.VISIBLE);
                        WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示3", "", "");
                    }
                    productListAdapter.setData(list);
                    productListAdapter.setSnflagListMap(snflagListMap);
                    // 滑动到最后一条
                    if (manager3 != null) {
                        // Scrolls to the newest item; an empty restored list gives position -1.
                        manager3.scrollToPosition(list.size() - 1);
                    }
                    // 实收 应收 找零
                    checkBottomPriceCount();
                }
            });
            // Delayed by 100 ms so the label is worked out after the selection callback has filled
            // the cart.
            dialog.setOnDismissListener(dialogInterface -> UIUtils.postDelayed(() -> {
                List<ProductBean> list = productListAdapter.getList();
                if (list == null || list.size() <= 0) {
                    tvHang.setText(hangBillsCount == 0 ? "挂单" : "取单(" + hangBillsCount + ")");
                } else {
                    tvHang.setText("挂单");
                }
            }, 100));
            dialog.show();
        } else {  // 挂单
            // 判断当前挂单是否超过限额
            int count = hangBillsCount;
            // On the smart trade version a bill that was retrieved and is still loaded is not
            // counted against the limit when it is hung again.
            if (isSmartTradeVersion && hangBillsBean != null) {
                count = hangBillsCount - 1;
            }
            // A maximum of 0 means no limit; with a maximum of 5, a count of 5 is refused.
            if (count >= SpHelpUtils.getCashManMaxHangCount() && SpHelpUtils.getCashManMaxHangCount() != 0) {
                String cashManMaxCount = SpHelpUtils.getCashManMaxHangCount() + "";
                String msg = "最大可挂单数量为[" + cashManMaxCount + "]\n挂单总数已满，不允许再挂单";
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", msg);
                return;

            }
            hangBills();
        }
    }

    private void deleteHangBill(HangBillsBean bean, String type) {
        WriteErrorLogUtils.writeErrorLog(null, "删除挂单记录" + new Gson().toJson(bean),
                "操作：" + type + TimeUtils.getCurrentDay(), "");
        // The database delete runs on the IO thread and the result is handled on the main thread;
        // bindUntilEvent drops the result once the fragment is destroyed.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(HangBillsDaoHelper.deleteById(bean));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())//切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程处理结果
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // The count is lowered whenever the call succeeds, whatever boolean the
                        // delete returned.
                        hangBillsCount = hangBillsCount - 1;
                        deleteTopHangs(bean);
                        tvHang.setText(hangBillsCount == 0 ? "挂单" : "取单(" + hangBillsCount + ")");
                        // Only display mode "2" shows the pending-order count in the function bar.
                        if (SpHelpUtils.getDisplayMode().equals("2")) {
                            functionRecyclerView.setPendingOrderUI(hangBillsCount);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Removes every hung record that carries this pay number, one background delete per record;
     * the results are not used.
     */
    private void deleteHangBillV2(String paynoStr) {
        if (HangBillsDaoHelper.queryByPayNo(paynoStr) != null && HangBillsDaoHelper.queryByPayNo(paynoStr).size() > 0) {
            List<HangBillsBean> list1 = HangBillsDaoHelper.queryByPayNo(paynoStr);   // 来删除挂单数据
            WriteErrorLogUtils.writeErrorLog(null, "循环删除挂单数据" + new Gson().toJson(list1), "", "");
            for (HangBillsBean bean : list1) {
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    emitter.onNext(HangBillsDaoHelper.deleteOne(bean));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())//切换到IO线程
                        .observeOn(AndroidSchedulers.mainThread())//切换到主线程处理结果
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new ByCloudObserver<Boolean>() {
                            @Override
                            public void onFailure(Throwable e) {
                            }

                            @Override
                            public void onSuccess(Boolean response) {
                            }
                        });
            }
        }
    }

    /**
     * 从挂单列表删除
     * @param hangBillsBean
     */
    private void deleteTopHangs(HangBillsBean hangBillsBean) {
        if (isSmartTradeVersion) {
            List<HangBillsBean> list = hangBillsAdapter.getList();
            if (list != null && list.size() > 0) {
                for (HangBillsBean bean : list) {
                    // Only the first entry with a matching bill id is removed; the break ends the
                    // loop before the list is walked again after the removal.
                    if (bean.getBillId().equals(hangBillsBean.getBillId())) {
                        list.remove(bean);
                        break;
                    }
                }
                hangBillsAdapter.notifyDataSetChanged();
            }
        }
        // Cleared on every version, so a later hang counts the full hangBillsCount against the
        // limit.
        this.hangBillsBean = null;
    }

    /**
     * 挂单信息
     */
    private void hangBills() {
        String hangBillId = TimeUtils.getHangBills();
        // Hanging a bill that was itself taken from the hang list first deletes the old record, so
        // the same sale is not stored twice.
        if (hangBillsBean != null) {
            deleteHangBill(hangBillsBean, "挂单逻辑删除");
        }
        String createTime = TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
        String json = getProductListJson();
        HangBillsBean hangBills = new HangBillsBean();
        hangBills.setBillId(hangBillId);
        hangBills.setCashId(SpHelpUtils.getCurrentUserId());
        hangBills.setCreateTime(createTime);
        hangBills.setJson(json);
        if (memberBean != null) {
            hangBills.setMemberName(memberBean.getVipname());
            hangBills.setMemberNum(memberBean.getVipno());
            hangBills.setMemberPhone(memberBean.getMobile());
            hangBills.setMemberId(memberBean.getVipid());
            hangBills.setMemberJson(new Gson().toJson(memberBean));
        }
        // "2" marks a return bill and "1" a normal sale.
        hangBills.setSaleFlag(isReturnFlag ? "2" : "1");
        // The amount and the JSON above are captured now, while the cart still holds the items.
        // The cart is cleared only after the insert succeeds.
        hangBills.setAmt(UIUtils.getPriceShow(getProductListPrice()));
        WriteErrorLogUtils.writeErrorLog(null, "挂单记录" + new Gson().toJson(hangBills), "操作：手动挂单" + TimeUtils.getCurrentDay(), "");
        // The database insert runs on the io thread, and the result is handled on the main thread.
        // The result is dropped if the fragment is destroyed first.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(HangBillsDaoHelper.insertOne(hangBills));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // When the insert reports false, or fails, the cart, the member and the counter
                // stay unchanged, so the sale is not lost.
                if (response) {
                    WriteErrorLogUtils.writeErrorLog(null, "挂单成功" + TimeUtils.getCurrentDay(), "", "");
                    if (SharedPreferencesUtils.get("Gd_Print", "0").equals("1")) {//挂单打印
                        WriteErrorLogUtils.writeErrorLog(null, "进入挂单打印" + TimeUtils.getCurrentDay(), "", "");
                        MainProductListAdapter productAdapter = getProductListAdapter();
                        String total = getTotalPrice();
                        boolean saleFlag = getSaleFlag();
                        // Printing must happen before clearProduct below, because it reads the
                        // items from the same adapter.
                        if (productAdapter != null && productAdapter.getItemCount() > 0) {
                            List<ProductBean> productData = productAdapter.getList();
                            // The printer is chosen in this order: a Sunmi device with a built-in
                            // printer, then by the configured printer name, then a connected
                            // Meituan printer, and finally by paper type.
                            if (ToolsUtils.isSunmiwithPrinter()) {
                                if (utils != null) {
                                    // Printer type "1" selects the 58 layout, and any other value
                                    // selects the wider layout.
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        utils.printSellFlow_pre58(mContext, productData, total, saleFlag, true);
                                    } else {
                                        utils.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                    }
                                }
                            } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                                if (printUtils == null) {
                                    printUtils = new JiaYiPrintUtils(getActivity(), mposprinter);
                                }
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    printUtils.printSellFlow_preV58(mContext, productData, total, saleFlag, true);
                                } else {
                                    printUtils.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                }
                            } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                                if (printUtil == null) {
                                    printUtil = new LianDiPrintUtil(mContext, InitLianDiUtil.printer);
                                }
                                printUtil.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                            } else if (MeiTuanPrintUtil.getInstance().getManager() != null || MTHardwareCenter.get().isPrinterConnected()) {//美团
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    List printFormatText = MTPrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                    MeiTuanPrintUtil.getInstance().printSpecFormatText(printFormatText);
                                } else {
                                    List printFormatText = MTPrintUtils_76.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                    MeiTuanPrintUtil.getInstance().printSpecFormatText(printFormatText);
                                }
                            } else if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                                BlsPrintUtils.init();
                                BlsPrintUtils.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                            } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    Fk_PrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                } else {
                                    Fk_PrintUtils_80.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                }
                            } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    ZQPrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                } else {
                                    ZQPrintUtils_76.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                }
                            } else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                                BadEscPrintContent.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                            } else {
                                // Types "2" and "3" share the 76 layout. Any other type prints
                                // nothing.
                                switch (SpHelpUtils.getPrinterType()) {
                                    case "1":
                                        PrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                        break;
                                    case "2":
                                    case "3":
                                        PrintUtils_76.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                        break;
                                }
                            }
                        } else {
                            ToastUtils.showMessage("当前并无单据可以预打!");
                        }
                    }
                    SaleMonitorUtils.getInstance().inseartData(mContext, hangBills, 7);
                    // hangBillsCount is kept only in this fragment and drives the label on the
                    // pick-up button.
                    hangBillsCount++;
                    // The cart, counter, member and totals are reset only after a successful
                    // insert.
                    productListAdapter.clearProduct();
                    tvHang.setText("取单(" + hangBillsCount + ")");
                    if (isSmartTradeVersion) {
                        // Only the smart-trade layout keeps a visible list of hung bills that
                        // needs the new entry.
                        hangBillsAdapter.insertData(hangBills);
                    }
                    memberBean = null;
                    tvMember.setText("会员：");
                    checkBottomPriceCount();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * 商品清单转为JSON
     */
    private String getProductListJson() {
        List<ProductBean> list = productListAdapter.getList();
        return new Gson().toJson(list);
    }

    /**
     * 点击整单折让
     */
    private void clickWholeDiscount() {
        WholeBillDiscountDialog wholeBillDiscountDialog = new WholeBillDiscountDialog(mContext, 100, discount -> {
            // wholeDiscount is a percentage, and 100 means no discount. The flag is only ever set
            // to true here, never reset when 100 is chosen again.
            wholeDiscount = discount;
            if (wholeDiscount != 100) {
                wholeDiscountFlag = true;
            }
            getProductListPriceDiscount();
            // Other listeners get the new percentage after the cart prices have been recomputed.
            EventBus.getDefault().post(new WholeBillDiscountEvent(wholeDiscount));
            checkBottomPriceCount();
        });
        wholeBillDiscountDialog.show();
    }

    /**
     * 获取当前最新的价格，并进行整单折让
     */
    private void getProductListPriceDiscount() {
        // Prices are rebuilt from sellprice each time, so applying the percentage again replaces
        // the earlier whole-bill discount instead of stacking on it. Example: sellprice 20 at 85
        // gives 20 × 0.85 = 17.
        List<ProductBean> list = productListAdapter.getList();
        for (ProductBean productBean : list) {
            // Promotion state is cleared first, so a whole-bill discount replaces any promotion
            // price on every line.
            productBean.setPromotion(false);
            productBean.setPromotionPrice(0);
            productBean.setBeyondSpePrice(false);
            productBean.setLimitCountFlag(false);
            if (productBean.getDscflag() == 1) {
                double currentDiscount = CalcUtils.divide(Double.valueOf(wholeDiscount), 100d);
                // If the discounted price falls below minsellprice, the item keeps its existing
                // unit price. Its final price is still recomputed below from that unchanged price.
                if (CalcUtils.multiply(productBean.getSellprice(), currentDiscount) < productBean.getMinsellprice()) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "【" + productBean.getName() + "】单价不能低于最低售价(" + productBean.getMinsellprice() + ")");
                } else {
                    productBean.setDiscounted((wholeDiscount == 100) ? false : true);
                    productBean.setUnitPrice(CalcUtils.multiply(productBean.getSellprice(), currentDiscount));
                    // Flag 7 marks a unit price below sellprice, and 0 marks sellprice or higher.
                    if (productBean.getUnitPrice() < productBean.getSellprice()) {
                        productBean.setSpecpriceflag(7);
                    } else {
                        productBean.setSpecpriceflag(0);
                    }
                }
            } else {
                productBean.setSpecpriceflag(0);
                productBean.setUnitPrice(CalcUtils.add(0, productBean.getSellprice()));
            }
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
            WriteErrorLogUtils.writeErrorLog(mContext, null, "打折汇率", "单价：" + productBean.getUnitPrice() + " 数量：" + productBean.getQty(), productBean.toString());
            // With rounding on, the final price is rounded, and any gap between unit price and
            // final price is kept in roundPrice.
            if (SpHelpUtils.getRoundMoneyWay()) {
                productBean.setFinalPrice(BillUtils.getRoundMoney(productBean.getFinalPrice()));
                if (productBean.getUnitPrice() != productBean.getFinalPrice()) {
                    productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), productBean.getFinalPrice()));
                }
            }
        }
        productListAdapter.setData(list);
        productListAdapter.setSnflagListMap(snflagListMap);
    }

    /**
     * 点击整单折扣价
     */
    private void clickWholeDiscountPrice() {
        List<ProductBean> productBeans = productListAdapter.getList();
        // An empty cart cannot take a whole-bill discount price.
        if (productBeans != null && productBeans.size() <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车没有商品不允许整单折让");
            return;
        }
        Double priceShow = Double.parseDouble(getTotalPrice());
        //获取总价
        Double total = getOldTotalPrice();
        WholeDiscountPriceDialog wholeDiscountPriceDialog = new WholeDiscountPriceDialog(mContext, priceShow, total,
                discountPrice -> {
                    // A zero current total would make the ratio a division by zero, so nothing is
                    // applied.
                    if (priceShow == 0){
                        return;
                    }
                    double currentDiscount = CalcUtils.divideV3(discountPrice, priceShow);
                    WriteErrorLogUtils.writeErrorLog(null, "", "total:" + priceShow + "  discountPrice:" + discountPrice + "   currentDiscount:" + currentDiscount, "整单折让");
                    // A ratio of exactly 1 means the target equals the current total, so the cart
                    // is left as is.
                    if (currentDiscount == 1) {
                        return;
                    }
                    getProductListDiscountPrice(currentDiscount, discountPrice);
                    checkBottomPriceCount();
                }
        );
        wholeDiscountPriceDialog.show();
    }

    /**
     * Spreads a target bill total over the cart by one ratio (target / current total). Per-item
     * minimum sell prices are not checked on this path.
     */
    private void getProductListDiscountPrice(double currentDiscount, double discountPrice) {
        List<ProductBean> list = productListAdapter.getList();
        double accumulationPrice = new Double(0);
        for (int i =0;i<list.size();i++) {
            ProductBean productBean = list.get(i);
            productBean.setPromotion(false);
            productBean.setPromotionPrice(0);
            productBean.setBeyondSpePrice(false);
            productBean.setLimitCountFlag(false);
            productBean.setDiscounted((currentDiscount == 1) ? false : true);
            // This scales the current unit price, not sellprice, so it stacks on any discount
            // already applied to the item.
            productBean.setUnitPrice(CalcUtils.multiply(productBean.getUnitPrice(), currentDiscount));
            if (productBean.getUnitPrice() == productBean.getSellprice()) {
                productBean.setSpecpriceflag(0);
            } else {
                productBean.setSpecpriceflag(7);
            }
            // The last item takes whatever is left of the target, not its own share times the
            // ratio, so the line totals add up to exactly discountPrice. Example: lines of 4.00
            // and 6.00 with a target of 9.00 give a ratio of 0.9. The first line becomes 3.60, and
            // the last gets 9.00 - 3.60 = 5.40.
            if (i == list.size() - 1){//只在最后一份商品有优化
                double discountLastBillPrice = CalcUtils.sub(discountPrice,accumulationPrice);
                productBean.setFinalPrice(discountLastBillPrice);
                // The last item's unit price is worked back from its remainder, so unit × qty can
                // differ slightly from the ratio-scaled unit price set above.
                productBean.setUnitPrice(CalcUtils.divideV2(discountLastBillPrice,productBean.getQty()));
            }else{
                productBean.setFinalPrice(CalcUtils.multiply(productBean.getFinalPrice(), currentDiscount));
                accumulationPrice = CalcUtils.add(accumulationPrice,productBean.getFinalPrice());
            }
            WriteErrorLogUtils.writeErrorLog(mContext,null,"打折汇率","单价："+productBean.getUnitPrice()+" 数量："+productBean.getQty(),productBean.toString());
            if (SpHelpUtils.getRoundMoneyWay()){
                WriteErrorLogUtils.writeErrorLog(null,"","bean.setFinalPrice:"+BillUtils.getRoundMoney(productBean.getFinalPrice())+"  bean.getUnitPrice() != bean.getFinalPrice():"+(productBean.getUnitPrice() != productBean.getFinalPrice()),"整单折让后进入抹零金额");
                productBean.setFinalPrice(BillUtils.getRoundMoney(productBean.getFinalPrice()));
                if (productBean.getUnitPrice() != productBean.getFinalPrice()) {
                    productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(),productBean.getFinalPrice()));
                }
            }
        }
        productListAdapter.setData(list);
        productListAdapter.setSnflagListMap(snflagListMap);
    }

    private void clickSelectClerk() {
        // When isAll is true, every item in the cart and the header label get the clerk, and the
        // fragment remembers the clerk. When it is false, only the first selected item gets the
        // clerk, and the remembered clerk is not changed.
        SelectClerkDialog selectClerkDialog = new SelectClerkDialog(mContext, (clerkBean, isAll) -> {
            if (isAll) {
                tvClerk.setText("营业员:" + clerkBean.getName());
                this.clerkBean = clerkBean;
            }
            if (productListAdapter != null) {
                List<ProductBean> list = productListAdapter.getList();
                if (list != null && list.size() > 0) {
                    for (ProductBean productBean : list) {
                        if (isAll) {
                            productBean.setClerkName(clerkBean.getName());
                            productBean.setClerkCode(clerkBean.getUserid());
                        } else {
                            if (productBean.getSelected()) {
                                productBean.setClerkName(clerkBean.getName());
                                productBean.setClerkCode(clerkBean.getUserid());
                                // The loop stops at the first selected item, so a later selected
                                // item keeps its old clerk.
                                break;
                            }
                        }
                    }
                    productListAdapter.setData(list);
                    productListAdapter.setSnflagListMap(snflagListMap);
                }
            }
        });
        selectClerkDialog.show();
    }

    private void initData() {
        getCategory();
        getPromotionMasterList();
        getPromotionStoreList();
        getProductTypeList();
    }

    private void getProductTypeList() {
        // Categories load on the io thread. productTypeList stays null until the query finishes,
        // and a failed query leaves it unchanged.
        Observable.create((ObservableOnSubscribe<List<ProductTypeBean>>) emitter -> {
            emitter.onNext(ProductTypeDaoHelper.queryAll());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<List<ProductTypeBean>>() {
            @Override
            public void onSuccess(List<ProductTypeBean> response) {
                productTypeList = response;
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * The category selection is reset before the lists are reloaded, so the reloaded data is not
     * shown against a stale selection.
     */
    public void notifyData() {
        LogUtils.e("刷新数据-notifyData()");
        notifyClickItemChange();
        getPayWayList();
        initData();
        getAllStoreList();
        getMemberTypeList();
    }

    /**
     * Resetting both positions to 0 selects the first entry in each row, which for the top row is
     * "全部大类".
     */
    private void notifyClickItemChange() {
        topPosition = 0;
        bottomPosition = 0;
        if (topCategoryAdapter != null){
            topCategoryAdapter.resetClickItemPosition();
        }
        if (bottomCategoryAdapter != null){
            bottomCategoryAdapter.resetClickItemPosition();
        }
    }

    private void getCategory() {
        Observable.create((ObservableOnSubscribe<List<ProductTypeBean>>) e -> {
            List<ProductTypeBean> productTypeBeans = ProductTypeDaoHelper.queryLevelOne();
            e.onNext(productTypeBeans);
            e.onComplete();
        }).map(productTypeBeans -> {
            //是否开启商品分类排序
            String productTypeSortFlag = (String) SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "");
            // The custom order applies only when the per-user flag is "1" and the show table has
            // at least one row. Otherwise the level-one query result is kept.
            if ("1".equals(productTypeSortFlag)) {
                List<ProductTypeShowBean> productTypeShowBeans = ProductTypeShowDaoHelper.queryAll();
                if (productTypeShowBeans != null && productTypeShowBeans.size() > 0) {
                    productTypeBeans = ConversionBeanUtils.getProductTypeFromShow(productTypeShowBeans);
                }
            }
            return productTypeBeans;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductTypeBean>>() {
                    @Override
                    public void onSuccess(List<ProductTypeBean> data) {
                        ProductTypeBean productTypeBean = new ProductTypeBean();
                        productTypeBean.setName("全部大类");
                        productTypeBean.setSelected(true);
                        // With a null result, only the "全部大类" entry is shown. The hot-sale entry
                        // is added only when the query returned a list.
                        if (data == null) {
                            data = new ArrayList<>();
                            data.add(productTypeBean);
                        } else {
                            // Sorts by isort in descending order (o2 minus o1), so a higher isort
                            // appears further left. This runs before the synthetic entries are
                            // inserted, so they are never moved by the sort.
                            Collections.sort(data, (o1, o2) -> (o2.getIsort() - o1.getIsort()));
                            // The "全部大类" entry is always at index 0, and the hot-sale entry, when
                            // enabled, is at index 1. Position resets to 0 elsewhere depend on
                            // this order.
                            data.add(0, productTypeBean);
                            if (SpHelpUtils.getUseHotSaleProductFlag()) {
                                ProductTypeBean hotProductTypeBean = new ProductTypeBean();
                                hotProductTypeBean.setName("热销");
                                hotProductTypeBean.setTypeid("-888");
                                data.add(1, hotProductTypeBean);
                            }
                        }
                        // Loads the bottom row for the synthetic "全部大类" bean, which has no typeid
                        // set. This call runs even when topCategoryAdapter is null.
                        getBottomCategory(productTypeBean);
                        if (topCategoryAdapter != null) {
                            topCategoryAdapter.setData(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void initViews() {
        // Consumption mode replaces the WeChat and Alipay buttons with the consumption button.
        if (((String) SharedPreferencesUtils.get("isConsumption", "0")).equals("1")) {
            ivWeChatPay.setVisibility(View.GONE);
            ivAliPay.setVisibility(View.GONE);
            iv_consumption_pay.setVisibility(View.VISIBLE);
        }
        VipPassword = (String) SharedPreferencesUtils.get("VipPassword", "0");
        // VipPassword defaults to "0". An empty value or "0" means no verification is needed.
        if (StringUtils.isEmpty(VipPassword) || "0".equals(VipPassword)) {
            IsVerify = true;
        } else {
            IsVerify = false;
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action consumes the editor action, so the keyboard's
                // default handling for it never runs.
                return true;
            }
        });
        snflagListMap = new HashMap<>();

        connectPrintService();

        isSmartTradeVersion = SpHelpUtils.isSmartTradeVersion();
        LogUtils.e("农贸--->>>" + isSmartTradeVersion);
        // Vendor printer services are initialised only when their name matches the configured
        // printer name.
        if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
            initPrintService();
        }
        if ("联迪".equals(SpHelpUtils.getPrinterName())) {
            InitLianDiUtil.initOpenCashBox(mContext);
            InitLianDiUtil.initLianDiPrintService(mContext);
        }
        autoAddProductCountFlag = SpHelpUtils.getOpenAutoAddFlag();

        // The soft keyboard is hidden for this window unless Sys_ShowKeyBoard is true.
        if (!((Boolean) SharedPreferencesUtils.get("Sys_ShowKeyBoard", false))) {
            mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ToolsUtils.hideSoftInputMethod(etSearch);
        }
        tvPractice.setVisibility(SpHelpUtils.getPracticeFlag() ? View.VISIBLE : View.GONE);

        // In display mode "2", autoSearchFlag keeps its default of false.
        if (!SpHelpUtils.getDisplayMode().equals("2")) {
            autoSearchFlag = (boolean) SharedPreferencesUtils.get("auto_search_flag", false);
        }
        setSearchIcon();

        ShowPracticeFlagBean showBean = new ShowPracticeFlagBean();
        showBean.setShow(SpHelpUtils.getPracticeFlag());
        // The practice flag is broadcast so other subscribers match tvPractice.
        EventBus.getDefault().post(showBean);
        // 电子称
        if ("蓝牙".equals(SpHelpUtils.getSerialScaleType())) {
            if (llSerialScale.getVisibility() != View.VISIBLE) {
                llSerialScale.setVisibility(View.VISIBLE);
            }
        } else {
            if ("自动".equals(SpHelpUtils.getSerialScaleMethod())) {
                if (StringUtils.isNotBlank(SpHelpUtils.getSerialScaleModel())) {
                    if (llSerialScale.getVisibility() != View.VISIBLE) {
                        llSerialScale.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if ((boolean) SharedPreferencesUtils.get("serial_show_bts", false)) {
            clickHideZeroTare();
        }
        //预加载语音库
        SoundPoolPlay.with(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
        // The Sunmi service is unbound only if a service was obtained, and exceptions are printed
        // rather than rethrown so the rest of the teardown still runs.
        if (woyouService != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(getActivity(), innerPrinterCallback);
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
            if (InitLianDiUtil.printer != null) {
                PrintBinder.unBindService(mContext, InitLianDiUtil.connectService);
                // The shared LianDi printer field is cleared after unbinding, so the next check
                // for null sees that no printer is bound.
                InitLianDiUtil.printer = null;
            }
        }
        printUtil = null;
        utils = null;
        printUtils = null;
    }

    private void clickItem(ProductTypeBean item) {
        bottomCategoryId = item.getTypeid();
        // A blank bottom category falls back to the top category id. The same blank test sets
        // topCategortyClickFlag, so the query is made by the top category.
        typeId = StringUtils.isBlank(bottomCategoryId) ? topCategoryId : bottomCategoryId;
        // Choosing a category always restarts paging at offset 0, page 1, with limit rows per
        // page.
        offset = 0;
        page = 1;
        topCategortyClickFlag = StringUtils.isBlank(bottomCategoryId);
        getProductList(item.getTypeid(), topCategortyClickFlag, offset, limit, false);
    }

    public boolean checkAddProduct(ProductBean bean) {
        // When applynewproflag is "1", products with status 2 cannot be added, and a toast is
        // shown instead.
        if (StringUtils.isEquals((String) SharedPreferencesUtils.get("applynewproflag", "0"), "1")
                && bean.getStatus() == 2) {
            ToastUtils.showMessage("分店添加商品需要审核！");
            return false;
        }
        return true;
    }

    /**
     * This is identical to clickItem2 except for the second argument passed to aiMark, which is
     * true here and false there.
     */
    private void clickItem(ProductBean bean) {
        if (!checkedZero(bean)) {
            return;
        }
        if (!checkAddProduct(bean)) {
            return;
        }
        // Colour/size products return after opening the dialog, so the milky-tea taste step and
        // the AI mark step never run for them.
        if (ToolsUtils.isColorSizeVersion() && bean.getColorsizeflag() != 0) {
            ProductBean productBean = new ProductBean();
            final ProductBean finalProductBean = bean.clone();
            SelectColorSizeDialog selectSpecDialog = new SelectColorSizeDialog(mContext, finalProductBean, (bean1) -> {
                WriteErrorLogUtils.writeErrorLog(null, "", "选择颜色尺码信息返回2==bean1", new Gson().toJson(bean1));
                // When the dialog returns null, the product is still added, only without colour or
                // size fields.
                if (bean1 != null) {
                    finalProductBean.setColorcode(bean1.getColorcode());
                    finalProductBean.setColorname(bean1.getColorname());
                    finalProductBean.setSizecode(bean1.getSizecode());
                    finalProductBean.setSizename(bean1.getSizename());
                    finalProductBean.setCscode(bean1.getCscode());
                }
                WriteErrorLogUtils.writeErrorLog(null, "", "选择颜色尺码信息返回2==bean2", new Gson().toJson(finalProductBean));
                handProduct(finalProductBean);
            });
            selectSpecDialog.setCancelable(false);
            selectSpecDialog.show();

            return;
        }
        if (ToolsUtils.isMilkyTeaVersion()) {
            changeTasteByMemoFlag(bean);
        } else {
            handProduct(bean);
            WriteErrorLogUtils.writeErrorLog(null, "aiMark()2---->isStartAi:" + isStartAi, "激活状态", "操作时间：" + TimeUtils.getCurrentDay());
            // The AI mark runs only when isStartAi is set, and only for pricetype 2 or 3. Both
            // cases are logged first.
            if (isStartAi) {
                WriteErrorLogUtils.writeErrorLog(null, "aiMark()2---->bean.getPricetype():" + bean.getPricetype(), "计重或计分商品识别", "操作时间：" + TimeUtils.getCurrentDay());
                if (bean.getPricetype() == 2 || bean.getPricetype()==3) {
                    YoYoAIUtil.getInstance(mContext).aiMark(bean, true);
                }
            }
        }


    }

    /**
     * Products with memoflag "1" go through the taste dialog before being added. Any other product
     * is added straight away, and only this direct path runs the AI mark step.
     */
    private void changeTasteByMemoFlag(ProductBean bean) {
        if (StringUtils.isEquals(bean.getMemoflag() + "", "1")) {
            ProductBean productBean = bean.clone();
            PracPriceDialog tasteDialog = new PracPriceDialog(mContext, productBean, new IDialogListener() {
                @Override
                public void onSelect(Context context, IDialogEvent event, Object... objs) {
                    ProductBean obj = (ProductBean) objs[0];
                    int flag = (int) objs[1];

                    // The chosen taste is written back onto bean itself, not onto the clone passed
                    // to the dialog, because bean is what handProduct receives below.
                    bean.setMemodata(obj.getMemodata());
                    bean.setMemoaddpric(obj.getMemoaddpric());
                    bean.setTasteData(obj.getTasteData());
                    // When flag is 1, the chosen taste is also applied to every row already in the
                    // list that has memoflag "1". For example, a unit price of 10, an add-price of
                    // 2 and a quantity of 3 give a unit price of 12 and a final price of 36.
                    // memoaddpric accumulates the old and new add-prices.
                    if (flag == 1) {
                        List<ProductBean> oldlist = productListAdapter.getList();
                        for (int i = 0; i < oldlist.size(); i++) {
                            ProductBean pb = oldlist.get(i);
                            String memodata = pb.getMemodata();//口味名称
                            Double memoaddpric = pb.getMemoaddpric();
                            Double sellprice = pb.getUnitPrice();
                            String tasteData = pb.getTasteData();
                            if (StringUtils.isEqualsV2(pb.getMemoflag(), "1")) {//有口味
                                if (StringUtils.isNotBlank(memodata)) {
                                    // This is a substring test on the comma-joined names, so a
                                    // taste whose name is contained in an existing entry is not
                                    // appended again.
                                    if (!memodata.contains(obj.getMemodata())) {
                                        pb.setMemodata(memodata + "," + obj.getMemodata());
                                        pb.setMemoaddpric(CalcUtils.addV3(memoaddpric, obj.getMemoaddpric()));
                                        pb.setTasteData(tasteData + "," + obj.getTasteData());//taste json
                                        pb.setUnitPrice(CalcUtils.addV3(sellprice, obj.getMemoaddpric()));
                                        pb.setFinalPrice(CalcUtils.multiply(Double.valueOf(pb.getUnitPrice()), Double.valueOf(pb.getQty())));
                                    }
                                } else {
                                    pb.setMemodata(obj.getMemodata());
                                    pb.setMemoaddpric(obj.getMemoaddpric());
                                    pb.setTasteData(obj.getTasteData());//taste json
                                    pb.setUnitPrice(CalcUtils.addV3(sellprice, obj.getMemoaddpric()));
                                }
                            }
                        }
                    }
                    handProduct(bean);
                }
            });
            tasteDialog.setCancelable(false);
            tasteDialog.show();
        } else {
            handProduct(bean);
            WriteErrorLogUtils.writeErrorLog(null, "aiMark()2---->isStartAi:" + isStartAi, "激活状态", "操作时间：" + TimeUtils.getCurrentDay());
            if (isStartAi) {
                WriteErrorLogUtils.writeErrorLog(null, "aiMark()2---->bean.getPricetype():" + bean.getPricetype(), "计重或计分商品识别", "操作时间：" + TimeUtils.getCurrentDay());
                if (bean.getPricetype() == 2 || bean.getPricetype() == 3) {
                    YoYoAIUtil.getInstance(mContext).aiMark(bean, true);
                }
            }
        }
    }

    private void clickItem2(ProductBean bean) {
        if (!checkedZero(bean)) {
            return;
        }
        if (!checkAddProduct(bean)) {
            return;
        }
        if (ToolsUtils.isColorSizeVersion() && bean.getColorsizeflag() != 0) {
            ProductBean productBean = new ProductBean();
            final ProductBean finalProductBean = bean.clone();
            SelectColorSizeDialog selectSpecDialog = new SelectColorSizeDialog(mContext, finalProductBean, (bean1) -> {
                WriteErrorLogUtils.writeErrorLog(null, "", "选择颜色尺码信息返回==bean1", new Gson().toJson(bean1));
                if (bean1 != null) {
                    finalProductBean.setColorcode(bean1.getColorcode());
                    finalProductBean.setColorname(bean1.getColorname());
                    finalProductBean.setSizecode(bean1.getSizecode());
                    finalProductBean.setSizename(bean1.getSizename());
                    finalProductBean.setCscode(bean1.getCscode());
                }
                WriteErrorLogUtils.writeErrorLog(null, "", "选择颜色尺码信息返回==finalProductBean", new Gson().toJson(finalProductBean));
                handProduct(finalProductBean);
            });
            selectSpecDialog.setCancelable(false);
            selectSpecDialog.show();
            return;
        }
        if (ToolsUtils.isMilkyTeaVersion()) {
            changeTasteByMemoFlag(bean);
        } else {
            handProduct(bean);
            WriteErrorLogUtils.writeErrorLog(null, "aiMark()2---->isStartAi:" + isStartAi, "激活状态", "操作时间：" + TimeUtils.getCurrentDay());
            if (isStartAi) {
                WriteErrorLogUtils.writeErrorLog(null, "aiMark()2---->bean.getPricetype():" + bean.getPricetype(), "计重或计分商品识别", "操作时间：" + TimeUtils.getCurrentDay());
                if (bean.getPricetype() == 2 || bean.getPricetype()==3) {
                    YoYoAIUtil.getInstance(mContext).aiMark(bean, false);
                }
            }
        }


    }

    /**
     * If the product list is hidden, it is shown again, the upload panel is hidden, and
     * ShowProductListEvent is posted so other views can switch back as well.
     */
    private void handProduct(ProductBean bean) {
        if (rvProductList.getVisibility() == View.GONE) {
            rvProductList.setVisibility(View.VISIBLE);
            WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示4", "", "");
            llSaleFlowUpload.setVisibility(View.GONE);
            EventBus.getDefault().post(new ShowProductListEvent());
        }
        setHangBillsStatus();
        // itemtype 7 is checked before any pricetype branch, so such items always go through the
        // spec dialog regardless of their pricetype. The dialog works on a clone with qty forced
        // to 1.
        if (bean.getItemtype() == 7) {
            ProductBean productBean = new ProductBean();
            productBean = bean.clone();
            productBean.setQty(1d);
            SelectSpecDialog selectSpecDialog = new SelectSpecDialog(mContext, productBean, (textbean, splitFlag) -> {
                // A split result of 4 is re-tagged as pricetype 4 and then follows the same path
                // as a pricetype 4 product: the scale first, then the count dialog in mode 1.
                if (splitFlag == 4) {
                    textbean.setPricetype(4);
                    if (!scalePortProduct(textbean))
                        toMorePriceCountDialog(textbean, 1);

                } else {
                    setProduct(textbean);
                }
            });
            selectSpecDialog.setCancelable(false);
            selectSpecDialog.show();
            return;
        }
        if (bean.getPricetype() == 5) {
            toMorePriceCountDialog(bean, 0);
        } else if (bean.getPricetype() == 4) {
            // If scalePortProduct returns true, it has handled the product and nothing else runs.
            // Otherwise the count dialog takes over.
            if (scalePortProduct(bean)) return;
            toMorePriceCountDialog(bean, 1);
        } else {
            // A pricetype 2 product goes to the scale only when serial_obtain_weight is on. If the
            // scale returns false, the product falls through to the plain setProduct path below.
            if ((boolean) SharedPreferencesUtils.get("serial_obtain_weight", false) && bean.getPricetype() == 2) {
                if (scalePortProduct(bean)) {
                    return;
                }
            }
            if (bean.getPricetype() == 6) {//待定价商品
                ProductBean productBean = new ProductBean();
                productBean = bean.clone();
                UnknowPriceDialog unknowPriceDialog = new UnknowPriceDialog(mContext, productBean, 0, (pb) -> {
                    if (scalePortProduct(pb)) {
                        return;
                    }
                    toMorePriceCountDialog(pb, 1);

                });
                unknowPriceDialog.show();
                return;
            }
            if (bean.getPricetype() == 7) {
                toMorePriceCountDialog(bean, 2);
            } else {
                setProduct(bean);
                // The price goes to the customer display only on this direct add path.
                // Dialog-based paths do not call it here.
                guestShowUtils.printPrice(bean.getSellprice()+"");
            }
        }


    }

    private void toMorePriceCountDialog(ProductBean oldProductBean, int dialogFlag) {
        ProductBean newProductBean = new ProductBean();
        // The dialog edits a clone, and the cart receives it only through setProduct.
        newProductBean = oldProductBean.clone();
        new UnknowPriceDialog(mContext, newProductBean, dialogFlag, this::setProduct).show();
    }

    /**
     * 是否称重
     *
     * @param productBean 商品
     * @return 是true 否false
     */
    private boolean scalePortProduct(ProductBean productBean) {
        // The serial scale takes precedence over the manual scale. A return of true means the
        // weighing flow owns the product from here and the caller must not add it.
        if (UIUtils.scaleCanUse()) {
            ProductBean firstProductBean = new ProductBean();
            firstProductBean = productBean.clone();
            handScaleProduct(firstProductBean);
            return true;
        } else if (UIUtils.manualScaleCanUse()) {
            ProductBean firstProductBean = new ProductBean();
            firstProductBean = productBean.clone();
            ManualSerialScaleActivity.startActivity(mContext, firstProductBean, getTotalPrice());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 称重界面
     */
    private void handScaleProduct(ProductBean productBean) {
        LogUtils.e("------------------------------" + productBean.getName());
        WriteLogUtils.getInstance().get().append("进入称重").append(" 当前商品 ").append(productBean.getName()).append("\n");
        this.productBean = productBean;
        // flag is set even when the scale is unavailable, and only the listener attachment depends
        // on serialScaleUtils.
        flag = true;
        if (serialScaleUtils == null) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "通讯秤异常，请重新登录");
        } else {
            serialScaleUtils.setSerialScaleWeightListener(listener);
        }
    }

    /**
     * 称重商品上屏并刷新客显
     *
     * @param productBean 商品
     */
    private void productUp(ProductBean productBean) {
        // A zero or negative weight is ignored, so nothing is added and the customer display is
        // not refreshed.
        if (productBean.getQty() <= 0) {
            return;
        }
        productBean.setScaleProduct(true);
        // A re-weigh of a line already in the cart recomputes only that line's final price, and
        // againFlag is cleared so the next reading adds a new line.
        if (againFlag) {
            againFlag = false;
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getQty(), productBean.getUnitPrice()));
            productListAdapter.notifyDataSetChanged();
            checkBottomPriceCount();
        } else {
            setProduct(productBean);
        }
        // Errors from the customer display are swallowed so they never block the sale.
        try {
            WriteLogUtils.getInstance().get().append("电子秤 显示客显").append("\n");
            guestShowUtils.printPrice(getProductListPrice() + "");
        } catch (Exception e) {
        }
    }

    /**
     * 重置称重数据
     */
    private void resetScaleValue() {
        preWeight = 0;
        currentWeight = 0;
        index = 0;
    }

    /**
     * 设置数量、单价和最终价后加入商品列表
     */
    private void setProduct(ProductBean oldProductBean) {
        ProductBean productBean = new ProductBean();
        // Works on a clone so the caller's bean, such as a dialog or scale copy, is never placed
        // in the cart.
        productBean = oldProductBean.clone();
        LogUtils.e("setProduct = " + oldProductBean.getName() + " , " + productBean.getPricetype());
        // Weighed and similar price types keep their incoming qty, normalised through
        // CalcUtils.addV3.
        if (productBean.getPricetype() == 2 || productBean.getPricetype() == 4 || productBean.getPricetype() == 6) {
            productBean.setQty(CalcUtils.addV3(productBean.getQty(), 0D));
        }
        // Return mode always forces qty to -1, whatever the price type.
        if (isReturnFlag) {
            productBean.setQty(-1);
        } else {
            if (productBean.getPricetype() == 4) {

            } else if (productBean.getPricetype() == 5) {
                productBean.setQty(1);
            } else if (productBean.getPricetype() == 6 || productBean.getPricetype() == 7) {
            } else {
                // Flag 11 products, and price type 2 products when the serial scale supplies the
                // weight, keep the incoming qty. Everything else in this branch is set to 1.
                boolean serialObtainWeight = (boolean) SharedPreferencesUtils.get("serial_obtain_weight", false);
                if (oldProductBean.getSpecpriceflag() == 11 || (serialObtainWeight && productBean.getPricetype() == 2)) { //串口秤获取重量
                } else {
                    productBean.setQty(1);
                }
            }
        }
        if (wholeDiscountFlag) {
            if (productBean.getDscflag() == 1) {
                // wholeDiscount is a percentage, and 100 means no discount. For example, sellprice
                // 20 at 90 gives 18. If the result would fall below minsellprice, the line keeps
                // sellprice and an alert is shown instead.
                if (CalcUtils.multiply(oldProductBean.getSellprice(), CalcUtils.divide(wholeDiscount, 100D)) < oldProductBean.getMinsellprice()) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "【" + oldProductBean.getName() + "】单价不能低于最低售价(" + oldProductBean.getMinsellprice() + ")");
                    productBean.setUnitPrice(CalcUtils.add(0D, productBean.getSellprice()));
                } else {
                    productBean.setDiscounted(true);
                    productBean.setUnitPrice(CalcUtils.multiply(productBean.getSellprice(), CalcUtils.divide(wholeDiscount, 100D)));
                }
            } else {
                // Products with dscflag other than 1 never take the whole-bill discount.
                productBean.setUnitPrice(CalcUtils.add(0D, productBean.getSellprice()));
            }
        } else {
            // The candidate cart is a copy plus the new bean, so quantity-based promotion rules
            // see this item without touching the adapter list. The unit price is seeded with
            // sellprice first because PriceUtils receives it as the base price.
            List<ProductBean> newDatas = new ArrayList<>();
            if (productListAdapter != null) {
                newDatas.addAll(productListAdapter.getList());
            }
            productBean.setUnitPrice(productBean.getSellprice());
            newDatas.add(productBean);
            productBean.setUnitPrice(PriceUtils.getUnitPrice(productBean, new ArrayList<PromotionDetailBean>(promotionDetailList), new ArrayList<PromotionBean>(promotionMasterList), memberBean, newDatas, true, memberTypeList, productBean.getUnitPrice(), promotionStoreList,false));
        }
        LogUtils.d("设置的单价--->>>" + productBean.getUnitPrice());
        LogUtils.d("抹零模式--->>>" + SpHelpUtils.getRoundMoneyWay());
        if (SpHelpUtils.getRoundMoneyWay()) {
            productBean.setFinalPrice(CalcUtils.add(0D, BillUtils.getRoundMoney(productBean.getUnitPrice() * productBean.getQty())));
            // roundPrice holds the gap between unit price and the rounded final price. It is left
            // unchanged when the two are equal.
            if (productBean.getUnitPrice() != productBean.getFinalPrice()) {
                productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), productBean.getFinalPrice()));
            }
        } else {
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
            productBean.setRoundPrice(0);
        }
        LogUtils.d("设置的最终价--->>>" + productBean.getFinalPrice());
        setProductList(productBean);
    }

    private void setProductList(ProductBean productBean) {
        if(clerkBean!=null){
            productBean.setClerkName(clerkBean.getName());
            productBean.setClerkCode(clerkBean.getUserid());
        }

        if (productListAdapter != null) {

            int position = -1;
            List<ProductBean> list = productListAdapter.getList();

            // With an empty or null list, the product becomes the only line and is selected.
            if (list!=null && list.size()>0) {
                if (autoAddProductCountFlag) {
                    // Rejoins earlier split lines for flag 11 before counting, so the split loop
                    // below works on the full quantity instead of splitting the remainder line
                    // again.
                    if(productBean.getSpecpriceflag() == 11 ){
                        List<ProductBean> dealProductList = dealDate(list);
                        list.clear();
                        list.addAll(dealProductList);
                    }
                    position = disposeAutoAddProduct(list, productBean);
                } else {
                    productBean.setUniqueKey(UniqueKeyUtils.generateKey());
                    list.add(productBean);
                    position = list.size() - 1;
                }
                // Exactly one line, the one just added or merged, is left selected.
                for (int i = 0; i < list.size(); i++) {
                    ProductBean item = list.get(i);
                    if (i == position) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                List<ProductBean> productBeans=new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ProductBean pBean = list.get(i);
                        LogUtils.d("==pBean.getSpecpriceflag()=="+pBean.getSpecpriceflag()+"==pBean.getQty()=="+pBean.getQty()+"==bean.getUpNum()=="+productBean.getUpNum());
                        // A line with specpriceflag 11 and item type 0 is split into whole
                        // multiples of upNum at its current price, with the remainder as a
                        // separate line at sellprice. For example, qty 7 and upNum 3 give 6 as a
                        // promotion line and a clone of 1 at sellprice. The threshold read here is
                        // the upNum of the product just added, not of pBean.
                        if(pBean.getSpecpriceflag() == 11 && pBean.getQty()>=productBean.getUpNum() && productBean.getUpNum()>0 && pBean.getSpecpriceflagItemType()==0){
                            Double num=pBean.getQty()%productBean.getUpNum();
                            pBean.setQty(pBean.getQty()-num);
                            pBean.setPromotion(true);
                            pBean.setFinalPrice(CalcUtils.multiply(pBean.getUnitPrice(),pBean.getQty()));
                            productBeans.add(pBean);
                            if(num>0){
                                ProductBean clone=pBean.clone();
                                clone.setQty(num);
                                clone.setUnitPrice(clone.getSellprice());
                                clone.setFinalPrice(CalcUtils.multiply(clone.getUnitPrice(),clone.getQty()));
                                clone.setPromotionPrice(0);
                                clone.setSelected(false);
                                clone.setPromotion(false);
                                productBeans.add(clone);
                            }
                        }else{
                            productBeans.add(pBean);
                        }
                    }
                }
                productListAdapter.setData(productBeans);
                productListAdapter.setSnflagListMap(snflagListMap);
            } else {
                List<ProductBean> newList = new ArrayList<>();
                productBean.setSelected(true);
                productBean.setUniqueKey(UniqueKeyUtils.generateKey());
                newList.add(productBean);
                productListAdapter.setData(newList);
                productListAdapter.setSnflagListMap(snflagListMap);
            }
            if (manager3 != null) {
                manager3.scrollToPosition(position);
            }
            checkBottomPriceCount();
            // Clears the search box after every addition so the next scan starts empty.
            etSearch.setText("");
            // Runs after the cart and totals are updated, because the gift check reads the
            // adapter's current list.
            if (BuyOneSendOneUtils.isFullSendProduct(productBean, productListAdapter.getList(), new ArrayList<PromotionBean>(promotionMasterList), memberBean)) {
                //送商品
                checkSendList(productBean);
            }
        }
    }

    /**
     * 是否自动累加商品数量
     *
     * @param list        购物车列表
     * @param productBean 重新扫描的对象
     * @return 选中商品在列表中的位置
     */
    private int disposeAutoAddProduct(List<ProductBean> list, ProductBean productBean) {
        int index;
        // Lines that are promotional, not item type 1, or not price type 1 are never merged and
        // always become a new line, unless they are flag 11 or beyond-special-price. Both append
        // paths set index to the list size, so the method returns the last position.
        if(productBean.getSpecpriceflag() != 11 && !productBean.getBeyondSpePrice() && (productBean.getPromotion() || productBean.getItemtype()!=1 || productBean.getPricetype()!=1)){
            productBean.setUniqueKey(UniqueKeyUtils.generateKey());
            list.add(productBean);
            index = list.size();
        }else{
            for (int i = 0; i < list.size(); i++) {
                ProductBean item = list.get(i);
                // Lines shown as buy-one-send-one gifts are skipped and never absorb a new scan.
                if(!item.getBuySendShowFlag()){
                    if (ToolsUtils.isColorSizeVersion()) {
                        // In color/size mode the merge key is barcode + color + size, with "00"
                        // for an empty code. For example, barcode "123", no color and size "L"
                        // give "12300L". Promotion lines are never merged into.
                        if ((item.getBarcode() + (TextUtils.isEmpty(item.getColorcode()) ? "00" : item.getColorcode()) + (TextUtils.isEmpty(item.getSizecode()) ? "00" : item.getSizecode())).equals(productBean.getBarcode() + (TextUtils.isEmpty(productBean.getColorcode()) ? "00" : productBean.getColorcode()) + (TextUtils.isEmpty(productBean.getSizecode()) ? "00" : productBean.getSizecode())) && !item.getPromotion()) {
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            return i;
                        }
                    }else if(ToolsUtils.isMilkyTeaVersion()){
                        // In milky-tea mode, lines with memoflag "1" merge only when the memodata
                        // matches as well. Other lines merge on productid alone.
                        if(StringUtils.isEqualsV2(item.getMemoflag(),"1")  && item.getProductid().equals(productBean.getProductid())&& !item.getPromotion() && StringUtils.isEqualsV2(item.getMemodata(),productBean.getMemodata())){
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            return i;
                        }else if(!StringUtils.isEqualsV2(item.getMemoflag(),"1") && item.getProductid().equals(productBean.getProductid())&& !item.getPromotion()){
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            return i;
                        }
                    } else {
                        // Default mode merges on productid alone and takes the new scan's unit
                        // price for the whole line, so a price change applies to the quantity
                        // already in the cart.
                        if ((item.getProductid().equals(productBean.getProductid()))  && (item.getSpecpriceflag() != 11 || item.getSpecpriceflagItemType()==0)) {
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setUnitPrice(productBean.getUnitPrice()); //增加商品 刷新价格
                            if(SpHelpUtils.getRoundMoneyWay()){
                                item.setFinalPrice(BillUtils.getRoundMoney(CalcUtils.multiply(item.getQty(),item.getUnitPrice()))); //抹零
                            }else{
                                item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            }
                            return i;
                        }
                    }
                }
            }
            productBean.setUniqueKey(UniqueKeyUtils.generateKey());
            list.add(productBean);
            index = list.size();
        }
        return index-1;
    }

    private void setHangBillsStatus() {
        tvHang.setText("挂单");
    }

    /**
     * 删除时计算促销活动商品价格
     *
     * @param isDeleteItem 是否刪除
     */
    private void resetProductListPriceByMember(boolean isDeleteItem) {
        // Under a whole-bill discount, prices were set by the discount in setProduct and are not
        // recalculated here.
        if (wholeDiscountFlag) {
            return;
        }
        List<ProductBean> datas = productListAdapter.getList();
        List<ProductBean> dealProductList = dealDate(datas);
        datas.clear();
        datas.addAll(dealProductList);
        ProductBean productBean;
        List<ProductBean> oldDatas = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (ProductBean item : datas) {
                productBean = item.clone();
                oldDatas.add(productBean);
            }
        }
        ProductBean bean = null;
        if (oldDatas.size() > 0) {
            List<ProductBean> newDatas = new ArrayList<>();
            for (int i = 0; i < oldDatas.size(); i++) {
                bean = oldDatas.get(i);
                bean.setPromotion(false);
                bean.setPromotionPrice(0D);
                // Specpriceflag 7 lines and presented items keep their unit price. All other lines
                // go back to sellprice before promotions are reapplied.
                if (bean.getSpecpriceflag() == 7 || bean.getPresented()) {
                } else {
                    bean.setDiscounted(false);
                    bean.setUnitPrice(CalcUtils.add(0D, bean.getSellprice()));
                }
                //备注加价
                if(ToolsUtils.isMilkyTeaVersion() && StringUtils.isNotBlank(bean.getMemoflag()) && StringUtils.isEquals(bean.getMemoflag(),"1") && bean.getMemoaddpric()!=null && bean.getMemoaddpric()>0){
                    bean.setUnitPrice(CalcUtils.add(bean.getUnitPrice(),bean.getMemoaddpric()));
                }
                bean.setRate("1");
                bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(),bean.getQty()));
                newDatas.add(bean);
                // 计算会员商品 类促
                if (bean.getNthSpecialOffer()) {
                    computeProducePrice(bean, newDatas, isDeleteItem);
                } else {
                    computeProducePrice(bean, datas, true);
                }
            }
            List<ProductBean> productBeans=new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    ProductBean item = datas.get(i);
                    // The same split as in setProductList, but the threshold here is each line's
                    // own upNum and item type is not checked.
                    if(item.getSpecpriceflag() == 11 && item.getQty()>=item.getUpNum() && item.getUpNum()>0){
                        Double num=item.getQty()%item.getUpNum();
                        item.setQty(item.getQty()-num);
                        item.setPromotion(true);
                        item.setFinalPrice(CalcUtils.multiply(item.getUnitPrice(),item.getQty()));
                        productBeans.add(item);
                        if(num>0){
                            ProductBean clone=item.clone();
                            clone.setQty(num);
                            clone.setUnitPrice(clone.getSellprice());
                            clone.setFinalPrice(CalcUtils.multiply(clone.getUnitPrice(),clone.getQty()));
                            clone.setPromotionPrice(0);
                            clone.setSelected(false);
                            clone.setPromotion(false);
                            productBeans.add(clone);
                        }
                    }else{
                        productBeans.add(item);
                    }
                }
            }
            productListAdapter.setData(productBeans);
            productListAdapter.setSnflagListMap(snflagListMap);
            checkBottomPriceCount();
        }
    }

    /**
     * 转换相同商品数量
     */
    private List<ProductBean> dealDate(List<ProductBean> datas){
        // Lines with specpriceflag 11 and item type 0 are folded into the first line with the same
        // productid, and qty is summed onto that first bean in place. Once an id is in the map,
        // every later line with that id is folded in, whatever its flag. Merged lines come first,
        // in first-seen order, followed by all other lines, so the cart order can change.
        Map<String,ProductBean> productMap=new LinkedHashMap<>();
        List<ProductBean> productBeans=new ArrayList<>();
        for (ProductBean productBean: datas) {
            String productid = productBean.getProductid();
            if(productMap.containsKey(productid)){
                ProductBean bean = productMap.get(productid);
                bean.setQty(bean.getQty()+productBean.getQty());
                productMap.put(productid,bean);
            }else{
                if(productBean.getSpecpriceflag() == 11 && productBean.getSpecpriceflagItemType()==0){
                    productMap.put(productid,productBean);
                }else{
                    productBeans.add(productBean);
                }

            }
        }

        List<ProductBean> dealProducts=new ArrayList<>();
        if(productMap.isEmpty()){
            dealProducts.addAll(productBeans);
        }else{
            for (String s : productMap.keySet()) {
                dealProducts.add(productMap.get(s));
            }
            dealProducts.addAll(productBeans);
        }

        return dealProducts;
    }

    /**
     * 计算促销活动商品价格
     *
     * @param productBean  商品
     * @param newDatas     购物车
     * @param isDeleteItem 是否删除 true删除
     */
    private void computeProducePrice(ProductBean productBean, List<ProductBean> newDatas, boolean isDeleteItem) {
        double price = productBean.getUnitPrice();
        double minPrice = PriceUtils.getUnitPrice(productBean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, newDatas, true, memberTypeList, price, promotionStoreList, isDeleteItem);
        // A promotion can only lower the unit price, never raise it.
        price = Math.min(minPrice, price);
        // Flag 11 lines keep their unit price, and their promotion pricing comes from the upNum
        // split instead.
        if(productBean.getSpecpriceflag()==11){

        }else{
            productBean.setUnitPrice(price);
        }
        if (SpHelpUtils.getRoundMoneyWay()) {
            double finalPrice=CalcUtils.multiplyV2(productBean.getUnitPrice(),productBean.getQty());
            price = BillUtils.getRoundMoney(finalPrice);
            productBean.setFinalPrice(price);
            if (productBean.getUnitPrice() != price) {
                productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), price));
            }
        } else {
            productBean.setRoundPrice(0);
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
        }
    }

    /**
     * Refreshes the cart summary labels from productListAdapter. isReturnFlag selects between the
     * return-mode and sale-mode layouts.
     */
    private void checkBottomPriceCount() {
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            if (isReturnFlag) {
                tvProductCount.setText("\u603b\u4ef6\u6570\uff1a" + UIUtils.getNumShow(list.size()));
                tvAllCount.setText("\u603b\u6570\u91cf\uff1a" + UIUtils.getNumShow(getAllProductNum(list)
                        .doubleValue()));
                tvProductPrice.setText("\uffe5 " + UIUtils.getPriceShow(getProductListPrice()));
            } else {
                boolean hasLossFlag = false;
                // When getRoundMoneyWay() is false, the raw double sum is shown. Return mode
                // always uses the formatted price.
                if (!SpHelpUtils.getRoundMoneyWay()) {
                    tvProductPrice.setText("\uffe5 " + getProductListPrice());
                } else {
                    tvProductPrice.setText("\uffe5 " + UIUtils.getPriceShow(getProductListPrice()));
                }
                // The item count is the number of cart lines, not the summed quantity. That sum is
                // shown in tvAllCount.
                tvProductCount.setText("\u603b\u4ef6\u6570\uff1a" + UIUtils.getNumShow(list.size()));
                for (ProductBean productBean : list) {
                    if (productBean.getPricetype() == 2 || productBean.getPricetype() == 4 || productBean.getPricetype() == 6) {
                        hasLossFlag = true;
                    }
                }
                if (hasLossFlag) {
                    // With price types 2, 4 or 6 in the cart, the quantity is shown with three
                    // decimals. For example, quantities 1.5 and 2 sum to 3.5 and display as 3.500.
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(getAllProductNum(list)));
                    BigDecimal b = new BigDecimal(String.valueOf(1.000));
                    bigDecimal = bigDecimal.multiply(b).setScale(3);
                    tvAllCount.setText("\u5408\u8ba1\uff1a" + bigDecimal);
                } else {
                    tvAllCount.setText("\u603b\u6570\u91cf\uff1a" + UIUtils.getNumShow(getAllProductNum(list).doubleValue()));
                }
                ivShoppingCar.setImageResource(R.mipmap.have_product);
            }
        } else {
            tvProductPrice.setText("\uffe5 0");
            tvProductCount.setText("\u603b\u4ef6\u6570\uff1a0");
            tvAllCount.setText("\u603b\u6570\u91cf\uff1a0");
            ivShoppingCar.setImageResource(R.mipmap.have_product);
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private Double getAllProductNum(List<ProductBean> list) {
        Double allNum = new Double(0);
        if (list != null && list.size() >= 1) {
            for (ProductBean productBean : list) {
                allNum = CalcUtils.add(allNum, productBean.getQty());
            }
        }
        return allNum;
    }

    /**
     * Sums each line's finalPrice and returns 0 when the cart is empty.
     */
    private double getProductListPrice() {
        double totalPrice = 0;
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (ProductBean productBean : list) {
                totalPrice = CalcUtils.add(totalPrice, productBean.getFinalPrice());
            }
        }
        return totalPrice;
    }

    /**
     * This parses the label written by checkBottomPriceCount rather than recomputing the total.
     * Its format therefore follows the rounding setting, for example "12.5" from a displayed label
     * with the currency prefix.
     */
    public String getTotalPrice() {
        String price = tvProductPrice.getText().toString();
        return price.replace("\uffe5", "").trim();
    }

    /**
     * This sums qty × sellprice per line, ignoring finalPrice. For example, qty 2 at sellprice 3.5
     * adds 7.0.
     */
    public Double getOldTotalPrice() {
        Double oldFee = 0.00d;
        if (productListAdapter.getList().size() > 0) {
            for (ProductBean productBean : productListAdapter.getList()) {
                oldFee = CalcUtils.addV4(oldFee, CalcUtils.multiply(Double.valueOf(productBean.getQty()), Double.valueOf(productBean.getSellprice())));
            }
        }
        return oldFee;
    }

    /**
     * Returns isReturnFlag, the same flag that selects the return-mode summary in
     * checkBottomPriceCount.
     */
    public boolean getSaleFlag() {
        return isReturnFlag;
    }

    /**
     * 获取会员类型
     */
    private void getMemberTypeList() {
        // Each loader queries on the io thread, delivers on the main thread and is disposed on
        // DESTROY. Failures are ignored, so the field keeps its previous value.
        Observable.create((ObservableOnSubscribe<List<MemberTypeBean>>) e -> {
            List<MemberTypeBean> list = MemberTypeDaoHelper.queryAll();
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<MemberTypeBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<MemberTypeBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<MemberTypeBean> response) {
                        memberTypeList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 请求门店列表
     */
    private void getAllStoreList() {
        Observable.create((ObservableOnSubscribe<List<StoreBean>>) e -> {
            List<StoreBean> lineList = StoreDaoHelper.queryAll();
            e.onNext(lineList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<StoreBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<StoreBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<StoreBean> response) {
                        storeList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 获取支付方式
     */
    private void getPayWayList() {
        // Unlike the other loaders this query runs on the calling thread, so it must be called on
        // the main thread because it writes tvSettle.
        payWayList = PayWayDaoHelper.queryAll();
        if (payWayList != null && payWayList.size() > 0) {
            for (PayWayBean payWayBean : payWayList) {
                // If several pay ways have code "01", the last one decides showVipPay. The settle
                // label is changed only when stopflag is 1 and is never reset here.
                if (StringUtils.isEquals(payWayBean.getCode(), "01")) {
                    showVipPay = payWayBean.getStopflag() == 1;
                    if (showVipPay) {
                        tvSettle.setText("\u4f1a\u5458\u5361");
                    }
                }
                LogUtils.e("\u300b\u300b\u300b\u300b\u300b\u300bgetPayWayList>" + payWayBean.toString());

            }
            WriteErrorLogUtils.writeErrorLog(null, "\u300b\u300b\u300b\u300b\u300b\u300b\u70b9\u51fb\u6536\u94f6\u7ed3\u7b97", "\u652f\u4ed8\u65b9\u5f0f", payWayList + "");
        }

    }

    /**
     * 查询暂存的账单
     */
    private void getHangBillsCount() {
        Observable.create((ObservableOnSubscribe<List<HangBillsBean>>) e -> {
            List<HangBillsBean> list = HangBillsDaoHelper.queryAll();
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<HangBillsBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<HangBillsBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<HangBillsBean> response) {
                        // An empty result leaves hangBillsCount at its previous value.
                        // hangBillsAdapter is filled only in the smart trade version.
                        if (response != null && response.size() > 0) {
                            if (isSmartTradeVersion) {
                                hangBillsAdapter.setData(response);
                            }
                            hangBillsCount = response.size();
                        }
                        // The hang button label and the display-mode "2" view are updated only
                        // while the cart is empty.
                        if (productListAdapter == null || productListAdapter
                                .getList().size() <= 0) {
                            tvHang.setText(hangBillsCount == 0 ? "\u6302\u5355" : "\u53d6\u5355(" + hangBillsCount + ")");
                            if (SpHelpUtils.getDisplayMode().equals("2")) {
                                functionRecyclerView.setPendingOrderUI(hangBillsCount);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 查询商品
     *
     * @param typeId 分类id，为空时使用顶部分类id
     */
    private void getProductList(final String typeId, final boolean isFirst, final int offset, final int limit, final boolean addFlag) {
        Log.d("\u67e5\u8be2\u7684\u9875\u6570\uff1a", page + "");
        Log.d("\u67e5\u8be2\u7684offset\uff1a", offset + "");
        Log.d("\u67e5\u8be2\u7684limit\uff1a", limit + "");
        // An empty typeId falls back to topCategoryId. A non-empty typeId is used as given. The
        // keyword is applied only while autoSearchFlag is set, so text left in etSearch is
        // otherwise ignored.
        final String finalTypeId = TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(topCategoryId) ? topCategoryId : typeId;
        final String finalKeyWord = autoSearchFlag ? etSearch.getText().toString().trim() : null;
        SpHelpUtils.isShowProduct();
        LogUtils.e("----autoSearchFlag" + autoSearchFlag + "----keyWord" + finalKeyWord + "---typeId" + finalTypeId);
        // The type id "-888" switches to ProductHotSaleDaoHelper. That query pages by offset and
        // limit but ignores isFirst. Every other id goes through ProductDaoHelper.
        if (StringUtils.isNotEmpty(finalTypeId) && StringUtils.isEquals(finalTypeId, "-888")) {
            Observable.create((ObservableOnSubscribe<List<ProductHotsaleBean>>) e -> {
                List<ProductHotsaleBean> list = ProductHotSaleDaoHelper.queryByTypeId(offset, limit, finalKeyWord);
                e.onNext(list);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<List<ProductHotsaleBean>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ByCloudObserver<List<ProductHotsaleBean>>() {
                        @Override
                        public void onSuccess(@NonNull List<ProductHotsaleBean> response) {
                            List<ProductBean> productList = new ArrayList<>();
                            if (response != null) {
                                for (ProductHotsaleBean productHotsaleBean : response) {
                                    // Hot-sale rows with no linked product are skipped. Otherwise
                                    // only the first linked product is shown, stamped with the
                                    // hot-sale row id.
                                    if (productHotsaleBean.getProductBean().size() > 0) {
                                        ProductBean productBean = productHotsaleBean.getProductBean().get(0);
                                        productBean.setProductHotsaleId(productHotsaleBean.getId());
                                        productList.add(productBean);
                                    }

                                }
                            }
                            if (StringUtils.isNotEmpty(topCategoryId) && StringUtils.isEquals(topCategoryId, "-888")) {
                                // The extra entry with barcode "-888" is appended only on a first
                                // page (addFlag false). Appended pages therefore never repeat it.
                                // It is added only when the top category itself is "-888".
                                if (!addFlag) {
                                    ProductBean productBean = new ProductBean();
                                    productBean.setName("\u8bbe\u7f6e\u5546\u54c1");
                                    productBean.setBarcode("-888");
                                    productList.add(productBean);
                                }

                            }
                            setProductList(addFlag, productList);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
        } else {
            Observable.create((ObservableOnSubscribe<List<ProductBean>>) e -> {
                List<ProductBean> list = ProductDaoHelper.queryByTypeId(finalTypeId, isFirst, offset, limit, finalKeyWord);
                e.onNext(list);
                e.onComplete();
            }).map((Function<List<ProductBean>, List<ProductBean>>) list ->
                    getOneProductMoreCodeList(finalKeyWord, list))
                    .map((Function<List<ProductBean>, List<ProductBean>>) list ->
                            getSelfCodeList(finalKeyWord, list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<List<ProductBean>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ByCloudObserver<List<ProductBean>>() {
                        @Override
                        public void onSuccess(@NonNull List<ProductBean> response) {
                            WriteErrorLogUtils.writeErrorLog(null, "response-size\uff1a" + response.size(), "ReceiveMoneyFragment-\u666e\u901a\u8bb0\u5f55\u4e00\u4e0b", "finalTypeId:" + finalTypeId + ",isFirst:" + isFirst + ",offset:" + offset + ",limit:" + limit + ",finalKeyWord:" + finalKeyWord);
                            setProductList(addFlag, response);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            WriteErrorLogUtils.writeErrorLog(e, "", "ReceiveMoneyFragment-\u62a5\u9519", "finalTypeId:" + finalTypeId + "," + "isFirst:" + isFirst + "," + "offset:" + offset + "," + "limit:" + limit + "," + "finalKeyWord:" + finalKeyWord);
                        }
                    });

        }
    }

    private void setProductList(boolean addFlag, List<ProductBean> response) {
        if (response != null && response.size() > 0) {
            if (rvProduct != null) {
                rvProduct.setVisibility(View.VISIBLE);
                if (llNoData.getVisibility() == View.VISIBLE) {
                    llNoData.setVisibility(View.GONE);
                }
                if (addFlag) {
                    productAdapter.setMoreData(response);
                } else {
                    productAdapter.setData(response);
                }
            }

        } else {
            // An empty page with addFlag set leaves the current list and views unchanged. Only an
            // empty first page switches to the no-data view.
            if (!addFlag) {
                if (rvProduct.getVisibility() == View.VISIBLE) {
                    rvProduct.setVisibility(View.GONE);
                }
                if (llNoData.getVisibility() == View.GONE) {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * 查询子分类
     */
    private void getBottomCategory(final ProductTypeBean productTypeBean) {
        // typeId and topCategoryId are set before the query runs. getProductList reads
        // topCategoryId as its fallback, including from the callbacks below.
        typeId = productTypeBean.getTypeid();
        topCategoryId = productTypeBean.getTypeid();
        topCategortyClickFlag = true;
        Observable.create((ObservableOnSubscribe<List<ProductTypeBean>>) e -> {
            List<ProductTypeBean> typeBeanList = ProductTypeDaoHelper.querySonCageGoryByLevel(productTypeBean.getTypeid(), productTypeBean.getName());
            e.onNext(typeBeanList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<ProductTypeBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductTypeBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<ProductTypeBean> response) {
                        if (response != null && response.size() > 0) {
                            if (rvBottomCategory.getVisibility() == View.GONE && !isSmartTradeVersion) {
                                rvBottomCategory.setVisibility(View.VISIBLE);
                            }
                            // The prepended entry is preselected and gets no type id here. Loading
                            // it relies on getProductList falling back to topCategoryId.
                            ProductTypeBean bean = new ProductTypeBean();
                            bean.setName("\u5168\u90e8\u5c0f\u7c7b");
                            bean.setSelected(true);
                            response.add(0, bean);
                            if (bottomCategoryAdapter != null) {
                                bottomCategoryAdapter.setData(response);
                            }
                            // offset and page reset, so the first page of the new category
                            // replaces the list instead of appending to it.
                            offset = 0;
                            page = 1;
                            getProductList(bean.getTypeid(), true, offset, limit, false);
                        } else {
                            if (rvBottomCategory.getVisibility() == View.VISIBLE && !isSmartTradeVersion) {
                                rvBottomCategory.setVisibility(View.GONE);
                            }
                            offset = 0;
                            page = 1;
                            if (bottomCategoryAdapter != null) {
                                bottomCategoryAdapter.clearData();
                            }
                            getProductList(topCategoryId, true, offset, limit, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 获取促销门店
     */
    private void getPromotionStoreList() {
        Observable.create((ObservableOnSubscribe<List<PromotionStoreBean>>) e -> {
            List<PromotionStoreBean> lineList = PromotionStoreDaoHelper.queryAll();
            e.onNext(lineList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<PromotionStoreBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<PromotionStoreBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<PromotionStoreBean> response) {
                        promotionStoreList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    //获取促销主表
    private void getPromotionMasterList() {
        BuyOneSendOneUtils.getPDetailList(new HashMap<String, Object>(), new BuyOneSendOneUtils
                .BuyListener<PromotionBean>() {
            @Override
            public void returnBack(List<PromotionBean> list) {
                promotionMasterList = list;
                promotionDetailList = new ArrayList<>();
                if (promotionMasterList != null && promotionMasterList.size() > 0) {
                    for (int i = 0; i < promotionMasterList.size(); i++) {
                        List<PromotionDetailBean> detailList = promotionMasterList.get(i).getDetailList();
                        promotionDetailList.addAll(detailList);
                    }
                }
            }
        });
    }

    /**
     * Uploads one locally saved sale. isLoadSaleFlow lets only one upload run at a time; every
     * exit path below clears it again, so a second call while one is running only shows a toast.
     */
    private void uploadSaleFlow(final SaleFlowBean bean) {
        if (isLoadSaleFlow) {
            ToastUtils.showMessage("正在上传收银流水");
            return;
        }
        isLoadSaleFlow = true;
        //如果当前是离线状态，则不予上传
        if (!SpHelpUtils.getNetWorkStatus()) {
            isLoadSaleFlow = false;
            EventBus.getDefault().post(new UploadFlowFailureEvent());
            return;
        }

        // The stored data is a single SaleLocalBean in JSON; it is wrapped in a one-element list
        // because the request body is a list.
        final String data = bean.getData();
        List<SaleLocalBean> list = new ArrayList<>();
        list.add(new Gson().fromJson(data, SaleLocalBean.class));

        String json = new Gson().toJson(list);
        LogUtils.e("YzmSvr/sale/androidSaleFlow :json" + json);
        WriteErrorLogUtils.writeErrorLog(mContext, null, "开始上传收银流水uploadSaleFlow" + isLoadSaleFlow, json, "");
        // The request runs on the io thread and reports on the main thread; it is disposed when
        // the fragment is destroyed, so the callbacks never touch its views after that.
        RetrofitApi.getApi()
                .uploadSaleFlow(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody bodyResponse) {
                        Type type = new TypeToken<RootDataListBean<SaleUploadBean>>() {

                        }.getType();
                        RootDataListBean<SaleUploadBean> rootBean = (RootDataListBean<SaleUploadBean>) ResponseBodyUtils.disposeResponseBody(bodyResponse, type, "上传收银流水失败", false);
                        // The flag is cleared only after the response has been handled, so no new
                        // upload can start while handling runs.
                        handlerResponse(rootBean, bean, data);

                        WriteErrorLogUtils.writeErrorLog(null, "上传流水处清空商品list2", "", "");
                        isLoadSaleFlow = false;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // Listeners hear of the failure before the toast, whatever the cause;
                            // a timeout only gets a different message.
                            EventBus.getDefault().post(new UploadFlowFailureEvent());

                            if (e instanceof SocketTimeoutException) {
                                ToastUtils.showMessage("网络连接超时，请稍后重试");

                            } else {
                                ToastUtils.showMessage("上传收银流水失败");
                            }

                            WriteErrorLogUtils.writeErrorLog(mContext, e, "YzmSvr/sale/saleflow", json, "上传收银流水失败");
                            isLoadSaleFlow = false;
                        } catch (Exception e1) {

                        }

                    }
                });
    }

    /**
     * An upload counts as done only when rootBean is not null, retcode is 0, data is not empty and
     * its first item has status "1"; only then is the local row updated. Every other path shows a
     * toast and posts UploadFlowFailureEvent. The log tags saleflow1 to saleflow4 tell these paths
     * apart.
     */
    private void handlerResponse(RootDataListBean<SaleUploadBean> rootBean, SaleFlowBean bean, String json) {

        if (rootBean != null) {

            if (rootBean.getRetcode() == 0) {
                List<SaleUploadBean> data = rootBean.getData();
                if (data != null && data.size() > 0) {
                    SaleUploadBean saleUploadBean = data.get(0);
                    if ("1".equals(saleUploadBean.getStatus())) {

                        WriteErrorLogUtils.writeErrorLog(null, "上传收银流水成功", "", "");
                        LogUtils.d("上传收银流水成功");
                        updateSaleFlowInDb(bean);
                    } else {
                        WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败", "", "");
                        ToastUtils.showMessage("上传收银流水失败");
                        EventBus.getDefault().post(new UploadFlowFailureEvent());
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow1", json, rootBean.getRetmsg());
                    }
                } else {
                    WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败2", "", "");
                    ToastUtils.showMessage("上传收银流水失败");
                    EventBus.getDefault().post(new UploadFlowFailureEvent());
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow2", json, rootBean.getRetmsg());
                }

            } else {
                WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败3", "", "");
                ToastUtils.showMessage("上传收银流水失败");
                //上传失败
                EventBus.getDefault().post(new UploadFlowFailureEvent());
                WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow3", json, rootBean.getRetmsg());
            }
        } else {
            ToastUtils.showMessage("上传收银流水失败");
            WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败4", "", "");
            EventBus.getDefault().post(new UploadFlowFailureEvent());
            WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow4", json, "上传收银流水失败-->>>rootBean==null");
        }

        WriteErrorLogUtils.writeErrorLog(mContext, null, "商品列表是否显示" + (rvProductList.getVisibility() == View.VISIBLE), json, "");
        LogUtils.e("商品列表是否显示" + (rvProductList.getVisibility() == View.VISIBLE));
        // After a sale is saved the list is hidden before the upload starts, so this refresh only
        // runs if a new sale has made the list visible again before the response arrives.
        if (rvProductList.getVisibility() == View.VISIBLE) {
            // This callback already runs on the main thread, so runOnUiThread runs updateUI at
            // once.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("刷新");
                    updateUI();
                }
            });
        }
    }

    /**
     * Saves a finished sale; sid is the sale's JSON and becomes its data. The row starts as not
     * uploaded and not returnable. With no member, the member fields hold empty strings rather
     * than null.
     */
    private void saveFlowInDb(final String sid, final double sumAmt, final String billNo, long currentTime, final String currentTimeStr, final List<SalePayWayBean> multiBeanList) {
        final SaleFlowBean bean = new SaleFlowBean();
        bean.setCreateTime(currentTime);
        bean.setCreateTimeStr(currentTimeStr);
        bean.setData(sid);
        bean.setCashMan(SpHelpUtils.getCurrentUserName());
        bean.setCashId(SpHelpUtils.getCurrentUserId());
        bean.setSaleId(billNo);
        bean.setSaleFlag("1");
        bean.setAmt(sumAmt);
        bean.setClerkName(clerkBean != null ? clerkBean.getName() : "");
        bean.setMemberName(memberBean == null ? "" : memberBean.getVipname());
        bean.setMemberCardNum(memberBean == null ? "" : memberBean.getVipno());
        bean.setMemberId(memberBean == null ? "" : memberBean.getVipid());//会员id
        bean.setPhone(memberBean == null ? "" : memberBean.getMobile());//会员手机号
        bean.setCanReturnFlag("0");
        bean.setHasUploadFlag("0");
        bean.setStoreName(SpHelpUtils.getCurrentStoreName());
        bean.setStoreId(SpHelpUtils.getCurrentStoreSid());
        //构建支付方式名称
        StringBuilder payWayName = new StringBuilder();
        int size = multiBeanList.size();
        // For payments A and B the name becomes "A,B". An empty list leaves the name empty.
        if (size == 1) {
            //单一支付
            payWayName.append(multiBeanList.get(0).getPayname());
        } else {
            //多种支付，以逗号分隔
            for (int i = 0; i < size; i++) {
                SalePayWayBean salePayWayBean = multiBeanList.get(i);
                if (i != multiBeanList.size() - 1) {
                    payWayName.append(salePayWayBean.getPayname());
                    payWayName.append(",");
                } else {
                    payWayName.append(salePayWayBean.getPayname());
                }

            }

        }
        bean.setPayName(payWayName.toString());


        // The insert runs on the io thread. Everything below about the UI runs on the main thread
        // only after the insert has finished.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                WriteErrorLogUtils.writeErrorLog(mContext, null, "Fragment 调用乐刷支付返回2", "单号--->>>" + billNo, "乐刷支付成功");
                e.onNext(SaleFlowDaoHelper.insertOne(bean));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bodyResponse) {
                        if (bodyResponse) {
                            // movePaySuccessFlag is cleared whether the insert succeeds, returns
                            // false or fails.
                            movePaySuccessFlag = false;
                            //判断该订单是否为取单处结算的

                            if (hangBillsBean != null) {
                                deleteHangBill(hangBillsBean, "快速结账删除挂单");
                            }

                            // Keeps the number of the last bill saved locally.
                            SharedPreferencesUtils.put("BILLNOMAX", bean.getSaleId());

                            WriteErrorLogUtils.writeErrorLog(mContext, null, "本地交易成功，保存当前最大单号" + bean.getSaleId(), "", "");
                            openCashBox(multiBeanList);
                            LogUtils.d("保存收银流水到本地成功");
                            productListAdapter.clearProduct();
                            if (hangBillsCount != 0) {
                                tvHang.setText("取单(" + hangBillsCount + ")");
                            } else {
                                tvHang.setText("挂单");
                            }
                            // The product list is hidden before uploadSaleFlow is called;
                            // handlerResponse checks this visibility to decide whether to refresh.
                            rvProductList.setVisibility(View.GONE);
                            llSaleFlowUpload.setVisibility(View.VISIBLE);
                            checkBottomPriceCount();

                            SaleLocalBean saleLocalBean = new Gson().fromJson(bean.getData(), SaleLocalBean.class);
                            List<SaleMasterBean> masterList = saleLocalBean.getMasterList();
                            if (masterList != null && masterList.size() > 0) {
                                SaleMasterBean saleMasterBean = masterList.get(0);

                                // Only the first master record is posted and shown. Received is
                                // shown with the same payment value as the amount due.
                                EventBus.getDefault().post(saleMasterBean);
                                LogUtils.e("点击结算3 = 非练习收银模式");
                                tvOne.setText("应收：" + saleMasterBean.getPayment());
                                tvTwo.setText("收款：" + saleMasterBean.getPayment());
                                tvThree.setText("找零：" + saleMasterBean.getChange());

                            }

                            // Statistics and the upload use the same payment list that was used to
                            // build the stored row.
                            saveCollectionStatistics(multiBeanList);
                            uploadSaleFlow(bean);

                            WriteErrorLogUtils.writeErrorLog(mContext, null, "从保存流水进来的打印", null, "");
                            // Printing comes after the upload has been started, so it does not
                            // wait for the server.
                            ExecutePrintSaleFlowUtils.printSaleFlow(mContext, bean, saleLocalBean, masterList, printUtils, mposprinter, printUtil, utils, false);

                            // Clerk and member are cleared only after bean has already copied
                            // their fields, so the next sale starts without them.
                            clerkBean = null;
                            memberBean = null;
                            tvClerk.setText("营业员：");
                            tvMember.setText("会员：");

                            EventBus.getDefault().post(new ClearMemberBeanEvent());
                        } else {
                            movePaySuccessFlag = false;
                            LogUtils.d("保存收银流水到本地失败");
                            WriteErrorLogUtils.writeErrorLog(mContext, null, "保存收银流水到本地失败", "", "");
                        }

                        setFocus();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        movePaySuccessFlag = false;
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "saveFlowInDb--onFailure" + e.toString(), "", "");
                    }
                });


    }

    /**
     * Adds one statistics row per payment way. A return is tagged "2" and a sale "1". submitAmt is
     * the collected amount as text when getSubmitFlag is true for that payment name, otherwise
     * "0".
     */
    private void saveCollectionStatistics(final List<SalePayWayBean> multiBeanList) {
        List<CollectionStatisticsBean> list = new ArrayList<>();


        for (SalePayWayBean salePayWayBean : multiBeanList) {
            CollectionStatisticsBean collectionStatisticsBean = new CollectionStatisticsBean();
            collectionStatisticsBean.setCashMan(SpHelpUtils.getCurrentUserName());
            collectionStatisticsBean.setCashNum(SpHelpUtils.getCurrentUserCode());
            collectionStatisticsBean.setCollectionAmt(salePayWayBean.getRramt());
            collectionStatisticsBean.setCreateTime(System.currentTimeMillis());
            collectionStatisticsBean.setPayName(salePayWayBean.getPayname());
            collectionStatisticsBean.setPayId(salePayWayBean.getPayid());
            collectionStatisticsBean.setSaleFlag(isReturnFlag ? "2" : "1");
            collectionStatisticsBean.setCashId(SpHelpUtils.getCurrentUserId());
            boolean submitFlag = CreateSaleFolwUtils.getSubmitFlag(salePayWayBean.getPayname());
            collectionStatisticsBean.setSubmitAmt(submitFlag ? collectionStatisticsBean.getCollectionAmt() + "" : "0");
            list.add(collectionStatisticsBean);

        }
        CollectionStatisticsBeanDaoHelper.insertMore(list);

    }

    private void showAlertDialog(int type, String title, String content) {
        TipsDialogV3 tipsDialogV3 = new TipsDialogV3(mContext, type, title, content, 1, null);
        tipsDialogV3.show();
        // Focus is set again when the dialog closes, whichever way it is dismissed.
        tipsDialogV3.setOnDismissListener(dialog -> {
            setFocus();
        });
    }

    /**
     * Routes a scanned or typed entry in this order: payment code, WeChat member code, scale
     * barcode, then text search. Empty input, or a box that cannot take focus, goes straight to
     * settlement type 1 instead.
     */
    public void setEnterKey() {
        WriteErrorLogUtils.writeErrorLog(null, "6943466900412", "setEnterKey"+ etSearch.getText().toString().trim(), "");
        // The text is read before the optional auto-clear below, so clearing the box does not lose
        // the scanned value.
        String s = etSearch.getText().toString().trim();
        if (SpHelpUtils.autoClearScanBarcode()) {
            etSearch.setText("");

        }
        Log.e("key--:", "key:" + s);
        if (etSearch.isFocusable() && !TextUtils.isEmpty(s)) {
            if (!isReturnFlag) {
                if (!TextUtils.isEmpty(PayCodeUtils.isPayCode(s))) {
                    String barCodeId = (String) SharedPreferencesUtils.get("DigitalScaleBarCodeId", "");
                    boolean isScanCodePay = (boolean) SharedPreferencesUtils.get("ScanCodePay", true);
                    // 判断是否打秤码，如果不打秤码的话走支付逻辑
                    if (!s.substring(0, 2).equals(barCodeId) && isScanCodePay) {
                        if (SpHelpUtils.autoClearScanBarcode()) {
                            etSearch.setText("");

                        }
                        WriteErrorLogUtils.writeErrorLog(null, "", "key:" + s, "扫码自动支付(收银界面商品检索框扫码)");
                        clickWeChatPay(getPayType(s), s, "");
                        return; // 支付逻辑处理完直接return
                    }
                }
                // 微信的会员码
                if (PayCodeUtils.isWxMemberCode(s)) {
                    if (SpHelpUtils.autoClearScanBarcode()) {
                        etSearch.setText("");
                    }
                    getWxMemberInfo(s);
                    return;
                }
            }
            // The colour-size version always searches by text. Otherwise a scale barcode is parsed
            // first, and a null result falls back to text search.
            if (!ToolsUtils.isColorSizeVersion()) {
                ProductBean bean = BarcodeScaleUtils.handler2(s);
                if (bean != null) {
                    ProductBean beanNew = new ProductBean();
                    // Later edits go to the clone. The return branch still reads the quantity from
                    // the parsed bean.
                    beanNew = bean.clone();
                    // With both quantity and sell price at zero, the quantity cannot be derived
                    // from the barcode amount, so the item is refused.
                    if (beanNew.getQty() == 0 && beanNew.getSellprice() == 0) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品单价为0，无法反算数量请确认！");
                        return;
                    }
                    // The pricing call sees the current cart plus the new item, and gets copies of
                    // the promotion lists.
                    List<ProductBean> productLis = new ArrayList<>();
                    if (productListAdapter != null) {
                        productLis.addAll(productListAdapter.getList());
                    }
                    productLis.add(beanNew);
                    double unit = PriceUtils.getUnitPrice(beanNew, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, productLis, true, memberTypeList, beanNew.getUnitPrice(), promotionStoreList, false);
                    beanNew.setUnitPrice(unit);
                    LogUtils.d("设置的单价--->>>" + beanNew.getUnitPrice());
                    LogUtils.d("抹零模式--->>>" + SpHelpUtils.getRoundMoneyWay());
                    // In rounding mode the final price is quantity times unit price, then rounded.
                    // Any difference is kept in roundPrice. For example, 1.234 × 10 = 12.34; if
                    // getRoundMoney returns 12.3, roundPrice is 0.04 and the final price is 12.3.
                    if (SpHelpUtils.getRoundMoneyWay()) {
                        beanNew.setFinalPrice(CalcUtils.multiply(beanNew.getQty(), beanNew.getUnitPrice()));
                        //					抹尾数
                        double finalPriceAfterRound = BillUtils.getRoundMoney(beanNew.getFinalPrice());
                        //					抹尾数的钱不一样，这个商品做特殊标识
                        if (finalPriceAfterRound != beanNew.getFinalPrice()) {
                            beanNew.setRoundPrice(CalcUtils.sub(beanNew.getFinalPrice(), finalPriceAfterRound));
                            beanNew.setFinalPrice(finalPriceAfterRound);
                        }
                    } else {
                        // Outside rounding mode only promotion items get a recomputed final price.
                        // Other items keep the final price the parser set. roundPrice is always
                        // reset to 0.
                        if (beanNew.getPromotion()) { // 促销活动商品走最终价逻辑,其他按照原来逻辑走
                            beanNew.setFinalPrice(CalcUtils.multiply(beanNew.getQty(), beanNew.getUnitPrice()));
                        }
                        beanNew.setRoundPrice(0.0);
                    }
                    LogUtils.d("设置的最终价--->>>" + beanNew.getFinalPrice());
                    if (rvProductList.getVisibility() == View.GONE) { // 页面切换避免的跳转过早，处理视图隐藏在此处处理。
                        rvProductList.setVisibility(View.VISIBLE);
                        llSaleFlowUpload.setVisibility(View.GONE);
                        EventBus.getDefault().post(new ShowProductListEvent()); // 商品列表显示，在一级页面显示screen视图
                    }
                    // In return mode quantity and final price are negated, and the unit price is
                    // reset to the sell price. This overrides the promotion price computed above.
                    if (isReturnFlag) {
                        beanNew.setQty(-bean.getQty());
                        beanNew.setUnitPrice(CalcUtils.add(0.0, beanNew.getSellprice()));
                        beanNew.setFinalPrice(CalcUtils.add(0.0, -beanNew.getFinalPrice()));
                    }
                    setProductList(beanNew);
                } else {
                    getProductListByText(s, limit);
                }
            } else {
                getProductListByText(s, limit); // 这里是走服装版
            }
        } else {
            clickSettlement(1);
        }
    }

    // 根据付款码获取支付方式
    private int getPayType(String type) {
        if (type.startsWith("1")) {
            return 2;
        } else if (type.startsWith("62")) {
            return 5;
        } else {
            return 1;
        }
    }

    // 查询微信会员的信息
    private void getWxMemberInfo(String key) {
        RetrofitApi.getApi().getAllMemberList(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>(){

                    @Override
                    public void onSuccess(RootDataListBean<MemberBean> response) {
                        mContext.dismissCustomDialog();
                        if (response != null) {
                            if (response.getRetcode() == 0) {
                                List<MemberBean> members = response.getData();
                                if (members != null && members.size() > 0) {
                                    MemberBean member = members.get(0);
                                    if (member.getStatus() == 1 && member.getCardstatus() == 1) {
                                        String json = new Gson().toJson(response);
                                        WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/vip/query", "会员卡号:"+ member.getVipno()+ "会员姓名:" + member.getVipname(), TimeUtils.getCurrentDay()+ "获取微商城会员码信息" + json);
                                        setMember(member, false);
                                        clickSettlement(3);
                                    } else {
                                        queryWxMemberCodePayResult("支付失败，会员状态异常");
                                    }
                                } else {
                                    queryWxMemberCodePayResult("支付失败，不存在该微会员");
                                }
                            } else {
                                queryWxMemberCodePayResult("支付失败，" + response.getRetmsg());
                            }
                        } else {
                            queryWxMemberCodePayResult("支付失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mContext.dismissCustomDialog();
                        queryWxMemberCodePayResult("支付失败，请稍后重试");
                    }

                });

    }

    /**
     * 微信扫会员 逻辑
     *
     * @param memberBean
     * @param amt
     * @param currentProductList
     * @param billNo
     */
    private void wxMemberPay(MemberBean memberBean, double amt, List<ProductBean> currentProductList, String billNo) {
        // The balance must cover the amount. Only the first member type with a matching type id is
        // checked. Limit type 0 pays. Type 1 pays only when the limit is strictly greater than the
        // amount, so a limit of 100 refuses a payment of 100. Any other type refuses. When no type
        // id matches, nothing is shown.
        if (memberBean.getNowmoney() >= amt) {//余额度不足无法结账
            for (MemberTypeBean memberTypeBean : memberTypeList) {
                if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                    if (memberTypeBean.getSalelimittype() == 0) {//0 无限制 1 限消费，优惠除外 2 不可消费
                        wxMemberPay(amt, currentProductList, memberBean, billNo);
                    } else if (memberTypeBean.getSalelimittype() == 1) {
                        if (memberTypeBean.getSalelimitset() > amt) {//本次消费金额
                            wxMemberPay(amt, currentProductList, memberBean, billNo);
                        } else {
                            queryWxMemberCodePayResult("支付失败,因限制了消费，请在后台会员分类中设置");
                        }
                    } else {
                        queryWxMemberCodePayResult("支付失败,因限制了消费，请在后台会员分类中设置");
                    }
                    return;
                }
            }
        } else {
            queryWxMemberCodePayResult("支付失败,余额不足");
        }

    }

    //sp_k_vipsale（会员消费）
    private void wxMemberPay(double amt, final List<ProductBean> currentProductList, MemberBean memberBean, String billNo) {
        // Amounts go to the server as strings. The balance sent is the value before this payment,
        // and the points sent are the cart total from getTotalPoint.
        RetrofitFactory.getInstance().API().payMember(memberBean.getVipid(), memberBean.getVipno(), "02", "会员卡", amt + "", memberBean.getNowmoney() + "", billNo, getTotalPoint() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<NotCareResultBean>(){

                    @Override
                    public void onSuccess(NotCareResultBean response) {
                        if (response != null && response.getRetcode() == 0) {
                            List salePayWayList = new ArrayList<>();
                            String saleId = BillUtils.getSaleId();
                            // On success the whole amount becomes one member-card pay line,
                            // settled with a fresh sale id.
                            salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, 0, 0, saleId, "02", "会员卡", amt
                                    , 1.0, amt, 0.0, memberBean, "", amt, "", "", "", "",
                                    "", "", ""));
                            settle(saleId, billNo, amt, salePayWayList, currentProductList, memberBean); // 此处的金额还需要改造qty字段
                            mContext.dismissCustomDialog();
                        } else {
                            queryWxMemberCodePayResult("支付失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        queryWxMemberCodePayResult("支付失败，请稍后重试");
                    }

                });

    }

    private double getTotalPoint() {
        // Sums point over every cart line; an empty cart gives 0. The adapter must already exist.
        List<ProductBean> allProductsList = productListAdapter.getList();
        double totalPoint = 0;
        for (ProductBean allProduct : allProductsList) {
            totalPoint = CalcUtils.add(totalPoint, allProduct.getPoint());
        }
        return totalPoint;
    }

    private void queryWxMemberCodePayResult(String msg) {
        mContext.dismissCustomDialog();
        showAlertDialog(R.mipmap.icon_close_red, "消息提示", msg);
    }

    /**
     * 商品列表
     */
    // 已存在的商品按唯一键替换，新商品加在列表前面
    public void setProductList(List<ProductBean> sendList) {
        // dataList is changed in place: matching keys are replaced. New items keep their incoming
        // order, ahead of the existing ones. Every incoming item is deselected. Two new items with
        // the same key are both added.
        List<ProductBean> dataList = productListAdapter.getList();
        List<ProductBean> resultDataList = new ArrayList<>();
        for (int i = 0; i < sendList.size(); i++) {
            boolean isHaveFlag = false;
            ProductBean productBean = sendList.get(i);
            productBean.setSelected(false);
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).getUniqueKey().equals(productBean.getUniqueKey())) {
                    dataList.set(j, productBean);
                    isHaveFlag = true;
                    break;
                }
            }
            if (!isHaveFlag) {
                resultDataList.add(productBean);
            }
        }
        resultDataList.addAll(dataList);
        productListAdapter.setData(resultDataList);
        productListAdapter.setSnflagListMap(snflagListMap);
        checkBottomPriceCount();
    }

    public void setPromotion(List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, int payType, String settleFlag, String payCode) {
        // Type 2 goes to the Alipay/WeChat path with the pay type, flag and code. Every other type
        // settles against the current cart.
        if (type != 2) {
            handSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
        } else {
            handlerAliWxPay(sendList, reduceList, choosexlist, payType, settleFlag, payCode);
        }
    }

    /**
     * 获取商品列表adapter
     */
    public MainProductListAdapter getProductListAdapter() {
        return productListAdapter;
    }

    private void setTextWatcher() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While auto search is on, each keystroke resets paging to the first page and
                // reloads the list.
                if (autoSearchFlag) {
                    offset = 0;
                    page = 1;
                    getProductList(typeId, true, offset, limit, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etSearch.addTextChangedListener(textWatcher);
    }

    public void setNewProduct(ProductBean productBean) {
        clickItem(productBean);
        saveProduct(productBean);
    }

    /**
     * 调用方法（手动去皮）
     */
    public void showManualPeelDialog() {
        List<ProductBean> dataList = productListAdapter.getList();

        // An empty cart does nothing and shows no message.
        if (dataList != null && dataList.size() > 0) {
            ProductBean currentProductBean = null;
            for (ProductBean productBean : dataList) {
                if (productBean.getSelected()) {
                    currentProductBean = productBean;
                    break;
                }
            }
            // 没有选择商品
            if (currentProductBean == null) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请选择商品！");
                return;
            }
            // 不是称重商品
            if (!currentProductBean.getScaleProduct()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "暂不支持，当前商品不是称重商品！");
                return;
            }
            ProductBean finalCurrentProductBean = currentProductBean;
            new ManualPeelDialog(mContext, CalcUtils.addV3(0.0, preTakePeelWeight), preTakePeelWeight -> {
                // The remaining weight must stay above zero. For example, 1.5 − 0.2 = 1.3, and the
                // final price becomes 1.3 × unit price. A rejected tare leaves the remembered
                // value unchanged. The lambda parameter hides the field, so the outer instance is
                // named explicitly.
                double peelQty = CalcUtils.subV3(finalCurrentProductBean.getQty(), preTakePeelWeight);
                if (peelQty <= 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "手动去皮数量大于当前商品重量！");
                    return;
                }
                ReceiveMoneyFragment.this.preTakePeelWeight = preTakePeelWeight;
                finalCurrentProductBean.setQty(peelQty);
                //修改商品的qty和finalPriceT特殊处理
                finalCurrentProductBean.setFinalPrice(CalcUtils.multiply(peelQty, finalCurrentProductBean.getUnitPrice()));
                productListAdapter.notifyDataSetChanged();
                checkBottomPriceCount();
            }).show();
        }
    }

    private void obtainWeightAgain() {
        List<ProductBean> dataList = productListAdapter.getList();
        ProductBean currentProductBean = null;
        if (dataList != null && dataList.size() > 0) {
            for (ProductBean productBean : dataList) {
                if (productBean.getSelected()) {
                    currentProductBean = productBean;
                    break;
                }
            }
            // 没有选择商品
            if (currentProductBean == null) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请选择商品！");
                return;
            }
            // 不是称重商品
            if (!currentProductBean.getScaleProduct()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "暂不支持，当前商品不是称重商品！");
                return;
            }
            // The flag is set before handScaleProduct runs. An empty cart returns without any
            // message.
            againFlag = true;
            ProductBean finalCurrentProductBean = currentProductBean;
            handScaleProduct(finalCurrentProductBean);
        }
    }

    private void updateSellPrice(double memberSellPrice, String productId) {
        // The database update runs on the io thread. The list reloads from the first page only
        // when the update returns true.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            e.onNext(ProductDaoHelper.updateOneByProductId(productId, memberSellPrice));
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>(){

                    @Override
                    public void onSuccess(Boolean response) {
                        if (response) {
                            offset = 0;
                            page = 1;
                            getProductList(typeId, true, offset, limit, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                });
    }

    private boolean canSettle() {
        // Settlement is blocked only when the "member required" setting is on and no member is
        // attached.
        if (SpHelpUtils.getOpenMustInputMemberFlag() && memberBean == null) {
            return false;
        }
        return true;
    }

    /**
     * Keys not listed below are ignored.
     */
    public void executeKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F4:
                clickSelectClerk();
                break;

            case KeyEvent.KEYCODE_F9:
                clickBack();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT://挂单
                // Hanging a bill needs system-manager rights or the cash permission. Otherwise an
                // authorization dialog (89) must return true before the bill is hung.
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashGdOrder()) {
                    clickHangBill();
                } else {
                    new UserEmpowerDialog(mContext, 89, isOK -> {
                        if (isOK) {
                            clickHangBill();
                        }
                    }).show();
                }
                break;
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_ENTER:
                setEnterKey();
                break;

            case KeyEvent.KEYCODE_F12:
                clickMember();
                break;
        }
    }

    // 隐藏键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mContext.getWindow().peekDecorView();// 一个Window的顶级布局view
        // peekDecorView returns null before the window's decor exists, and then there is no token
        // to hide the keyboard with.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏输入法
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setFocus();
    }

    public void setFocus() {
        if (etSearch != null) {
            // requestFocus does nothing while the view is not focusable. The second call after
            // enabling focus in touch mode makes sure the search box gets focus.
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showScanResult(String scanResult) {
        // The scanned code is passed on with the pay type stored in suMiScanPayType.
        showPayDialog(suMiScanPayType, "", scanResult);
        WriteLogUtils.getInstance().get().append("suMiScanPayType:" + scanResult).append("\n");
    }

    /**
     * RFID复合引索接收卡号
     *
     * @param nfcReadCardId
     */
    public void setNfcReadCardId(String nfcReadCardId) {
        // The single-member dialog takes the card id first. If neither dialog is showing, the id
        // is dropped.
        if (selectMemberDialog != null && selectMemberDialog.isShowing()) {
            selectMemberDialog.setNfcReadCardId(nfcReadCardId);
        } else if (memberSelectMoreDialog != null && memberSelectMoreDialog.isShowing()) {
            memberSelectMoreDialog.setNfcReadCardId(nfcReadCardId);
        }
    }

    /**
     * 顺米扫码支付
     *
     * @param isAliPay
     */
    private void scanPayCode(boolean isAliPay) {
        this.aLiPay = isAliPay;
        Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
        // Started on the activity with request code 0, so the scan result goes to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 0);
    }

    /**
     * 顺米支付
     *
     * @param code
     */
    public void showScanPayDialog(String code) {
        String payBillno = BYCMApplication.getInstance().getPayBillno();// 支付订单号
        // aLiPay is set by scanPayCode before the scanner starts, so it maps to pay type 2 when
        // true and 1 when false.
        int payType = aLiPay ? 2 : 1;
        LogUtils.e("扫条码支付");
        // Relies on lesPayGoodsDetailList, cAmt and cProductList being set before the code
        // arrives. The same payBillno is passed to the dialog and to yeahKaPayResult.
        new LesPayDialog(mContext, lesPayGoodsDetailList, cAmt, payBillno, getPayId(payType), true, code, (trade, success, flag, error, returnPayParamVOBean) -> {
            WriteErrorLogUtils.writeErrorLog(null, "","","yeahKaPayResult2");
            yeahKaPayResult(flag, payBillno, cProductList, cAmt, trade, success, returnPayParamVOBean);
        }).show();
    }

    /**
     * 会员支付方式
     *
     * @param amt                     会员卡可用金额可用金额
     * @param money                   金额
     * @param extraGiveProductList    单品满赠送
     * @param reduceCreditProductList 需返还的积分商品
     * @param rechargeList            充值返现金额明细
     */
    private void memberPayWay(double amt, double money, List<ProductBean> extraGiveProductList, List<ProductBean> reduceCreditProductList, List<ProductBean> rechargeList) {
        // Only the card's current balance decides the quick path here; amt is not compared, unlike
        // memberReceivePayWay, which checks amt. A payment up to nowmoney goes straight to the
        // member card.
        if (money <= memberBean.getNowmoney()) {
            vipCardPay(money);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "","支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】"+"会员当前余额为:"+memberBean.getNowmoney(),"快捷支付-余额不足跳入支付页面");
            // Caps the shown and passed amount at the real balance. For example, with amt 150,
            // nowmoney 100 and money 120, the toast shows 100 and SettlementActivity receives 100.
            if(amt>memberBean.getNowmoney()){
                amt=memberBean.getNowmoney();
            }
            ToastUtils.showMessage("支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】，不可以快捷支付！");

            // The settlement screen gets nowmoney as the member's upper limit, so it must be set
            // before the activity starts.
            memberBean.setMaxMoney(memberBean.getNowmoney());
            // Promotion lists are passed as new ArrayList copies, so the settlement screen does
            // not share these list objects with this fragment.
            SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList, memberBean, clerkBean, new ArrayList<>(promotionMasterList),new ArrayList<>(promotionDetailList), amt, isReturnFlag,
                    extraGiveProductList, reduceCreditProductList, rechargeList, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
        }
    }

    /**
     * 会员收款方式
     *
     * @param amt                     会员卡可用金额
     * @param money                   金额
     * @param extraGiveProductList    单品满赠送
     * @param reduceCreditProductList 需返还的积分商品
     * @param rechargeList            充值返现金额明细
     */
    private void memberReceivePayWay(double amt, double money, List<ProductBean> extraGiveProductList, List<ProductBean> reduceCreditProductList, List<ProductBean> rechargeList) {
        // Here the available amount amt decides the quick path, not nowmoney. The balance only
        // caps amt in the fallback below.
        if (amt >= money) {
            goTocEleritySettle(money, extraGiveProductList, reduceCreditProductList, rechargeList);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "","支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】"+"会员当前余额为:"+memberBean.getNowmoney(),"快捷支付-余额不足跳入支付页面");

            if(amt>memberBean.getNowmoney()){
                amt=memberBean.getNowmoney();
            }
            ToastUtils.showMessage("支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】，不可以快捷支付！");

            memberBean.setMaxMoney(memberBean.getNowmoney());
            SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList, memberBean, clerkBean, new ArrayList<>(promotionMasterList),new ArrayList<>(promotionDetailList), amt, isReturnFlag,
                    extraGiveProductList, reduceCreditProductList, rechargeList, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
        }
    }

    /**
     * 会员卡支付
     *
     * @param money
     */
    private void vipCardPay(double money) {
        mContext.showCustomDialog("结算中...");
        String billNo = BillUtils.getNextBillNo();// 订单号

        RetrofitFactory.getInstance().API()
                .payMember(memberBean.getVipid(), memberBean.getVipno(), "02", "会员卡", money + "", memberBean.getNowmoney() + "", billNo, getTotalPoint() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<NotCareResultBean>() {
                    @Override
                    public void onSuccess(NotCareResultBean resultBean) {
                        if (resultBean != null) {
                            // A retcode of 0 is the only success. Any other code shows the
                            // server's retmsg, and no sale is recorded.
                            if (resultBean.getRetcode() == 0) {
                                List salePayWayList = new ArrayList<>();
                                String saleId = BillUtils.getSaleId();
                                // Pay code "02" and name "会员卡" match the values sent to payMember,
                                // so the recorded pay way agrees with the charge. Rate 1.00
                                // records the full money as paid by card.
                                salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0,0,0,saleId,"02","会员卡", money, 1.00, money, 0.0, memberBean, "", money, "", "", "", "", "", "", ""));
                                // The sale is settled before the progress dialog closes. Every
                                // branch, including onFailure, dismisses the dialog, so the
                                // "结算中..." dialog never stays open.
                                settle(saleId, billNo, money, salePayWayList, productListAdapter.getData(true), memberBean);
                                mContext.dismissCustomDialog();
                            } else {
                                ToastUtils.showMessage(resultBean.getRetmsg());
                                mContext.dismissCustomDialog();
                            }
                        } else {
                            ToastUtils.showMessage("支付失败");
                            mContext.dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("支付失败");
                        mContext.dismissCustomDialog();
                    }
                });
    }

    public void showAiLayout(){
        // Both flags are read again from preferences on every call and default to false. The null
        // checks allow calling this before the views are bound.
        isStartAi = (boolean) SharedPreferencesUtils.get("START_AI",false);
        isStartAiJz = (boolean) SharedPreferencesUtils.get("START_AI_JZ",false);
        if(ll_AILayout!=null){
            ll_AILayout.setVisibility(isStartAi?View.VISIBLE:View.GONE);
        }

        if(bt_aijz_mode!=null){
            bt_aijz_mode.setVisibility(isStartAiJz?View.VISIBLE:View.GONE);
        }

        if(tv_aijz_mode!=null){
            tv_aijz_mode.setVisibility(isStartAiJz?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 设置ai信息
     */
    public void setSdkInfo(GetVersionReply reply){
        // Keeps only the text before the first '-'. For example, "2.1.0-x" shows as "[2.1.0]", and
        // a blank version shows "[]".
        tv_aiInfo.setText("AI识别结果"+" ["+ (StringUtils.isNotBlank(reply.getMachineVersion())?reply.getMachineVersion().split("-")[0]:"")+"]");
    }

    /**
     * ai 识别
     */
    public void onEventAIMatching(List<String> list){
        List<ProductBean> AiproductBeanList = new ArrayList<>();
        if (list.size()>0){
            // One product id can match several products, and all of them are added. An empty list
            // leads to the tip text instead of the product list.
            for (String productId: list) {
                AiproductBeanList.addAll(ProductDaoHelper.queryByProductId(productId));
            }
        }
        // The database lookups run on the calling thread; only the view updates are posted to the
        // UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AiproductBeanList.size()>0){
                    rv_AiProduct.setVisibility(View.VISIBLE);
                    tv_tipText.setVisibility(View.GONE);
                }else {
                    tv_tipText.setVisibility(View.VISIBLE);
                    rv_AiProduct.setVisibility(View.GONE);
                }
                // The adapter also receives whether the AI mode button is selected.
                aiProductAdapter.setData(AiproductBeanList,bt_aijz_mode.isSelected());
            }
        });

    }

    /**
     * Shows either the AI product list or the normal category, hang-bill and product lists, never
     * both.
     */
    private void isAiLayout(boolean isAiLayout){
        if (isAiLayout){
            rv_AiProduct.setVisibility(View.VISIBLE);
            rvTopCategory.setVisibility(View.GONE);
            rvBottomCategory.setVisibility(View.GONE);
            rvHangBills.setVisibility(View.GONE);
            rvTopCategory.setVisibility(View.GONE);
            rvProduct.setVisibility(View.GONE);
        }else {
            rv_AiProduct.setVisibility(View.GONE);
            rvTopCategory.setVisibility(View.VISIBLE);
            rvBottomCategory.setVisibility(View.VISIBLE);
            rvHangBills.setVisibility(View.VISIBLE);
            rvTopCategory.setVisibility(View.VISIBLE);
            rvProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the function button list; every button click comes back as its display name and is
     * routed on that text.
     */
    private void initFunctionRecyclerView() {
        LogUtils.d("ll_rightFeature.getHeight()"+ll_rightFeature.getHeight());
        functionRecyclerView.initView(mContext, new ReceiveBtnAdapter.Onclick() {
            @Override
            public void onClickitem(String btnName) {

                // Matched with contains() and before the switch, so any button name holding this
                // text lands here; the switch then finds no case for it and falls to default.
                if (btnName.contains("挂单取单")) {
                    if (SpHelpUtils.getPracticeFlag()) {
                        ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                        return;
                    }

                    // System managers and cashiers holding the hang-bill right skip the grant
                    // dialog; the hang-bill count refreshes only after the action runs.
                    if (!ToolsUtils.isSysMan() && !CashFlagUtils.getCashGdOrder()) {
                        new UserEmpowerDialog(mContext, 89, isok -> {
                            if (isok) {
                                ReceiveMoneyFragment.this.clickHangBill();
                                getHangBillsCount();
                            }
                        }).show();
                    } else {
                        clickHangBill();
                        getHangBillsCount();
                    }
                }

                switch (btnName) {

                    // Clearing the cart uses the same right as deleting a scanned row; without it
                    // a grant dialog decides.
                    case "清空":
                        if (!CashFlagUtils.getCashDeleteScanProductFlag()) {
                            new UserEmpowerDialog(mContext, 18, isok -> {
                                if (isok) {
                                    clearProduct();
                                }
                            }).show();
                        } else {
                            clearProduct();
                        }
                        break;
                    case "营业员":
                        clickSelectClerk();
                        break;

                    case "整单打折":
                        if (!isexistPro()) {
                            return;
                        }
                        // While in return-by-product mode, whole-bill discount is refused even
                        // with rows in the cart.
                        if (isReturnFlag) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货不允许操作");
                            return;
                        }

                        // Only a non-null empty list stops here; a null list passes on to the
                        // discount step.
                        List<ProductBean> list = productListAdapter.getList();
                        if (list == null || list.size() > 0) {
                        } else {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车没有商品不允许折扣");
                            return;
                        }
                        if (!CashFlagUtils.getCashWholeDiscountFlag()) {
                            new UserEmpowerDialog(mContext, 2, isok -> {
                                if (isok) {
                                    clickWholeDiscount();
                                }
                            }).show();
                        } else {
                            clickWholeDiscount();
                        }
                        break;
                    case "改价打折":
                        if (!isexistPro()) {
                            return;
                        }
                        // Captured before the grant dialog opens, so the callback changes this row
                        // even if the selection moves meanwhile.
                        ProductBean bean = getSelectPro();
                        // Gift rows are rejected first, then rows with changepriceflag 0, then
                        // promotion rows; each shows its own message and stops.
                        if (bean.getPresented() == true) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "赠送商品不允许改价/打折");
                            return;
                        }

                        if (bean.getChangepriceflag() == 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品不支持改价/打折");
                            return;
                        }
                        if (bean.getPromotion() == true) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "促销商品不支持改价/打折");
                            return;
                        }

                        if (!CashFlagUtils.getCashUpdateChangePriceFlag()) {
                            new UserEmpowerDialog(mContext, 1, isok -> {
                                if (isok) {
                                    productListAdapter.setDiscountUpdatePrice(bean, productListAdapter.getHolder());
                                }
                            }).show();
                        } else {
                            productListAdapter.setDiscountUpdatePrice(bean, productListAdapter.getHolder());
                        }
                        break;
                    case "修改数量":
                        if (!isexistPro()) {
                            return;
                        }
                        if (!SpHelpUtils.scaleProductCanUpdateCount(getSelectPro())) {
                            new UserEmpowerDialog(mContext, 106, isok -> {
                                if (isok) {
                                    // getSelectPro() is read again when the grant comes back, so
                                    // the row selected at that moment is the one changed.
                                    productListAdapter.setModifyCount(getSelectPro(), productListAdapter.getHolder());
                                }
                            }).show();
                        } else {
                            productListAdapter.setModifyCount(getSelectPro(), productListAdapter.getHolder());
                        }
                        break;
                    case "删除行":
                        if (!isexistPro()) {
                            return;
                        }
                        if (!CashFlagUtils.getCashDeleteScanProductFlag()) {
                            new UserEmpowerDialog(mContext, 18, isok -> {
                                if (isok) {
                                    // Position and product are both read when the grant comes
                                    // back, not when the button was pressed.
                                    productListAdapter.setDeleteProduct(getSelectPosition(), getSelectPro());
                                }
                            }).show();
                        } else {
                            productListAdapter.setDeleteProduct(getSelectPosition(), getSelectPro());
                        }
                        break;
                    case "会员消费":
                        if (SpHelpUtils.getPracticeFlag()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习收银模式，只能用现金支付");
                            return;
                        }

                        // Member checkout is refused offline and in practice mode, where only cash
                        // is allowed.
                        if (!SpHelpUtils.getNetWorkStatus()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "断网模式下不允许操作");
                            return;
                        }
                        // A log line is written before the member screen opens.
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "点击了首页的会员按钮", ":", TimeUtils.getCurrentDay());
                        clickMember();
                        break;
                    case "赠送":
                        if (!isexistPro()) {
                            return;
                        }
                        productListAdapter.clickSend(getSelectPro(), productListAdapter.getHolder());
                        break;
                    case "退货":
                        if (SpHelpUtils.getPracticeFlag()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                            return;
                        }
                        // Return by product may only start on an empty cart; a null list counts as
                        // empty.
                        if (productListAdapter.getList() != null && productListAdapter.getList().size() > 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许退货");
                            return;
                        }

                        if (!CashFlagUtils.getCashReturnByProductFlag()) {
                            new UserEmpowerDialog(mContext, 8, isok -> {
                                if (isok) {
                                    setReturnProductSetting();
                                }
                            }).show();
                        } else {
                            setReturnProductSetting();
                        }
                        // Runs right after the dialog is created, not inside its callback, so the
                        // UI takes whatever isReturnFlag holds at this moment.
                        functionRecyclerView.setReturnUI(isReturnFlag);
                        break;
                    case "取消退货":
                        // Leaving return mode also needs an empty cart, so no row priced as a
                        // return stays behind.
                        if (productListAdapter.getList() != null && productListAdapter.getList().size() > 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许取消退货");
                            return;
                        }
                        // The adapter flag, the WeChat and Alipay button backgrounds, the back
                        // label and isReturnFlag are all reset together so the list and the
                        // buttons agree.
                        productListAdapter.setReturnFlag(false);
                        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
                        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
                        tvBack.setText("退货");
                        isReturnFlag = false;
                        functionRecyclerView.setReturnUI(isReturnFlag);
                        break;

                    case "更多":
                        MoreCommon();
                        break;
                    default:
                        break;
                }
            }

        });
        functionRecyclerView.setData();
    }

    private void MoreCommon() {
        // The popup is four times as wide as the function button list.
        int moreWidth =  functionRecyclerView.getWidth() * 4;

        int moreHeight = llRootCheckBottom.getHeight();
        MoreCommonWindow moreCommonWindow = new MoreCommonWindow(mContext, moreWidth, functionRecyclerView, new ReceiveBtnAdapter2.Onclick() {
            @Override
            public void onClickitem(String btnName) {

                switch (btnName) {
                    case "按单退货":
                        if (SpHelpUtils.getPracticeFlag()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                            return;
                        }
                        if (productListAdapter.getList() != null && productListAdapter.getList().size() > 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许退货");
                            return;
                        }
                        // Return by whole bill follows the same rules as return by product: not in
                        // practice mode and only on an empty cart.
                        if (!CashFlagUtils.getCashReturnByWholeFlag()) {
                            new UserEmpowerDialog(mContext, 7, isok -> {
                                if (isok) {
                                    ReturnByWholeBillDialog returnByWholeBillDialog = new ReturnByWholeBillDialog(mContext);
                                    returnByWholeBillDialog.show();
                                }
                            }).show();
                        } else {
                            ReturnByWholeBillDialog returnByWholeBillDialog = new ReturnByWholeBillDialog(mContext);
                            returnByWholeBillDialog.show();
                        }
                        break;
                    case "整单折让":
                        if (!isexistPro()) {
                            return;
                        }
                        if (isReturnFlag) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货不允许操作");
                            return;
                        }

                        // Same rule as whole-bill discount: only a non-null empty list is
                        // rejected.
                        List<ProductBean> list = productListAdapter.getList();
                        if (list == null || list.size() > 0) {
                        } else {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车没有商品不允许整单折让");
                            return;
                        }
                        // Without the whole-bill allowance right, a grant dialog is shown and the
                        // allowance runs only if it returns true.
                        if (!CashFlagUtils.getAllZk()) {
                            new UserEmpowerDialog((BaseActivity) getActivity(), 131, isok -> {
                                if (isok) {
                                    clickWholeDiscountPrice();
                                }
                            }).show();
                        } else {
                            clickWholeDiscountPrice();
                        }
                        break;

                }
            }

        });
        // The popup is shown against view_line, the button list and the root layout.
        moreCommonWindow.show(view_line, functionRecyclerView, llRootCheckBottom);
        moreCommonWindow.setOnFinishListener((finish, str) -> {

        });
    }

    /**
     * 获取选择的商品
     */
    private ProductBean getSelectPro() {
        // Returns the last selected row in the list, or null when the list is null, empty or has
        // no selected row.
        ProductBean producgBean = null;
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (ProductBean bean : list) {
                if (bean.getSelected()) {
                    producgBean = bean;
                }
            }
        }
        return producgBean;
    }

    /**
     * 判断是否存在商品
     */
    private boolean isexistPro() {
        // Shows the prompt itself, so callers only need to return on false.
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取选择的商品位置
     */
    private int getSelectPosition() {
        // Returns the index of the last selected row; 0 when nothing is selected or the list is
        // empty, which is the same value as a selected first row.
        int position = 0;
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    position = i;
                }
            }
        }
        return position;
    }

    public void onisDqFragment(boolean isDqFragment) {
        this.isDqFragment = isDqFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a visible, attached fragment counts as the current one and takes the focus back;
        // every other case clears the flag.
        if (hidden == false && isAdded()) {
            isDqFragment = true;
            setFocus();
        } else {
            isDqFragment = false;
        }
    }

    private void resetExecutePromotion() {
    }

    private void resetPeel() {
    }

    public void attachFaceSwiping(FaceSwipingUtil faceSwipingUtil) {
    }
}

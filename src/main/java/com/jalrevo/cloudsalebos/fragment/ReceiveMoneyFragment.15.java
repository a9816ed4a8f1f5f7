package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;

import cn.mtjsoft.voice.SoundPoolPlay;
import com.jalrevo.cloudsalebos.adapter.MainBottomCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.adapter.MainTopCategoryAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.base.IDialogEvent;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeShowDaoHelper;
import com.jalrevo.cloudsalebos.dialog.PracPriceDialog;
import com.jalrevo.cloudsalebos.dialog.SelectColorSizeDialog;
import com.jalrevo.cloudsalebos.dialog.SelectSpecDialog;
import com.jalrevo.cloudsalebos.dialog.UnknowPriceDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.jalrevo.cloudsalebos.event.ShowPracticeFlagBean;
import com.jalrevo.cloudsalebos.event.ShowProductListEvent;
import com.jalrevo.cloudsalebos.listener.IDialogListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.GuestShowUtils;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.landi.print.service.PrintBinder;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {

    public boolean autoAddProductCountFlag;
    private int topPosition = 0;
    private int bottomPosition = 0;
    private boolean autoSearchFlag = false;
    private String topCategoryId;
    private String bottomCategoryId;
    private String typeId;
    private MainTopCategoryAdapter topCategoryAdapter;
    private MainBottomCategoryAdapter bottomCategoryAdapter;
    private MainProductListAdapter productListAdapter;
    private boolean isSmartTradeVersion;
    private int offset = 0;
    private int limit = 50;
    private int page = 1;
    private boolean topCategortyClickFlag = true;

    EditText etSearch;

    LinearLayout ivAliPay;

    LinearLayout ivWeChatPay;

    LinearLayout iv_consumption_pay;

    RecyclerView rvProductList;

    Unbinder unbinder;

    LinearLayout llSerialScale;

    TextView tvPractice;
    private Map<String, List<ProductBean>> snflagListMap;
    private String VipPassword;
    private boolean IsVerify;

    LinearLayout llSaleFlowUpload;

    private PosPrinter mposprinter;
    private LianDiPrintUtil printUtil;
    private JiaYiPrintUtils printUtils;
    private SunMiS2PrintUtils utils;
    private SunmiPrinterService woyouService;
    private InnerPrinterCallback innerPrinterCallback;
    private boolean isStartAi;

    GuestShowUtils guestShowUtils;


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
        unbinder.unbind();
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

    
}

package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.PromotionPlanActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.dialog.FaceDetectSuccessDialog;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.ClearMemberBeanEvent;
import com.jalrevo.cloudsalebos.event.MemberBeanEvent;
import com.jalrevo.cloudsalebos.event.WholeBillDiscountEvent;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
import com.jalrevo.cloudsalebos.print.ConnectPrintUtils;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.BlsPrintUtils;
import com.jalrevo.cloudsalebos.utils.BuyOneSendOneUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.WriteLogUtils;
import com.jalrevo.cloudsalebos.utils.ZQInitPrintUtil;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.google.gson.Gson;
import com.imin.library.IminSDKManager;
import com.minipos.device.CashDrawer;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.sankuai.mtsdk.MTSDKHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveMoneyFragment extends BaseFragment {

    RBCallbkRecyclerView rvProduct;
    RecyclerView rvProductList;
    TextView tvHang;
    TextView tvBack;

    TextView tvMember;
    TextView tvClerk;
    LinearLayout ivWeChatPay, ivAliPay;
    private String tableno;

    private MainProductAdapter productAdapter;
    private GridLayoutManager productManager;

    private MainProductListAdapter productListAdapter;
    private LinearLayoutManager manager3;


    LinearLayout llSaleFlowUpload;
    private SysUserBean clerkBean;
    private MemberBean memberBean;
    private int hangBillsCount = 0;

    private boolean isReturnFlag = false; //是否退货


    private SunMiS2PrintUtils utils;
    private JiaYiPrintUtils printUtils;


    private boolean wholeDiscountFlag = false; //整单标示
    /**
     * Percentage; 100 is the no-discount value restored after each sale.
     */
    private double wholeDiscount = 100;  //整单折扣数

    /**
     * Passed to each new list adapter and read back from it before repricing.
     */
    private Map<String, List<ProductBean>> snflagListMap;

    private List<LimitSaleBean> limitSaleList;

    private List<MemberTypeBean> memberTypeList;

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
                }
            }
        });
    }

    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();  //促销单的明细单

    private List<PromotionBean> promotionMasterList = new ArrayList<>();

    private List<PayWayBean> payWayList;  // 收款方式

    private List<PromotionStoreBean> promotionStoreList;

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


    private FaceDetectSuccessDialog faceDetectSuccessDialog;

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
}

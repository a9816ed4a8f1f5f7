package com.jalrevo.cloudsalebos.fragment;

import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.VipCardPaySeverBean;
import com.jalrevo.cloudsalebos.dialog.FaceDetectSuccessDialog;
import com.jalrevo.cloudsalebos.dialog.MemberSelectMoreDialog;
import com.jalrevo.cloudsalebos.dialog.QueryresultDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.MemberBeanEvent;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SoudTipsUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles member lookup, including by face detection, and member-card payment with result
 * verification. It also reprices the product list when the member changes.
 */
public class ReceiveMoneyFragment  extends BaseFragment{
    private FaceDetectSuccessDialog faceDetectSuccessDialog;//人脸识别会员选择框
    private MemberSelectMoreDialog memberSelectMoreDialog; // 如果选择多会员
    private SelectMemberDialog selectMemberDialog;
    private MainProductListAdapter productListAdapter;
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    private SysUserBean clerkBean;
    private List<MemberTypeBean> memberTypeList;
    private boolean isReturnFlag = false;//是否是退货商品
    private Map<String, List<ProductBean>> snflagListMap;
    private boolean wholeDiscountFlag = false;// 整单打折
    private QueryresultDialog queryresultDialog;
    private MemberBean memberBean;
    /**
     * The id of the latest member-card payment request, used to query its result.
     */
    private String queryresultid;
    TextView tvMember;

    /**
     * When true, verifyVipPay keeps re-querying on a failed result instead of reporting the
     * failure.
     */
    private boolean isTimedOut;

    private List<StoreBean> storeList;
    private List<PromotionStoreBean> promotionStoreList;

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

}

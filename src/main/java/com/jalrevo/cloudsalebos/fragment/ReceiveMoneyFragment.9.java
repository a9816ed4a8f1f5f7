package com.jalrevo.cloudsalebos.fragment;
import android.text.TextUtils;
import android.util.Log;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.ReturnPayParamVOBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bypay.BoYouPayUtil;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.dialog.AliWxPayReceiveDialog;
import com.jalrevo.cloudsalebos.dialog.BoYouPayDialog;
import com.jalrevo.cloudsalebos.dialog.LesPayDialog;
import com.jalrevo.cloudsalebos.dialog.MiLeYunPayDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.WholeBillDiscountEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.shouqianba.MiLeYunPayUtil;
import com.jalrevo.cloudsalebos.shouqianba.PayUtil;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SoudTipsUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WXPaintPrintUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes mobile payments. It rounds the total, sends it to the provider set by
 * SpHelpUtils.getPayType(), settles the sale on success, and saves the basket as a held bill on
 * failure.
 */
public class ReceiveMoneyFragment extends BaseFragment {

    private double cAmt;
    private List<ProductBean> cProductList;
    private List<LesPayGoodsDetailBean> lesPayGoodsDetailList;
    private MemberBean memberBean;
    private TipsDialogV3 payFailDialog;

    /**
     * A value of 100 is the default; wantToPay restores it after a settlement that used a
     * whole-bill discount.
     */
    private double wholeDiscount = 100;
    /**
     * 挂单数量
     */
    private int hangBillsCount = 0;

    /**
     * 从不同的入口 判断 有没有整单折扣  每一次调用成功结算后恢复为默认100   然后重新存入新的折扣
     */
    private boolean wholeDiscountFlag = false;
    /**
     * 移动支付是否成功
     */
    private boolean movePaySuccessFlag = false;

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


}

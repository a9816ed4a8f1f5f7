/*
 * Starts a pay-code payment in its constructor. It builds the gateway parameters from the bill
 * number, the amount in fen, the pay id and the auth code, runs the micropay call through
 * PayUtil.Gateway.run, and reports the reply to the callback. A paid reply also passes along the
 * bean that Gateway builds from it.
 */
package com.jalrevo.cloudsalebos.bypay;

import android.content.Context;

import com.jalrevo.cloudsalebos.shouqianba.PayUtil;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;

import java.util.Map;

/**
 * 优支付（博优）付款码支付。收银页快速结算和收款弹窗 BoYouPayDialog 用它。
 * 构造即发起支付，结果在主线程回调：成功时 trade 为 “交易单号,优支付订单号”（订单号退款时用），失败时为失败原因。
 * amt 以元计。
 */
public class BoYouPayUtil {

    /**
     * The provider key passed to every Gateway call. RefundUtil_BY reuses it, so refunds go to the
     * same provider.
     */
    public static final String PROVIDER = "boyou";

    public BoYouPayUtil(Context context, double amt, String billNo, String payId, String authCode, PayUtil.PayCallBack callBack) {
        LogUtils.e("优支付 单号：" + billNo + " 金额：" + amt);
        // Converts yuan to fen with CalcUtils.multiply, so 12.34 becomes 1234.
        Map<String, String> params = PayUtil.Gateway.payParams(PROVIDER, billNo, CalcUtils.multiply(amt, 100.0), payId, "优支付收款", authCode);
        PayUtil.Gateway.run(() -> PayUtil.Gateway.micropay(PROVIDER, params), reply -> {
            if (PayUtil.Gateway.isPaid(reply)) {
                String trade = PayUtil.Gateway.data(reply, "trade_no") + "," + PayUtil.Gateway.data(reply, "order_sn");
                callBack.onResult(trade, true, payId, PayUtil.Gateway.bean(reply));
            } else {
                // On failure no bean is passed, so the callback's last argument is null.
                callBack.onResult(PayUtil.Gateway.msg(reply), false, payId, null);
            }
        });
    }
}

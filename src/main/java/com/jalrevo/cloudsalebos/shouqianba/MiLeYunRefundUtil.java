/*
 * Posts a refund to the gateway's refund action under MiLeYunPayUtil's provider key on an io
 * thread, and reports the outcome on the main thread.
 */
package com.jalrevo.cloudsalebos.shouqianba;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 米乐云退款，按支付时米乐云返回的订单号 sn 退。构造即发起，结果在主线程回调：
 * 成功时 refund 为退款单号，失败时为原因（失败的提示由调用方做）。refundFee 以分计。
 */
public class MiLeYunRefundUtil {

    public MiLeYunRefundUtil(String sn, String payWay, String refundFee, String refundNo, String operator, Context context,
                             RefundUtil.RefundCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // merchant falls to its default branch for this provider, so the TERMINALSN setting is
        // used, the same setting as for the charge.
        params.put("merchant", PayUtil.Gateway.merchant(MiLeYunPayUtil.PROVIDER));
        params.put("order_sn", sn);
        params.put("pay_way", payWay);
        params.put("refund_fee", refundFee);
        params.put("out_refund_no", refundNo);
        params.put("operator", operator);
        PayUtil.Gateway.run(() -> PayUtil.Gateway.post(MiLeYunPayUtil.PROVIDER, "refund", params), reply -> {
            boolean success = PayUtil.Gateway.isSuccess(reply);
            // No failure dialog is shown here, unlike RefundUtil. msg is passed separately, so on
            // success the caller still gets the gateway message or the default success text.
            String refund = success ? PayUtil.Gateway.data(reply, "refund_no") : PayUtil.Gateway.msg(reply);
            callBack.onResult(refund, success, PayUtil.Gateway.msg(reply), refundFee);
        });
    }
}

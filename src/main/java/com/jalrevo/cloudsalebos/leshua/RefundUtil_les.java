/*
 * Sends a refund through PayUtil.Gateway as the leshua provider and reports the outcome to the
 * callback. The request runs through Gateway.run, and the reply handler uses Gateway.isSuccess to
 * pick the branch.
 */
package com.jalrevo.cloudsalebos.leshua;

import android.content.Context;

import com.jalrevo.cloudsalebos.shouqianba.PayUtil;
import com.jalrevo.cloudsalebos.shouqianba.RefundUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 乐刷退款。构造即发起，结果在主线程回调：成功时 refund 为退款单号，失败时为原因（并关掉加载框、提示原因）。
 * tradeNo 为支付时的交易单号，payNo 为支付单号，refundFee 以分计，refundNo 为退款请求号（可空）。
 */
public class RefundUtil_les {

    public static final String PROVIDER = "leshua";

    public RefundUtil_les(String tradeNo, String payNo, String refundFee, String refundNo, Context context,
                          RefundUtil.RefundCallBack callBack) {
        // Keys follow the gateway's field names; out_refund_no is put into the map even when
        // refundNo is null.
        Map<String, String> params = new HashMap<>();
        params.put("merchant", PayUtil.Gateway.merchant(PROVIDER));
        params.put("trade_no", tradeNo);
        params.put("out_trade_no", payNo);
        params.put("refund_fee", refundFee);
        params.put("out_refund_no", refundNo);
        PayUtil.Gateway.run(() -> PayUtil.Gateway.post(PROVIDER, "refund", params), reply -> {
            if (PayUtil.Gateway.isSuccess(reply)) {
                // refundFee is passed back unchanged in both branches, so the caller gets the
                // requested amount along with the result.
                callBack.onResult(PayUtil.Gateway.data(reply, "refund_no"), true, PayUtil.Gateway.msg(reply), refundFee);
            } else {
                PayUtil.Gateway.showRefundFailure(context, PayUtil.Gateway.msg(reply));
                // On failure the message fills both the first argument and the message argument.
                callBack.onResult(PayUtil.Gateway.msg(reply), false, PayUtil.Gateway.msg(reply), refundFee);
            }
        });
    }
}

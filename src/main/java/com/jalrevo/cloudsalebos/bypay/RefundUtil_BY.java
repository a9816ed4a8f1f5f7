/*
 * Builds a refund parameter map from the trade number, the merchant's pay number, the provider
 * order number and both fee values. It posts the map to the provider's refund endpoint through
 * PayUtil.Gateway.run and routes the reply to RefundCallBack.
 */
package com.jalrevo.cloudsalebos.bypay;

import android.content.Context;

import com.jalrevo.cloudsalebos.shouqianba.PayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 优支付（博优）退款，按支付时优支付返回的订单号 thirdOrderId 退。构造即发起，结果在主线程回调：
 * 成功时 refund 为退款单号，失败时为原因（并关掉加载框、提示原因）。
 * refundFee 为本次退款、orderFee 为原支付金额，都以分计；refundNo 为退款请求号（可空）。
 */
public class RefundUtil_BY {

    /**
     * success tells which meaning refund carries. msg receives the gateway message on both paths.
     */
    public interface RefundCallBack {
        void onResult(String refund, boolean success, String msg);
    }

    public RefundUtil_BY(String tradeNo, String payNo, String refundFee, String orderFee, String refundNo, Context context,
                         String thirdOrderId, RefundCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The merchant is looked up with the same PROVIDER key used at payment time.
        params.put("merchant", PayUtil.Gateway.merchant(BoYouPayUtil.PROVIDER));
        params.put("trade_no", tradeNo);
        params.put("out_trade_no", payNo);
        params.put("order_sn", thirdOrderId);
        params.put("refund_fee", refundFee);
        params.put("total_fee", orderFee);
        // A null refundNo is still put into the map, because HashMap accepts null values.
        params.put("out_refund_no", refundNo);
        PayUtil.Gateway.run(() -> PayUtil.Gateway.post(BoYouPayUtil.PROVIDER, "refund", params), reply -> {
            // Uses isSuccess here, where the payment path uses isPaid.
            if (PayUtil.Gateway.isSuccess(reply)) {
                callBack.onResult(PayUtil.Gateway.data(reply, "refund_no"), true, PayUtil.Gateway.msg(reply));
            } else {
                PayUtil.Gateway.showRefundFailure(context, PayUtil.Gateway.msg(reply));
                // On failure, refund and msg carry the same gateway message, and the prompt has
                // already been shown.
                callBack.onResult(PayUtil.Gateway.msg(reply), false, PayUtil.Gateway.msg(reply));
            }
        });
    }
}

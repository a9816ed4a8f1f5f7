/*
 * Starts a payment-code charge through the shared gateway as soon as it is constructed. It builds
 * the common pay parameters, adds the goods detail, runs micropay on an io thread and reports on
 * the main thread through PayCallBack.
 */
package com.jalrevo.cloudsalebos.shouqianba;

import android.content.Context;

import com.jalrevo.cloudsalebos.utils.LogUtils;

import java.util.Map;

/**
 * 米乐云付款码支付。收银页快速结算和收款弹窗 MiLeYunPayDialog 用它。
 * 构造即发起支付，结果在主线程回调：成功时 trade 为 “交易单号&*&米乐云订单号”（订单号退款时用），失败时为失败原因。
 * totalFee 以分计，amt 以元计，goodsJson 为商品明细。
 */
public class MiLeYunPayUtil {

    public static final String PROVIDER = "mileyun";

    public MiLeYunPayUtil(Context context, String billNo, double totalFee, String payId, double amt, String subject,
                          String authCode, String goodsJson, PayUtil.PayCallBack callBack) {
        LogUtils.e("米乐云支付 单号：" + billNo + " 金额：" + amt);
        // payParams rounds totalFee to a whole number, while amt is only logged.
        Map<String, String> params = PayUtil.Gateway.payParams(PROVIDER, billNo, totalFee, payId, subject, authCode);
        params.put("goods", goodsJson);
        PayUtil.Gateway.run(() -> PayUtil.Gateway.micropay(PROVIDER, params), reply -> {
            if (PayUtil.Gateway.isPaid(reply)) {
                String trade = PayUtil.Gateway.data(reply, "trade_no") + "&*&" + PayUtil.Gateway.data(reply, "order_sn");
                callBack.onResult(trade, true, payId, PayUtil.Gateway.bean(reply));
            } else {
                // On failure the gateway message takes the trade slot and the bean is null.
                callBack.onResult(PayUtil.Gateway.msg(reply), false, payId, null);
            }
        });
    }
}

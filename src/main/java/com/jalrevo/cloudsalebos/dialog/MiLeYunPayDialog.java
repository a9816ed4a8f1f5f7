/*
 * Takes payment from a scanned code through MiLeYunPayUtil, reusing the parent dialog and sending
 * goodsJson with the order. pay passes the amount both multiplied by 100 and unchanged, and maps
 * the utility's callback onto finish. The message is "支付成功" on success and the trade text
 * otherwise.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;

import com.jalrevo.cloudsalebos.shouqianba.MiLeYunPayUtil;
import com.jalrevo.cloudsalebos.utils.CalcUtils;

/**
 * 米乐云付款码收款弹窗：界面和流程同 AliWxPayReceiveDialog，收款走 MiLeYunPayUtil 并带上商品明细 goodsJson。
 * 成功时 trade 为 “交易单号&*&米乐云订单号”。
 */
public class MiLeYunPayDialog extends AliWxPayReceiveDialog {

    private final String goodsJson;

    public MiLeYunPayDialog(Context context, double amt, String billNo, String goodsJson, String payId, boolean autoDismiss,
                            String subject, String payCode, PayResultListener listener) {
        super(context, amt, billNo, payId, autoDismiss, subject, payCode, listener);
        this.goodsJson = goodsJson;
    }

    @Override
    protected void pay(String code) {
        new MiLeYunPayUtil(context, billNo, CalcUtils.multiply(amt, 100.0), payId, amt, subject, code, goodsJson,
                (trade, success, id, bean) -> finish(trade, success, success ? "支付成功" : trade, bean));
    }
}

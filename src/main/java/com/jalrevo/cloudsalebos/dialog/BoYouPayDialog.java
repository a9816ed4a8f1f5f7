/*
 * The same receive dialog with a fixed title, charging through BoYouPayUtil, which gets amt
 * without the ×100 scaling the base class passes.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;

import com.jalrevo.cloudsalebos.bypay.BoYouPayUtil;

/**
 * 优支付（博优）付款码收款弹窗：界面和流程同 AliWxPayReceiveDialog，收款走 BoYouPayUtil。
 * 成功时 trade 为 “交易单号,优支付订单号”。
 */
public class BoYouPayDialog extends AliWxPayReceiveDialog {

    public BoYouPayDialog(Context context, double amt, String billNo, String payId, boolean autoDismiss, String payCode,
                          PayResultListener listener) {
        super(context, amt, billNo, payId, autoDismiss, "优支付收款", payCode, listener);
    }

    @Override
    protected void pay(String code) {
        // Reuses trade as the failure message, like the base class, and ends in finish() so the
        // paying lock is released.
        new BoYouPayUtil(context, amt, billNo, payId, code,
                (trade, success, id, bean) -> finish(trade, success, success ? "支付成功" : trade, bean));
    }
}

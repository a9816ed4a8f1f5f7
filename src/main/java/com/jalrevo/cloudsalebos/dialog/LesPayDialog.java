/*
 * Takes payment from a scanned customer code through PayUtil.Gateway with provider "leshua",
 * reusing the parent dialog's screen and result handling and adding the goods list to the request.
 * pay builds the request from the parent's billNo, amt, payId and subject, runs micropay inside
 * Gateway.run, and reports the outcome through the parent's finish.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.shouqianba.PayUtil;
import com.jalrevo.cloudsalebos.utils.CalcUtils;

import java.util.List;
import java.util.Map;

/**
 * 乐刷付款码收款弹窗：界面和流程同 AliWxPayReceiveDialog，收款走乐刷通道并带上商品明细。
 * 成功时 trade 为乐刷交易单号。
 */
public class LesPayDialog extends AliWxPayReceiveDialog {

    private static final String PROVIDER = "leshua";

    private final List<LesPayGoodsDetailBean> goodsList;

    public LesPayDialog(Context context, List<LesPayGoodsDetailBean> goodsList, double amt, String billNo, String payId,
                        boolean autoDismiss, String payCode, PayResultListener listener) {
        super(context, amt, billNo, payId, autoDismiss, "乐刷收款", payCode, listener);
        this.goodsList = goodsList;
    }

    @Override
    protected void pay(String code) {
        // The amount is sent as amt multiplied by 100, e.g. 12.5 becomes 1250.0.
        Map<String, String> params = PayUtil.Gateway.payParams(PROVIDER, billNo, CalcUtils.multiply(amt, 100.0), payId, subject, code);
        // A null goods list is sent as the JSON array "[]".
        params.put("goods", goodsList == null ? "[]" : new Gson().toJson(goodsList));
        PayUtil.Gateway.run(() -> PayUtil.Gateway.micropay(PROVIDER, params), reply -> {
            if (PayUtil.Gateway.isPaid(reply)) {
                finish(PayUtil.Gateway.data(reply, "trade_no"), true, PayUtil.Gateway.msg(reply), PayUtil.Gateway.bean(reply));
            } else {
                // On failure, the gateway message fills both the trade and message slots, and no
                // bean is passed.
                finish(PayUtil.Gateway.msg(reply), false, PayUtil.Gateway.msg(reply), null);
            }
        });
    }
}

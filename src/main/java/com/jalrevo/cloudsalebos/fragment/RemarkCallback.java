/*
 * Handles the outcome of a confirm/cancel prompt for one product's remark: confirming writes the
 * entered text onto the product, and cancelling changes nothing.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

// 备注信息回调
class RemarkCallback implements SureCancelCallBack<String> {

    final ProductBean productBean;
    final ReceiveMoneyFragment outer;

    RemarkCallback(final ReceiveMoneyFragment outer, final ProductBean productBean) {
        super();
        this.outer = outer;
        this.productBean = productBean;
    }

    @Override
    public void sure(String content) {
        // Null or empty input keeps the product's previous remark instead of clearing it.
        if (!TextUtils.isEmpty(content)) {
            productBean.setRemark(content);
        }
    }

    @Override
    public void cancel() {

    }
}

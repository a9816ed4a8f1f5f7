/*
 * One-method callback; the entered amount is passed as a double.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 输入金额的弹窗(银联卡支付、修改付款金额)确认后回调输入的金额
 */
public interface UnionCardPayReturnListener {

    void returnBack(double money);
}

/*
 * One numeric callback shared by discount, allowance and quantity input; its meaning depends on
 * the caller.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 整单折扣/折让/改数量回调：输入的数值
 */
public interface WholeBillDiscountListener {

    void returnBack(double value);
}

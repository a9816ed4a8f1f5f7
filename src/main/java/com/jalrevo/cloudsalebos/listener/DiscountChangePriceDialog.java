/*
 * A callback interface, not a view: the caller receives a new unit price and a sell-price flag.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 折扣改价弹窗回调：新单价，是否同时修改售价
 */
public interface DiscountChangePriceDialog {

    void returnBack(double price, boolean isSellPrice);
}

package com.jalrevo.cloudsalebos.event;

/**
 * 结算页的付款弹窗取消或关闭后发出：结算页据此刷新应收、已付、找零
 */
public class RefreshChangeEvent {
}

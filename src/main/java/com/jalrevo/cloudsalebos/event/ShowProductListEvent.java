package com.jalrevo.cloudsalebos.event;

/**
 * 切回商品列表显示
 */
public class ShowProductListEvent {
}

package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 商品列表数量/价格变化，刷新底部合计
 */
public class ProductListCountPriceChangeEvent extends BaseEvent {
}

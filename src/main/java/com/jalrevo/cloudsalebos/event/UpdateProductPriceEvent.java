package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 快速调价后重新加载商品
 */
public class UpdateProductPriceEvent extends BaseEvent {
}

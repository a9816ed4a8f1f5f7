package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 商品展示模式改变，重新加载商品
 */
public class ShowProductModelEvent extends BaseEvent {
}

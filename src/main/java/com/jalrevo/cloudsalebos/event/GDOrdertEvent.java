package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 挂单数量变化，重新统计挂单
 */
public class GDOrdertEvent extends BaseEvent {
}

package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 自动累加数量开关改变
 */
public class AutoAddCountEvent extends BaseEvent {
}

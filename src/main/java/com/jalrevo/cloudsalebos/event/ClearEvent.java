package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 清空
 */
public class ClearEvent extends BaseEvent {
}

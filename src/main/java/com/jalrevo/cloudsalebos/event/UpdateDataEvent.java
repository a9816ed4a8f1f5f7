package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 后台数据更新，重新下载数据
 */
public class UpdateDataEvent extends BaseEvent {
}

package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 生成批次号
 */
public class BuildBatchEvent extends BaseEvent {
}

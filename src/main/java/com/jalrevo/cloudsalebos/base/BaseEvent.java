package com.jalrevo.cloudsalebos.base;

/**
 * EventBus 事件基类：收银页/会员页用一个 onDataSynEvent(BaseEvent) 接收所有子类事件
 */
public class BaseEvent {
}

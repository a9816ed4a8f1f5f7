package com.jalrevo.cloudsalebos.base;

/**
 * 弹窗回调里表示触发事件的标记接口
 */
public interface IDialogEvent {
}

/*
 * Single-method callback that hands a result of type T back to its caller.
 */
package com.jalrevo.cloudsalebos.download;

/**
 * 下载结果回调(外卖订单等)
 */
public interface ICallback<T> {

    void onCallback(T data);
}

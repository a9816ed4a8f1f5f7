/*
 * Generic two-way result: sure carries a value of type T, while cancel carries none.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 确定/取消回调
 */
public interface SureCancelCallBack<T> {

    void sure(T t);

    void cancel();
}

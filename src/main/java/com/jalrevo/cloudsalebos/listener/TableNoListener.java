/*
 * Values arrive untyped, so receivers cast objects[0]; cancel takes no arguments.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 桌台号输入回调：objects[0] 为桌台号
 */
public interface TableNoListener {

    void returnBack(Object... objects);

    void cancel();
}

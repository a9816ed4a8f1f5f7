/*
 * Event carrying the new weighing mode as an int, set once in the constructor and read through
 * getType.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 电子秤取重方式改变：type 1 自动(显示称重栏)，0 手动
 */
public class AutoScaleEvent extends BaseEvent {

    private int type;

    public AutoScaleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

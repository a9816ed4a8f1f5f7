/*
 * Event carrying an int type set at construction and read back through getType. It has no setter.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 限购变化，按 type 重新筛选促销
 */
public class LimitSaleEvent extends BaseEvent {

    private int type;

    public LimitSaleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

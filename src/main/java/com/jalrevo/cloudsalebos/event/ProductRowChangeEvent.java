/*
 * Event carrying the new number of products per row as an int fixed at construction.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 商品每行显示个数改变
 */
public class ProductRowChangeEvent extends BaseEvent {

    private int row;

    public ProductRowChangeEvent(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }
}

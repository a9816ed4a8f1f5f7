/*
 * Event pairing a product row with num, the amount its quantity changed by rather than the new
 * quantity. A row going from 3 to 5 comes with num 2.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 商品行数量改变，num 为变化量
 */
public class ProductCountChangeEvent extends BaseEvent {

    private ProductBean bean;
    private double num;

    public ProductCountChangeEvent(ProductBean bean, double num) {
        this.bean = bean;
        this.num = num;
    }

    public ProductBean getBean() {
        return bean;
    }

    public double getNum() {
        return num;
    }
}

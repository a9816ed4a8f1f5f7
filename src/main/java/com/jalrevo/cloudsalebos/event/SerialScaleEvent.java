/*
 * Event pairing the weighed product with the weight read for it. The product is held by reference,
 * so sender and subscriber see the same object.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 称重界面取到的重量，连同要加入的称重商品
 */
public class SerialScaleEvent extends BaseEvent {

    private ProductBean bean;
    private double weight;

    public SerialScaleEvent(ProductBean bean, double weight) {
        this.bean = bean;
        this.weight = weight;
    }

    public ProductBean getBean() {
        return bean;
    }

    public double getWeight() {
        return weight;
    }
}

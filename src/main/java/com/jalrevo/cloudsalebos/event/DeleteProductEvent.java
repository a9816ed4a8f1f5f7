/*
 * Event carrying the one product row that was removed. It is fixed in the constructor and read
 * through getBean.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 商品列表删除了一行
 */
public class DeleteProductEvent extends BaseEvent {

    private ProductBean bean;

    public DeleteProductEvent(ProductBean bean) {
        this.bean = bean;
    }

    public ProductBean getBean() {
        return bean;
    }
}

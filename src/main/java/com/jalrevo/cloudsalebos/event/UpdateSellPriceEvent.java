/*
 * Event with a product id string and a new price, both fixed at construction. It names the product
 * by id rather than carrying a row object.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 改价后更新列表中同一商品的售价
 */
public class UpdateSellPriceEvent extends BaseEvent {

    private String productId;
    private double price;

    public UpdateSellPriceEvent(String productId, double price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }
}

/*
 * One goods row of an order, built in one step by its constructor.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 消费机订单的商品行
 */
public class GoodsListBean {

    private String name;
    private String price;
    private String qty;

    /**
     * The only constructor needs all three values; there is no no-argument constructor, and price
     * and qty are strings already formatted by the caller.
     */
    public GoodsListBean(String name, String price, String qty) {
        this.name = name;
        this.price = price;
        this.qty = qty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}

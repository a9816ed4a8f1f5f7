/*
 * Bundles a consumption-machine order, with its number, its amount as text and its goods list, all
 * filled through the constructor.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 消费机订单：单号、金额、商品
 */
public class OrderXfBean {

    private String orderNo;
    private String amount;
    private List<GoodsListBean> goods;

    /**
     * Keeps the passed list reference itself, so later changes to that list show through getGoods.
     */
    public OrderXfBean(String orderNo, String amount, List<GoodsListBean> goods) {
        this.orderNo = orderNo;
        this.amount = amount;
        this.goods = goods;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Amount stays a string, so it must be parsed before any sum or comparison.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<GoodsListBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListBean> goods) {
        this.goods = goods;
    }
}

/*
 * Holds one goods line of a takeaway order: product code and name, quantity, unit price and line
 * total, as plain fields with getters and setters.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 外卖订单商品行
 */
public class OrderDetail {

    private String code;
    private String name;
    private double qty;
    private double price;
    private double total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Stored as given and never recomputed from qty times price, so a caller that changes either
     * one must update total as well.
     */
    public void setTotal(double total) {
        this.total = total;
    }
}

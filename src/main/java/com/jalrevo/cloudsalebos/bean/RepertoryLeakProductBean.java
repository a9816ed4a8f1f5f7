/*
 * Pairs a product id with its currently available stock. qty is a double, so fractional stock is
 * allowed and an unset quantity reads 0.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 库存查询结果：商品当前可用库存
 */
public class RepertoryLeakProductBean {

    private String productid;
    private double qty;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }
}

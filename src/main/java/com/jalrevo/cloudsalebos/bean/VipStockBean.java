/*
 * Pairs a product name with a quantity waiting to be stored. The quantity is a double, so
 * fractional values such as 1.5 fit.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 会员寄存商品明细
 */
public class VipStockBean {

    private String productname;
    private double waitSaveQty;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public double getWaitSaveQty() {
        return waitSaveQty;
    }

    public void setWaitSaveQty(double waitSaveQty) {
        this.waitSaveQty = waitSaveQty;
    }
}

/*
 * One product that can be redeemed with points: its code, name and point cost.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 积分兑换的商品
 */
public class ConvertProductBean {

    private String productcode;
    private String productname;
    /**
     * A double, so fractional point costs are possible; 0.0 when unset.
     */
    private double point;

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }
}

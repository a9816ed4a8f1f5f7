/*
 * Holds one summary row of product or category sales, with the product name, type name, quantity,
 * unit price and amount.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 交班统计：商品/分类销售汇总行
 */
public class TSaleDetailAddCode {

    private String productname;
    private String typename;
    /**
     * Quantity, price and amount are independent fields, and rramt is not computed from qty and
     * rrprice here. Whatever builds the row must supply all three.
     */
    private double qty;
    private double rrprice;
    private double rramt;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getRrprice() {
        return rrprice;
    }

    public void setRrprice(double rrprice) {
        this.rrprice = rrprice;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }
}

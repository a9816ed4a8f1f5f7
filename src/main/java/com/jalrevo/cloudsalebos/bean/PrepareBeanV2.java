/*
 * Holds what the cloud returns from a group-buying voucher prepare step, as two strings.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 团购券预核销(prepare)的结果：云端记下的单号和核销金额
 */
public class PrepareBeanV2 {
    private String saleid;
    private String productprice;

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getProductprice() {
        return productprice;
    }

    /**
     * productprice stays text, so a caller parses it before any arithmetic.
     */
    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }
}

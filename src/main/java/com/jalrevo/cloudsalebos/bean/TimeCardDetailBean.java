/*
 * Holds one purchased item of a counted card, the product name and its number of uses, read and
 * set through plain accessors with no checks.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 购买的计次卡明细
 */
public class TimeCardDetailBean {

    private String productname;
    private int cardnum;//次数

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }
}

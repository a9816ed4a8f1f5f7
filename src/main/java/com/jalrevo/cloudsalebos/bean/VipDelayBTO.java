/*
 * Holds one extension entry of a counted card: the product name, a valid date kept as an unparsed
 * String with no fixed format, and an int count.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 计次卡延期明细
 */
public class VipDelayBTO {

    private String productname;
    private String validdate;
    private int num;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

/*
 * Holds a quantity together with product, color, size and batch identifiers, a code and two
 * integer ids, exposing each of its eight fields through a plain getter and setter with no checks.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * Extends no base class and declares no constructor, so only the implicit no-argument one exists
 * and every field starts at null or 0.
 */
public class StockColorBean {

    private String cscode;

    private String batchno;
    private String productid;
    private String sizeid;
    private String colorid;
    /**
     * qty is a double, so fractional quantities can be stored; setQty accepts zero and negatives
     * unchanged.
     */
    private double qty;
    private int spid;
    private int sid;

    public String getSizeid() {
        return sizeid;
    }

    public void setSizeid(String sizeid) {
        this.sizeid = sizeid;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getColorid() {
        return colorid;
    }

    public void setColorid(String colorid) {
        this.colorid = colorid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getCscode() {
        return cscode;
    }

    public void setCscode(String cscode) {
        this.cscode = cscode;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}

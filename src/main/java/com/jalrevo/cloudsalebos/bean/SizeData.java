/*
 * A passive holder for one product size. All six fields are strings, and toString prints them for
 * logs.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 商品的一条规格：规格名称、编码，售价和三档会员价（文本）。
 */
public class SizeData {

    private String sizename;
    private String sizecode;
    /**
     * Prices are strings, so callers must parse them before doing arithmetic and must allow for
     * null.
     */
    private String sellprice;
    private String mprice1;
    private String mprice2;
    private String mprice3;

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public String getSizecode() {
        return sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getMprice1() {
        return mprice1;
    }

    public void setMprice1(String mprice1) {
        this.mprice1 = mprice1;
    }

    public String getMprice2() {
        return mprice2;
    }

    public void setMprice2(String mprice2) {
        this.mprice2 = mprice2;
    }

    public String getMprice3() {
        return mprice3;
    }

    public void setMprice3(String mprice3) {
        this.mprice3 = mprice3;
    }

    @Override
    public String toString() {
        // Builds a one-line form with each field in single quotes and prints null as the word
        // null. For example, size M with code 01, price 9.9 and no member prices gives
        // SizeData{sizename='M', sizecode='01', sellprice='9.9', mprice1='null', mprice2='null',
        // mprice3='null'}.
        return "SizeData{" +
                "sizename='" + sizename + '\'' +
                ", sizecode='" + sizecode + '\'' +
                ", sellprice='" + sellprice + '\'' +
                ", mprice1='" + mprice1 + '\'' +
                ", mprice2='" + mprice2 + '\'' +
                ", mprice3='" + mprice3 + '\'' +
                '}';
    }
}

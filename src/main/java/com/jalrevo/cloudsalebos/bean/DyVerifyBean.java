/*
 * Per-coupon verification record of string ids and tokens, double prices, an int type and a
 * boolean flag; it only stores values. Several fields share names with GouCouponInfoBean but
 * differ in type, so copying between the two needs conversion.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 一张团购券的核销：券、核销金额(productprice)、所抵商品(ids)、单号，预核销成功后 dyVerify 为 true
 */
public class DyVerifyBean {
    /**
     * Same name and String type as in GouCouponInfoBean, so it copies across directly, as does
     * order_id.
     */
    private String verify_token;
    private String order_id;
    /**
     * A double here, while GouCouponInfoBean.dealprice is a String; copying needs a parse, and
     * Double.parseDouble throws NumberFormatException on non-numeric text.
     */
    private double dealprice;
    private String voucher;
    /**
     * A single String, while GouCouponInfoBean holds certificates as a List<Object>, so the list
     * has to be turned into text before it goes here.
     */
    private String certificates;
    private String dytype;
    private String marketcode;
    private String marketname;
    private double productprice;
    /**
     * Kept apart from productprice; nothing here keeps the two in step.
     */
    private double oldproductprice;
    /**
     * An int that is 0 when unset.
     */
    private int businesstype;
    private String name;
    /**
     * One string for all products; nothing here splits it or checks its format.
     */
    private String ids;
    private String saleid;
    /**
     * Starts false, so a new record counts as not pre-verified until setDyVerify(true) is called.
     */
    private boolean dyVerify;
    private String onlyid;

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getDealprice() {
        return dealprice;
    }

    public void setDealprice(double dealprice) {
        this.dealprice = dealprice;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getCertificates() {
        return certificates;
    }

    public void setCertificates(String certificates) {
        this.certificates = certificates;
    }

    public String getDytype() {
        return dytype;
    }

    public void setDytype(String dytype) {
        this.dytype = dytype;
    }

    public String getMarketcode() {
        return marketcode;
    }

    public void setMarketcode(String marketcode) {
        this.marketcode = marketcode;
    }

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public double getProductprice() {
        return productprice;
    }

    public void setProductprice(double productprice) {
        this.productprice = productprice;
    }

    public double getOldproductprice() {
        return oldproductprice;
    }

    public void setOldproductprice(double oldproductprice) {
        this.oldproductprice = oldproductprice;
    }

    public int getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(int businesstype) {
        this.businesstype = businesstype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public boolean getDyVerify() {
        return dyVerify;
    }

    public void setDyVerify(boolean dyVerify) {
        this.dyVerify = dyVerify;
    }

    public String getOnlyid() {
        return onlyid;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }
}

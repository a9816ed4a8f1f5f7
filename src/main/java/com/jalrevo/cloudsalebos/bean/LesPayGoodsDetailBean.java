/*
 * One goods line for an aggregated-payment order: seven strings fixed by the constructor and
 * changeable through setters.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 聚合支付下单的商品明细
 */
public class LesPayGoodsDetailBean {

    private String goodsId;
    private String goodsName;
    /**
     * price and quantity are text that the caller formats, for example 12.50 and 2; nothing here
     * checks that they are numeric.
     */
    private String price;
    private String quantity;
    private String goodsCategory;
    private String showUrl;
    private String barcode;

    /**
     * All seven parameters are String, so swapping two, such as price and quantity, still
     * compiles; keep the order goodsId, goodsName, price, quantity, goodsCategory, showUrl,
     * barcode. There is no no-argument constructor.
     */
    public LesPayGoodsDetailBean(String goodsId, String goodsName, String price, String quantity,
                                 String goodsCategory, String showUrl, String barcode) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.price = price;
        this.quantity = quantity;
        this.goodsCategory = goodsCategory;
        this.showUrl = showUrl;
        this.barcode = barcode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}

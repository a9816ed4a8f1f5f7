package com.jalrevo.cloudsalebos.entity;

/**
 * A product line checked against the cloud's promotion sale limits. The request carries the
 * product and the quantity being sold; a reply line names a limited product and the quantity
 * still allowed at the promotion price (storeNums).
 */
public class LimitSaleBean {

    private Long id;

    private String productId;

    private String productName;

    private double saleNums;

    private double storeNums;

    public LimitSaleBean() {
    }

    public LimitSaleBean(Long id, String productId, String productName, double saleNums, double storeNums) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.saleNums = saleNums;
        this.storeNums = storeNums;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getSaleNums() {
        return saleNums;
    }

    public void setSaleNums(double saleNums) {
        this.saleNums = saleNums;
    }

    public double getStoreNums() {
        return storeNums;
    }

    public void setStoreNums(double storeNums) {
        this.storeNums = storeNums;
    }
}

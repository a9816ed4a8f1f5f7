/*
 * Holds one extra code for a product as a plain data holder. A scan is matched on code, and
 * productid leads back to the product row. Nothing here stops one code from being listed under two
 * products.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 一品多码：商品的附加条码，对应表 ONE_PRODUCT_MORE_CODE_BEAN。扫到 code 时按 productid 找到商品。
 */
public class OneProductMoreCodeBean {

    private Long id;
    private String productid;
    private String code;
    private int spid;
    private int status;

    public OneProductMoreCodeBean() {
    }

    /**
     * productid and code are adjacent Strings. Passing them in the wrong order compiles and turns
     * the lookup around.
     */
    public OneProductMoreCodeBean(Long id, String productid, String code, int spid, int status) {
        this.id = id;
        this.productid = productid;
        this.code = code;
        this.spid = spid;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSpid() {
        return this.spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Plain mutable bean holding one gift product of a full-send promotion, linked to its promotion
 * only through billid. productcode and productname are stored next to productid, and nothing here
 * keeps them in step with the product.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * A gift line of a full-send promotion (cloud table t_mp_pt_free): the product given away
 * under the promotion bill billid.
 */
public class PromotionSendBean {

    private Long id;

    private String billid;

    private String productid;

    private String productcode;

    private String productname;

    public PromotionSendBean() {
    }

    /**
     * Assigns each argument unchanged and checks none of them, so a null billid gives a gift line
     * tied to no promotion.
     */
    public PromotionSendBean(Long id, String billid, String productid, String productcode, String productname) {
        this.id = id;
        this.billid = billid;
        this.productid = productid;
        this.productcode = productcode;
        this.productname = productname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}

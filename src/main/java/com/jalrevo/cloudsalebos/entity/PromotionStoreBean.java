package com.jalrevo.cloudsalebos.entity;

/**
 * A store that a promotion bill applies to. A promotion whose mdstore is not "全部门店" holds
 * only in the stores listed here under its billid.
 */
public class PromotionStoreBean {

    private Long id;

    private String billid;

    private String storeid;

    private String storename;

    public PromotionStoreBean() {
    }

    public PromotionStoreBean(Long id, String billid, String storeid, String storename) {
        this.id = id;
        this.billid = billid;
        this.storeid = storeid;
        this.storename = storename;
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

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }
}

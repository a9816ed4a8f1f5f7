package com.jalrevo.cloudsalebos.entity;

/**
 * A store that a bill applies to (table t_mp_pt_store). sbillid is the bill id, sid the store id
 * ("0" for all stores) and billflag the bill kind ("CX" for promotions). A promotion whose mdstore
 * is not "全部门店" holds only in the stores listed here under its sbillid.
 */
public class PromotionStoreBean {

    private Long id;

    private String sbillid;

    private String sid;

    private String billflag;

    public PromotionStoreBean() {
    }

    public PromotionStoreBean(Long id, String sbillid, String sid, String billflag) {
        this.id = id;
        this.sbillid = sbillid;
        this.sid = sid;
        this.billflag = billflag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSbillid() {
        return sbillid;
    }

    public void setSbillid(String sbillid) {
        this.sbillid = sbillid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBillflag() {
        return billflag;
    }

    public void setBillflag(String billflag) {
        this.billflag = billflag;
    }
}

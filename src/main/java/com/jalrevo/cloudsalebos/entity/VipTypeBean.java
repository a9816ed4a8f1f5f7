/*
 * Plain holder for one member type of one store, with a getter and setter per field. The
 * constructor sets all five fields at once, and the no-argument form leaves the names and id null
 * and both store numbers 0.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 当前门店可用的会员类型（编号和名称），对应表 VIP_TYPE_BEAN，按 spid、sid 区分门店。
 */
public class VipTypeBean {

    /**
     * Boxed key, null until one is assigned.
     */
    private Long id;
    private String memberTypeName;
    /**
     * The type number is a String, so compare it with equals rather than ==.
     */
    private String memberTypeId;
    /**
     * spid and sid are primitive ints, so an unset store reads as 0, not null.
     */
    private int spid;
    private int sid;

    public VipTypeBean() {
    }

    public VipTypeBean(Long id, String memberTypeName, String memberTypeId, int spid, int sid) {
        this.id = id;
        this.memberTypeName = memberTypeName;
        this.memberTypeId = memberTypeId;
        this.spid = spid;
        this.sid = sid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMemberTypeName() {
        return this.memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getMemberTypeId() {
        return this.memberTypeId;
    }

    public void setMemberTypeId(String memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public int getSpid() {
        return this.spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return this.sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}

/*
 * Holds one store row, which carries two ids: id is the local auto-increment key and tempId is the
 * cloud id that other tables store as sid. A sid value must be matched against tempId, not against
 * id.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 门店，对应表 STORE_BEAN（云端 t_bi_store）。
 */
public class StoreBean {

    private Long id;
    /** 门店在云端的 id（即各表里的 sid）；本地主键 id 另外自增 */
    private long tempId;
    private String code;
    private String name;
    private int spid;
    /** 1 表示会员积分由总店统一设置 */
    private int vipflag;
    private int status;

    public StoreBean() {
    }

    /**
     * tempId is a primitive long, so a store built with the no-argument constructor reads tempId
     * 0. That is also the sid value used for users shared by all stores.
     */
    public StoreBean(Long id, long tempId, String code, String name, int spid, int vipflag, int status) {
        this.id = id;
        this.tempId = tempId;
        this.code = code;
        this.name = name;
        this.spid = spid;
        this.vipflag = vipflag;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTempId() {
        return this.tempId;
    }

    public void setTempId(long tempId) {
        this.tempId = tempId;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpid() {
        return this.spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getVipflag() {
        return this.vipflag;
    }

    public void setVipflag(int vipflag) {
        this.vipflag = vipflag;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

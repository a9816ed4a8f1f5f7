/*
 * Describes one product a member has stored: the amount stored, the amount already taken and the
 * amount to take this time, plus store data and a selection flag. It is Serializable with no
 * explicit serialVersionUID, so adding or removing fields breaks reading older serialized copies.
 */
package com.jalrevo.cloudsalebos.bean;

import java.io.Serializable;

/**
 * 会员寄存商品：寄存数、已取数、本次取货数
 */
public class VipDepositBean implements Serializable {

    private String vipid;
    private String productid;
    private String code;
    private String name;
    /**
     * An int store id, which reads 0 when unset.
     */
    private int sid;
    private String storename;
    /**
     * The quantity still available follows from these fields but is not computed here. For
     * example, addnum 10 and decnum 4 leave 6, and a qty above that is not rejected by this class.
     */
    private double addnum;//寄存数量
    private double decnum;//已取数量
    private double qty;//本次取货数量
    /**
     * Not transient, so this view flag is serialized along with the data fields.
     */
    private boolean selected;

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public double getAddnum() {
        return addnum;
    }

    public void setAddnum(double addnum) {
        this.addnum = addnum;
    }

    public double getDecnum() {
        return decnum;
    }

    public void setDecnum(double decnum) {
        this.decnum = decnum;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

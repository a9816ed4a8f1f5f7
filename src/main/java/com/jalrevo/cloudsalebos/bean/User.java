/*
 * Holds the logged-in user's identity, store ids and cashier rights as mutable fields with plain
 * accessors. No method here interprets the permission flags or strings, so their meaning is
 * applied by the callers that read them.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 登录用户
 */
public class User {

    /**
     * userid is a String, while sid and spid are ints. An unset int reads as 0, which cannot be
     * told apart from a real id of 0.
     */
    private String userid;// 用户主键
    private String code;// 用户编码，1001 为管理员
    private String name;
    private String mobile;
    private int sid;// 所属门店id
    private int spid;// 所属门店父id
    private int cashflag;// 收银权限 0 无 1 有
    /**
     * Nothing here fixes its length, so code that reads a position by index must check the length
     * first, or charAt throws.
     */
    private String cashprvi;// 收银权限串，每位 0 关 1 开
    /**
     * A separate String with no link to cashprvi. Code that reads both must handle either one
     * being null.
     */
    private String cashprvi2;// 收银权限串第二段
    private String rfid;
    /**
     * An int flag with no range check. Its allowed values are not enforced here.
     */
    private int newinpriceflag;// 能否查看进价
    /**
     * A double with no range check. Nothing here clamps a discount against it.
     */
    private double dsc;// 最低折扣
    /**
     * Stored as given. Nothing in this class caps a rounding amount by this value.
     */
    private double maxround;// 最大抹零金额

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getCashflag() {
        return cashflag;
    }

    public void setCashflag(int cashflag) {
        this.cashflag = cashflag;
    }

    public String getCashprvi() {
        return cashprvi;
    }

    public void setCashprvi(String cashprvi) {
        this.cashprvi = cashprvi;
    }

    public String getCashprvi2() {
        return cashprvi2;
    }

    public void setCashprvi2(String cashprvi2) {
        this.cashprvi2 = cashprvi2;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public int getNewinpriceflag() {
        return newinpriceflag;
    }

    public void setNewinpriceflag(int newinpriceflag) {
        this.newinpriceflag = newinpriceflag;
    }

    public double getDsc() {
        return dsc;
    }

    public void setDsc(double dsc) {
        this.dsc = dsc;
    }

    public double getMaxround() {
        return maxround;
    }

    public void setMaxround(double maxround) {
        this.maxround = maxround;
    }
}

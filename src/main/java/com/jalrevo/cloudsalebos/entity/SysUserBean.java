/*
 * Holds one system user row with login data, cash permissions and the lowest allowed discount. The
 * permissions are two bit strings read as one, cashprvi followed by cashprvi2, where a "1" at
 * position n grants item n.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 系统用户（收银员、营业员），对应表 SYS_USER_BEAN（云端 t_sys_user）。
 * sid 为 0 的用户属于所有门店；status 为 0 的是云端已删除的。
 */
public class SysUserBean {

    private Long id;
    private String userid;
    private String code;
    private String name;
    private String pwd;
    /** 收银权限位串，第 n 位为 "1" 表示有第 n 项权限 */
    private String cashprvi;
    /** 收银权限位串的后半段，接在 cashprvi 后面 */
    private String cashprvi2;
    /** 最低折扣（百分比） */
    private double dsc;
    private int spid;
    private int sid;
    private int status;

    /**
     * Leaves sid and status at 0. By the class rules, a new user built this way belongs to every
     * store and carries the deleted status until both fields are set.
     */
    public SysUserBean() {
    }

    /**
     * Takes eleven values in declaration order. spid, sid and status are adjacent ints, so
     * swapping them still compiles.
     */
    public SysUserBean(Long id, String userid, String code, String name, String pwd, String cashprvi, String cashprvi2, double dsc, int spid, int sid, int status) {
        this.id = id;
        this.userid = userid;
        this.code = code;
        this.name = name;
        this.pwd = pwd;
        this.cashprvi = cashprvi;
        this.cashprvi2 = cashprvi2;
        this.dsc = dsc;
        this.spid = spid;
        this.sid = sid;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Returns only the first part of the permission bits. An item beyond its length continues in
     * cashprvi2, at position n minus the length of cashprvi.
     */
    public String getCashprvi() {
        return this.cashprvi;
    }

    public void setCashprvi(String cashprvi) {
        this.cashprvi = cashprvi;
    }

    public String getCashprvi2() {
        return this.cashprvi2;
    }

    public void setCashprvi2(String cashprvi2) {
        this.cashprvi2 = cashprvi2;
    }

    public double getDsc() {
        return this.dsc;
    }

    public void setDsc(double dsc) {
        this.dsc = dsc;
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

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Describes one store: its ids, code and name, account, edition and permission flags, payment and
 * terminal settings, and whether products may be added. It is a plain holder. No constructor is
 * declared, so int fields start at 0 and strings at null, and no method checks any value.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 门店
 */
public class Store {

    /**
     * Compared with spid to tell a head store from a branch. Both default to 0, so an unfilled
     * object looks like a head store under that rule.
     */
    private int id;
    private int spid;// 父门店id，等于 id 时为总店
    private String code;// 门店编码
    private String name;
    private String account;// 商户号
    /**
     * Kept as text, so a check must compare strings such as "0", not ints.
     */
    private String miniverflag;// 登录版本 0 标准版 1 经典版 2 尊享版
    private String itemtypeprv;// 分类权限类型
    private String shopid;
    private String applynewproflag;
    /**
     * An int held separately from miniverflag; the class does not relate the two.
     */
    private int verid;// 版本id
    private String paytype;// 支付类型
    private String acctype;// 乐刷账户编码
    private String trade;// 云盘版本
    /**
     * The terminal serial number and key are plain strings. toString is not overridden, so
     * printing the object shows the default object form, not these values.
     */
    private String terminalsn;
    private String terminalkey;
    /**
     * The flags itemtypeprv, applynewproflag, itemtypeconfig, itemtypeflag and addproductflag are
     * strings while vipflag is an int, so each must be compared in its own type.
     */
    private String itemtypeconfig;
    private String itemtypeflag;
    /**
     * Int flag; it defaults to 0 until set.
     */
    private int vipflag;
    private String addproductflag;// 能否新增商品

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMiniverflag() {
        return miniverflag;
    }

    public void setMiniverflag(String miniverflag) {
        this.miniverflag = miniverflag;
    }

    public String getItemtypeprv() {
        return itemtypeprv;
    }

    public void setItemtypeprv(String itemtypeprv) {
        this.itemtypeprv = itemtypeprv;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getApplynewproflag() {
        return applynewproflag;
    }

    public void setApplynewproflag(String applynewproflag) {
        this.applynewproflag = applynewproflag;
    }

    public int getVerid() {
        return verid;
    }

    public void setVerid(int verid) {
        this.verid = verid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getAcctype() {
        return acctype;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getTerminalsn() {
        return terminalsn;
    }

    public void setTerminalsn(String terminalsn) {
        this.terminalsn = terminalsn;
    }

    public String getTerminalkey() {
        return terminalkey;
    }

    public void setTerminalkey(String terminalkey) {
        this.terminalkey = terminalkey;
    }

    public String getItemtypeconfig() {
        return itemtypeconfig;
    }

    public void setItemtypeconfig(String itemtypeconfig) {
        this.itemtypeconfig = itemtypeconfig;
    }

    public String getItemtypeflag() {
        return itemtypeflag;
    }

    public void setItemtypeflag(String itemtypeflag) {
        this.itemtypeflag = itemtypeflag;
    }

    public int getVipflag() {
        return vipflag;
    }

    public void setVipflag(int vipflag) {
        this.vipflag = vipflag;
    }

    public String getAddproductflag() {
        return addproductflag;
    }

    public void setAddproductflag(String addproductflag) {
        this.addproductflag = addproductflag;
    }
}

/*
 * Holds one payment method as a plain data holder. stopflag and status are ints, while code,
 * vipaddflag and the times are text, so tests on those last three must compare strings. The class
 * applies no rule itself; hiding stopped methods or picking out code "01" is up to whoever reads
 * the bean.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 支付方式，对应表 PAY_WAY_BEAN（云端支付方式表）。stopflag 1 为停用；code "01" 是会员卡支付。
 */
public class PayWayBean {

    private Long id;
    private String payid;
    /**
     * A String, so checking for the member card method needs "01".equals(code). A test with == can
     * fail even when the text matches.
     */
    private String code;
    private String name;
    /** 0 启用，1 停用 */
    private int stopflag;
    /** "1" 表示办卡、充值时可以用这种方式收款 */
    private String vipaddflag;
    /**
     * status is separate from stopflag, and neither setter touches the other. A method can carry
     * any combination of the two.
     */
    private int status;
    private String createtime;
    private String updatetime;

    public PayWayBean() {
    }

    /**
     * The arguments follow declaration order. payid, code and name are adjacent Strings, so
     * swapping them compiles and mislabels the method.
     */
    public PayWayBean(Long id, String payid, String code, String name, int stopflag, String vipaddflag, int status, String createtime, String updatetime) {
        this.id = id;
        this.payid = payid;
        this.code = code;
        this.name = name;
        this.stopflag = stopflag;
        this.vipaddflag = vipaddflag;
        this.status = status;
        this.createtime = createtime;
        this.updatetime = updatetime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPayid() {
        return this.payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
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

    public int getStopflag() {
        return this.stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public String getVipaddflag() {
        return this.vipaddflag;
    }

    public void setVipaddflag(String vipaddflag) {
        this.vipaddflag = vipaddflag;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}

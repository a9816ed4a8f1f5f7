/*
 * Holds the head of one monitored bill: store and branch ids, the monitor and sale ids shared by
 * its detail lines, bill number and date, cashier id and name, an operation type, amount, machine
 * number, an upload flag, times and an app update flag. It is a mutable holder with no logic. The
 * full constructor sets all sixteen fields, the empty one leaves defaults, and
 * SaleMonitorMasterBeanBuilder sets every field except id and appupdateflag.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * The head of a sale-monitor record (cloud table t_sale_monitor_master): who hung or cleared
 * which bill, when, and for how much. appupdateflag is set to 1 when the record is uploaded.
 */
public class SaleMonitorMasterBean {

    /**
     * Boxed so an unsaved record can hold null; the no-argument constructor and the builder both
     * leave it null.
     */
    private Long id;

    private int spid;

    private int sid;

    /**
     * Key shared with the detail lines; nothing here checks that it is unique or non-null.
     */
    private String monitorid;

    private String saleid;

    private String billno;

    private String billdate;

    private String cashid;

    private String cashname;

    /**
     * Plain int; this class enforces no set of allowed values.
     */
    private int opertype;

    private double amt;

    private String machno;

    /**
     * Separate from appupdateflag; the two are set independently and neither changes the other
     * here.
     */
    private int upflag;

    /**
     * The times and billdate are kept as text, so no format is parsed or checked.
     */
    private String createtime;

    private String updatetime;

    /**
     * 0 by default when created by the builder or the empty constructor.
     */
    private int appupdateflag;

    public SaleMonitorMasterBean() {
    }

    /**
     * Copies each argument into the field of the same name without checks. It is the only
     * constructor that can set id and appupdateflag at creation.
     */
    public SaleMonitorMasterBean(Long id, int spid, int sid, String monitorid, String saleid, String billno, String billdate, String cashid, String cashname, int opertype, double amt, String machno, int upflag, String createtime, String updatetime, int appupdateflag) {
        this.id = id;
        this.spid = spid;
        this.sid = sid;
        this.monitorid = monitorid;
        this.saleid = saleid;
        this.billno = billno;
        this.billdate = billdate;
        this.cashid = cashid;
        this.cashname = cashname;
        this.opertype = opertype;
        this.amt = amt;
        this.machno = machno;
        this.upflag = upflag;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.appupdateflag = appupdateflag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getMonitorid() {
        return monitorid;
    }

    public void setMonitorid(String monitorid) {
        this.monitorid = monitorid;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getCashid() {
        return cashid;
    }

    public void setCashid(String cashid) {
        this.cashid = cashid;
    }

    public String getCashname() {
        return cashname;
    }

    public void setCashname(String cashname) {
        this.cashname = cashname;
    }

    public int getOpertype() {
        return opertype;
    }

    public void setOpertype(int opertype) {
        this.opertype = opertype;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getMachno() {
        return machno;
    }

    public void setMachno(String machno) {
        this.machno = machno;
    }

    public int getUpflag() {
        return upflag;
    }

    public void setUpflag(int upflag) {
        this.upflag = upflag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }
}

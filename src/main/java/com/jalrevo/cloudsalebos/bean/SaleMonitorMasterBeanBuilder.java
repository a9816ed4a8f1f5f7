/*
 * Builds SaleMonitorMasterBean objects through chained with-methods. A static factory returns an
 * empty builder, each with-method records one value and returns the builder itself, and build
 * copies every recorded value into a new bean. There is no way to set id or appupdateflag, so
 * every built bean has id null and appupdateflag 0.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 挂单监控主表的构建器：链式 withXxx 后 build()
 */
public final class SaleMonitorMasterBeanBuilder {

    private int spid;
    private int sid;
    private String monitorid;
    private String saleid;
    private String billno;
    private String billdate;
    private String cashid;
    private String cashname;
    private int opertype;
    private double amt;
    private String machno;
    private int upflag;
    private String createtime;
    private String updatetime;

    /**
     * Private, so the static factory is the only way to get an instance.
     */
    private SaleMonitorMasterBeanBuilder() {
    }

    /**
     * New builders start with numbers at 0 and strings null.
     */
    public static SaleMonitorMasterBeanBuilder aSaleMonitorMasterBean() {
        return new SaleMonitorMasterBeanBuilder();
    }

    public SaleMonitorMasterBeanBuilder withSpid(int spid) {
        this.spid = spid;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withSid(int sid) {
        this.sid = sid;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withMonitorid(String monitorid) {
        this.monitorid = monitorid;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withSaleid(String saleid) {
        this.saleid = saleid;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withBillno(String billno) {
        this.billno = billno;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withBilldate(String billdate) {
        this.billdate = billdate;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withCashid(String cashid) {
        this.cashid = cashid;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withCashname(String cashname) {
        this.cashname = cashname;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withOpertype(int opertype) {
        this.opertype = opertype;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withAmt(double amt) {
        this.amt = amt;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withMachno(String machno) {
        this.machno = machno;
        return this;
    }

    /**
     * Carried through like any other value; build does not derive upflag from appupdateflag or the
     * reverse.
     */
    public SaleMonitorMasterBeanBuilder withUpflag(int upflag) {
        this.upflag = upflag;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withCreatetime(String createtime) {
        this.createtime = createtime;
        return this;
    }

    public SaleMonitorMasterBeanBuilder withUpdatetime(String updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    /**
     * Each call makes a new bean from the current values, so the builder can be reused. After one
     * build, calling withAmt(5) and build again yields a second bean with amt 5 while the first
     * keeps its old amt. Unset fields such as createtime stay null.
     */
    public SaleMonitorMasterBean build() {
        SaleMonitorMasterBean bean = new SaleMonitorMasterBean();
        bean.setSpid(spid);
        bean.setSid(sid);
        bean.setMonitorid(monitorid);
        bean.setSaleid(saleid);
        bean.setBillno(billno);
        bean.setBilldate(billdate);
        bean.setCashid(cashid);
        bean.setCashname(cashname);
        bean.setOpertype(opertype);
        bean.setAmt(amt);
        bean.setMachno(machno);
        bean.setUpflag(upflag);
        bean.setCreatetime(createtime);
        bean.setUpdatetime(updatetime);
        return bean;
    }
}

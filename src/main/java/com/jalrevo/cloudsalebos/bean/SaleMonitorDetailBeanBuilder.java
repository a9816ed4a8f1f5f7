/*
 * Builds SaleMonitorDetailBean objects step by step. A static factory returns an empty builder,
 * each with-method stores one value and returns the same builder for chaining, and build copies
 * the stored values into a new bean. There is no id or appupdateflag setter, so every built bean
 * has id null and appupdateflag 0.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 挂单监控明细的构建器：链式 withXxx 后 build()
 */
public final class SaleMonitorDetailBeanBuilder {

    private int spid;
    private int sid;
    private String monitorid;
    private String saleid;
    private String productid;
    private String productcode;
    private String productname;
    private double qty;
    private double sellprice;
    private double rrprice;
    private double rramt;
    private double discount;

    /**
     * Private, so instances come only from aSaleMonitorDetailBean.
     */
    private SaleMonitorDetailBeanBuilder() {
    }

    /**
     * Returns a fresh builder whose numbers are 0 and strings null until set.
     */
    public static SaleMonitorDetailBeanBuilder aSaleMonitorDetailBean() {
        return new SaleMonitorDetailBeanBuilder();
    }

    public SaleMonitorDetailBeanBuilder withSpid(int spid) {
        this.spid = spid;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withSid(int sid) {
        this.sid = sid;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withMonitorid(String monitorid) {
        this.monitorid = monitorid;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withSaleid(String saleid) {
        this.saleid = saleid;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withProductid(String productid) {
        this.productid = productid;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withProductcode(String productcode) {
        this.productcode = productcode;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withProductname(String productname) {
        this.productname = productname;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withQty(double qty) {
        this.qty = qty;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withSellprice(double sellprice) {
        this.sellprice = sellprice;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withRrprice(double rrprice) {
        this.rrprice = rrprice;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withRramt(double rramt) {
        this.rramt = rramt;
        return this;
    }

    public SaleMonitorDetailBeanBuilder withDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    /**
     * Creates a new bean on each call, so one builder can yield several beans, and later
     * with-calls do not change beans already built. Unset fields pass through as 0 or null; for
     * example, calling only withQty(2) gives a bean with qty 2 and saleid null.
     */
    public SaleMonitorDetailBean build() {
        SaleMonitorDetailBean bean = new SaleMonitorDetailBean();
        bean.setSpid(spid);
        bean.setSid(sid);
        bean.setMonitorid(monitorid);
        bean.setSaleid(saleid);
        bean.setProductid(productid);
        bean.setProductcode(productcode);
        bean.setProductname(productname);
        bean.setQty(qty);
        bean.setSellprice(sellprice);
        bean.setRrprice(rrprice);
        bean.setRramt(rramt);
        bean.setDiscount(discount);
        return bean;
    }
}

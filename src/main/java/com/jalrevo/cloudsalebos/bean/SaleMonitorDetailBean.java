/*
 * Holds one product line of a monitored bill: ids that link it to its head record, the product's
 * id, code and name, and its quantity, prices, line amount and discount. It is a plain mutable
 * holder. The full constructor sets every field at once, the empty one leaves defaults, and
 * SaleMonitorDetailBeanBuilder fills every field except id and appupdateflag.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * One product line of a sale-monitor record (cloud table t_sale_monitor_detail). It shares
 * monitorid and saleid with its SaleMonitorMasterBean. appupdateflag is set to 1 when the
 * line is uploaded.
 */
public class SaleMonitorDetailBean {

    /**
     * Boxed Long so a record not yet stored can carry null; both the no-argument constructor and
     * the builder leave it null.
     */
    private Long id;

    private int spid;

    private int sid;

    /**
     * Together with saleid, this is the key that joins the line to its head record. Nothing here
     * checks that such a head exists.
     */
    private String monitorid;

    private String saleid;

    private String productid;

    private String productcode;

    private String productname;

    /**
     * Quantity and the price fields are doubles with no relation enforced between them; rramt is
     * not computed from qty and rrprice here.
     */
    private double qty;

    private double sellprice;

    private double rrprice;

    private double rramt;

    /**
     * Stored as given; this class assumes no range for the discount.
     */
    private double discount;

    /**
     * Defaults to 0 when created by the no-argument constructor or the builder, since neither sets
     * it.
     */
    private int appupdateflag;

    public SaleMonitorDetailBean() {
    }

    /**
     * Assigns each argument to the field of the same name without checks. Unlike the builder, it
     * can set id and appupdateflag.
     */
    public SaleMonitorDetailBean(Long id, int spid, int sid, String monitorid, String saleid, String productid, String productcode, String productname, double qty, double sellprice, double rrprice, double rramt, double discount, int appupdateflag) {
        this.id = id;
        this.spid = spid;
        this.sid = sid;
        this.monitorid = monitorid;
        this.saleid = saleid;
        this.productid = productid;
        this.productcode = productcode;
        this.productname = productname;
        this.qty = qty;
        this.sellprice = sellprice;
        this.rrprice = rrprice;
        this.rramt = rramt;
        this.discount = discount;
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

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public double getRrprice() {
        return rrprice;
    }

    public void setRrprice(double rrprice) {
        this.rrprice = rrprice;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getAppupdateflag() {
        return appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }
}

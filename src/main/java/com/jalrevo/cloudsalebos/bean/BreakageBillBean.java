/*
 * One breakage bill with header data, totals and a nested list of DetailListBean rows, each row
 * with its own stock, quantity and amount. The bill-level qty and amt are separate fields, and
 * nothing in this class sums the rows into them. The getters and setters for status, qty and amt
 * come after the nested class.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 报损单
 */
public class BreakageBillBean {

    private String billno;
    private String createname;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String createtime;
    /**
     * Null until set; the class adds no empty-list default.
     */
    private List<DetailListBean> detailList;
    /**
     * An unset status stays 0, so it reads as unreviewed.
     */
    private int status;//0 未审核 1 已审核
    /**
     * Set independently of detailList: if the rows hold qty 2 and 3, this field still holds
     * whatever was set, not 5.
     */
    private double qty;//报损数量
    private double amt;//报损金额

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getCreatename() {
        return createname;
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * 报损明细
     */
    public static class DetailListBean {

        /**
         * The product code as text, so any leading zeros in it are kept.
         */
        private String productcode;
        private String productname;
        private String productunit;
        /**
         * Stock quantity stored next to qty; nothing here checks qty against it.
         */
        private double stockqty;
        private double qty;
        private double amt;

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

        public String getProductunit() {
            return productunit;
        }

        public void setProductunit(String productunit) {
            this.productunit = productunit;
        }

        public double getStockqty() {
            return stockqty;
        }

        public void setStockqty(double stockqty) {
            this.stockqty = stockqty;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }
}

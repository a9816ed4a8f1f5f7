/*
 * Maps a purchase-order query result. list holds one ListBean per order, and each order carries
 * its header data and its lines. Those lines use PurchaseInfoBean.DetailListBean, so an order's
 * lines here have the same shape as in the purchase detail reply.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 采购单查询结果
 */
public class PurchaseBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * 一张采购单
     */
    public static class ListBean {

        private String billno;
        private String createname;
        private String createtime;
        private int status;//0 未审核 1 已审核
        private String supname;//供应商
        private String storename;//门店
        /**
         * Kept as sent; nothing here sums detailList to check it against the lines.
         */
        private double amt;//金额
        private int paystatus;//0 未结款 1 已结款
        /**
         * Reuses the nested line type from PurchaseInfoBean, so a change to that class also
         * changes what each order's lines hold.
         */
        private List<PurchaseInfoBean.DetailListBean> detailList;//明细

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

        /**
         * The int defaults to 0, so an order whose status was never set reads as unreviewed.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSupname() {
            return supname;
        }

        public void setSupname(String supname) {
            this.supname = supname;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        /**
         * Also defaults to 0, so an unset value reads as unpaid.
         */
        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        /**
         * Returns the stored list itself, which may be null if the order came without lines.
         */
        public List<PurchaseInfoBean.DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<PurchaseInfoBean.DetailListBean> detailList) {
            this.detailList = detailList;
        }
    }
}

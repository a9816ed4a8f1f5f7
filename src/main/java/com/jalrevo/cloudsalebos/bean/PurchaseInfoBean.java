/*
 * Maps the purchase-order detail reply. detailList holds the lines, and the nested DetailListBean
 * is also the line type used by PurchaseBean.ListBean.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 采购单明细
 */
public class PurchaseInfoBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DetailListBean> detailList;

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * 采购明细行
     */
    public static class DetailListBean {

        private String barcode;
        private String productname;
        private String unit;
        private double qty;
        /**
         * A separate double from qty. This class does not relate the two, so they can differ
         * freely.
         */
        private double orderedqty;
        /**
         * Kept as given, not derived from price times qty. A line of 4 at 2.5 shows 10 only if the
         * sender wrote 10.
         */
        private double amt;
        private double price;
        /**
         * Held apart from qty; nothing in this class adds it to qty or counts it in amt.
         */
        private double giveqty;//赠送数量

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public double getOrderedqty() {
            return orderedqty;
        }

        public void setOrderedqty(double orderedqty) {
            this.orderedqty = orderedqty;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Defaults to 0.0, so a line with no free goods needs no special handling.
         */
        public double getGiveqty() {
            return giveqty;
        }

        public void setGiveqty(double giveqty) {
            this.giveqty = giveqty;
        }
    }
}

/*
 * Models a member purchase-history reply as a list of line entries, each one product sold on one
 * bill with its price, quantity and time. The outer object only wraps the list, and all values sit
 * in the nested static class, which can be created without an outer instance.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 会员消费明细查询
 */
public class SaleMemberDetail {

    /**
     * Null until setList is called, so readers must check it before iterating.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * 一条消费明细
     */
    public static class ListDTO {

        /**
         * Amount and quantity are doubles, so fractional values are accepted and no rounding is
         * applied here.
         */
        private double rrprice;// 成交金额
        /**
         * The timestamp stays as text; this class does no parsing or format check.
         */
        private String createtime;// 销售时间
        private String billno;// 单号
        /**
         * Product id as a string, kept alongside the readable code and name below.
         */
        private String productid;
        private String productcode;// 编码
        private String productname;// 品名
        private String colorname;// 颜色
        private String sizename;// 尺码
        /**
         * Stored as set; neither the sign nor a zero value is checked.
         */
        private double qty;// 数量

        public double getRrprice() {
            return rrprice;
        }

        public void setRrprice(double rrprice) {
            this.rrprice = rrprice;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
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

        public String getColorname() {
            return colorname;
        }

        public void setColorname(String colorname) {
            this.colorname = colorname;
        }

        public String getSizename() {
            return sizename;
        }

        public void setSizename(String sizename) {
            this.sizename = sizename;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }
    }
}

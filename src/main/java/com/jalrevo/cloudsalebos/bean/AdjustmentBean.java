/*
 * Holds a stock-adjustment query result: a list of bills, each with header data and a list of
 * AdjustmentInfoBeam detail rows. The classes only store values, with no checks or derived fields.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 库存调整单查询结果
 */
public class AdjustmentBean {

    /**
     * Stays null until setList is called; there is no empty-list default.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * 一张调整单
     */
    public static class ListBean {

        private String billno;
        /**
         * An unset billtype stays 0, which matches none of the codes 1 to 4.
         */
        private int billtype;//1 报损 2 领用 3 库存调整 4 其它出入库
        private String createname;
        /**
         * Kept as the raw string; nothing here parses it as a time.
         */
        private String createtime;
        /**
         * An unset status stays 0, so it reads as unreviewed.
         */
        private int status;//0 未审核 1 已审核
        /**
         * Rows of the shared AdjustmentInfoBeam type; null until set.
         */
        private List<AdjustmentInfoBeam> detailList;//明细

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public int getBilltype() {
            return billtype;
        }

        public void setBilltype(int billtype) {
            this.billtype = billtype;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<AdjustmentInfoBeam> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<AdjustmentInfoBeam> detailList) {
            this.detailList = detailList;
        }
    }
}

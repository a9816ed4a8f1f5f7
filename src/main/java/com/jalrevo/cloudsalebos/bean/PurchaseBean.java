package com.jalrevo.cloudsalebos.bean;

/**
 * 采购单查询结果
 */
public class PurchaseBean {


    /**
     * 一张采购单
     */
    public static class ListBean {

        private String billno;
        private String createname;
        private String createtime;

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
    }
}

package com.jalrevo.cloudsalebos.bean;

/**
 * 库存调整单查询结果
 */
public class AdjustmentBean {


    /**
     * 一张调整单
     */
    public static class ListBean {

        private String billno;
        private int billtype;//1 报损 2 领用 3 库存调整 4 其它出入库
        private String createname;
        private String createtime;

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
    }
}

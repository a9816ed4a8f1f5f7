/*
 * Maps the reply that lists a member's secondary cards. retcode and retmsg give the outcome, data
 * wraps the list, and each ListViceCardBean is one card. Reaching a card takes getData(), then
 * getList(), then an index, and either object can be null when the reply lacks that part. selected
 * is a selection flag kept on the same object the reply filled, so marking a row changes that bean
 * itself.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 会员的副卡列表(getViceCardList 的结果)：data.list 每行一张副卡
 */
public class ResourceViceCardListBean {

    /**
     * This class gives retcode no meaning of its own. An unset int reads 0.
     */
    private int retcode;
    private String retmsg;
    private DataViceCardBean data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public DataViceCardBean getData() {
        return data;
    }

    public void setData(DataViceCardBean data) {
        this.data = data;
    }

    /**
     * Holds nothing but the list, matching the data.list nesting of the reply.
     */
    public static class DataViceCardBean {

        private List<ListViceCardBean> list;

        /**
         * Returns the stored list itself, which is null if the reply carried none.
         */
        public List<ListViceCardBean> getList() {
            return list;
        }

        public void setList(List<ListViceCardBean> list) {
            this.list = list;
        }

        /**
         * 一张副卡：副卡会员的卡号(vipid)、资料、绑定时间、卡状态，列表里是否选中
         */
        public static class ListViceCardBean {

            private String vipid;// 副卡会员id
            private String vipname;
            private String mobile;
            private String address;
            private String idcardno;// 身份证号
            /**
             * Binding time stays text and is not parsed here.
             */
            private String updatetime;// 绑定时间
            private int cardstatus;// 卡状态
            private boolean selected;// 列表选中

            public String getVipid() {
                return vipid;
            }

            public void setVipid(String vipid) {
                this.vipid = vipid;
            }

            public String getVipname() {
                return vipname;
            }

            public void setVipname(String vipname) {
                this.vipname = vipname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIdcardno() {
                return idcardno;
            }

            public void setIdcardno(String idcardno) {
                this.idcardno = idcardno;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            /**
             * Returned as a raw code with no meaning attached in this class. An unset status reads
             * 0.
             */
            public int getCardstatus() {
                return cardstatus;
            }

            public void setCardstatus(int cardstatus) {
                this.cardstatus = cardstatus;
            }

            /**
             * Defaults to false, so every card starts unselected until setSelected marks it.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

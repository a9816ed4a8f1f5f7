/*
 * Models recharge rules as a list of ListDTO entries. Each entry has a type id, a store scope,
 * begin and end times held as Strings, an edit flag, and the member types it covers as VipType
 * objects. Nothing here checks the times or filters the rules. Matching a member means comparing
 * against each VipType's typeId.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 会员充值规则
 */
public class VipRuleBean {

    /**
     * Null until it is set, so callers need a null check before looping.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * 一条充值规则
     */
    public static class ListDTO {

        private String typeid;
        /**
         * Held as a String, so the all-stores value must be compared as text with equals, not as a
         * number.
         */
        private String bsidname;//适用门店，0 为全部
        /**
         * begintime and endtime are plain Strings. Comparing them as text orders them correctly
         * only when both use the same fixed-width format.
         */
        private String begintime;
        private String endtime;
        private int modpreamtflag;//1 可修改赠送金额
        private List<VipType> viptypelist;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getBsidname() {
            return bsidname;
        }

        public void setBsidname(String bsidname) {
            this.bsidname = bsidname;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getModpreamtflag() {
            return modpreamtflag;
        }

        public void setModpreamtflag(int modpreamtflag) {
            this.modpreamtflag = modpreamtflag;
        }

        public List<VipType> getViptypelist() {
            return viptypelist;
        }

        public void setViptypelist(List<VipType> viptypelist) {
            this.viptypelist = viptypelist;
        }
    }

    /**
     * 规则适用的会员类型
     */
    public static class VipType {

        /**
         * Spelled typeId here, unlike typeid in ListDTO. Code that matches one against the other
         * must call each class's own getter.
         */
        private String typeId;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }
}

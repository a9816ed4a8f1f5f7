/*
 * Maps a store-list reply: a result code and message, then a data object whose sid list holds each
 * store's id and name. A store is reached through getData().getSid().
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 门店查询应答
 */
public class StoreRootBean {

    private int retcode;
    private String retmsg;
    /**
     * Null until set, so getData().getSid() needs a null check at each step.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * List of SidBean entries; null until setSid is called.
         */
        private List<SidBean> sid;

        public List<SidBean> getSid() {
            return sid;
        }

        public void setSid(List<SidBean> sid) {
            this.sid = sid;
        }

        /**
         * 一个门店
         */
        public static class SidBean {

            /**
             * Store id and display name; id is 0 until set.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

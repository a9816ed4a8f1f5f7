/*
 * Matches RootDataListBean field for field but is a separate type, used for member queries: a
 * code, a message and a List of T.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 云端应答：列表 data(会员查询)
 */
public class RootDataList_1Bean<T> {

    private int retcode;//0 成功
    private String retmsg;
    /**
     * Null until set, so an absent list and an empty one must be told apart before iterating.
     */
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

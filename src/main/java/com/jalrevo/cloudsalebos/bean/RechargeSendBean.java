/*
 * Holds the store scope and time window of a member recharge bonus rule. It is Serializable, so a
 * whole instance can be written to a stream.
 */
package com.jalrevo.cloudsalebos.bean;

import java.io.Serializable;

/**
 * 会员充值赠送规则
 */
public class RechargeSendBean implements Serializable {

    private String bsidname;// 适用门店id，0 为全部
    /**
     * Begin and end times are plain text, so any range check parses them first.
     */
    private String begintime;
    private String endtime;

    /**
     * "0" means all stores. Compare it as a string, since the field is text.
     */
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
}

/*
 * Holds a server reply to a member spending-limit check as a plain result code and message pair.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 会员消费限额校验应答
 */
public class SaleLimitCheckBean {

    private int retcode;//0 允许
    /**
     * Text returned alongside the code; null until set.
     */
    private String retmsg;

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
}

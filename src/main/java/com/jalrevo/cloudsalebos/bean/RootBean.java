/*
 * Carries a cloud reply's result code and message. Since an unset int reads 0, a reply missing
 * retcode looks like success.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 云端应答：结果码和消息
 */
public class RootBean {

    private int retcode;//0 成功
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

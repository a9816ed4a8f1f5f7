/*
 * Login reply holder: status fields, request and response times, the store id and the LoginData
 * payload.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 登录应答
 */
public class LoginBean {

    private int retcode;// 0 成功，其它为失败
    private String retmsg;
    /**
     * Kept as text in the stated format; nothing here parses it.
     */
    private String requesttime;// 服务器收到请求的时间 yyyy-MM-dd HH:mm:ss
    private String responsetime;// 服务器应答时间
    /**
     * An int store id, 0 when unset.
     */
    private int sid;// 门店id
    /**
     * Holds the token, user, store and the rest; null until set.
     */
    private LoginData data;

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

    public String getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public String getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}

/*
 * Wraps a cloud reply whose data is a single object of type T, together with the result code, the
 * message and the server response time as text.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 云端应答：单个对象的 data
 */
public class RootDataBean<T> {

    private int retcode;// 0 成功，其它为失败
    private String retmsg;
    private String responsetime;// 服务器应答时间
    private T data;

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

    public String getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    /**
     * Read this only after retcode is 0. A failed reply may leave data null.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

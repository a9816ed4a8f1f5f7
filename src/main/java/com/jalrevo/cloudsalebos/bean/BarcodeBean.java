/*
 * Response holder for a generated barcode: a return code, a message and the barcode text.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 云端生成的商品条码/编码(随机条码、计重计份码、按分类编码)的应答
 */
public class BarcodeBean {

    /**
     * An int field starts at 0, so a fresh object already shows the success code before any value
     * is set.
     */
    private int retcode;//0 成功
    private String retmsg;
    private String data;//条码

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

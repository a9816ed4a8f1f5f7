/*
 * Response holder for a barcode-library lookup: return code, message and the raw data text.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 商品条码库查询的应答：data 为条码库回的文本，商品资料是其中第一个 { 到最后一个 } 的 JSON
 */
public class CnProductRepertory {

    private int retcode;//0 成功
    private String retmsg;
    /**
     * Stored as raw text; picking the JSON between the braces happens outside this class.
     */
    private String data;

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

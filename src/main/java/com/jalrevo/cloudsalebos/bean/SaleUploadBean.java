/*
 * One result row of an upload reply, pairing a sale id with its outcome status.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 上传收银流水的应答行：status 1 成功
 */
public class SaleUploadBean {

    private String saleid;
    /**
     * Held as text, so checks must compare strings.
     */
    private String status;

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

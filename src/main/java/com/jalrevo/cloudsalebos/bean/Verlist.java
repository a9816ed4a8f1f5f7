/*
 * Pairs a feature code with its on/off status as an int. An unset status reads 0, the off value.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 已开通的功能
 */
public class Verlist {

    private String procode;// 功能编码
    private int status;// 0 关闭 1 开启

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

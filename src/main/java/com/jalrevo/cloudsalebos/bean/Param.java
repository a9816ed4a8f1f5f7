/*
 * Holds one system parameter as a code/value pair, together with two upload flag strings named
 * uploadWXGoodsFlag and uploadZFBGoodsFlag.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 系统参数 code = value
 */
public class Param {

    private String code;
    private String value;
    /**
     * Both flags sit beside code and value in the same object. Nothing in this class ties them to
     * a particular code, and unset flags read null.
     */
    private String uploadWXGoodsFlag;
    private String uploadZFBGoodsFlag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUploadWXGoodsFlag() {
        return uploadWXGoodsFlag;
    }

    public void setUploadWXGoodsFlag(String uploadWXGoodsFlag) {
        this.uploadWXGoodsFlag = uploadWXGoodsFlag;
    }

    public String getUploadZFBGoodsFlag() {
        return uploadZFBGoodsFlag;
    }

    public void setUploadZFBGoodsFlag(String uploadZFBGoodsFlag) {
        this.uploadZFBGoodsFlag = uploadZFBGoodsFlag;
    }
}

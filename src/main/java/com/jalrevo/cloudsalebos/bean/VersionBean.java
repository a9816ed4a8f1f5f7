/*
 * Carries app update data: a force flag, display text and a package address, all set through
 * setters without validation.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * app 版本信息
 */
public class VersionBean {

    private int forceupdate;// 1 强制更新
    private String updateinfo;
    /**
     * A plain String. Nothing here checks that it is a well-formed address before it is used.
     */
    private String updateaddress;// 安装包地址

    public int getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }

    public String getUpdateaddress() {
        return updateaddress;
    }

    public void setUpdateaddress(String updateaddress) {
        this.updateaddress = updateaddress;
    }
}

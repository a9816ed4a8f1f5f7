/*
 * Describes one value-added service by id and display name, with an int status and a selection
 * flag kept on the same object.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 增值服务（外卖平台等）
 */
public class Verservice {

    private String verid;
    private String veridname;
    /**
     * Only the value 1 carries a meaning. Other values are not checked, and an unset status reads
     * as 0.
     */
    private int status;// 1 已开启
    /**
     * View state only. It defaults to false and is independent of status.
     */
    private boolean selected;// 界面选中

    public String getVerid() {
        return verid;
    }

    public void setVerid(String verid) {
        this.verid = verid;
    }

    public String getVeridname() {
        return veridname;
    }

    public void setVeridname(String veridname) {
        this.veridname = veridname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

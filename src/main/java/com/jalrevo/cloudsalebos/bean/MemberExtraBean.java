/*
 * Holds one member extension field setting: a column name plus a required flag, both kept as
 * strings.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 会员扩展字段设置：字段名、是否必填(1 必填)
 */
public class MemberExtraBean {

    private String extracolumn;
    private String notnull;

    public String getExtracolumn() {
        return extracolumn;
    }

    public void setExtracolumn(String extracolumn) {
        this.extracolumn = extracolumn;
    }

    public String getNotnull() {
        return notnull;
    }

    /**
     * Stored as given; this class attaches no meaning to the value, so any check for "1" happens
     * wherever it is read.
     */
    public void setNotnull(String notnull) {
        this.notnull = notnull;
    }
}

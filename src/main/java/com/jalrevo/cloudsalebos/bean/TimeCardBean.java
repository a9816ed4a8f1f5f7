/*
 * Holds one counted-use card item of a member: its name, the remaining count, the count used this
 * time and the salesperson. It implements Serializable without an explicit serialVersionUID, so
 * the JVM derives one from the class shape, and changing the fields breaks reading earlier
 * serialized forms.
 */
package com.jalrevo.cloudsalebos.bean;

import java.io.Serializable;

/**
 * 会员的计次卡项目
 */
public class TimeCardBean implements Serializable {

    private String name;// 项目名称
    private int havenum;// 剩余次数
    /**
     * Independent of havenum. Nothing here stops qty from exceeding the remaining count.
     */
    private int qty;// 本次次数
    private String salename;// 营业员

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHavenum() {
        return havenum;
    }

    public void setHavenum(int havenum) {
        this.havenum = havenum;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getSalename() {
        return salename;
    }

    public void setSalename(String salename) {
        this.salename = salename;
    }
}

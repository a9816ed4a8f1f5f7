/*
 * Carries a table number; with no no-argument constructor, a value (null included) must be passed
 * when creating one.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 结算页附带参数：桌台号
 */
public class SettleBtoBean {

    private String tableno;

    public SettleBtoBean(String tableno) {
        this.tableno = tableno;
    }

    public String getTableno() {
        return tableno;
    }

    public void setTableno(String tableno) {
        this.tableno = tableno;
    }
}

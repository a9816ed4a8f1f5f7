package com.jalrevo.cloudsalebos.entity;

/**
 * A bank row of the local BANK_LIST_BEAN table. The tree only carries these rows in lists
 * (TableZip3Bean) and reads no field of them, so the row holds just its key.
 */
public class BankListBean {

    private Long id;

    public BankListBean() {
    }

    public BankListBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

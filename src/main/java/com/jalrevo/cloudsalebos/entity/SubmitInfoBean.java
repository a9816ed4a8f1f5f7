package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local SUBMIT_INFO_BEAN table. Nothing in the tree reads or writes a field of it
 * besides the key.
 */
public class SubmitInfoBean {

    private Long id;

    public SubmitInfoBean() {
    }

    public SubmitInfoBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

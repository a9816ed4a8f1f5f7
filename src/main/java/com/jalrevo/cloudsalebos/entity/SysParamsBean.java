package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local SYS_PARAMS_BEAN table. Nothing in the tree reads or writes a field of it
 * besides the key.
 */
public class SysParamsBean {

    private Long id;

    public SysParamsBean() {
    }

    public SysParamsBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

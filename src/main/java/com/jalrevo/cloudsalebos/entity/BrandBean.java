package com.jalrevo.cloudsalebos.entity;

/**
 * A brand row of the local BRAND_BEAN table. Nothing in the tree reads or writes a field of it
 * besides the key.
 */
public class BrandBean {

    private Long id;

    public BrandBean() {
    }

    public BrandBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local SUPPLIER_TYPE_BEAN table. Nothing in the tree reads or writes a field of
 * it besides the key.
 */
public class SupplierTypeBean {

    private Long id;

    public SupplierTypeBean() {
    }

    public SupplierTypeBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

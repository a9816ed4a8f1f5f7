package com.jalrevo.cloudsalebos.entity;

/**
 * A unit row of the local UNIT_BEAN table. Nothing in the tree reads or writes a field of it
 * besides the key.
 */
public class UnitBean {

    private Long id;

    public UnitBean() {
    }

    public UnitBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local STORE_ITEMTYPE table. Nothing in the tree reads or writes a field of it
 * besides the key.
 */
public class StoreItemtype {

    private Long id;

    public StoreItemtype() {
    }

    public StoreItemtype(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

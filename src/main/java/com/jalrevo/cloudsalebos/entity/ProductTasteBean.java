package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local PRODUCT_TASTE_BEAN table. Nothing in the tree reads or writes a field of
 * it besides the key.
 */
public class ProductTasteBean {

    private Long id;

    public ProductTasteBean() {
    }

    public ProductTasteBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

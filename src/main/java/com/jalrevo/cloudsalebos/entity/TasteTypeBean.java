package com.jalrevo.cloudsalebos.entity;

/**
 * A taste type row of the local TASTE_TYPE_BEAN table. The tree only keeps these in maps and
 * reads no field of them, so the row holds just its key.
 */
public class TasteTypeBean {

    private Long id;

    public TasteTypeBean() {
    }

    public TasteTypeBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

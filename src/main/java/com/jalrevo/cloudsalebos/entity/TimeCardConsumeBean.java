package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local TIME_CARD_CONSUME_BEAN table. Nothing in the tree reads or writes a field
 * of it besides the key.
 */
public class TimeCardConsumeBean {

    private Long id;

    public TimeCardConsumeBean() {
    }

    public TimeCardConsumeBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

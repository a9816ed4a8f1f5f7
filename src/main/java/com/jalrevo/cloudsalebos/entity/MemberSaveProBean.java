package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the local MEMBER_SAVE_PRO_BEAN table. Nothing in the tree reads or writes a field of
 * it besides the key.
 */
public class MemberSaveProBean {

    private Long id;

    public MemberSaveProBean() {
    }

    public MemberSaveProBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

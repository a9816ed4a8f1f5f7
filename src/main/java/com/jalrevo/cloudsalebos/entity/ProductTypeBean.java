/*
 * Holds one product category row. Because code gains two digits per level, a category's parent
 * code is its own code with the last two characters removed, for example "03" for "0305". selected
 * lives only in memory for the screen and is not taken by the all-arguments constructor, so it
 * starts false.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 商品分类，对应表 PRODUCT_TYPE_BEAN（云端 t_bi_product_type）。
 * 分类编号按层级逐级加两位：一级 "03"，其下二级 "0305"。
 */
public class ProductTypeBean {

    private Long id;
    private String typeid;
    private String code;
    private String name;
    /** 排序值，大的排在前面 */
    private int isort;
    private int spid;
    private int status;

    // ↓ 以下字段不入库，只在内存中使用
    /** 界面上是否选中，不入库 */
    private boolean selected;

    public ProductTypeBean() {
    }

    /**
     * Takes the seven stored columns only. selected is left false and has to be set separately
     * after a row is loaded.
     */
    public ProductTypeBean(Long id, String typeid, String code, String name, int isort, int spid, int status) {
        this.id = id;
        this.typeid = typeid;
        this.code = code;
        this.name = name;
        this.isort = isort;
        this.spid = spid;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeid() {
        return this.typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsort() {
        return this.isort;
    }

    public void setIsort(int isort) {
        this.isort = isort;
    }

    public int getSpid() {
        return this.spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

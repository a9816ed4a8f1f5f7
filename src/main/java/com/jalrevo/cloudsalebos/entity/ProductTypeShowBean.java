/*
 * Holds one cashier's display setting for a top-level category: whether the category shows and its
 * sort value. Rows are keyed by userId, so one category may have a row for each cashier. show is a
 * string flag rather than a boolean, and isSort is an int where the larger value comes first, so a
 * row with 5 sorts ahead of a row with 2.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 收银员自定义的一级分类显示和排序，对应表 PRODUCT_TYPE_SHOW_BEAN，按 userId 区分收银员。
 */
public class ProductTypeShowBean {

    private Long id;
    private String typeId;
    private String code;
    private String name;
    private String userId;
    /** "1" 显示，"0" 不显示 */
    private String show;
    /** 排序值，大的排在前面 */
    private int isSort;

    public ProductTypeShowBean() {
    }

    /**
     * Stores the arguments as given. show is not checked against "1" or "0", so any other string
     * passes through unchanged.
     */
    public ProductTypeShowBean(Long id, String typeId, String code, String name, String userId, String show, int isSort) {
        this.id = id;
        this.typeId = typeId;
        this.code = code;
        this.name = name;
        this.userId = userId;
        this.show = show;
        this.isSort = isSort;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShow() {
        return this.show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getIsSort() {
        return this.isSort;
    }

    public void setIsSort(int isSort) {
        this.isSort = isSort;
    }
}

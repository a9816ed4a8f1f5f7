/*
 * Holds one payment button's display slot as a plain data holder. Its payid, code and name mirror
 * PayWayBean fields, but nothing here links the two classes.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 收银界面支付方式按钮的显示顺序，对应表 PAY_WAY_SHOW_BEAN。isSort 越大越靠前。
 */
public class PayWayShowBean {

    private Long id;
    private String payid;
    private String code;
    private String name;
    /**
     * A primitive int, so a bean from the no-arg constructor has 0. Two rows with the same isSort
     * have no order defined by this class.
     */
    private int isSort;

    public PayWayShowBean() {
    }

    public PayWayShowBean(Long id, String payid, String code, String name, int isSort) {
        this.id = id;
        this.payid = payid;
        this.code = code;
        this.name = name;
        this.isSort = isSort;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPayid() {
        return this.payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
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

    public int getIsSort() {
        return this.isSort;
    }

    public void setIsSort(int isSort) {
        this.isSort = isSort;
    }
}

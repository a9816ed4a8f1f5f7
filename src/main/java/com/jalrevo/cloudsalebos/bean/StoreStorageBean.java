/*
 * One store's stock figure for an item: the store's id and name and its batch quantity.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 分店库存
 */
public class StoreStorageBean {
    private int id;
    private String name;
    /**
     * A double, so fractional stock can be held; the sign is not checked.
     */
    private double batchqty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getBatchqty() {
        return batchqty;
    }

    public void setBatchqty(double batchqty) {
        this.batchqty = batchqty;
    }
}

/*
 * Pairs a table name with that table's rows, typed by T, in a mutable holder filled through
 * setters. Both fields stay null until they are set.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 上传到云端的一张表：表名和行数据
 */
public class TablesVOBean<T> {

    private String tablename;
    private List<T> data;

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

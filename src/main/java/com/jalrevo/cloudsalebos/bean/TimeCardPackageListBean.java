/*
 * Wraps a list of package entries. Each entry is a nested ListBean with a name, a sale price as a
 * double and a selection flag for the list view.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 计次卡套餐列表
 */
public class TimeCardPackageListBean {

    /**
     * Null until setList is called, so callers that iterate it need a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个计次卡套餐：名称、售价，列表里是否选中
     */
    public static class ListBean {

        private String typename;// 套餐名称
        private double salemoney;// 售价
        /**
         * Defaults to false. Nothing here keeps only one entry selected, so any single-choice rule
         * must be enforced by the caller.
         */
        private boolean selected;// 列表选中

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public double getSalemoney() {
            return salemoney;
        }

        public void setSalemoney(double salemoney) {
            this.salemoney = salemoney;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

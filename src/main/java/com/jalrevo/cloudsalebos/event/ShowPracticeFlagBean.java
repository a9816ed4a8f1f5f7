/*
 * Mutable event with a single boolean, show, which stays false until setShow is called.
 */
package com.jalrevo.cloudsalebos.event;

/**
 * 是否显示练习收银标记
 */
public class ShowPracticeFlagBean {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

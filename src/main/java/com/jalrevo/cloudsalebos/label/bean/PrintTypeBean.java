/*
 * One selectable label type: a display name, a drawable resource id and a select flag; only the
 * flag can change after construction.
 */
package com.jalrevo.cloudsalebos.label.bean;

/**
 * 标签类型选择框的一项：类型名称、样式图、是否选中
 */
public class PrintTypeBean {

    private String printNmae;
    /**
     * Drawable resource id, passed to setImageResource when bound.
     */
    private int img;
    private boolean select;

    public PrintTypeBean(String printNmae, int img, boolean select) {
        this.printNmae = printNmae;
        this.img = img;
        this.select = select;
    }

    public String getPrintNmae() {
        return printNmae;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

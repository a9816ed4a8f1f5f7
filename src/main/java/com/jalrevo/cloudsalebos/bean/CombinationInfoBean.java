/*
 * Plain holder for one combination row with five string fields and a readable toString.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 组合商品的一行：组成商品的条码、名称，规格名称，数量和换算率（来自组合表 PRODUCT_SIZE_TABLE）。
 * 保存商品时整个列表转成 JSON 提交。
 */
public class CombinationInfoBean {

    private String barcode;
    private String name;
    private String sizename;
    /**
     * packagenum and packagerate are strings; no numeric parsing or range check happens here.
     */
    private String packagenum;
    private String packagerate;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public String getPackagenum() {
        return packagenum;
    }

    public void setPackagenum(String packagenum) {
        this.packagenum = packagenum;
    }

    public String getPackagerate() {
        return packagerate;
    }

    public void setPackagerate(String packagerate) {
        this.packagerate = packagerate;
    }

    @Override
    public String toString() {
        // Quotes each field and prints unset ones as null: for barcode 123 and packagenum 2 with
        // the rest unset it yields CombinationInfoBean{barcode='123', name='null',
        // sizename='null', packagenum='2', packagerate='null'}.
        return "CombinationInfoBean{" +
                "barcode='" + barcode + '\'' +
                ", name='" + name + '\'' +
                ", sizename='" + sizename + '\'' +
                ", packagenum='" + packagenum + '\'' +
                ", packagerate='" + packagerate + '\'' +
                '}';
    }
}

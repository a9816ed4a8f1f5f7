/*
 * One product record from the barcode library, with all six attributes held as plain strings.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 商品条码库里的一件商品
 */
public class CnProductCodeBean {

    /**
     * Any field not set stays null; the getters return it as is, with no trimming or empty-string
     * default.
     */
    private String code;//条码
    private String name;//品名
    private String spec;//规格
    private String brand;//品牌
    private String unit;//单位
    private String origin;//产地

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

}

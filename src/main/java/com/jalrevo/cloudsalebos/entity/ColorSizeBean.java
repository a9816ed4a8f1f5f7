/*
 * Holds one colour and size combination of a product as a plain data holder with no logic. The ten
 * stored fields come in through the full constructor or the setters. repertoryCount is not among
 * the constructor's parameters, so it is set only through its setter.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 服装版商品的颜色尺码组合，对应表 COLOR_SIZE_BEAN。一个商品（productid）有多条，每条一个组合码 cscode。
 */
public class ColorSizeBean {

    /**
     * Boxed, so it can be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    /**
     * A text key, not a number. A product owns several of these rows, and this class does nothing
     * to stop two rows of one product from carrying the same cscode.
     */
    private String productid;
    private String cscode;
    /** 组合的另一个条码，扫码时与 cscode 一样能找到这个组合 */
    private String cscodeother;
    private String colorcode;
    private String colorname;
    private String sizecode;
    private String sizename;
    /**
     * spid and status are primitive ints, so a bean from the no-arg constructor reads 0 for both,
     * not null.
     */
    private int spid;
    private int status;

    // ↓ 以下字段不入库，只在内存中使用
    /** 查询到的库存，不入库 */
    private double repertoryCount;

    /**
     * Leaves every String and the id null, and every number 0.
     */
    public ColorSizeBean() {
    }

    /**
     * The stored fields are taken in declaration order. Eight of the arguments are Strings, so
     * swapping two of them, for example colorcode and colorname, still compiles and silently
     * stores the wrong value. repertoryCount is left at 0.0 here.
     */
    public ColorSizeBean(Long id, String productid, String cscode, String cscodeother, String colorcode, String colorname, String sizecode, String sizename, int spid, int status) {
        this.id = id;
        this.productid = productid;
        this.cscode = cscode;
        this.cscodeother = cscodeother;
        this.colorcode = colorcode;
        this.colorname = colorname;
        this.sizecode = sizecode;
        this.sizename = sizename;
        this.spid = spid;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCscode() {
        return this.cscode;
    }

    public void setCscode(String cscode) {
        this.cscode = cscode;
    }

    public String getCscodeother() {
        return this.cscodeother;
    }

    public void setCscodeother(String cscodeother) {
        this.cscodeother = cscodeother;
    }

    public String getColorcode() {
        return this.colorcode;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    public String getColorname() {
        return this.colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getSizecode() {
        return this.sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    public String getSizename() {
        return this.sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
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

    /**
     * Returns 0.0 until setRepertoryCount runs. A combination with no queried stock therefore
     * looks the same as one whose stock really is zero.
     */
    public double getRepertoryCount() {
        return this.repertoryCount;
    }

    public void setRepertoryCount(double repertoryCount) {
        this.repertoryCount = repertoryCount;
    }
}

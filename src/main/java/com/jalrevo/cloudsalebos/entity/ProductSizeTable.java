/*
 * Holds one row of the product size and package table as a plain mutable bean with no logic of its
 * own: values go in through the all-arguments constructor or the setters and come back out through
 * the getters. packageid links the row to a product, and productid links it to a size or a
 * component product; ptype tells the two uses apart. Every numeric field is a primitive, so a bean
 * built empty reads 0 for counts, status and prices until they are set, while the key id stays
 * null.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 商品组合/包装/规格表，对应表 PRODUCT_SIZE_TABLE（云端 t_bi_product_size）。
 * 每行把商品 packageid 与一条规格或组成商品 productid 关联起来，ptype 区分用途。
 */
public class ProductSizeTable {

    /**
     * The key is a boxed Long so that a row not yet saved can carry a null key; every other
     * numeric field is primitive and can never be null.
     */
    private Long id;
    private String productid;
    private String packageid;
    private String sizename;
    private String sizecode;
    /** 包装数量 */
    private int packagenum;
    /** 换算率 */
    private int packagerate;
    private String packageflag;
    private int ptype;
    /** 1 有效，0 云端已删除 */
    private int status;
    private int spid;
    private int sid;
    private double sellprice;
    private double mprice1;
    private double mprice2;
    private double mprice3;

    /**
     * Leaves status at 0, which the status rule on the field marks as deleted in the cloud. A bean
     * built this way and saved without setStatus(1) therefore carries the deleted value.
     */
    public ProductSizeTable() {
    }

    /**
     * Copies each argument into the field of the same name, in declaration order. Callers passing
     * plain ints must keep packagenum, packagerate, ptype, status, spid and sid in this order,
     * because swapping two of them still compiles.
     */
    public ProductSizeTable(Long id, String productid, String packageid, String sizename, String sizecode, int packagenum, int packagerate, String packageflag, int ptype, int status, int spid, int sid, double sellprice, double mprice1, double mprice2, double mprice3) {
        this.id = id;
        this.productid = productid;
        this.packageid = packageid;
        this.sizename = sizename;
        this.sizecode = sizecode;
        this.packagenum = packagenum;
        this.packagerate = packagerate;
        this.packageflag = packageflag;
        this.ptype = ptype;
        this.status = status;
        this.spid = spid;
        this.sid = sid;
        this.sellprice = sellprice;
        this.mprice1 = mprice1;
        this.mprice2 = mprice2;
        this.mprice3 = mprice3;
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

    public String getPackageid() {
        return this.packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getSizename() {
        return this.sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public String getSizecode() {
        return this.sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    public int getPackagenum() {
        return this.packagenum;
    }

    public void setPackagenum(int packagenum) {
        this.packagenum = packagenum;
    }

    public int getPackagerate() {
        return this.packagerate;
    }

    public void setPackagerate(int packagerate) {
        this.packagerate = packagerate;
    }

    public String getPackageflag() {
        return this.packageflag;
    }

    public void setPackageflag(String packageflag) {
        this.packageflag = packageflag;
    }

    public int getPtype() {
        return this.ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSpid() {
        return this.spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return this.sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public double getSellprice() {
        return this.sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public double getMprice1() {
        return this.mprice1;
    }

    public void setMprice1(double mprice1) {
        this.mprice1 = mprice1;
    }

    public double getMprice2() {
        return this.mprice2;
    }

    public void setMprice2(double mprice2) {
        this.mprice2 = mprice2;
    }

    public double getMprice3() {
        return this.mprice3;
    }

    public void setMprice3(double mprice3) {
        this.mprice3 = mprice3;
    }
}

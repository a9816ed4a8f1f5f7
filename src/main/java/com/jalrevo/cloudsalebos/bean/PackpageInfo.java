/*
 * Describes one flavour or packaging option of a product, queried by joining the combination table
 * to the product table and returned in a JSON list. productid ties the row to its product and
 * packageid to the option. bzsellprice is the only numeric field; every other field is a string.
 * toString prints every field, leaving bzsellprice unquoted.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 商品的一条口味/包装信息，由组合表关联商品表查出，整个列表转成 JSON 返回。
 */
public class PackpageInfo {

    private String productid;
    private String packageid;
    private String barcode;
    private String name;
    private String unit;
    private String sizename;
    /**
     * Pack count kept as text, in the same form as packagenum in PackGoodsBean.
     */
    private String packagenum;
    /**
     * A double, so JSON output writes it as a number. A row that never sets it reports 0.0 rather
     * than null.
     */
    private double bzsellprice;
    private String packageflag;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    /**
     * Returns a primitive, so callers cannot tell a missing price from a price of zero.
     */
    public double getBzsellprice() {
        return bzsellprice;
    }

    public void setBzsellprice(double bzsellprice) {
        this.bzsellprice = bzsellprice;
    }

    public String getPackageflag() {
        return packageflag;
    }

    public void setPackageflag(String packageflag) {
        this.packageflag = packageflag;
    }

    @Override
    public String toString() {
        // The string fields are quoted and bzsellprice is appended bare, matching their types.
        return "PackpageInfo{" +
                "productid='" + productid + '\'' +
                ", packageid='" + packageid + '\'' +
                ", barcode='" + barcode + '\'' +
                ", name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", sizename='" + sizename + '\'' +
                ", packagenum='" + packagenum + '\'' +
                ", bzsellprice=" + bzsellprice +
                ", packageflag='" + packageflag + '\'' +
                '}';
    }
}

/*
 * Holds one row of packaged goods: barcode, name, unit, pack count, member price, sell price and
 * turnover, every one of them a string. Nothing here computes turnover, so whoever fills the row
 * sets it. toString lists every field in name='value' form.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 包装商品的一行：条码、名称、单位、包装数量，会员价、售价和金额（售价 x 包装数量）。
 */
public class PackGoodsBean {

    private String barcode;
    private String name;
    private String unit;
    private String packagenum;
    private String mPrice;
    private String sellPrice;
    /**
     * Expected to equal sellPrice times packagenum. For example, 3.50 x 6 gives 21.00, but both
     * inputs are strings, so the caller parses them, multiplies, and writes the text back.
     */
    private String turnover;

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

    public String getPackagenum() {
        return packagenum;
    }

    public void setPackagenum(String packagenum) {
        this.packagenum = packagenum;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in quotes, so a null field prints as 'null' inside the
        // quotes.
        return "PackGoodsBean{" +
                "barcode='" + barcode + '\'' +
                ", name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", packagenum='" + packagenum + '\'' +
                ", mPrice='" + mPrice + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", turnover='" + turnover + '\'' +
                '}';
    }
}

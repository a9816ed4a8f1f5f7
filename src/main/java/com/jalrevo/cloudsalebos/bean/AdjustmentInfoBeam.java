/*
 * One adjustment detail row: item identity as strings, quantities and amounts as doubles, all
 * stored and returned unchanged.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 调整单明细行
 */
public class AdjustmentInfoBeam {

    private String barcode;
    private String name;
    private String unit;
    /**
     * A double, so fractional quantities are possible; decimals such as 0.1 are not exact in
     * binary floating point.
     */
    private double qty;
    private double amt;
    private double stockqty;//现库存
    /**
     * Stored apart from stockqty; nothing here computes one from the other.
     */
    private double modifyqty;//调整数量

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

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getStockqty() {
        return stockqty;
    }

    public void setStockqty(double stockqty) {
        this.stockqty = stockqty;
    }

    public double getModifyqty() {
        return modifyqty;
    }

    public void setModifyqty(double modifyqty) {
        this.modifyqty = modifyqty;
    }
}

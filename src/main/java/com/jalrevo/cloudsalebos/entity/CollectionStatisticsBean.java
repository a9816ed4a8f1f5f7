/*
 * Plain data holder for one takings row, with no method that computes anything. It holds a key,
 * cashier fields, the collected amount, the creation time, the pay way's id and name, the sale
 * kind and the handed-in amount, each with a getter and setter.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * One takings row per pay way, written after a sale (saleFlag "1"), a return ("2"), a card
 * recharge ("3") or a card sale ("4"), and read back by the shift-handover receipt.
 * submitAmt holds the amount as text for pay ways that are handed in, and "0" otherwise.
 */
public class CollectionStatisticsBean {

    /**
     * A boxed key, so it can be null for a row that has no key yet.
     */
    private Long id;

    private String cashId;

    private String cashMan;

    private String cashNum;

    /**
     * The amount taken by this pay way, kept as a double, while submitAmt carries the handed-in
     * part as text.
     */
    private double collectionAmt;

    /**
     * Milliseconds since the epoch, from System.currentTimeMillis().
     */
    private long createTime;

    private String payId;

    private String payName;

    private String saleFlag;

    /**
     * Kept as text, so a reader has to parse it before any arithmetic.
     */
    private String submitAmt;

    public CollectionStatisticsBean() {
    }

    /**
     * Assigns all ten fields as given, with no checks; passing a null id leaves the row without a
     * key.
     */
    public CollectionStatisticsBean(Long id, String cashId, String cashMan, String cashNum, double collectionAmt, long createTime, String payId, String payName, String saleFlag, String submitAmt) {
        this.id = id;
        this.cashId = cashId;
        this.cashMan = cashMan;
        this.cashNum = cashNum;
        this.collectionAmt = collectionAmt;
        this.createTime = createTime;
        this.payId = payId;
        this.payName = payName;
        this.saleFlag = saleFlag;
        this.submitAmt = submitAmt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCashId() {
        return cashId;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    public String getCashMan() {
        return cashMan;
    }

    public void setCashMan(String cashMan) {
        this.cashMan = cashMan;
    }

    public String getCashNum() {
        return cashNum;
    }

    public void setCashNum(String cashNum) {
        this.cashNum = cashNum;
    }

    public double getCollectionAmt() {
        return collectionAmt;
    }

    public void setCollectionAmt(double collectionAmt) {
        this.collectionAmt = collectionAmt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public String getSubmitAmt() {
        return submitAmt;
    }

    public void setSubmitAmt(String submitAmt) {
        this.submitAmt = submitAmt;
    }
}

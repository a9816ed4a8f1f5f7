/*
 * Holds one stored-value card movement as a plain bean. A recharge fills rechargeAmt and
 * presentAmt, a payment or refund fills takeAmt, and surplusAmt records the balance after the
 * movement. Member details and the store name are copied into the row. Nothing here computes
 * surplusAmt, so the caller has to supply a balance that agrees with the amounts.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * A stored-value card movement kept locally: a recharge (rechargeAmt and presentAmt) or a
 * payment or refund on the card (takeAmt), with the balance left (surplusAmt).
 */
public class StorageCardDetailBean {

    private Long id;

    private String billNo;

    private String cashMan;

    private String memberType;

    private String memberName;

    private String memberPhone;

    private String memberNum;

    private String memo;

    private double presentAmt;

    private double rechargeAmt;

    private String saleFlag;

    /**
     * Milliseconds since the epoch, from System.currentTimeMillis().
     */
    private long saleTime;

    private String storeName;

    private double takeAmt;

    private double surplusAmt;

    /**
     * Leaves every amount at 0.0 and saleTime at 0. As epoch milliseconds, 0 is the epoch itself,
     * so an unset time reads as that instant rather than failing.
     */
    public StorageCardDetailBean() {
    }

    /**
     * Takes fifteen values in declaration order. presentAmt and rechargeAmt are adjacent doubles,
     * and so are takeAmt and surplusAmt, so swapped arguments compile without complaint.
     */
    public StorageCardDetailBean(Long id, String billNo, String cashMan, String memberType, String memberName, String memberPhone, String memberNum, String memo, double presentAmt, double rechargeAmt, String saleFlag, long saleTime, String storeName, double takeAmt, double surplusAmt) {
        this.id = id;
        this.billNo = billNo;
        this.cashMan = cashMan;
        this.memberType = memberType;
        this.memberName = memberName;
        this.memberPhone = memberPhone;
        this.memberNum = memberNum;
        this.memo = memo;
        this.presentAmt = presentAmt;
        this.rechargeAmt = rechargeAmt;
        this.saleFlag = saleFlag;
        this.saleTime = saleTime;
        this.storeName = storeName;
        this.takeAmt = takeAmt;
        this.surplusAmt = surplusAmt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCashMan() {
        return cashMan;
    }

    public void setCashMan(String cashMan) {
        this.cashMan = cashMan;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getPresentAmt() {
        return presentAmt;
    }

    public void setPresentAmt(double presentAmt) {
        this.presentAmt = presentAmt;
    }

    public double getRechargeAmt() {
        return rechargeAmt;
    }

    public void setRechargeAmt(double rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public long getSaleTime() {
        return saleTime;
    }

    /**
     * Expects epoch milliseconds. Passing seconds stores a value a thousand times too small, which
     * lands close to the epoch.
     */
    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getTakeAmt() {
        return takeAmt;
    }

    public void setTakeAmt(double takeAmt) {
        this.takeAmt = takeAmt;
    }

    public double getSurplusAmt() {
        return surplusAmt;
    }

    public void setSurplusAmt(double surplusAmt) {
        this.surplusAmt = surplusAmt;
    }
}

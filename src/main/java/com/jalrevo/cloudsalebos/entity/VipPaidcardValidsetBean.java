/*
 * Plain data holder for one paid-card option. The six-argument constructor fills every field at
 * once, while the no-argument one leaves the reference fields null and the numbers at 0 until the
 * setters fill them. Each field has one getter and setter pair and no derived values.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * A paid-card option of a member type (typeid): what the card costs (payamt), the balance it
 * opens with (nowmoney) and how many days it stays valid (validdays).
 */
public class VipPaidcardValidsetBean {

    /**
     * A boxed Long, so it stays null until a key is assigned, unlike the primitive fields below.
     */
    private Long id;

    private String typeid;

    private String validname;

    /**
     * Money amounts are doubles, so sums of several options can carry binary rounding error.
     */
    private double payamt;

    private double nowmoney;

    /**
     * Held as a whole number of days. No range check is made here, so 0 or a negative count is
     * stored as given.
     */
    private int validdays;

    public VipPaidcardValidsetBean() {
    }

    public VipPaidcardValidsetBean(Long id, String typeid, String validname, double payamt, double nowmoney, int validdays) {
        this.id = id;
        this.typeid = typeid;
        this.validname = validname;
        this.payamt = payamt;
        this.nowmoney = nowmoney;
        this.validdays = validdays;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getValidname() {
        return validname;
    }

    public void setValidname(String validname) {
        this.validname = validname;
    }

    public double getPayamt() {
        return payamt;
    }

    public void setPayamt(double payamt) {
        this.payamt = payamt;
    }

    public double getNowmoney() {
        return nowmoney;
    }

    public void setNowmoney(double nowmoney) {
        this.nowmoney = nowmoney;
    }

    public int getValiddays() {
        return validdays;
    }

    public void setValiddays(int validdays) {
        this.validdays = validdays;
    }
}

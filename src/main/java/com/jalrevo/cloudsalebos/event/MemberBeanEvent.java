/*
 * Mutable member snapshot sent as an event. It does not extend BaseEvent, and it is filled through
 * setters after construction, so any field the sender skips stays null.
 */
package com.jalrevo.cloudsalebos.event;

/**
 * 当前会员改变：卡号、姓名、余额、积分
 */
public class MemberBeanEvent {

    private String vipno;
    private String vipname;
    /**
     * Balance and points travel as Strings, not numbers, so a subscriber must parse them before
     * any arithmetic.
     */
    private String nowMoney;
    private String nowPoint;

    public String getVipno() {
        return vipno;
    }

    public void setVipno(String vipno) {
        this.vipno = vipno;
    }

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }

    public String getNowPoint() {
        return nowPoint;
    }

    public void setNowPoint(String nowPoint) {
        this.nowPoint = nowPoint;
    }
}

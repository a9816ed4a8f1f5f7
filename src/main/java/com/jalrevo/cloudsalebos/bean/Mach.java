/*
 * Machine record from login: an int id, a code string and three int settings.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 收银机
 */
public class Mach {

    /**
     * An int, 0 when unset.
     */
    private int id;
    private String code;// 机器编号
    /**
     * The three settings are ints whose on and off values are not defined in this class; unset
     * ones stay 0.
     */
    private int vipcharge;// 会员充值
    private int vipmoney;// 会员卡余额
    private int gettakeoutorder;// 拉取外卖订单

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVipcharge() {
        return vipcharge;
    }

    public void setVipcharge(int vipcharge) {
        this.vipcharge = vipcharge;
    }

    public int getVipmoney() {
        return vipmoney;
    }

    public void setVipmoney(int vipmoney) {
        this.vipmoney = vipmoney;
    }

    public int getGettakeoutorder() {
        return gettakeoutorder;
    }

    public void setGettakeoutorder(int gettakeoutorder) {
        this.gettakeoutorder = gettakeoutorder;
    }
}

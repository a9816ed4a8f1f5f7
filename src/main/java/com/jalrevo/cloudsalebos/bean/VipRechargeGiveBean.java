/*
 * Holds one recharge-bonus lookup result: the rule type id, the bonus amount, recharge points, and
 * whether the bonus amount may be edited.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 充值赠送规则查询结果
 */
public class VipRechargeGiveBean {

    private String typeid;
    private double giveamt;
    private double rechargpoint;
    /**
     * An int rather than a boolean. The default 0 is not 1, so an unset flag reads as not
     * editable.
     */
    private int modpreamtflag;//1 可修改赠送金额

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public double getGiveamt() {
        return giveamt;
    }

    public void setGiveamt(double giveamt) {
        this.giveamt = giveamt;
    }

    public double getRechargpoint() {
        return rechargpoint;
    }

    public void setRechargpoint(double rechargpoint) {
        this.rechargpoint = rechargpoint;
    }

    public int getModpreamtflag() {
        return modpreamtflag;
    }

    public void setModpreamtflag(int modpreamtflag) {
        this.modpreamtflag = modpreamtflag;
    }
}

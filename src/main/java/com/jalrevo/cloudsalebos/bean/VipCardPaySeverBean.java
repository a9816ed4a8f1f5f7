/*
 * Collects the data of one member-card payment: the member's id, number and name, the amount paid,
 * the balance before payment and the full MemberBean, all as independent mutable fields.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 会员卡支付：会员、本次支付金额、支付前余额
 */
public class VipCardPaySeverBean {

    private String vipid;
    private String vipno;
    private String vipname;
    /**
     * The balance after payment is not derived here. A caller computes it, for example oldamt
     * 100.0 minus payamt 30.0 leaves 70.0.
     */
    private double payamt;
    private double oldamt;
    /**
     * Can repeat vipid, vipno and vipname. No link is kept between them, so setting one does not
     * update the others.
     */
    private MemberBean memberBean;

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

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

    public double getPayamt() {
        return payamt;
    }

    public void setPayamt(double payamt) {
        this.payamt = payamt;
    }

    public double getOldamt() {
        return oldamt;
    }

    public void setOldamt(double oldamt) {
        this.oldamt = oldamt;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }
}

/*
 * Collects one member credit-account payment: the member's id, number and name, the bill number,
 * the amount charged, the balance before it and the full MemberBean, each set independently.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 会员挂账支付：会员、挂账金额、挂账前余额
 */
public class VipHangServerBean {

    private String vipid;
    private String vipno;
    private String vipname;
    /**
     * A String key for the bill being charged, null until it is set.
     */
    private String billno;
    /**
     * Called payment here, while the card-payment bean uses payamt. Code that copies between the
     * two must map the names.
     */
    private double payment;
    /**
     * Only the balance before charging is stored. Nothing here updates it or the MemberBean when
     * payment changes.
     */
    private double oldamt;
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

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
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

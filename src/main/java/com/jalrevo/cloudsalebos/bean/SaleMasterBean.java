/*
 * Describes the head of one sale or return bill: store ids, bill identifiers, money totals, table
 * number, pay type, creation time and an attached member. It is a passive holder, since no method
 * computes or checks a value, so callers must fill every field themselves.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.base.BaseBean;

/**
 * 销售主单：一单一行，金额、付款、找零、抹零、会员、桌台号
 */
public class SaleMasterBean extends BaseBean<SaleMasterBean> {

    /**
     * Local row id; 0 until set.
     */
    private int id;
    private int spid;
    private int sid;
    private String saleid;//销售单ID
    private String billno;//单号
    /**
     * Nothing here ties this field to billflag. It is null unless set, so callers must fill it
     * when recording a return.
     */
    private String oldsaleid;//退货时原销售单ID
    /**
     * Held as an int with no range check, so a value other than the two listed is stored as is.
     */
    private int billflag;//0 销售，1 退货
    /**
     * None of the six amount fields is derived from the others here. For example, setting amt to
     * 10 and disamt to 2 leaves retailamt unchanged, so callers must set each one themselves.
     */
    private double amt;//商品总金额
    private double disamt;//优惠金额
    private double retailamt;//应收金额
    private double payment;//实收金额
    private double change;//找零
    private double roundamt;//抹零金额
    private String memo;
    private String tableno;//桌台号
    /**
     * Free text; no fixed set of values is enforced in this class.
     */
    private String payType;//支付类型
    /**
     * Kept as a string, so no date format is parsed or checked.
     */
    private String createtime;
    /**
     * Null until setMemberBean is called, so readers must check for null before using member data.
     */
    private MemberBean memberBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getOldsaleid() {
        return oldsaleid;
    }

    public void setOldsaleid(String oldsaleid) {
        this.oldsaleid = oldsaleid;
    }

    public int getBillflag() {
        return billflag;
    }

    public void setBillflag(int billflag) {
        this.billflag = billflag;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getDisamt() {
        return disamt;
    }

    public void setDisamt(double disamt) {
        this.disamt = disamt;
    }

    public double getRetailamt() {
        return retailamt;
    }

    public void setRetailamt(double retailamt) {
        this.retailamt = retailamt;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getRoundamt() {
        return roundamt;
    }

    public void setRoundamt(double roundamt) {
        this.roundamt = roundamt;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTableno() {
        return tableno;
    }

    public void setTableno(String tableno) {
        this.tableno = tableno;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }
}

/*
 * Carries the state of one payment entry in plain mutable fields: amounts as doubles, identifiers
 * and reference numbers as strings, small integer flags, a selection flag and an attached
 * MemberBean. Every field has exactly one getter that returns it and one setter that overwrites
 * it. There is no validation, conversion or cross-field logic, so any consistency between fields,
 * such as between an amount and its amount before rounding off, is kept only by the callers that
 * fill the object.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.base.BaseBean;

/**
 * Fields left unset keep Java defaults: 0 for the int flags, 0.0 for amounts, false for selected,
 * and null for every string and for memberBean, so readers must expect null and zero.
 */
public class SalePayWayBean extends BaseBean {

    private int spid;
    private int sid;
    /**
     * No range is enforced here; setPointflag stores any int, negatives included.
     */
    private int pointflag;//抹零点数
    /**
     * A newly built object holds 0 here, which is neither of the two listed values, so code that
     * tests for 1 or 2 must handle 0 as a third case until the setter runs.
     */
    private int submitflag;//提交记录标志: 1.成功,2.无效
    private int id;
    private String payid;
    private String payname;
    /**
     * Amounts are binary doubles, so sums drift: 0.1 + 0.2 yields 0.30000000000000004, and totals
     * built from payamt, changeamt or faceamt should be rounded before they are compared or
     * displayed.
     */
    private double payamt;
    private double rate;
    private double rramt;
    private double changeamt;
    private double faceamt;
    /**
     * oldAmt and payamt are independent fields; setting one never updates the other, so code that
     * rounds off an amount must write both.
     */
    private double oldAmt;//抹零前金额
    private boolean selected;//指定是否选中,默认非选中状态
    private String saleid;//关联销售单ID
    private String payNo;//外部支付ID,支付返回的支付流水号
    /**
     * Stored as a string; a new object holds null, which matches neither Y nor N, so a check
     * written as "Y".equals(getOpencashflag()) treats the unset case like N without throwing.
     */
    private String opencashflag;//是否打开钱箱标志 Y/N
    /**
     * Defaults to 0, so an entry counts as having no change until setChangeflag(1) is called.
     */
    private int changeflag;//是否包含找零标志,包含找零1，否则0
    private String sn;//打印的支付凭证流水
    private String voucher;//付款凭证号,收银系统上传获取
    private String wxtrade;//微信交易号
    private String wxrefund;//微信退款号
    private String wxclientid;//微信clientid
    /**
     * Defaults to 0, so an entry is marked as not fuse data unless setFuseflag(1) is called.
     */
    private int fuseflag;//标志该数据是否为熔断数据，1：是，0：否
    private String couponsNo;//线下优惠劵,收银机上传data.quanNo;
    private String businesstype;//SP业务标示，如MALLORDER
    /**
     * This is a string, not a number, so a check for the listed value must compare against "1",
     * and the default is null.
     */
    private String paystatus;//是否需要查询支付状态标志：1.花呗支付需要查询
    private String querytoken;//花呗的查询token
    private String hxqCode;//核销券码
    private String couponNum;//母单号

    private String third_order_id;//美团充值返回单号
    /**
     * vipnowmoney and the vip string fields sit beside memberBean but are not derived from it;
     * setMemberBean does not fill them, and setting them does not change the member object.
     */
    private double vipnowmoney;
    private String vipno;
    private String vipname;
    private String vipid;//vip会员id
    private String vipmobile;//vip会员手机

    //会员信息
    private MemberBean memberBean;

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getHxqCode() {
        return hxqCode;
    }

    public void setHxqCode(String hxqCode) {
        this.hxqCode = hxqCode;
    }

    public String getQuerytoken() {
        return querytoken;
    }

    public void setQuerytoken(String querytoken) {
        this.querytoken = querytoken;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public double getOldAmt() {
        return oldAmt;
    }

    public void setOldAmt(double oldAmt) {
        this.oldAmt = oldAmt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getWxtrade() {
        return wxtrade;
    }

    public void setWxtrade(String wxtrade) {
        this.wxtrade = wxtrade;
    }

    public String getWxrefund() {
        return wxrefund;
    }

    public void setWxrefund(String wxrefund) {
        this.wxrefund = wxrefund;
    }

    public String getWxclientid() {
        return wxclientid;
    }

    public void setWxclientid(String wxclientid) {
        this.wxclientid = wxclientid;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public double getPayamt() {
        return payamt;
    }

    public void setPayamt(double payamt) {
        this.payamt = payamt;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getChangeamt() {
        return changeamt;
    }

    public void setChangeamt(double changeamt) {
        this.changeamt = changeamt;
    }

    public double getFaceamt() {
        return faceamt;
    }

    public void setFaceamt(double faceamt) {
        this.faceamt = faceamt;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getPointflag() {
        return pointflag;
    }

    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
    }

    public int getSubmitflag() {
        return submitflag;
    }

    public void setSubmitflag(int submitflag) {
        this.submitflag = submitflag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getOpencashflag() {
        return opencashflag;
    }

    public void setOpencashflag(String opencashflag) {
        this.opencashflag = opencashflag;
    }

    public int getChangeflag() {
        return changeflag;
    }

    public void setChangeflag(int changeflag) {
        this.changeflag = changeflag;
    }

    public int getFuseflag() {
        return fuseflag;
    }

    public void setFuseflag(int fuseflag) {
        this.fuseflag = fuseflag;
    }

    public String getCouponsNo() {
        return couponsNo;
    }

    public void setCouponsNo(String couponsNo) {
        this.couponsNo = couponsNo;
    }

    public String getThird_order_id() {
        return third_order_id;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }

    public double getVipnowmoney() {
        return vipnowmoney;
    }

    public void setVipnowmoney(double vipnowmoney) {
        this.vipnowmoney = vipnowmoney;
    }

    public String getVipmobile() {
        return vipmobile;
    }

    public void setVipmobile(String vipmobile) {
        this.vipmobile = vipmobile;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    /**
     * Accepts null, which detaches any member previously set.
     */
    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }
}

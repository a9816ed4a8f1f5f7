/*
 * Holds one parked bill as a plain data holder. The cart lines travel as JSON text in json, and
 * the member travels as JSON text in memberJson, beside the separate name, number, phone and id
 * fields. Every stored field except id is a String, so amounts and flags have to be parsed or
 * compared as text by callers. selected sits outside the constructor and reaches a value only
 * through setSelected.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 挂单，对应表 HANG_BILLS_BEAN。购物车商品以 JSON 存在 json 里，会员以 JSON 存在 memberJson 里，
 * 按收银员 cashId 区分。
 */
public class HangBillsBean {

    /**
     * Boxed, so it can be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private String billId;
    /**
     * The cashier key is text. Splitting bills by cashier means matching this string exactly, case
     * and padding included.
     */
    private String cashId;
    /**
     * The creation time is kept as text. Sorting bills by it works only while every value uses the
     * same fixed-width format, and this class does not check that.
     */
    private String createTime;
    /** 购物车商品列表的 JSON */
    private String json;
    /** 移动支付失败挂单时的支付单号 */
    private String payNo;
    /**
     * payid and payNo are separate strings. Neither setter touches the other, so each has to be
     * filled on its own.
     */
    private String payid;
    /** 移动支付失败挂单时的结算数据 JSON */
    private String saleLocalBeanjson;
    /**
     * memberName, memberNum, memberPhone and memberId sit beside memberJson with nothing in this
     * class keeping them in step. Changing one leaves the JSON as it was.
     */
    private String memberName;
    private String memberNum;
    private String memberPhone;
    private String memberId;
    /** 挂单会员的 JSON */
    private String memberJson;
    /** "1" 销售，"2" 退货 */
    private String saleFlag;
    /** 挂单金额 */
    private String amt;

    // ↓ 以下字段不入库，只在内存中使用
    /** 列表里是否选中，不入库 */
    private boolean selected;

    /**
     * Leaves every field null and selected false.
     */
    public HangBillsBean() {
    }

    /**
     * Fifteen arguments in declaration order, all Strings apart from id. Swapping two of them, for
     * example payNo and payid, compiles and silently stores each value in the wrong field.
     * selected stays false.
     */
    public HangBillsBean(Long id, String billId, String cashId, String createTime, String json, String payNo, String payid, String saleLocalBeanjson, String memberName, String memberNum, String memberPhone, String memberId, String memberJson, String saleFlag, String amt) {
        this.id = id;
        this.billId = billId;
        this.cashId = cashId;
        this.createTime = createTime;
        this.json = json;
        this.payNo = payNo;
        this.payid = payid;
        this.saleLocalBeanjson = saleLocalBeanjson;
        this.memberName = memberName;
        this.memberNum = memberNum;
        this.memberPhone = memberPhone;
        this.memberId = memberId;
        this.memberJson = memberJson;
        this.saleFlag = saleFlag;
        this.amt = amt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillId() {
        return this.billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getCashId() {
        return this.cashId;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getPayNo() {
        return this.payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayid() {
        return this.payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getSaleLocalBeanjson() {
        return this.saleLocalBeanjson;
    }

    public void setSaleLocalBeanjson(String saleLocalBeanjson) {
        this.saleLocalBeanjson = saleLocalBeanjson;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNum() {
        return this.memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getMemberPhone() {
        return this.memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberJson() {
        return this.memberJson;
    }

    public void setMemberJson(String memberJson) {
        this.memberJson = memberJson;
    }

    public String getSaleFlag() {
        return this.saleFlag;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public String getAmt() {
        return this.amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    /**
     * The getter uses the get prefix for a boolean; JavaBeans introspection accepts both get and
     * is. The value is false on any bean the constructors create.
     */
    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

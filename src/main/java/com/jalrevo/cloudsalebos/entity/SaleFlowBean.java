/*
 * Records one local sale or return as a row. Summary columns such as time, cashier, amount,
 * member, store and pay names sit beside data, which holds the JSON of the whole settlement. The
 * flags are strings compared against "1" or "2" rather than booleans, and selected exists only in
 * memory for list screens. The class extends BaseBean parameterised with its own type.
 */
package com.jalrevo.cloudsalebos.entity;

import com.jalrevo.cloudsalebos.base.BaseBean;

/**
 * 本机销售流水，对应表 SALE_FLOW_BEAN。整单数据以 JSON 存在 data 里，退货、补打小票时从这里取。
 */
public class SaleFlowBean extends BaseBean<SaleFlowBean> {

    /**
     * Fixed at 1. If it changes, instances serialised under the old value fail to deserialise with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    /** 销售时间（毫秒） */
    private long createTime;
    /**
     * Kept separately from createTime. Nothing here derives one from the other, so a caller that
     * changes one of them must set both.
     */
    private String createTimeStr;
    /** 整单结算数据的 JSON */
    private String data;
    private String cashMan;
    private String cashId;
    private String saleId;
    /** "1" 销售，"2" 退货 */
    private String saleFlag;
    private double amt;
    private String clerkName;
    private String memberName;
    private String memberCardNum;
    private String memberId;
    private String phone;
    /** "1" 已整单退货，不能再退 */
    private String canReturnFlag;
    /** "1" 已上传云端 */
    private String hasUploadFlag;
    private String storeName;
    private String storeId;
    /** 支付方式名称，多种以逗号分隔 */
    private String payName;

    // ↓ 以下字段不入库，只在内存中使用
    /** 列表里是否选中，不入库 */
    private boolean selected;

    /**
     * Leaves saleFlag, canReturnFlag and hasUploadFlag null rather than "0". A check for "1" then
     * sees the sale as neither returned nor uploaded, while a check for "0" matches nothing.
     */
    public SaleFlowBean() {
    }

    /**
     * Takes the nineteen stored columns in declaration order and leaves selected false. Several
     * adjacent String parameters, such as cashMan, cashId, saleId and saleFlag, mean that a
     * swapped argument still compiles.
     */
    public SaleFlowBean(Long id, long createTime, String createTimeStr, String data, String cashMan, String cashId, String saleId, String saleFlag, double amt, String clerkName, String memberName, String memberCardNum, String memberId, String phone, String canReturnFlag, String hasUploadFlag, String storeName, String storeId, String payName) {
        this.id = id;
        this.createTime = createTime;
        this.createTimeStr = createTimeStr;
        this.data = data;
        this.cashMan = cashMan;
        this.cashId = cashId;
        this.saleId = saleId;
        this.saleFlag = saleFlag;
        this.amt = amt;
        this.clerkName = clerkName;
        this.memberName = memberName;
        this.memberCardNum = memberCardNum;
        this.memberId = memberId;
        this.phone = phone;
        this.canReturnFlag = canReturnFlag;
        this.hasUploadFlag = hasUploadFlag;
        this.storeName = storeName;
        this.storeId = storeId;
        this.payName = payName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return this.createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * Returns the raw JSON text unparsed; turning it back into settlement data is left to callers.
     */
    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCashMan() {
        return this.cashMan;
    }

    public void setCashMan(String cashMan) {
        this.cashMan = cashMan;
    }

    public String getCashId() {
        return this.cashId;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    public String getSaleId() {
        return this.saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getSaleFlag() {
        return this.saleFlag;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public double getAmt() {
        return this.amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getClerkName() {
        return this.clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberCardNum() {
        return this.memberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCanReturnFlag() {
        return this.canReturnFlag;
    }

    public void setCanReturnFlag(String canReturnFlag) {
        this.canReturnFlag = canReturnFlag;
    }

    public String getHasUploadFlag() {
        return this.hasUploadFlag;
    }

    public void setHasUploadFlag(String hasUploadFlag) {
        this.hasUploadFlag = hasUploadFlag;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPayName() {
        return this.payName;
    }

    /**
     * Stores the string as given. Joining several pay names with commas is up to the caller, so a
     * sale paid two ways holds both names in one string separated by a comma.
     */
    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

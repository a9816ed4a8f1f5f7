/*
 * Holds one delivery-platform order as plain mutable fields: identifiers, platform code and daily
 * sequence, status, customer contact data, money amounts, a list of line details and a selection
 * flag. No method computes or checks anything. Each getter returns the field as last set. Unset
 * numbers read as 0, and unset strings and the detail list read as null.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 外卖订单
 */
public class TackoutOrderBean {

    private String orderid;
    private String orderview;//订单流水号
    private int takeout;//平台：1 饿了么 2 美团 5 京东
    private int sort;//平台当日序号
    /**
     * An int with no mapping in this class. Nothing keeps it consistent with deliveryStatusName,
     * which is set separately as text.
     */
    private int orderstatus;
    private String deliveryStatusName;
    /**
     * createtime and ordercreatetime are two independent Strings. This class fixes no format for
     * either and does not parse them.
     */
    private String createtime;
    private String ordercreatetime;
    private String customer;
    /**
     * One String field. Any splitting into several numbers is left to the code that reads it.
     */
    private String phonelist;
    private String address;
    private String memo;
    /**
     * Amounts are doubles, so sums can carry binary rounding error: 0.1 plus 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double packageamt;//餐盒费
    private double deliverfee;//配送费
    private double takeoutfavour;//平台优惠
    private double shopfavour;//店铺优惠
    /**
     * Stored as given. Neither rramt nor realamt is recomputed here from the fee and discount
     * fields, so the values can disagree with each other.
     */
    private double rramt;//合计金额
    private double realamt;//实收金额
    /**
     * Null until setDetail is called, so check it before iterating.
     */
    private List<OrderDetail> detail;
    /**
     * View state only. It defaults to false and is unrelated to the order data.
     */
    private boolean selected;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderview() {
        return orderview;
    }

    public void setOrderview(String orderview) {
        this.orderview = orderview;
    }

    public int getTakeout() {
        return takeout;
    }

    public void setTakeout(int takeout) {
        this.takeout = takeout;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getDeliveryStatusName() {
        return deliveryStatusName;
    }

    public void setDeliveryStatusName(String deliveryStatusName) {
        this.deliveryStatusName = deliveryStatusName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrdercreatetime() {
        return ordercreatetime;
    }

    public void setOrdercreatetime(String ordercreatetime) {
        this.ordercreatetime = ordercreatetime;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getPhonelist() {
        return phonelist;
    }

    public void setPhonelist(String phonelist) {
        this.phonelist = phonelist;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getPackageamt() {
        return packageamt;
    }

    public void setPackageamt(double packageamt) {
        this.packageamt = packageamt;
    }

    public double getDeliverfee() {
        return deliverfee;
    }

    public void setDeliverfee(double deliverfee) {
        this.deliverfee = deliverfee;
    }

    public double getTakeoutfavour() {
        return takeoutfavour;
    }

    public void setTakeoutfavour(double takeoutfavour) {
        this.takeoutfavour = takeoutfavour;
    }

    public double getShopfavour() {
        return shopfavour;
    }

    public void setShopfavour(double shopfavour) {
        this.shopfavour = shopfavour;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getRealamt() {
        return realamt;
    }

    public void setRealamt(double realamt) {
        this.realamt = realamt;
    }

    public List<OrderDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<OrderDetail> detail) {
        this.detail = detail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

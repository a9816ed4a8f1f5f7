/*
 * Groups the three parts of one locally kept sale (master rows, detail rows and payment rows)
 * under one id and bill number, so they can be stored and read back as a unit. The lists are held
 * by reference and nothing checks their contents.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.base.BaseBean;
import java.util.List;

/**
 * 本地保存的一笔销售：主单、明细、支付方式，以 JSON 存在 SaleFlowBean.data
 */
public class SaleLocalBean extends BaseBean<SaleLocalBean> {

    /**
     * Local record id; it stays 0 under either constructor until setId is called.
     */
    private int id;
    private String couponNum;//单号
    private List<SaleMasterBean> masterList;
    private List<SaleDetailBean> detailList;
    private List<SalePayWayBean> payWayList;

    public SaleLocalBean() {
    }

    /**
     * Stores the three list references as given, without copying, and leaves id at 0. Nothing here
     * rejects a null list or checks that the lists belong to the same bill.
     */
    public SaleLocalBean(List<SaleMasterBean> masterList, List<SaleDetailBean> detailList, List<SalePayWayBean> payWayList, String couponNum) {
        this.masterList = masterList;
        this.detailList = detailList;
        this.payWayList = payWayList;
        this.couponNum = couponNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public List<SaleMasterBean> getMasterList() {
        return masterList;
    }

    public void setMasterList(List<SaleMasterBean> masterList) {
        this.masterList = masterList;
    }

    public List<SaleDetailBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SaleDetailBean> detailList) {
        this.detailList = detailList;
    }

    public List<SalePayWayBean> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<SalePayWayBean> payWayList) {
        this.payWayList = payWayList;
    }
}

/*
 * Bundles what a finished checkout hands on: the flow record, the master bill, the pending bill it
 * was taken from and the rounding amount. All four are set once through the constructor and only
 * read afterwards.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;

/**
 * 结算完成：带本单流水、主单(练习收银时有值)、取单来源的挂单、抹零金额
 */
public class SaleFlowEvent extends BaseEvent {

    private SaleFlowBean data;
    private SaleMasterBean bean;
    private HangBillsBean hangBillsBean;
    /**
     * The rounded-off amount is a String, so subscribers must parse it before adding it to money
     * values.
     */
    private String roundMoney;

    public SaleFlowEvent(SaleFlowBean data, SaleMasterBean bean, HangBillsBean hangBillsBean, String roundMoney) {
        this.data = data;
        this.bean = bean;
        this.hangBillsBean = hangBillsBean;
        this.roundMoney = roundMoney;
    }

    public SaleFlowBean getData() {
        return data;
    }

    public SaleMasterBean getBean() {
        return bean;
    }

    public HangBillsBean getHangBillsBean() {
        return hangBillsBean;
    }

    public String getRoundMoney() {
        return roundMoney;
    }
}

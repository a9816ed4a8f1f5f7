/*
 * Holds the data part of a payment gateway reply after a successful mobile payment. Gson's
 * SerializedName maps the JSON keys trade_no, order_sn and total_fee onto camelCase fields, while
 * channel matches by its own name.
 */
package com.jalrevo.cloudsalebos.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 移动支付成功后支付网关应答 data 里的参数：交易号、订单号、渠道、金额
 */
public class ReturnPayParamVOBean implements Serializable {

    @SerializedName("trade_no")
    private String tradeNo;
    @SerializedName("order_sn")
    private String orderSn;
    private String channel;
    /**
     * The amount arrives as text, so parse it before comparing it with an order total.
     */
    @SerializedName("total_fee")
    private String totalFee;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}

/*
 * Holds one document as parsed by Gson: header text fields plus its detail lines. Only select has
 * a setter; Gson fills every other field, and code reads them through the getters.
 */
package com.jalrevo.cloudsalebos.label.bean;

import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;

import java.util.List;

/**
 * 标签打印可导入的业务单据（云端 label/orderlist 应答的一张单据，带明细）
 */
public class PrintOrderBean {

    private String billno;
    private String supname;//货商名称
    private String supid;//货商编号
    private String storeName;
    private String createname;
    private String createtime;
    private String signname;//审核人
    private String signtime;//审核时间
    private String instorename;//调入门店
    private String outstorename;//调出门店
    /**
     * May be null when the reply has no details; LabelPrintActivity replaces null with an empty
     * list.
     */
    private List<PurchaseInfoBean.DetailListBean> detailList;//明细：条码、品名、单位、数量
    /**
     * A UI selection flag, the only field that can be changed after parsing.
     */
    private boolean select;

    public String getBillno() {
        return billno;
    }

    public String getSupname() {
        return supname;
    }

    public String getSupid() {
        return supid;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCreatename() {
        return createname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSignname() {
        return signname;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getInstorename() {
        return instorename;
    }

    public String getOutstorename() {
        return outstorename;
    }

    public List<PurchaseInfoBean.DetailListBean> getDetailList() {
        return detailList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

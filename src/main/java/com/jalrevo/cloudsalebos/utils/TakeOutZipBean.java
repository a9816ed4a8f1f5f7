/*
 * Carries the order lists of three takeout platforms in one object, so a single result can pass
 * them on together. The constructor keeps the lists as given, and each getter returns the stored
 * list itself. There are no setters, so the fields change only through the constructor.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;

import java.util.List;

/**
 * 三个外卖平台(饿了么、美团、京东)的订单一起取回
 */
public class TakeOutZipBean {

    private List<TackoutOrderBean> elmOrderList;
    private List<TackoutOrderBean> mtOrderList;
    private List<TackoutOrderBean> jdOrderList;

    public TakeOutZipBean(List<TackoutOrderBean> elmOrderList, List<TackoutOrderBean> mtOrderList, List<TackoutOrderBean> jdOrderList) {
        this.elmOrderList = elmOrderList;
        this.mtOrderList = mtOrderList;
        this.jdOrderList = jdOrderList;
    }

    public List<TackoutOrderBean> getElmOrderList() {
        return elmOrderList;
    }

    public List<TackoutOrderBean> getMtOrderList() {
        return mtOrderList;
    }

    public List<TackoutOrderBean> getJdOrderList() {
        return jdOrderList;
    }
}

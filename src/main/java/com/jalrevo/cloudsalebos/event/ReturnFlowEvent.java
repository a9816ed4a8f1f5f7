/*
 * Event holding one return flow record by reference. It is set in the constructor and read through
 * getBean, and it has no setter.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;

/**
 * 按单退货生成的退货流水，收银页负责上传
 */
public class ReturnFlowEvent extends BaseEvent {

    private SaleFlowBean bean;

    public ReturnFlowEvent(SaleFlowBean bean) {
        this.bean = bean;
    }

    public SaleFlowBean getBean() {
        return bean;
    }
}

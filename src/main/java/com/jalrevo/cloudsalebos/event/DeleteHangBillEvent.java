/*
 * Event carrying the remaining pending bills. The list is kept by reference as given and exposed
 * read-only through getList.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;

import java.util.List;

/**
 * 删除了一张挂单，带上剩余的挂单列表
 */
public class DeleteHangBillEvent extends BaseEvent {

    private List<HangBillsBean> list;

    public DeleteHangBillEvent(List<HangBillsBean> list) {
        this.list = list;
    }

    public List<HangBillsBean> getList() {
        return list;
    }
}

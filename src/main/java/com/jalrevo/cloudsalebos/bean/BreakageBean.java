/*
 * Query result wrapper holding the list of BreakageBillBean bills; null until set.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 溢值报损单查询结果
 */
public class BreakageBean {

    private List<BreakageBillBean> list;

    public List<BreakageBillBean> getList() {
        return list;
    }

    public void setList(List<BreakageBillBean> list) {
        this.list = list;
    }
}

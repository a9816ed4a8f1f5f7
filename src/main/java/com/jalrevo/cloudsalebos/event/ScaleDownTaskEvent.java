/*
 * Progress event built empty and filled afterwards. tempList goes through its setter, while
 * productList is a public field assigned directly, so either stays null if the sender skips it.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.bean.ScaleTypeListBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

/**
 * 条码秤下发任务有进展：任务列表 tempList、下发失败的商品 productList
 */
public class ScaleDownTaskEvent extends BaseEvent {

    private List<ScaleTypeListBean> tempList;
    /**
     * Public and without accessors, unlike tempList.
     */
    public List<ProductBean> productList;

    public List<ScaleTypeListBean> getTempList() {
        return tempList;
    }

    public void setTempList(List<ScaleTypeListBean> tempList) {
        this.tempList = tempList;
    }
}

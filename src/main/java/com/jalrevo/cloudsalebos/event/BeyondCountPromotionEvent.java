/*
 * Event handing subscribers the list of products after the promotion split. The list is stored by
 * reference, so sender and subscribers share one list object.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

/**
 * 超量促销重新拆分后的商品列表
 */
public class BeyondCountPromotionEvent extends BaseEvent {

    private List<ProductBean> updateList;

    public BeyondCountPromotionEvent(List<ProductBean> updateList) {
        this.updateList = updateList;
    }

    public List<ProductBean> getUpdateList() {
        return updateList;
    }
}

/*
 * Event carrying the products to send to the barcode scale again. The list is held by reference
 * from the constructor and exposed read-only through getProductList.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

/**
 * 重新下发条码秤下发失败的商品
 */
public class ScaleDownTaskErrorEvent extends BaseEvent {

    private List<ProductBean> productList;

    public ScaleDownTaskErrorEvent(List<ProductBean> productList) {
        this.productList = productList;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }
}

/*
 * The single-result counterpart of the list callback: one ProductBean per call.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 选中一个商品回调
 */
public interface SelectProductReturnListener {

    void returnBack(ProductBean bean);
}

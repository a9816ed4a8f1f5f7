/*
 * Returns all the chosen products in one list, not one call per product.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

/**
 * 多选商品(序列号)回调
 */
public interface SelectProductListener {

    void returnBack(List<ProductBean> beans);
}

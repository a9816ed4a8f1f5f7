/*
 * Called with the ProductBean that the user tapped in the query list.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 商品查询列表：点击商品的型号
 */
public interface ProductListReturnListener {
    void clickItemProduct(ProductBean productBean);
}

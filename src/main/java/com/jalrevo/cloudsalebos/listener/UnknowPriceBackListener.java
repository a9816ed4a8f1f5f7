/*
 * Returns the whole ProductBean after a price is entered, not just the price.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 未定价商品输入价格后回调
 */
public interface UnknowPriceBackListener {

    void unknowPrice(ProductBean bean);
}

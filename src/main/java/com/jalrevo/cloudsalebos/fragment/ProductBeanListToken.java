/*
 * Gson type token that captures the generic type List<ProductBean> for deserialization, and keeps
 * a reference to a ReceiveMoneyFragment.
 */
package com.jalrevo.cloudsalebos.fragment;

import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductBeanListToken extends TypeToken<List<ProductBean>> {
    final ReceiveMoneyFragment outer;

    ProductBeanListToken(final ReceiveMoneyFragment outer) {
        super();
        this.outer = outer;
    }
}

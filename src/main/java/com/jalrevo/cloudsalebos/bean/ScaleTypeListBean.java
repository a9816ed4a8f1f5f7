/*
 * Wraps a list of products; it has no setter, so errorList is null unless written directly.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

/**
 * 条码秤下发任务的一项：下发失败的商品 errorList
 */
public class ScaleTypeListBean {

    private List<ProductBean> errorList;

    public List<ProductBean> getErrorList() {
        return errorList;
    }
}

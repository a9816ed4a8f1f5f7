/*
 * Bundles nine downloaded reference lists (bank, brand, unit, supplier, supplier type, product
 * taste, taste type, MoreBarcoBean and hot-sale product entries) into one object so they can be
 * passed along together. Values are set only through the constructor and read through getters.
 * With no setters, the object never switches to different lists after creation.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.entity.BankListBean;
import com.jalrevo.cloudsalebos.entity.BrandBean;
import com.jalrevo.cloudsalebos.entity.MoreBarcoBean;
import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;
import com.jalrevo.cloudsalebos.entity.ProductTasteBean;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.entity.SupplierTypeBean;
import com.jalrevo.cloudsalebos.entity.TasteTypeBean;
import com.jalrevo.cloudsalebos.entity.UnitBean;

import java.util.List;

/**
 * 第二组基础资料表的下载结果，九张表按构造参数的顺序放入。
 */
public class TableZip2Bean {

    private List<BankListBean> bankListBeans;
    private List<BrandBean> brandBeans;
    private List<UnitBean> unitBeans;
    private List<SupplierBean> supplierBeans;
    private List<SupplierTypeBean> supplierTypeBeans;
    private List<ProductTasteBean> productTasteBeans;
    private List<TasteTypeBean> tasteTypeBeans;
    private List<MoreBarcoBean> moreBarcoBeans;
    private List<ProductHotsaleBean> productHotsaleBeans;

    /**
     * Takes the nine lists positionally, in field order. Each parameter has a different element
     * type, so swapping two arguments fails to compile. The references are stored without copying,
     * and null is accepted for any of them.
     */
    public TableZip2Bean(List<BankListBean> bankListBeans, List<BrandBean> brandBeans, List<UnitBean> unitBeans, List<SupplierBean> supplierBeans, List<SupplierTypeBean> supplierTypeBeans, List<ProductTasteBean> productTasteBeans, List<TasteTypeBean> tasteTypeBeans, List<MoreBarcoBean> moreBarcoBeans, List<ProductHotsaleBean> productHotsaleBeans) {
        this.bankListBeans = bankListBeans;
        this.brandBeans = brandBeans;
        this.unitBeans = unitBeans;
        this.supplierBeans = supplierBeans;
        this.supplierTypeBeans = supplierTypeBeans;
        this.productTasteBeans = productTasteBeans;
        this.tasteTypeBeans = tasteTypeBeans;
        this.moreBarcoBeans = moreBarcoBeans;
        this.productHotsaleBeans = productHotsaleBeans;
    }

    /**
     * Each getter returns the stored list itself, so a caller that modifies it changes what every
     * other reader sees.
     */
    public List<BankListBean> getBankListBeans() {
        return bankListBeans;
    }

    public List<BrandBean> getBrandBeans() {
        return brandBeans;
    }

    public List<UnitBean> getUnitBeans() {
        return unitBeans;
    }

    public List<SupplierBean> getSupplierBeans() {
        return supplierBeans;
    }

    public List<SupplierTypeBean> getSupplierTypeBeans() {
        return supplierTypeBeans;
    }

    public List<ProductTasteBean> getProductTasteBeans() {
        return productTasteBeans;
    }

    public List<TasteTypeBean> getTasteTypeBeans() {
        return tasteTypeBeans;
    }

    public List<MoreBarcoBean> getMoreBarcoBeans() {
        return moreBarcoBeans;
    }

    public List<ProductHotsaleBean> getProductHotsaleBeans() {
        return productHotsaleBeans;
    }
}

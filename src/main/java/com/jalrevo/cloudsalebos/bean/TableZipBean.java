/*
 * Bundles nine typed entity lists into one holder. The constructor takes all nine in a fixed
 * order, and the class offers only getters, so no list can be replaced after construction. The
 * references are stored as passed, without copying or null checks.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;

import java.util.List;

/**
 * 登录后第一组基础资料表的下载结果，九张表按构造参数的顺序放入。
 */
public class TableZipBean {

    private List<ProductBean> productBeans;
    private List<ProductTypeBean> productTypeBeans;
    private List<PayWayBean> payWayBeans;
    private List<SysUserBean> sysUserBeans;
    private List<StoreBean> storeBeans;
    private List<MemberTypeBean> memberTypeBeans;
    private List<ColorSizeBean> colorSizeBeans;
    private List<OneProductMoreCodeBean> oneProductMoreCodeBeans;
    private List<VipTypeBean> vipTypeBeans;

    /**
     * Each parameter has a different element type, so swapping two arguments of typed lists fails
     * to compile. Any argument may be null, because nothing here checks it. A getter then returns
     * null for that table.
     */
    public TableZipBean(List<ProductBean> productBeans, List<ProductTypeBean> productTypeBeans, List<PayWayBean> payWayBeans, List<SysUserBean> sysUserBeans, List<StoreBean> storeBeans, List<MemberTypeBean> memberTypeBeans, List<ColorSizeBean> colorSizeBeans, List<OneProductMoreCodeBean> oneProductMoreCodeBeans, List<VipTypeBean> vipTypeBeans) {
        // Only the references are kept. Items a caller later adds to or removes from its own list
        // show up through the getters here.
        this.productBeans = productBeans;
        this.productTypeBeans = productTypeBeans;
        this.payWayBeans = payWayBeans;
        this.sysUserBeans = sysUserBeans;
        this.storeBeans = storeBeans;
        this.memberTypeBeans = memberTypeBeans;
        this.colorSizeBeans = colorSizeBeans;
        this.oneProductMoreCodeBeans = oneProductMoreCodeBeans;
        this.vipTypeBeans = vipTypeBeans;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes the bundle's
     * content for every other reader.
     */
    public List<ProductBean> getProductBeans() {
        return productBeans;
    }

    public List<ProductTypeBean> getProductTypeBeans() {
        return productTypeBeans;
    }

    public List<PayWayBean> getPayWayBeans() {
        return payWayBeans;
    }

    public List<SysUserBean> getSysUserBeans() {
        return sysUserBeans;
    }

    public List<StoreBean> getStoreBeans() {
        return storeBeans;
    }

    public List<MemberTypeBean> getMemberTypeBeans() {
        return memberTypeBeans;
    }

    public List<ColorSizeBean> getColorSizeBeans() {
        return colorSizeBeans;
    }

    public List<OneProductMoreCodeBean> getOneProductMoreCodeBeans() {
        return oneProductMoreCodeBeans;
    }

    public List<VipTypeBean> getVipTypeBeans() {
        return vipTypeBeans;
    }
}

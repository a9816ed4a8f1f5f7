/*
 * Maps local rows into request and display objects, each method building a new object field by
 * field from its input. The two member payment converters share one rule: a MemberBean attached to
 * the pay row wins over the row's flat vip fields, so the old amount is that member's nowmoney.
 * Amounts are copied as given, except that a card payment's sign flips on return.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.CnProductCodeBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.VipCardPaySeverBean;
import com.jalrevo.cloudsalebos.bean.VipHangServerBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.PayWayShowBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类：实体转换
 * 用途：把本地的行转成界面或云端接口要的对象
 */
public class ConversionBeanUtils {

    /**
     * 会员卡支付行转成会员卡扣款请求的一项。退货(isReturn)时金额取负，即退回卡里
     */
    public static VipCardPaySeverBean getVipCardPaySeverBean(SalePayWayBean payWay, boolean isReturn) {
        VipCardPaySeverBean bean = new VipCardPaySeverBean();
        // Rows from CreateSaleFolwUtils.getPayWayBean carry a MemberBean when a member was given;
        // rows from getPayWayBeanV2 never do and fall through to the flat vip fields.
        if (payWay.getMemberBean() != null) {
            bean.setMemberBean(payWay.getMemberBean());
            bean.setVipid(payWay.getMemberBean().getVipid());
            bean.setVipno(payWay.getMemberBean().getVipno());
            bean.setVipname(payWay.getMemberBean().getVipname());
            bean.setOldamt(payWay.getMemberBean().getNowmoney());
        } else {
            bean.setVipid(payWay.getVipid());
            bean.setVipno(payWay.getVipno());
            bean.setVipname(payWay.getVipname());
            bean.setOldamt(payWay.getVipnowmoney());
        }
        // Example: a 30.00 card payment gives payamt 30.00 on a sale and -30.00 on a return.
        bean.setPayamt(isReturn ? -payWay.getPayamt() : payWay.getPayamt());
        return bean;
    }

    /**
     * 会员挂账支付行转成挂账(退回)请求
     */
    public static VipHangServerBean getVipHangSeverBean(SalePayWayBean payWay, String billno) {
        VipHangServerBean bean = new VipHangServerBean();
        if (payWay.getMemberBean() != null) {
            bean.setMemberBean(payWay.getMemberBean());
            bean.setVipid(payWay.getMemberBean().getVipid());
            bean.setVipno(payWay.getMemberBean().getVipno());
            bean.setVipname(payWay.getMemberBean().getVipname());
            bean.setOldamt(payWay.getMemberBean().getNowmoney());
        } else {
            bean.setVipid(payWay.getVipid());
            bean.setVipno(payWay.getVipno());
            bean.setVipname(payWay.getVipname());
            bean.setOldamt(payWay.getVipnowmoney());
        }
        bean.setBillno(billno);
        // No sign is applied here; the amount goes out as stored on the pay row.
        bean.setPayment(payWay.getPayamt());
        return bean;
    }

    /**
     * 支付方式转成支付方式显示设置的一行，排序先按支付方式 id
     */
    public static PayWayShowBean getPayWayShowBean(PayWayBean payWay) {
        int sort = 0;
        try {
            // Numeric ids sort by value, so "05" sorts as 5. A non-numeric or null id throws
            // NumberFormatException and leaves sort at 0.
            sort = Integer.parseInt(payWay.getPayid());
        } catch (NumberFormatException ignored) {
        }
        return new PayWayShowBean(null, payWay.getPayid(), payWay.getCode(), payWay.getName(), sort);
    }

    /**
     * 分类显示设置转成分类(首页分类栏用)
     */
    public static List<ProductTypeBean> getProductTypeFromShow(List<ProductTypeShowBean> shows) {
        List<ProductTypeBean> list = new ArrayList<>();
        // The output keeps the input order; no sorting by isort happens here.
        for (ProductTypeShowBean show : shows) {
            ProductTypeBean bean = new ProductTypeBean();
            bean.setTypeid(show.getTypeId());
            bean.setCode(show.getCode());
            bean.setName(show.getName());
            bean.setIsort(show.getIsSort());
            list.add(bean);
        }
        return list;
    }

    /**
     * 查库存的一项：商品id、颜色尺码码、本次销售数量
     */
    public static Object getRepertoryLeakList(ProductBean product) {
        // LinkedHashMap keeps insertion order, so iteration yields productid, cscode and qty in
        // that order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("productid", product.getProductid());
        map.put("cscode", product.getCscode());
        map.put("qty", product.getQty());
        return map;
    }

    /**
     * 米乐云支付的商品明细 json：条码、品名、单价、数量、金额
     */
    public static String getMiLeProductJson(List<ProductBean> products) {
        List<Map<String, Object>> list = new ArrayList<>();
        // A null list yields "[]" instead of failing.
        if (products != null) {
            for (ProductBean product : products) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("barcode", product.getBarcode());
                map.put("name", product.getName());
                map.put("price", product.getUnitPrice());
                map.put("qty", product.getQty());
                // amt is the line's final price as stored, not recomputed from price and qty.
                map.put("amt", product.getFinalPrice());
                list.add(map);
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * 商品条码库查到的商品转成待新建的商品：条码、品名、规格、品牌、单位、产地，普通商品、上市
     */
    public static ProductBean codeBean2ProductResultBean(CnProductCodeBean cnProduct, String code) {
        ProductBean bean = new ProductBean();
        bean.setBarcode(code);
        bean.setName(cnProduct.getName());
        // The looked-up name fills both name and productname, and the four flags below are all set
        // to 1.
        bean.setProductname(cnProduct.getName());
        bean.setSize(cnProduct.getSpec());
        bean.setBrandname(cnProduct.getBrand());
        bean.setUnit(cnProduct.getUnit());
        bean.setHome(cnProduct.getOrigin());
        bean.setItemtype(1);
        bean.setSellflag(1);
        bean.setStockflag(1);
        bean.setStatus(1);
        return bean;
    }
}

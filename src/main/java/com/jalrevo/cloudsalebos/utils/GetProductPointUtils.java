/*
 * Computes loyalty points for one cart line from product and member-type rules. Separately, it
 * works out what share of the payments earns points by looking up each pay method in the local
 * pay-way table.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;

import java.util.List;

/**
 * 分类：会员积分
 * 用途：算一行商品给会员的积分，以及按支付方式算积分比例
 */
public class GetProductPointUtils {

    /**
     * 商品行的积分。没有会员、商品不积分(pointflag 不为 1)、会员类型不积分时为 0。
     * 商品积分方式 pointtype：1 按金额(每 pointbase 元得 point 分)，2 按数量(每 pointbase 件得 point 分)，
     * 其他按会员类型的规则(每 pointbase 元得 point 分)。金额用成交金额 finalPrice。
     */
    public static double getPoint(MemberBean member, List<MemberTypeBean> memberTypeList, ProductBean product, List<ProductTypeBean> productTypeList) {
        if (member == null || product == null || product.getPointflag() != 1) {
            return 0;
        }
        MemberTypeBean type = null;
        if (memberTypeList != null) {
            for (MemberTypeBean bean : memberTypeList) {
                // The first member type whose typeid equals the member's is used; no match means
                // no points.
                if (StringUtils.isEquals(bean.getTypeid(), member.getTypeid())) {
                    type = bean;
                    break;
                }
            }
        }
        if (type == null || type.getPointflag() != 1) {
            return 0;
        }
        switch (product.getPointtype()) {
            case 1:
                return rate(product.getFinalPrice(), product.getPointbase(), product.getPoint());
            case 2:
                // Example: qty 3, pointbase 2 and point 5 give 3 / 2 * 5 = 7.5 points.
                return rate(product.getQty(), product.getPointbase(), product.getPoint());
            default:
                return rate(product.getFinalPrice(), type.getPointbase(), type.getPoint());
        }
    }

    private static double rate(double value, double base, double point) {
        // A base of 0 or less gives 0 instead of being used as a divisor.
        if (base <= 0) {
            return 0;
        }
        return CalcUtils.multiply(CalcUtils.divideV2(value, base), point);
    }

    /**
     * 参与积分的支付金额占全部支付金额的比例：支付方式表里 vipaddflag 为 "1" 的才积分(抹零等不在表里的不积分)。
     * 总额为 0 时返回 1。
     */
    public static double getPartInPointRate(List<SalePayWayBean> payWayList) {
        double all = 0;
        double part = 0;
        if (payWayList != null) {
            for (SalePayWayBean bean : payWayList) {
                all = CalcUtils.add(all, bean.getPayamt());
                // This runs one database query per payment row, and only the first pay-way entry
                // returned decides.
                List<PayWayBean> payWays = PayWayDaoHelper.queryByPayId(bean.getPayid());
                if (payWays != null && payWays.size() > 0 && "1".equals(payWays.get(0).getVipaddflag())) {
                    part = CalcUtils.add(part, bean.getPayamt());
                }
            }
        }
        if (all == 0) {
            return 1;
        }
        // Example: 80 paid by a point-earning method and 20 by another give 80 / 100 = 0.8.
        return CalcUtils.divideV2(part, all);
    }
}

/*
 * Applies "any limitnum items for dcprice" plans to cloned cart lines. For each plan, it collects
 * matching non-gift lines, works out how many full groups their total quantity makes, and fills
 * those groups from the highest unit price down. It then spreads the difference between the
 * original amount and the group price over the lines used, weighted by the amount each one
 * contributed. Plans run in list order on the same clones, so later plans see earlier reductions.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 分类：满X选X(任选 limitnum 件 dcprice 元)
 * 用途：把促销方案页选中的满X选X方案算进购物车商品的成交金额。
 * 方案按 type 找参与的商品：0、4 商品id 1 商品编码或条码 2 品名 3 全场促销商品，promotionTypeName 为逗号分隔的条件值。
 */
public class FullXChooseXUtils {

    /**
     * 参与商品按单价从高到低凑满 limitnum 件为一组，每组按 dcprice 收钱(可重复时凑尽可能多组，否则只一组)，
     * 组内原价与组价的差额按金额比例分到各行。商品是复制出来的，不改调用方的对象；赠品不参与。
     */
    public static List<ProductBean> getReducePromotionList(List<ProductBean> chooseXList, List<ProductBean> productList) {
        List<ProductBean> result = new ArrayList<>();
        for (ProductBean product : productList) {
            result.add(product.objectClone());
        }
        // A null plan list still returns clones, so callers always receive copies.
        if (chooseXList == null) {
            return result;
        }
        for (ProductBean plan : chooseXList) {
            if (plan.getLimitnum() <= 0) {
                continue;
            }
            List<ProductBean> joined = new ArrayList<>();
            double count = 0;
            for (ProductBean product : result) {
                if (!product.getPresented() && product.getQty() > 0 && product.getPromotionflag() == 1 && match(plan, product)) {
                    joined.add(product);
                    count = CalcUtils.addV3(count, product.getQty());
                }
            }
            // Example: a total quantity of 7 with limitnum 3 gives 2 groups; with repeat off this
            // drops to 1 below.
            int groups = (int) Math.floor(count / plan.getLimitnum());
            if (groups <= 0) {
                continue;
            }
            if (!plan.getBuySendAddCountFlag()) {
                groups = 1;
            }
            // 贵的先进组
            Collections.sort(joined, (a, b) -> Double.compare(b.getFinalPrice() / b.getQty(), a.getFinalPrice() / a.getQty()));
            // The lines were sorted by unit price just before, so the groups are filled from the
            // most expensive items first, and the last line used may be only partly taken.
            double need = groups * plan.getLimitnum();
            double original = 0;
            List<ProductBean> lines = new ArrayList<>();
            List<Double> amounts = new ArrayList<>();
            for (ProductBean line : joined) {
                if (need <= 0) {
                    break;
                }
                double take = Math.min(need, line.getQty());
                need = CalcUtils.subV3(need, take);
                // Only the quantity taken counts toward original. Example: unit price 10, qty 5
                // and take 2 add 20.
                double amount = CalcUtils.multiply(CalcUtils.divideV2(line.getFinalPrice(), line.getQty()), take);
                lines.add(line);
                amounts.add(amount);
                original = CalcUtils.add(original, amount);
            }
            // Example: one group whose items are worth 30 + 20 + 10 = 60, with dcprice 45, gives
            // reduce 15.
            double reduce = CalcUtils.sub(original, CalcUtils.multiply(plan.getDcprice(), groups));
            // If the group price is not below the original amount, this plan leaves the lines
            // unchanged.
            if (reduce <= 0) {
                continue;
            }
            double left = reduce;
            for (int i = 0; i < lines.size(); i++) {
                ProductBean line = lines.get(i);
                // The last line absorbs rounding. Example: 15 spread over 30, 20 and 10 out of 60
                // gives 7.5, 5, then 2.5. The reduction comes off the whole line's finalPrice even
                // when only part of its quantity was taken.
                double part = i == lines.size() - 1 ? left : CalcUtils.multiply(reduce, CalcUtils.divideV2(amounts.get(i), original));
                part = Math.min(part, line.getFinalPrice());
                left = CalcUtils.sub(left, part);
                line.setFinalPrice(CalcUtils.sub(line.getFinalPrice(), part));
                // qty is positive here because lines with qty of 0 or less were left out when
                // collecting.
                line.setUnitPrice(CalcUtils.divideV2(line.getFinalPrice(), line.getQty()));
                line.setPromotion(true);
                line.setFbillid(plan.getFbillid());
            }
        }
        return result;
    }

    private static boolean match(ProductBean plan, ProductBean product) {
        List<String> values = Arrays.asList(StringUtils.getTextNotNull(plan.getPromotionTypeName()).split(","));
        switch (plan.getType()) {
            case 0:
            case 4:
                return values.contains(product.getProductid());
            case 1:
                return values.contains(product.getCode()) || values.contains(product.getBarcode());
            case 2:
                return values.contains(product.getName());
            default:
                // Type 3 and any unlisted type match every line.
                return true;
        }
    }
}

/*
 * Applies spend-threshold and percentage plans to cloned cart lines and totals a cart.
 * getReducePromotionListV2 collects the matching lines for each plan, computes the amount to take
 * off, and calls share to spread it over those lines. getProductListPrice runs FullXChooseXUtils
 * on its input and adds gift prices. Plans apply in list order on the same clones, so a later plan
 * sees prices already lowered by earlier ones.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类：满减、满折
 * 用途：把促销方案页选中的满减(promotionType 3)、满折(promotionType 5)方案分摊到购物车商品的成交金额上，
 * 以及算用了满送、满减、满X选X后的应收合计。
 * 方案按 type 找参与的商品：0 商品id 1 分类(前缀) 2 品牌 3 全场促销商品 4 供应商，promotionTypeName 为逗号分隔的条件值。
 */
public class FullReduceMoneyUtils {

    /**
     * 分摊满减、满折后的商品列表。商品是复制出来的，不改调用方的对象；没有方案时原样返回。
     * 满减：参与商品合计满 upMoney 减 decMoney，可重复(buySendAddCountFlag)时每满一次减一次；
     * 满折：参与商品按 decMoney(如 85 为 8.5 折)打折。减掉的钱按成交金额比例分到各行，最后一行取余数。
     */
    public static List<ProductBean> getReducePromotionListV2(List<ProductBean> reduceList, List<ProductBean> productList) {
        if (reduceList == null || reduceList.isEmpty()) {
            return productList;
        }
        List<ProductBean> result = new ArrayList<>();
        for (ProductBean product : productList) {
            // Cloning leaves the caller's cart untouched; every plan below changes these copies.
            result.add(product.objectClone());
        }
        for (ProductBean plan : reduceList) {
            List<ProductBean> joined = new ArrayList<>();
            double base = 0;
            for (ProductBean product : result) {
                // Gifts and lines whose promotionflag is not 1 never count toward the base and
                // never receive a share.
                if (!product.getPresented() && product.getPromotionflag() == 1 && matchReduce(plan, product)) {
                    joined.add(product);
                    base = CalcUtils.add(base, product.getFinalPrice());
                }
            }
            double reduce = 0;
            if (plan.getPromotionType() == 3 && plan.getUpMoney() > 0 && base >= plan.getUpMoney()) {
                // Example: base 250, upMoney 100 and decMoney 20 with repeat on give times 2 and
                // reduce 40; with repeat off the reduction is 20. The min below keeps reduce from
                // exceeding base.
                int times = plan.getBuySendAddCountFlag() ? (int) Math.floor(CalcUtils.divideV2(base, plan.getUpMoney())) : 1;
                reduce = Math.min(base, CalcUtils.multiply(plan.getDecMoney(), times));
            } else if (plan.getPromotionType() == 5 && plan.getDecMoney() > 0) {
                // Example: base 200 and decMoney 85 give 200 - 200 * 0.85 = 30 taken off.
                reduce = CalcUtils.sub(base, CalcUtils.multiply(base, CalcUtils.divideV2(plan.getDecMoney(), 100)));
            }
            share(joined, base, reduce, plan.getFbillid());
        }
        return result;
    }

    /**
     * 把 reduce 按成交金额比例从 lines 里减掉，单价随之重算
     */
    static void share(List<ProductBean> lines, double base, double reduce, String billId) {
        if (reduce <= 0 || base <= 0 || lines.isEmpty()) {
            return;
        }
        double left = reduce;
        for (int i = 0; i < lines.size(); i++) {
            ProductBean line = lines.get(i);
            // The last line takes whatever is left, which absorbs rounding in the proportional
            // parts. Example: reduce 10 over lines of 60 and 40 (base 100) gives 6, then 4.
            double part = i == lines.size() - 1 ? left : CalcUtils.multiply(reduce, CalcUtils.divideV2(line.getFinalPrice(), base));
            // The cap keeps a line's final price from going below zero.
            part = Math.min(part, line.getFinalPrice());
            left = CalcUtils.sub(left, part);
            line.setFinalPrice(CalcUtils.sub(line.getFinalPrice(), part));
            // A zero-quantity line keeps its old unit price, which avoids dividing by zero.
            if (line.getQty() != 0) {
                line.setUnitPrice(CalcUtils.divideV2(line.getFinalPrice(), line.getQty()));
            }
            line.setPromotion(true);
            line.setFbillid(billId);
        }
    }

    private static boolean matchReduce(ProductBean plan, ProductBean product) {
        List<String> values = Arrays.asList(StringUtils.getTextNotNull(plan.getPromotionTypeName()).split(","));
        switch (plan.getType()) {
            case 0:
                return values.contains(product.getProductid());
            case 1:
                for (String typeId : values) {
                    if (StringUtils.isNotEmpty(typeId) && product.getTypeid() != null && product.getTypeid().startsWith(typeId)) {
                        return true;
                    }
                }
                return false;
            case 2:
                return values.contains(product.getBrandname());
            case 4:
                return values.contains(product.getVendorid());
            default:
                // Type 3 and any unlisted type match every line.
                return true;
        }
    }

    /**
     * 应收合计：满减满折后的商品按满X选X再算一次，加上赠品(满送选中的商品)的金额
     */
    public static double getProductListPrice(List<ProductBean> sendList, List<ProductBean> productList, List<ProductBean> chooseXList) {
        List<ProductBean> list = productList;
        if (chooseXList != null && chooseXList.size() > 0) {
            // The choose-X pass works on clones, so productList itself is not changed here.
            list = FullXChooseXUtils.getReducePromotionList(chooseXList, productList);
        }
        double amt = 0;
        for (ProductBean product : list) {
            amt = CalcUtils.add(amt, product.getFinalPrice());
        }
        if (sendList != null) {
            for (ProductBean send : sendList) {
                amt = CalcUtils.add(amt, send.getFinalPrice());
            }
        }
        return amt;
    }
}

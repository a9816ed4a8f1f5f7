/*
 * Answers cashier permission checks by reading one saved flag per operation from shared
 * preferences. Every getter maps to one fixed key and goes through isOpen(), so a key that was
 * never saved reads as off. Each answer reflects whatever value was last saved under that key.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：收银权限
 * 用途：读登录时按 R.array.cash_flag 及其后各位保存的收银权限开关("1" 开 "0" 关)
 */
public class CashFlagUtils {

    private static boolean isOpen(String key) {
        // Only a stored String equal to "1" counts as on. A missing key defaults to "0", and any
        // other value reads as off, including a non-String such as Integer 1.
        return "1".equals(SharedPreferencesUtils.get(key, "0"));
    }

    /** 改价 */
    public static boolean getCashUpdateChangePriceFlag() {
        // Keys are case-sensitive, so a key string that differs from the one used when saving
        // makes that permission read as off.
        return isOpen("cash_update_change_price");
    }

    /** 整单折扣 */
    public static boolean getCashWholeDiscountFlag() {
        return isOpen("cash_whole_discount");
    }

    /** 加数量 */
    public static boolean getCashAddCountFlag() {
        return isOpen("cash_add_count");
    }

    /** 减数量 */
    public static boolean getCashReduceCountFlag() {
        return isOpen("cash_reduce_count");
    }

    /** 赠送 */
    public static boolean getCashPresentFlag() {
        return isOpen("cash_present");
    }

    /** 整单退货 */
    public static boolean getCashReturnByWholeFlag() {
        return isOpen("cash_return_by_whole");
    }

    /** 单品退货 */
    public static boolean getCashReturnByProductFlag() {
        // Whole-order and single-item returns use separate keys, so one can be allowed without the
        // other.
        return isOpen("cash_return_by_product");
    }

    /** 会员发卡 */
    public static boolean getCashMemberPublishFlag() {
        return isOpen("cash_member_publish");
    }

    /** 会员资料修改 */
    public static boolean getCashMemberInfoUpdateFlag() {
        return isOpen("cash_member_info_update");
    }

    /** 会员多次充值 */
    public static boolean getCashMemberRechargeMoreFlag() {
        return isOpen("cash_member_recharge_more");
    }

    /** 会员作废 */
    public static boolean getCashMemberInvalidFlag() {
        return isOpen("cash_member_invalid");
    }

    /** 会员启用 */
    public static boolean getCashMemberOpenFlag() {
        return isOpen("cash_member_open");
    }

    /** 会员挂失 */
    public static boolean getCashMemberMissingFlag() {
        return isOpen("cash_member_missing");
    }

    /** 会员补卡 */
    public static boolean getCashMemberReissueFlag() {
        return isOpen("cash_member_reissue");
    }

    /** 会员退卡 */
    public static boolean getCashMemberReturnFlag() {
        return isOpen("cash_member_return");
    }

    /** 删除商品 */
    public static boolean getCashDeleteScanProductFlag() {
        return isOpen("cash_delete_scan_product");
    }

    /** 储值卡充值 */
    public static boolean getCashCardRechargeFlag() {
        return isOpen("cash_card_recharge");
    }

    /** 储值卡负数充值(退款) */
    public static boolean getCashCardBackFlag() {
        return isOpen("cash_card_back");
    }

    /** 修改售价 */
    public static boolean getCashUpdateSellPriceFlag() {
        // This key is separate from cash_update_change_price, so the two price permissions are
        // independent.
        return isOpen("cash_update_sell_price");
    }

    /** 商品资料操作 */
    public static boolean getCashProductInfo() {
        return isOpen("cash_product_info");
    }

    /** 工单操作 */
    public static boolean getCashGdOrder() {
        return isOpen("cash_gd_order");
    }

    /** 权限控制(授权) */
    public static boolean getCashAuthorFlag() {
        return isOpen("cash_author");
    }

    /** 供应商资料 */
    public static boolean getCashSupInfo() {
        return isOpen("cash_sup_info");
    }

    /** 修改金额 */
    public static boolean getCashUpdateMoneyFlag() {
        return isOpen("cash_update_money");
    }

    /** 整单折扣(总权限 All_ZK) */
    public static boolean getAllZk() {
        // Stored under its own key, separate from cash_whole_discount, so the two whole-order
        // discount checks can give different answers.
        return isOpen("All_ZK");
    }
}

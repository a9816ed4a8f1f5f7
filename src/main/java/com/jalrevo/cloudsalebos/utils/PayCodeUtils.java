/*
 * Classifies scanned text as a payment code, by length and first two digits, or as a WeChat member
 * code, by length.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：付款码识别
 * 用途：收银页商品检索框里扫到的内容是不是顾客的付款码 / 微信会员码
 * <p>
 * 付款码规则：微信 18 位数字、10~15 开头；支付宝 16~24 位数字、25~30 开头；云闪付 19 位数字、62 开头。
 * 微信会员卡码：12 位数字（微信会员卡默认的卡号长度）。
 */
public class PayCodeUtils {

    /**
     * 是付款码时返回支付方式名（微信、支付宝、云闪付），否则返回空串
     */
    public static String isPayCode(String code) {
        // Anything that is not 16 to 24 digits is rejected first, so a 12-digit member code is
        // never taken for a payment code.
        if (code == null || !code.matches("\\d{16,24}")) {
            return "";
        }
        int length = code.length();
        int head = Integer.parseInt(code.substring(0, 2));
        // For example, an 18-digit code starting with 13 gives 微信, and a 19-digit code starting
        // with 62 gives 云闪付.
        if (length == 18 && head >= 10 && head <= 15) {
            return "微信";
        }
        if (length >= 16 && length <= 24 && head >= 25 && head <= 30) {
            return "支付宝";
        }
        if (length == 19 && head == 62) {
            return "云闪付";
        }
        return "";
    }

    /**
     * 微信会员卡码
     */
    public static boolean isWxMemberCode(String code) {
        return code != null && code.matches("\\d{12}");
    }
}

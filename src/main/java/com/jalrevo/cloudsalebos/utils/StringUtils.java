/*
 * String helpers for null-tolerant checks and comparisons, MD5, and masking of phone and card
 * numbers. They also clean scale weight text, check a promotion bill against the current store
 * from SpHelpUtils, and build a stock query string.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 分类：字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Stops at the first non-whitespace character. Character.isWhitespace does not count a
            // non-breaking space as whitespace.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * null 视同空串后比较，两个都为空时相等
     */
    public static boolean isEquals(String str1, String str2) {
        // Example: null equals "", but "a" does not equal "a ", because nothing is trimmed here.
        return (str1 == null ? "" : str1).equals(str2 == null ? "" : str2);
    }

    /**
     * 去掉首尾空白后比较，null 与任何值都不相等
     */
    public static boolean isEqualsV2(String str1, String str2) {
        // Example: " a" equals "a ", but null never equals anything, not even another null.
        return str1 != null && str2 != null && str1.trim().equals(str2.trim());
    }

    /**
     * null 显示为空串
     */
    public static String getTextNotNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 32 位小写 md5
     */
    public static String md5(String str) {
        try {
            // A null str throws NullPointerException here. MD5 and UTF-8 are always present on a
            // standard Java runtime, so the checked exceptions are only rethrown unchecked.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            String hex = new BigInteger(1, digest).toString(16);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0f yields 31
            // hex characters and gets one "0" in front.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 11 位手机号隐藏中间 4 位：13812345678 -> 138****5678，其他长度按会员卡号规则
     */
    public static String getMobilePrivacy(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() == 11) {
            // Keeps the first 3 and the last 4 digits; substring(7) is the last 4 of 11.
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return getVipnoPrivacy(mobile);
    }

    /**
     * 会员卡号按长度隐藏：不足 4 位全部为 *，4-6 位隐藏后 3 位，7 位以上隐藏后 4 位，长度不变
     */
    public static String getVipnoPrivacy(String vipno) {
        if (vipno == null) {
            return "";
        }
        int length = vipno.length();
        if (length < 4) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append("*");
            }
            return sb.toString();
        } else if (length <= 6) {
            // Examples: "123" becomes "***", "12345" becomes "12***" and "1234567" becomes
            // "123****"; an empty string stays empty.
            return vipno.substring(0, length - 3) + "***";
        }
        return vipno.substring(0, length - 4) + "****";
    }

    /**
     * 串口秤返回的重量串只保留数字、小数点和负号，例如 " 1.250kg" -> "1.250"，无数字时为 "0"
     */
    public static String getSerialPortWeight(String weight) {
        // Every character other than digits, '.' and '-' is dropped, so separate numbers run
        // together: "1.2 x 3" becomes "1.23".
        String value = weight == null ? "" : weight.replaceAll("[^0-9.\\-]", "");
        return value.isEmpty() ? "0" : value;
    }

    /**
     * 促销单是否对当前门店有效：促销门店表中有该单号且门店为当前门店或 "0"（全部门店）
     */
    public static boolean storeIsOk(String billid, List<PromotionStoreBean> promotionStoreBeans) {
        if (promotionStoreBeans == null) {
            return false;
        }
        String sid = SpHelpUtils.getCurrentStoreSid();
        for (PromotionStoreBean bean : promotionStoreBeans) {
            // Stops at the first matching row. The bill id comparison treats null as "".
            if (isEquals(billid, bean.getSbillid()) && (sid.equals(bean.getSid()) || "0".equals(bean.getSid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 云端查询颜色尺码库存的 sql，productIds 为已加引号的商品id列表，如 "'1001','1002'"
     */
    public static String getColorSizeSearchRepertorySql(String sid, String spid, String productIds) {
        // Values are inserted as given: productIds must already be quoted and comma-separated, and
        // sid and spid appear without quotes.
        return "SELECT cscode, productid, colorid, sizeid, SUM(qty) AS qty FROM stock_color"
                + " WHERE spid = " + spid + " AND sid = " + sid
                + " AND productid IN (" + productIds + ")"
                + " GROUP BY cscode, productid, colorid, sizeid";
    }
}

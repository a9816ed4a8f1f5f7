/*
 * Generates sale ids and bill numbers from counters kept in SharedPreferences, and rounds amounts
 * by the stored rounding settings. Both id methods are synchronized, so two callers on this class
 * cannot read the same counter before it is saved. getRoundMoneyByPayName decides whether a mobile
 * payment skips rounding, and otherwise defers to getRoundMoney.
 */
package com.jalrevo.cloudsalebos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * 分类：单号与抹零
 * 用途：销售流水号(saleid)、小票单号(billno) 由日期 + 门店/机器号 + 流水计数生成，计数保存在本地设置里；
 * 金额按后台的抹零参数处理。
 */
public class BillUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 销售流水号：门店id + 机器号 + yyyyMMddHHmmss + 3 位循环计数，同一台机器上不重复
     */
    public static synchronized String getSaleId() {
        // The counter wraps at 1000: a stored 999 gives (999 + 1) % 1000 = 0, formatted as "000".
        // The cast expects an Integer under this key.
        int seq = ((Integer) SharedPreferencesUtils.get("sale_id_seq", 0) + 1) % 1000;
        SharedPreferencesUtils.put("sale_id_seq", seq);
        return SpHelpUtils.getCurrentStoreSid() + SpHelpUtils.getCurrentMachNo()
                + TimeUtils.getTimeByFormat(System.currentTimeMillis(), "yyyyMMddHHmmss")
                + String.format("%03d", seq);
    }

    /**
     * 下一个小票单号：机器号 + yyMMdd + 4 位当天计数(每天从 0001 开始)，取出即占用
     */
    public static synchronized String getNextBillNo() {
        String day = TimeUtils.getTimeByFormat(System.currentTimeMillis(), "yyMMdd");
        int seq = 1;
        // A new day, or no saved day, restarts at 1. The counter has no cap, so past 9999 the %04d
        // field simply widens to five digits.
        if (day.equals(SharedPreferencesUtils.get("bill_no_day", ""))) {
            seq = (Integer) SharedPreferencesUtils.get("bill_no_seq", 0) + 1;
        }
        SharedPreferencesUtils.put("bill_no_day", day);
        SharedPreferencesUtils.put("bill_no_seq", seq);
        // For example, if the stored day matches and bill_no_seq is 41, the number ends in "0042".
        return SpHelpUtils.getCurrentMachNo() + day + String.format("%04d", seq);
    }

    /**
     * 由字母和数字组成的随机串
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of 0 or less returns an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 按抹零参数处理金额，结果保留两位小数。
     * AmountHandle：0 不抹零 1 抹到角(去掉分) 2 抹到元(去掉角分)；
     * AmountHandleType：0 直接舍去 1 四舍五入。负数(退货)按绝对值处理后带回符号。
     */
    public static double getRoundMoney(double money) {
        String handle = (String) SharedPreferencesUtils.get("AmountHandle", "0");
        // handle becomes the number of decimals kept: "1" keeps one, "2" keeps none, and any other
        // value, unknown ones included, keeps two.
        int scale = "1".equals(handle) ? 1 : "2".equals(handle) ? 0 : 2;
        // DOWN truncates toward zero and HALF_UP rounds away from zero on ties, so a negative
        // amount mirrors its positive one. For 12.37 with handle "1", type "0" gives 12.30 and
        // type "1" gives 12.40, and -12.37 with type "0" gives -12.30.
        RoundingMode mode = scale < 2 && !"1".equals(SharedPreferencesUtils.get("AmountHandleType", "0"))
                ? RoundingMode.DOWN : RoundingMode.HALF_UP;
        // Rounding to cents first removes binary noise from the double; for example, 0.1 + 0.2
        // becomes 0.30 before any truncation.
        BigDecimal value = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
        return value.setScale(scale, mode).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 按支付方式抹零：设置了移动支付不抹零(OnlinePayNotRemoveZero 为 1)时，移动支付(支付宝、微信、会员卡、银联卡、云闪付)
     * 只保留两位小数，其他支付方式照常抹零
     */
    public static double getRoundMoneyByPayName(double money, String payName) {
        // The payment name is tested as a substring of the joined names, so it must appear inside
        // that text exactly as written.
        boolean onlinePay = StringUtils.isNotEmpty(payName) && "支付宝微信会员卡银联卡云闪付".contains(payName);
        if (onlinePay && "1".equals(SpHelpUtils.getONLINE_PAY_NOT_REMOVE_ZERO())) {
            return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
        return getRoundMoney(money);
    }
}

/*
 * Derives the next member bill number from the last number saved in SharedPreferences. Nothing is
 * saved until updateLastBillNo is called, so repeated calls return the same number.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：会员业务单号
 * 用途：发卡、充值的单号：V + 机器号 + yyMMdd + 4 位当天计数。getMemerBillNo 只取下一个号，
 * 云端成功受理后调用方用 updateLastBillNo 记下，失败的单号下次重用。
 */
public class MemberBillNoUtils {

    private static final String KEY_LAST = "member_last_bill_no";

    /**
     * 下一个会员业务单号
     */
    public static String getMemerBillNo() {
        String prefix = "V" + SpHelpUtils.getCurrentMachNo() + TimeUtils.getTimeByFormat(System.currentTimeMillis(), "yyMMdd");
        String last = (String) SharedPreferencesUtils.get(KEY_LAST, "");
        int seq = 1;
        // Counting continues only when the last number has today's prefix plus exactly four
        // digits. For example, a last number ending 0007 gives one ending 0008. A new day, another
        // machine number, or a five-digit tail (as after 9999) restarts the count at 0001.
        if (last != null && last.startsWith(prefix) && last.length() == prefix.length() + 4) {
            try {
                seq = Integer.parseInt(last.substring(prefix.length())) + 1;
            } catch (NumberFormatException e) {
                seq = 1;
            }
        }
        return prefix + String.format("%04d", seq);
    }

    /**
     * 记下已用的单号
     */
    public static void updateLastBillNo(String billNo) {
        SharedPreferencesUtils.put(KEY_LAST, billNo);
    }
}

/*
 * Hands out a table number one higher than the last one used today. getTableNo compares the stored
 * day with today and starts from 0 if they differ, so a stored 7 from an earlier day gives "1".
 * updateTableno stores the number together with today's date.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：桌台号(取餐号)
 * 用途：自动分配桌台号时，取上一单用过的号加 1；每天从 1 开始。结算打印后用 updateTableno 记下本单的号。
 */
public class TableNoUtils {

    private static final String KEY_NO = "last_tableno";
    private static final String KEY_DAY = "last_tableno_day";

    /**
     * 下一个桌台号
     */
    public static String getTableNo() {
        int last = 0;
        if (TimeUtils.getCurrentDay2().equals(SharedPreferencesUtils.get(KEY_DAY, ""))) {
            last = toInt((String) SharedPreferencesUtils.get(KEY_NO, "0"));
        }
        return String.valueOf(last + 1);
    }

    /**
     * 记下已用的桌台号，非数字的号不记
     */
    public static void updateTableno(String tableno) {
        int no = toInt(tableno);
        if (no > 0) {
            SharedPreferencesUtils.put(KEY_NO, String.valueOf(no));
            SharedPreferencesUtils.put(KEY_DAY, TimeUtils.getCurrentDay2());
        }
    }

    /**
     * Gives 0 for null or non-numeric text after trimming. getTableNo reads that as no number used
     * yet, and updateTableno then stores nothing.
     */
    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

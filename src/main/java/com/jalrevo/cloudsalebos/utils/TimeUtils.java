/*
 * Formats and reads dates with SimpleDateFormat in the default locale, and uses Calendar in the
 * default time zone. getTimeByFormat is the base for the string helpers, and the day start and end
 * strings are today's date with fixed times appended. Each call builds its own formatter, so
 * threads never share one.
 */
package com.jalrevo.cloudsalebos.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 分类：时间工具类
 */
public class TimeUtils {

    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    private static final String yyyy_MM_dd = "yyyy-MM-dd";
    private static final String HH_mm_ss = "HH:mm:ss";
    public static final String MM_dd = "MM-dd";

    public static String getTimeByFormat(long timeMillis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 当前时刻 "HH:mm:ss"
     */
    public static String getCurrentDay() {
        return getTimeByFormat(System.currentTimeMillis(), HH_mm_ss);
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getCurrentDay2() {
        return getTimeByFormat(System.currentTimeMillis(), yyyy_MM_dd);
    }

    /**
     * 今天开始 "yyyy-MM-dd 00:00:00"
     */
    public static String getCurrentDayStart() {
        return getCurrentDay2() + " 00:00:00";
    }

    /**
     * 今天结束 "yyyy-MM-dd 23:59:59"
     */
    public static String getCurrentDayEnd() {
        return getCurrentDay2() + " 23:59:59";
    }

    /**
     * 取时间串 "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd"）的日期部分 "yyyy-MM-dd"，无法解析时返回 ""
     */
    public static String TimeYYMMDD(String time) {
        // Strings shorter than 10 characters return "" without parsing.
        if (time == null || time.length() < 10) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(yyyy_MM_dd, Locale.getDefault());
        // Non-lenient parsing rejects a day past the month's end instead of rolling it into the
        // next month. Only the first 10 characters are read, so a time part is ignored.
        format.setLenient(false);
        try {
            return format.format(format.parse(time.substring(0, 10)));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 星期几：星期一为 1 … 星期日为 7
     */
    public static int getWeekByTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7. Sunday becomes 7 and the other days shift
        // down by one, so Monday (2) becomes 1.
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }

    /**
     * 星期几的文字，如 "星期1"（星期一）、"星期7"（星期日）
     */
    public static String getWeekByTimeStampV2(long timeMillis) {
        return "星期" + getWeekByTime(timeMillis);
    }

    /**
     * 几号（1-31）
     */
    public static int getDayByTimeStamp(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 按月生效的促销用：当月的几号（1-31）
     */
    public static int getmonthByTime(long timeMillis) {
        return getDayByTimeStamp(timeMillis);
    }

    /**
     * 今天是几号（1-31）
     */
    public static int getCurrentToDay() {
        return getDayByTimeStamp(System.currentTimeMillis());
    }

    /**
     * day 天前的此刻（毫秒）
     */
    public static long getMuchDayBefore(int day) {
        Calendar calendar = Calendar.getInstance();
        // Going back through Calendar keeps the time of day and crosses month and year ends; 0
        // gives the current moment.
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        return calendar.getTimeInMillis();
    }

    /**
     * 挂单单号：当前时间到毫秒，如 "20240101120000123"
     */
    public static String getHangBills() {
        // Precision is to the millisecond, so two calls within the same millisecond produce the
        // same number.
        return getTimeByFormat(System.currentTimeMillis(), "yyyyMMddHHmmssSSS");
    }
}

/*
 * Formats the current time, or the time a given number of days away, as text in the default
 * locale, and compares two full timestamps. Each call builds its own SimpleDateFormat, so no
 * formatter instance is shared between threads.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 分类：日期工具类
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentDate() {
        return getCurrentDateFormat(FULL);
    }

    public static String getCurrentDateFormat(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 按格式返回当前时间
     */
    public static String getTimeStamp(String format) {
        return getCurrentDateFormat(format);
    }

    /**
     * 当前时间 "MM-dd HH:mm:ss"
     */
    public static String getNowDateMMddHHmmss() {
        return getCurrentDateFormat("MM-dd HH:mm:ss");
    }

    /**
     * 当前时刻 "HH:mm:ss"
     */
    public static String getNowHmss() {
        return getCurrentDateFormat("HH:mm:ss");
    }

    /**
     * 当前时间加 days 天，"yyyy-MM-dd HH:mm:ss"
     */
    public static String plusDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over into the next month and year, so adding 1 to the last day of a
        // month lands on the first of the next; negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(FULL, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * startDate 不晚于 endDate 时返回 true（两者为 "yyyy-MM-dd HH:mm:ss"）；无法解析时返回 false
     */
    public static boolean compareDate(Context context, String startDate, String endDate) {
        Date start = parse(startDate);
        Date end = parse(endDate);
        // Equal timestamps count as in order and return true; if either string fails to parse, the
        // result is false.
        return start != null && end != null && !start.after(end);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(FULL, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}

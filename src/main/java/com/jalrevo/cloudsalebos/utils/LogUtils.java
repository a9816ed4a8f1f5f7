/*
 * Wraps android.util.Log under one tag, and can also append a timestamped line to a run log file
 * that changes each day.
 */
package com.jalrevo.cloudsalebos.utils;

import android.util.Log;

/**
 * 分类：日志工具类
 * 用途：android.util.Log 的封装，统一 TAG
 */
public class LogUtils {

    private static final String TAG = "cloudsalebos";

    public static void v(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 打印并追加到日志目录下当天的运行日志文件
     */
    public static void writeLog(String title, String msg) {
        Log.i(TAG, title + ": " + msg);
        // The file name comes from TimeUtils.getCurrentDay2(), so each day gets its own file. Each
        // line starts with the current time.
        FileUtils.appendLine("run_" + TimeUtils.getCurrentDay2() + ".txt",
                TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + " " + title + ": " + msg);
    }
}

package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.util.Log;

/**
 * 分类：错误日志
 * 用途：把异常和过程信息追加到日志文件夹下当天的 error 文件，并打印到 logcat
 */
public class WriteErrorLogUtils {

    private static final String TAG = "WriteErrorLog";

    /**
     * @param e       异常，可为 null
     * @param content 内容（如地址、请求参数）
     * @param result  结果或补充信息
     * @param where   调用位置
     */
    public static void writeErrorLog(Throwable e, String content, String result, String where) {
        StringBuilder sb = new StringBuilder();
        sb.append(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss))
                .append(" | ").append(content)
                .append(" | ").append(result)
                .append(" | ").append(where);
        if (e != null) {
            sb.append("\n").append(Log.getStackTraceString(e));
        }
        String line = sb.toString();
        LogUtils.e(line);
        synchronized (WriteErrorLogUtils.class) {
            FileUtils.appendLine("error_" + TimeUtils.getCurrentDay2() + ".txt", line);
        }
    }

    /**
     * @param context 调用处的上下文，不参与记录
     * @param e       异常，可为 null
     * @param url     接口或动作
     * @param content 内容
     * @param where   调用位置或补充信息
     */
    public static void writeErrorLog(Context context, Throwable e, String url, String content, String where) {
        writeErrorLog(e, url, content, where);
    }
}

// Stand-in for com.yoyo.yoyobase.log.SLogUtils (the log helper of the yoyo AI-scale SDK, not served on
// Maven Central): writes to logcat under the tag "SLog".
package com.yoyo.yoyobase.log;

import android.util.Log;

public class SLogUtils {

    private static final String TAG = "SLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * @param level 日志级别，只写进日志文本
     */
    public static void e(int level, String msg) {
        Log.e(TAG, "[" + level + "] " + msg);
    }
}

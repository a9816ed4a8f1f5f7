/*
 * Shows scale-related toasts from any thread; a null context shows nothing.
 */
package com.jalrevo.cloudsalebos.RdScale.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalrevo.cloudsalebos.utils.UIUtils;

/**
 * 秤的提示：在主线程弹 Toast，context 为空时不提示
 */
public class Utils {

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, so posting to the main thread lets
        // background callers show toasts.
        UIUtils.runInMainThread(() -> Toast.makeText(context, msg, duration).show());
    }
}

/*
 * Shows short messages through the Toaster library. The Context overload ignores its context and
 * behaves like the one-argument version.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import com.hjq.toast.Toaster;

/**
 * 分类：提示工具类
 * 用途：通过 Toaster 显示短提示，可在任意线程调用
 */
public class ToastUtils {

    public static void showMessage(String msg) {
        Toaster.show(msg);
    }

    public static void showMessage(Context context, String msg) {
        Toaster.show(msg);
    }
}

/*
 * Turns a cloud JSON reply into an object with Gson, from either a ResponseBody or text already
 * read from one. Every path runs through disposeJson. Any exception or null result goes to fail,
 * which logs it, may toast failMsg and returns null, so callers only need a null check.
 */
package com.jalrevo.cloudsalebos.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 把云端应答的 JSON 解析成对象。解析不了时返回 null，showTips 为 true 时提示 failMsg。
 */
public class ResponseBodyUtils {

    /**
     * 应答体解析成 clazz
     */
    public static <T> T disposeResponseBody(ResponseBody body, Class<T> clazz, String failMsg, boolean showTips) {
        // The cast to Type makes this call pick the Type overload; without it the call would
        // resolve to this same method and recurse.
        return disposeResponseBody(body, (Type) clazz, failMsg, showTips);
    }

    /**
     * 应答体解析成 type（带泛型的类型用 TypeToken 取得）
     */
    public static <T> T disposeResponseBody(ResponseBody body, Type type, String failMsg, boolean showTips) {
        try {
            // body.string() reads the whole body. An I/O error, or a null body, ends in fail just
            // like a parse error.
            return disposeJson(body.string(), type, failMsg, showTips);
        } catch (Exception e) {
            return fail(e, failMsg, showTips);
        }
    }

    /**
     * 已取出的应答字符串解析成 clazz
     */
    public static <T> T disposeResponseBody2(String json, Class<T> clazz, String failMsg, boolean showTips) {
        return disposeJson(json, clazz, failMsg, showTips);
    }

    private static <T> T disposeJson(String json, Type type, String failMsg, boolean showTips) {
        try {
            T result = new Gson().fromJson(json, type);
            // Gson gives null for empty input, and that counts as a failure here.
            if (result == null) {
                return fail(null, failMsg, showTips);
            }
            return result;
        } catch (Exception e) {
            return fail(e, failMsg, showTips);
        }
    }

    private static <T> T fail(Exception e, String failMsg, boolean showTips) {
        LogUtils.e("解析应答失败--->>>" + failMsg + (e == null ? "" : " " + e));
        if (showTips && StringUtils.isNotBlank(failMsg)) {
            ToastUtils.showMessage(failMsg);
        }
        return null;
    }
}

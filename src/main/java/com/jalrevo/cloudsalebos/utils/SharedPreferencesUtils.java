/*
 * Reads and writes the app's default SharedPreferences through the application context. put picks
 * the editor method from the value's runtime type, and get picks the reader from the default
 * value's type. A key should therefore be read with a default of the same type it was written
 * with.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrevo.cloudsalebos.application.BYCMApplication;

/**
 * 分类：本地配置存储
 * 用途：应用默认 SharedPreferences 文件的读写
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getSp() {
        Context context = BYCMApplication.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * String、Integer、Boolean、Float、Long 按原类型保存，其他值（如 char）保存为字符串，null 删除该键。
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but get sees the new value right away.
        editor.apply();
    }

    /**
     * 返回与默认值同类型的对象；未保存时返回默认值。以字符串默认值读取时，非字符串的存值转为字符串。
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getSp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        try {
            // getString throws ClassCastException when the stored value is not a String. The catch
            // then returns that value as text, so a stored int 5 read with default "" gives "5".
            return sp.getString(key, (String) defaultValue);
        } catch (ClassCastException e) {
            // 该键存的是数字或布尔值
            return String.valueOf(sp.getAll().get(key));
        }
    }
}

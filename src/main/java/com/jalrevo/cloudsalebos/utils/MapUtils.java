/*
 * Reads typed values from a map by key, with a default. A null map, a missing key and a null value
 * are all treated the same.
 */
package com.jalrevo.cloudsalebos.utils;

import java.util.Map;

/**
 * 分类：Map 取值
 * 用途：从查询结果(列名已转小写)或 JSON 对象里按键取值，键不存在或值为 null 时返回默认值
 */
public class MapUtils {

    /**
     * 取原值，没有时返回 null
     */
    public static Object getMap(Map<String, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    /**
     * 取字符串，数字等其他类型转成字符串
     */
    public static String getMapStr(Map<String, ?> map, String key, String defaultValue) {
        Object value = getMap(map, key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * 取整数，字符串按数字解析，解析不了返回默认值
     */
    public static int getMapInt(Map<String, ?> map, String key, int defaultValue) {
        Object value = getMap(map, key);
        if (value instanceof Number) {
            // Numbers are truncated by intValue, so 3.7 gives 3.
            return ((Number) value).intValue();
        }
        try {
            // Other values are trimmed and parsed: " 12 " gives 12, while "1.5" or "abc" fall back
            // to the default.
            return value == null ? defaultValue : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

/*
 * Emptiness checks that treat null as empty.
 */
package com.jalrevo.cloudsalebos.print;

import java.util.Collection;
import java.util.Map;

/**
 * 分类：集合判空
 */
public class CollectionUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}

/*
 * Returns a random UUID with its four hyphens removed, leaving 32 hex characters.
 */
package com.jalrevo.cloudsalebos.utils;

import java.util.UUID;

/**
 * 分类：唯一标识
 * 用途：购物车每一行的 uniqueKey
 */
public class UniqueKeyUtils {

    /**
     * 32 位不带横线的 UUID
     */
    public static String generateKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

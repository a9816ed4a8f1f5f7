/*
 * Keeps its own last accepted click time. A call within interval ms of it returns true without
 * updating it, so rejected taps don't extend the wait.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：防重复点击
 * 用途：与 ToolsUtils.isFastClick 相同，但单独记时间，不同按钮之间互不影响
 */
public class ToolsUtilsV2 {

    private static long lastClickTime;

    /**
     * 距上次有效点击不到 interval 毫秒时返回 true（本次忽略），否则记下本次时间并返回 false
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

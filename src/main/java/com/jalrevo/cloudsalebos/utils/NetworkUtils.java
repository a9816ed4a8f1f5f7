/*
 * Reports whether the active network is connected. It answers false when there is no connectivity
 * service or no active network.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 分类：网络工具类
 */
public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean iConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

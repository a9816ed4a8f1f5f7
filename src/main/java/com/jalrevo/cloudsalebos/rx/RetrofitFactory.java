/*
 * Singleton that hands out the same ApiService as RetrofitApi.getApi, so callers get the current
 * server address and the token header.
 */
package com.jalrevo.cloudsalebos.rx;

/**
 * 云端接口的单例入口(会员支付、退款等处使用)，与 RetrofitApi 用同一个服务器地址设置和令牌拦截器
 */
public class RetrofitFactory {

    private static final RetrofitFactory INSTANCE = new RetrofitFactory();

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 当前服务器地址的接口
     */
    public ApiService API() {
        return RetrofitApi.getApi();
    }
}

/*
 * Fails a call with an IOException before it is sent when the application context reports no
 * network, so callers get the error at once instead of after the connect timeout.
 */
package com.jalrevo.cloudsalebos.rx;

import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 没有网络连接时请求直接失败，不再等超时
 */
public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.iConnected(BYCMApplication.getInstance())) {
            throw new IOException("网络未连接");
        }
        return chain.proceed(chain.request());
    }
}

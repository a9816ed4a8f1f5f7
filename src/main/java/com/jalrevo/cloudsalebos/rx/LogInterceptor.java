/*
 * Builds an OkHttp interceptor that logs each request's method, URL, response code and elapsed
 * milliseconds at debug level.
 */
package com.jalrevo.cloudsalebos.rx;

import com.jalrevo.cloudsalebos.utils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志：地址、应答码和耗时
 */
public class LogInterceptor {

    public static Interceptor getLogInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Timing starts before proceed, so the figure covers the rest of the chain and the
            // network round trip; if proceed throws, nothing is logged.
            long start = System.currentTimeMillis();
            Response response = chain.proceed(request);
            LogUtils.d(request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        };
    }
}

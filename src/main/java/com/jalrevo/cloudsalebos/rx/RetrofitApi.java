/*
 * Builds and caches the Retrofit ApiService for cloud calls, and wraps four endpoints as static
 * helpers that return raw ResponseBody observables. One OkHttpClient with fixed timeouts is shared
 * by every service it rebuilds. getApi reads base_url on each call and rebuilds only when the
 * normalised address changes, so baseUrl and api are shared state guarded by the class lock.
 */
package com.jalrevo.cloudsalebos.rx;

import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 云端接口入口。服务器地址取设置 base_url，每次 getApi() 都重新读取，改了地址下一次请求就生效；
 * 登录时保存的 token 由拦截器放进每个请求的请求头。
 */
public class RetrofitApi {

    private static final String DEFAULT_BASE_URL = "http://cloud.example/";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                // The token is read on every request rather than when the client is built, so a
                // token saved after login applies to the next call; a missing token is sent as an
                // empty header.
                String token = (String) SharedPreferencesUtils.get("token", "");
                Request request = chain.request().newBuilder().header("token", token == null ? "" : token).build();
                return chain.proceed(request);
            })
            .build();

    private static String baseUrl;
    private static ApiService api;

    /**
     * 当前地址的接口，地址变了才重建
     */
    public static synchronized ApiService getApi() {
        String url = (String) SharedPreferencesUtils.get("base_url", DEFAULT_BASE_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        // Trimming and adding the trailing slash matter because Retrofit's baseUrl rejects an
        // address without one, and they stop "x" and "x/" from counting as different addresses.
        url = url.trim();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // The cached service is compared against the normalised URL, so a rebuild happens only on
        // a real change. baseUrl is assigned after create, so a failed build leaves the old pair
        // in place.
        if (api == null || !url.equals(baseUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return api;
    }

    /**
     * 登录，应答由调用方用 ResponseBodyUtils 解析成 LoginBean
     */
    public static Observable<ResponseBody> login(String account, String mobileOrCode, String password) {
        return getApi().login(account, mobileOrCode, password);
    }

    /**
     * 按分类取随机条码
     */
    public static Observable<ResponseBody> getBarcode(String typeId) {
        return getApi().getBarcode(typeId);
    }

    /**
     * 取计重/计份条码
     */
    public static Observable<ResponseBody> getPluCode() {
        return getApi().getPluCode();
    }

    /**
     * 取商品编码，classes 1 商品分类 2 经营类别
     */
    public static Observable<ResponseBody> getCode(String classes, String id) {
        return getApi().getCode(classes, id);
    }
}

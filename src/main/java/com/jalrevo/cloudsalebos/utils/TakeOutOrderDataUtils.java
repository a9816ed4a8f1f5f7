/*
 * Fetches takeout orders for three channel codes ("1", "2" and "5") from the configured takeout
 * host in parallel and merges them into one list for the caller. Each fetch builds its own
 * Retrofit client and turns any request error into an empty list, so one failing channel does not
 * sink the others. Observable.zip waits for one list from each fetch, saveTaleOutZipBean
 * concatenates them, and the result reaches the ICallback on the main thread. The subscription is
 * tied to the activity and is dropped when the activity is destroyed.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.download.ICallback;
import com.jalrevo.cloudsalebos.entity.VtoTakeoutBean;
import com.jalrevo.cloudsalebos.rx.APIFunction;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.LogInterceptor;
import com.jalrevo.cloudsalebos.rx.NetInterceptor;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TakeOutOrderDataUtils {

    /**
     * Always answers through callBack with a list, possibly empty, unless the activity is
     * destroyed first.
     */
    public static void getGetOtherDataTable(BaseActivity activity, final ICallback callBack){
        // zip emits once, after all three fetches have emitted. Merging runs off the main thread,
        // and delivery switches to the main thread before the activity-lifecycle binding.
        Observable.zip(
                getELMList(), getMTList(), getJDList(), TakeOutZipBean::new)
                .subscribeOn(Schedulers.io())
                .flatMap(takeOutZipBean -> Observable.just(saveTaleOutZipBean(takeOutZipBean)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<TackoutOrderBean>>() {
                    @Override
                    public void onSuccess(List<TackoutOrderBean> retailOrderBeanList) {
                        // The list holds the first channel's orders, then the second's, then the
                        // third's.
                        callBack.onCallback(retailOrderBeanList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any error that escapes the per-channel fallbacks still reaches the
                        // caller as an empty list, so the callback never receives null.
                        callBack.onCallback(new ArrayList<>());
                    }
                });
    }

    /**
     * Concatenates the three lists in fixed order, skipping null or empty ones.
     */
    private static List<TackoutOrderBean> saveTaleOutZipBean(TakeOutZipBean takeOutZipBean) {
        List<TackoutOrderBean> byCloudTakeoutOrderList = new ArrayList<>();
        if (takeOutZipBean == null) {
            return byCloudTakeoutOrderList;
        }
        if (takeOutZipBean.getElmOrderList() != null && takeOutZipBean.getElmOrderList().size() >0){
            byCloudTakeoutOrderList.addAll(takeOutZipBean.getElmOrderList());
        }
        if (takeOutZipBean.getMtOrderList() != null && takeOutZipBean.getMtOrderList().size() >0){
            byCloudTakeoutOrderList.addAll(takeOutZipBean.getMtOrderList());
        }
        if (takeOutZipBean.getJdOrderList() != null && takeOutZipBean.getJdOrderList().size() >0){
            byCloudTakeoutOrderList.addAll(takeOutZipBean.getJdOrderList());
        }
        return byCloudTakeoutOrderList;
    }
    /**
     * Requests orders for channel code "1" using the stored credentials; the other two fetchers
     * differ only in that code.
     */
    private static Observable<List<TackoutOrderBean>> getELMList() {
        List<TackoutOrderBean> byCloudTakeoutOrderList = new ArrayList<>();
        try {
            // Both values come from SharedPreferences and fall back to "" when unset.
            String takeoutID = (String) SharedPreferencesUtils.get("takeoutid", "");
            String takeoutPWD = (String) SharedPreferencesUtils.get("takeoutpwd", "");
            VtoTakeoutBean req = new VtoTakeoutBean(takeoutPWD, "1", takeoutID);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetInterceptor())
                    .addInterceptor(LogInterceptor.getLogInterceptor())
                    .build();
            Retrofit elmRetrofit = new Retrofit.Builder()
                    .baseUrl(SpHelpUtils.getTakeoutHost())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
            Observable<RootDataListBean<TackoutOrderBean>> elm = elmRetrofit.create(APIFunction.class).getOrderGetAll(req.toString());
            // A null data list makes map fail under RxJava 2, and onErrorReturn then turns that
            // failure, like any network error, into an empty list.
            return elm.map(TakeOutOrderDataUtils::getTakeOutAddressBeanList).onErrorReturn(throwable -> new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取一品多码表失败--->>>");
        }
        // Reached only when building the request throws; callers then get an empty list.
        return Observable.just(byCloudTakeoutOrderList);
    }

    private static Observable<List<TackoutOrderBean>> getMTList() {
        List<TackoutOrderBean> byCloudTakeoutOrderList = new ArrayList<>();
        try {
            String takeoutID = (String) SharedPreferencesUtils.get("takeoutid", "");
            String takeoutPWD = (String) SharedPreferencesUtils.get("takeoutpwd", "");
            // Same request as getELMList with channel code "2".
            VtoTakeoutBean req = new VtoTakeoutBean(takeoutPWD, "2", takeoutID);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetInterceptor())
                    .addInterceptor(LogInterceptor.getLogInterceptor())
                    .build();
            Retrofit elmRetrofit = new Retrofit.Builder()
                    .baseUrl(SpHelpUtils.getTakeoutHost())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
            Observable<RootDataListBean<TackoutOrderBean>> elm = elmRetrofit.create(APIFunction.class).getOrderGetAll(req.toString());
            return elm.map(TakeOutOrderDataUtils::getTakeOutAddressBeanList).onErrorReturn(throwable -> new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取一品多码表失败--->>>");
        }
        return Observable.just(byCloudTakeoutOrderList);
    }

    private static Observable<List<TackoutOrderBean>> getJDList() {
        List<TackoutOrderBean> byCloudTakeoutOrderList = new ArrayList<>();
        try {
            String takeoutID = (String) SharedPreferencesUtils.get("takeoutid", "");
            String takeoutPWD = (String) SharedPreferencesUtils.get("takeoutpwd", "");
            // Same request as getELMList with channel code "5".
            VtoTakeoutBean req = new VtoTakeoutBean(takeoutPWD, "5", takeoutID);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetInterceptor())
                    .addInterceptor(LogInterceptor.getLogInterceptor())
                    .build();
            Retrofit elmRetrofit = new Retrofit.Builder()
                    .baseUrl(SpHelpUtils.getTakeoutHost())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
            Observable<RootDataListBean<TackoutOrderBean>> elm = elmRetrofit.create(APIFunction.class).getOrderGetAll(req.toString());
            return elm.map(TakeOutOrderDataUtils::getTakeOutAddressBeanList).onErrorReturn(throwable -> new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取一品多码表失败--->>>");
        }
        return Observable.just(byCloudTakeoutOrderList);
    }

    /**
     * Extracts the order list from the response wrapper; a null wrapper gives null, which the
     * caller's error fallback handles.
     */
    private static List<TackoutOrderBean> getTakeOutAddressBeanList(RootDataListBean<TackoutOrderBean> rootDataListBean) {
        if (rootDataListBean != null) {
            return rootDataListBean.getData();
        }
        return null;
    }

}

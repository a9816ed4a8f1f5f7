/*
 * Stores the application instance and context in static fields during onCreate and initializes
 * Toaster. The static getters return null until onCreate has run.
 */
package com.jalrevo.cloudsalebos.application;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.Toaster;

/**
 * 应用入口
 */
public class BYCMApplication extends Application {

    public static Context context;
    private static BYCMApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Toaster.init(this);
    }

    public static BYCMApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 移动支付的商户订单号：每次取一个新的流水号，支付结果、结算和挂单共用它
     */
    public String getPayBillno() {
        // Delegates to BillUtils.getSaleId on every call.
        return com.jalrevo.cloudsalebos.utils.BillUtils.getSaleId();
    }
}

/*
 * Reads this app's own package entry for version code and name, produces a device id from the
 * secure ANDROID_ID setting with a random fallback, and asks the package manager whether an
 * activity answers a given scan intent inside one given package.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalrevo.cloudsalebos.application.BYCMApplication;

import java.util.UUID;

/**
 * 分类：设备工具类
 */
public class DeviceUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the app's own package is treated as a broken runtime, so callers
            // get an unchecked exception instead of a null PackageInfo.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 应用版本号 versionCode
     */
    public static int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 应用版本名 versionName
     */
    public static String getVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 机器序列号：ANDROID_ID，取不到时生成一个随机 id（调用方保存后不再变化）
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BYCMApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback is a new 32-character hex string (a UUID without its four hyphens) on every
        // call, so the id stays stable only if the caller stores the first result.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    /**
     * 设备装有商米扫码服务（com.sunmi.codescanner 响应 com.sunmi.scan）
     */
    public static boolean canOpenSunmiScanService() {
        Intent intent = new Intent("com.sunmi.scan");
        intent.setPackage("com.sunmi.codescanner");
        return intent.resolveActivity(BYCMApplication.getContext().getPackageManager()) != null;
    }
}

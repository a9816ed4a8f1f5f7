/*
 * Reads the app's versionCode from the package manager, and returns 0 when the package lookup
 * throws NameNotFoundException.
 */
package com.jalrevo.cloudsalebos.shouqianba;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备信息(收钱吧接入时用的那份)：应用版本号
 */
public class DeviceUtil {

    /**
     * 应用版本号 versionCode，取不到时为 0
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

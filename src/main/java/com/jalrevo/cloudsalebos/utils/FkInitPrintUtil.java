/*
 * Delegates to InitPrintUtil. Both synchronized calls forward to it and copy the resulting handle
 * into instance, while the status check only forwards.
 */
package com.jalrevo.cloudsalebos.utils;

import com.sun.jna.Pointer;

/**
 * 复坤 USB 小票打印机的连接句柄：复坤机走普通(Caysn)连接（Fk_PrintUtils_58/80 经 InitPrintUtil 打印），
 * 所以这里打开的就是 InitPrintUtil 的 USB 句柄（按设置里的 USBAddress）
 */
public class FkInitPrintUtil {

    public static Pointer instance;

    public static synchronized Pointer getUSBInstance() {
        instance = InitPrintUtil.getUSBInstance();
        return instance;
    }

    public static synchronized void setUSBInstance() {
        InitPrintUtil.setUSBInstance();
        instance = InitPrintUtil.instance;
    }

    public static boolean getUSBStatus(Pointer handle) {
        return InitPrintUtil.getUSBStatus(handle);
    }
}

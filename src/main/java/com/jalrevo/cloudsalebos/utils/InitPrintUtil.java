/*
 * Opens and holds one native Caysn printer handle, used for either USB or Bluetooth printing, and
 * checks whether a handle's printer is online. The get methods open a handle only when none is
 * held. The set methods always close the current handle first, so switching transport means
 * calling a set method. The methods here that use the shared handle all lock on the class.
 */
package com.jalrevo.cloudsalebos.utils;

import android.text.TextUtils;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;

/**
 * 普通(Caysn)小票打印机的连接句柄：USB 用设置里的 USBAddress（"VID:xxx,PID:xxx(名称)"），
 * 蓝牙用 BTAddress。USB、蓝牙共用一个句柄，重新设置时先关闭旧的。
 */
public class InitPrintUtil {

    public static Pointer instance;

    public static synchronized Pointer getUSBInstance() {
        // When a handle is already held it is returned as is, whichever transport opened it.
        if (instance == null) {
            setUSBInstance();
        }
        return instance;
    }

    public static synchronized void setUSBInstance() {
        close();
        String address = SpHelpUtils.getUSBAddress();
        String vid = "";
        String pid = "";
        if (!TextUtils.isEmpty(address) && address.contains("VID")) {
            // vid is the text after "VID:" up to the comma. pid is the text after the last colon,
            // up to "(" when a name follows. For example, "VID:1234,PID:5678(Printer)" gives vid
            // "1234" and pid "5678".
            vid = address.substring(4, address.indexOf(","));
            pid = address.contains("(") ? address.substring(address.lastIndexOf(":") + 1, address.indexOf("("))
                    : address.substring(address.lastIndexOf(":") + 1);
        }
        instance = printerlibs_caysnpos.INSTANCE.CaysnPos_OpenUsbVidPidStringA(vid, pid, 1000);
    }

    public static synchronized Pointer getBTInstance() {
        if (instance == null) {
            setBTInstance();
        }
        return instance;
    }

    public static synchronized void setBTInstance() {
        close();
        // Drops any "(name)" suffix from the saved Bluetooth address before connecting.
        instance = printerlibs_caysnpos.INSTANCE.CaysnPos_OpenBT2ByConnectA(SpHelpUtils.getBTAddress().split("\\(")[0]);
    }

    /**
     * 启动时按上次的蓝牙地址重连
     */
    public static synchronized Pointer getBtInstanceV1() {
        setBTInstance();
        return instance;
    }

    public static boolean getUSBStatus(Pointer handle) {
        return isOnline(handle);
    }

    public static boolean getBtStatus(Pointer handle) {
        return isOnline(handle);
    }

    private static boolean isOnline(Pointer handle) {
        if (handle == null) {
            return false;
        }
        // The status query waits up to 3000 ms. A failed query and an offline status both count as
        // not online.
        long status = printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrinterStatus(handle, 3000);
        return !printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_QUERYFAILED(status)
                && !printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_OFFLINE(status);
    }

    private static void close() {
        if (instance != null) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_Close(instance);
            instance = null;
        }
    }
}

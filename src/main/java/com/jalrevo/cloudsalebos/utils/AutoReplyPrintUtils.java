/*
 * Lazily created singleton that delegates to InitPrintUtil: connect opens the USB printer, and
 * isConnected asks InitPrintUtil for the status of its shared instance.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 青松柏 USB 小票打印机：与复坤同走普通(Caysn)连接（Fk_PrintUtils_58/80 经 InitPrintUtil 打印），
 * connect 按设置里的 USBAddress 打开句柄，isConnected 查询打印机状态
 */
public class AutoReplyPrintUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile AutoReplyPrintUtils instance;

    private AutoReplyPrintUtils() {
    }

    public static AutoReplyPrintUtils getInstance() {
        if (instance == null) {
            synchronized (AutoReplyPrintUtils.class) {
                if (instance == null) {
                    instance = new AutoReplyPrintUtils();
                }
            }
        }
        return instance;
    }

    public void connect() {
        InitPrintUtil.setUSBInstance();
    }

    public boolean isConnected() {
        return InitPrintUtil.getUSBStatus(InitPrintUtil.instance);
    }
}

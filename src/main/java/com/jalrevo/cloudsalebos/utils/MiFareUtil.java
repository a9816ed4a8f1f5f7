/*
 * Finds a USB card reader, gets permission to use it, opens it and reads one card number at a time
 * from an IN endpoint. init must run first to set the application context and the UsbManager. open
 * either requests permission, with the answer arriving later as a DEVICE_USB broadcast, or calls
 * open2 directly. open2 stores the connection and endpoint that readCard uses, and hint keeps the
 * last reason opening failed.
 */
package com.jalrevo.cloudsalebos.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.nio.charset.StandardCharsets;

/**
 * 明华 USB 读卡器（MiFare 卡）：找到 USB 读卡器，要到权限后打开，读卡时从读卡器的输入端点取一帧卡号
 */
public class MiFareUtil {

    /**
     * USB 授权结果的广播
     */
    public static final String DEVICE_USB = "com.jalrevo.cloudsalebos.USB_PERMISSION";
    // 等待刷卡的时间
    private static final int READ_TIMEOUT_MS = 10000;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile MiFareUtil instance;
    private Context context;
    private UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbEndpoint endpointIn;
    private String hint = "";

    public static MiFareUtil getInstance() {
        if (instance == null) {
            synchronized (MiFareUtil.class) {
                if (instance == null) {
                    instance = new MiFareUtil();
                }
            }
        }
        return instance;
    }

    private MiFareUtil() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * 找读卡器：没有 USB 权限时申请权限（结果由 DEVICE_USB 广播送回），有权限时直接打开
     */
    public void open() {
        UsbDevice device = findReader();
        if (device == null) {
            hint = "未找到USB读卡器";
            return;
        }
        if (!usbManager.hasPermission(device)) {
            hint = "请授权USB连接权限";
            // setPackage keeps the permission broadcast inside this app. FLAG_MUTABLE lets the
            // system add the grant result to the intent.
            Intent intent = new Intent(DEVICE_USB).setPackage(context.getPackageName());
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
            return;
        }
        open2();
    }

    /**
     * 已有权限时打开读卡器，找到它的输入端点
     */
    public void open2() {
        // Closing first drops any earlier connection and clears endpointIn. The loop below relies
        // on that to stop at the first interface with an IN endpoint.
        close();
        UsbDevice device = findReader();
        if (device == null) {
            hint = "未找到USB读卡器";
            return;
        }
        UsbDeviceConnection conn = usbManager.openDevice(device);
        if (conn == null) {
            hint = "USB读卡器打开失败";
            return;
        }
        for (int i = 0; i < device.getInterfaceCount() && endpointIn == null; i++) {
            UsbInterface usbInterface = device.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    // Claims the interface with force, which detaches a kernel driver if one holds
                    // it.
                    conn.claimInterface(usbInterface, true);
                    endpointIn = endpoint;
                    break;
                }
            }
        }
        // If no interface has an IN endpoint, the connection is closed and connection stays null,
        // so isConnect reports false.
        if (endpointIn == null) {
            conn.close();
            hint = "USB读卡器不可用";
            return;
        }
        connection = conn;
        hint = "";
    }

    public boolean isConnect() {
        return connection != null;
    }

    /**
     * 打不开读卡器的原因
     */
    public String hint() {
        return hint;
    }

    /**
     * 在子线程等读卡器送来一帧卡号；超时或出错时 cradNo 为空、error 为原因
     */
    public void readCard(onCallBacListener listener) {
        final UsbDeviceConnection conn = connection;
        // The read uses the connection and endpoint held at call time.
        final UsbEndpoint in = endpointIn;
        new Thread(() -> {
            byte[] buffer = new byte[64];
            // Blocks for up to READ_TIMEOUT_MS for one transfer of at most 64 bytes. With no
            // connection, n is -1 and the error path runs. The listener is called on this worker
            // thread, not the main thread.
            int n = conn == null ? -1 : conn.bulkTransfer(in, buffer, buffer.length, READ_TIMEOUT_MS);
            if (n > 0) {
                // The bytes are decoded as ASCII and trimmed, which drops trailing spaces or line
                // endings sent by the reader.
                String cardNo = new String(buffer, 0, n, StandardCharsets.US_ASCII).trim();
                listener.callback(cardNo, null);
            } else {
                listener.callback(null, "未读到卡，请重新刷卡");
            }
        }, "mifare-read").start();
    }

    private void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        endpointIn = null;
    }

    /**
     * 接着的 USB 设备当作读卡器
     */
    private UsbDevice findReader() {
        if (usbManager == null || usbManager.getDeviceList().isEmpty()) {
            return null;
        }
        // Any attached USB device counts as the reader. With several attached, the first one in
        // the map's iteration order is used.
        return usbManager.getDeviceList().values().iterator().next();
    }

    public interface onCallBacListener {
        void callback(String cradNo, String error);
    }
}

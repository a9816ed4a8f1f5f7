/*
 * Keeps a single connection to a scale on an onboard serial port: the constructor lists the ttyS
 * ports, openScale opens one with the baud rate from settings, and every received frame overwrites
 * the stored net weight that getSuttle returns.
 */
package com.jalrevo.cloudsalebos.utils;

import android.serialport.SerialPort;
import android.serialport.SerialPortFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 中科英泰一体称（ACS-S2100）：秤接在一体机的板载串口上，打开后保存最近一帧的净重
 */
public class ZhongKScaleutil {

    private static volatile ZhongKScaleutil instance;
    // 可选的板载串口（ttyS*）
    public List<String> ports = new ArrayList<>();
    private SerialPort serialPort;
    // 净重（千克）
    private volatile double suttle;

    public static ZhongKScaleutil getInstance() {
        if (instance == null) {
            synchronized (ZhongKScaleutil.class) {
                if (instance == null) {
                    instance = new ZhongKScaleutil();
                }
            }
        }
        return instance;
    }

    private ZhongKScaleutil() {
        for (String path : new SerialPortFinder().getAllDevicesPath()) {
            // Only the name after the last slash is kept, e.g. /dev/ttyS1 becomes ttyS1, and
            // openScale adds /dev/ back.
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.startsWith("ttyS")) {
                ports.add(name);
            }
        }
    }

    /**
     * 与七华一样：秤已打开时为 true，调用方在它为 false 时才 openScale
     */
    public boolean isScaleClosed() {
        return serialPort != null;
    }

    /**
     * @param port 端口名，如 ttyS1
     */
    public synchronized void openScale(String port) {
        if (serialPort == null) {
            serialPort = SerialPortUtils.open("/dev/" + port, SpHelpUtils.getSerialScaleBaud(),
                    frame -> suttle = SerialPortUtils.parseWeight(frame));
            // On failure serialPort stays null, so a later openScale call tries again.
            if (serialPort == null) {
                ToastUtils.showMessage("中科英泰一体称串口打开失败");
            }
        }
    }

    /**
     * 净重（千克）
     */
    public double getSuttle() {
        // Returns the last parsed value, or 0 before any frame has arrived.
        return suttle;
    }
}

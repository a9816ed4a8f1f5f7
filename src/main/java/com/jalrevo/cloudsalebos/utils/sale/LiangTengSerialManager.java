/*
 * Holds one serial connection to a scale: initManager opens the given device once, each frame is
 * parsed, scaled by the unit base from settings and stored as netWeigh, and the registered
 * listener is then notified on the main thread. getNetWeigh can be polled as well as, or instead
 * of, using the listener.
 */
package com.jalrevo.cloudsalebos.utils.sale;

import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SerialPortUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

/**
 * 亮腾电子秤：打开串口后每收到一帧就保存净重（按重量单位换算），并在主线程回调监听
 */
public class LiangTengSerialManager {

    private static volatile LiangTengSerialManager instance;
    private SerialPort serialPort;
    private SerialScaleWeightListener listener;
    // 净重（按重量单位换算后）
    private volatile double netWeigh;

    public static LiangTengSerialManager getInstance() {
        if (instance == null) {
            synchronized (LiangTengSerialManager.class) {
                if (instance == null) {
                    instance = new LiangTengSerialManager();
                }
            }
        }
        return instance;
    }

    private LiangTengSerialManager() {
    }

    public boolean isOpen() {
        return serialPort != null;
    }

    /**
     * @param path 设备路径，如 /dev/ttyS1
     * @param baud 波特率
     */
    public synchronized void initManager(String path, String baud) {
        if (serialPort != null) {
            return;
        }
        serialPort = SerialPortUtils.open(path, baud, frame -> {
            // The unit base is read for every frame, so a settings change applies to the next
            // reading; e.g. 1.25 with a base of 1000 stores 1250.
            double weight = CalcUtils.multiplyV3(SerialPortUtils.parseWeight(frame), SpHelpUtils.getSerialScaleUnitBase());
            netWeigh = weight;
            UIUtils.runInMainThread(() -> {
                // The listener is checked when the main-thread task runs, so clearing it stops
                // pending deliveries; the same weight fills both arguments.
                if (listener != null) {
                    listener.serialScaleWeight(weight, weight);
                }
            });
        });
        if (serialPort == null) {
            ToastUtils.showMessage("亮腾电子秤串口打开失败");
        }
    }

    public SerialScaleWeightListener getListener() {
        return listener;
    }

    public void setListener(SerialScaleWeightListener listener) {
        this.listener = listener;
    }

    public double getNetWeigh() {
        return netWeigh;
    }
}

/*
 * Holds one serial connection to a scale using the port and baud rate stored in settings: init
 * opens it once, each frame is parsed, multiplied by the settings unit base and stored in net, and
 * the listener gets the value on the main thread.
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
 * 一敏（Swan2）一体秤：打开设置里的秤串口后每收到一帧就保存净重（按重量单位换算），并在主线程回调监听
 */
public class YiMingScaleManager {

    private static volatile YiMingScaleManager instance;
    private SerialPort serialPort;
    private SerialScaleWeightListener listener;
    // 净重（按重量单位换算后）
    private volatile double net;

    public static YiMingScaleManager getInstance() {
        if (instance == null) {
            synchronized (YiMingScaleManager.class) {
                if (instance == null) {
                    instance = new YiMingScaleManager();
                }
            }
        }
        return instance;
    }

    private YiMingScaleManager() {
    }

    public boolean isOpen() {
        return serialPort != null;
    }

    /**
     * 打开设置里的秤串口，已打开时不再打开
     */
    public synchronized void init() {
        if (serialPort != null) {
            return;
        }
        // The port setting is joined to /dev/, e.g. ttyS3 opens /dev/ttyS3.
        serialPort = SerialPortUtils.open("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud(), frame -> {
            // The unit base is read again for each frame, so a changed setting applies to the next
            // reading.
            double weight = CalcUtils.multiplyV3(SerialPortUtils.parseWeight(frame), SpHelpUtils.getSerialScaleUnitBase());
            net = weight;
            UIUtils.runInMainThread(() -> {
                // Checked at delivery time, so a listener cleared before the main-thread task runs
                // receives nothing.
                if (listener != null) {
                    listener.serialScaleWeight(weight, weight);
                }
            });
        });
        // A failed open leaves serialPort null, so isOpen stays false and init can try again.
        if (serialPort == null) {
            ToastUtils.showMessage("一敏电子秤串口打开失败");
        }
    }

    public SerialScaleWeightListener getListener() {
        return listener;
    }

    public void setListener(SerialScaleWeightListener listener) {
        this.listener = listener;
    }

    public double getNet() {
        return net;
    }
}

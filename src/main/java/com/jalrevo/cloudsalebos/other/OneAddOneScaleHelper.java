/*
 * Connects a serial scale at a given device path and turns each received frame into a weight. The
 * lazily created singleton holds one port. connect opens it once, and setOnScaleDataChangeListener
 * can be called before or after connecting. Weights reach the listener on the main thread.
 */
package com.jalrevo.cloudsalebos.other;

import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SerialPortUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

/**
 * 壹佳一电子秤：连接串口后每收到一帧就按重量单位换算，在主线程回调监听
 */
public class OneAddOneScaleHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile OneAddOneScaleHelper instance;
    private SerialPort serialPort;
    private OnScaleDataChangeListener onScaleDataChangeListener;

    public static OneAddOneScaleHelper getInstance() {
        if (instance == null) {
            synchronized (OneAddOneScaleHelper.class) {
                if (instance == null) {
                    instance = new OneAddOneScaleHelper();
                }
            }
        }
        return instance;
    }

    private OneAddOneScaleHelper() {
    }

    /**
     * 串口已连上
     */
    public boolean getScaleCanUse() {
        return serialPort != null;
    }

    /**
     * @param path 设备路径，如 /dev/ttyS1
     */
    public synchronized void connect(String path) {
        // Once connected, later calls return even if they pass a different path. A failed open
        // leaves the field null, so the next call retries.
        if (serialPort != null) {
            return;
        }
        // The baud rate is read once when connecting, but the unit base is read again for every
        // frame, so a unit change takes effect without reconnecting.
        serialPort = SerialPortUtils.open(path, SpHelpUtils.getSerialScaleBaud(), frame -> {
            // The parsed reading is multiplied by the configured unit base; for example, a reading
            // of 1.25 with a unit base of 1000 gives 1250.
            double weight = CalcUtils.multiplyV3(SerialPortUtils.parseWeight(frame), SpHelpUtils.getSerialScaleUnitBase());
            // The listener is read on the main thread when the weight is delivered; with no
            // listener set, the weight is dropped.
            UIUtils.runInMainThread(() -> {
                if (onScaleDataChangeListener != null) {
                    onScaleDataChangeListener.scaleDataChange(weight);
                }
            });
        });
        if (serialPort == null) {
            ToastUtils.showMessage("壹佳一电子秤串口打开失败");
        }
    }

    public void setOnScaleDataChangeListener(OnScaleDataChangeListener listener) {
        this.onScaleDataChangeListener = listener;
    }

    public interface OnScaleDataChangeListener {
        void scaleDataChange(double weight);
    }
}

/*
 * Connects the scale on the serial port set in settings and turns each frame into a weight. The
 * lazily created singleton holds the port. connectScaleService opens it once, and the listener set
 * through the setter receives weights on the main thread. getScaleCanUse only reports whether the
 * port opened.
 */
package com.jalrevo.cloudsalebos.other;

import android.content.Context;
import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SerialPortUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

/**
 * 商米 S2 智能秤：秤接在机器的串口上（设置里的秤端口），连上后每收到一帧就按重量单位换算，在主线程回调监听
 */
public class SerialScaleHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SerialScaleHelper instance;
    private SerialPort serialPort;
    private OnScaleDataChangeListener onScaleDataChangeListener;

    public static SerialScaleHelper getInstance() {
        if (instance == null) {
            synchronized (SerialScaleHelper.class) {
                if (instance == null) {
                    instance = new SerialScaleHelper();
                }
            }
        }
        return instance;
    }

    private SerialScaleHelper() {
    }

    /**
     * 连接秤，已连上时不再连接
     */
    public synchronized void connectScaleService(Context context) {
        // A failed open leaves the field null with no message shown, and the next call retries.
        if (serialPort != null) {
            return;
        }
        // The device path is /dev/ plus the configured port name, so a setting of ttyS1 opens
        // /dev/ttyS1. The baud rate is read only at this point.
        serialPort = SerialPortUtils.open("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud(), frame -> {
            // The unit base is read for each frame; for example, a reading of 0.5 with a unit base
            // of 1000 gives 500.
            double weight = CalcUtils.multiplyV3(SerialPortUtils.parseWeight(frame), SpHelpUtils.getSerialScaleUnitBase());
            // The listener current at delivery time receives the weight, and none receives it if
            // the listener is null.
            UIUtils.runInMainThread(() -> {
                if (onScaleDataChangeListener != null) {
                    onScaleDataChangeListener.scaleDataChange(weight);
                }
            });
        });
    }

    /**
     * 秤已连上
     */
    public boolean getScaleCanUse() {
        return serialPort != null;
    }

    public OnScaleDataChangeListener getOnScaleDataChangeListener() {
        return onScaleDataChangeListener;
    }

    public void setOnScaleDataChangeListener(OnScaleDataChangeListener listener) {
        this.onScaleDataChangeListener = listener;
    }

    public interface OnScaleDataChangeListener {
        void scaleDataChange(double weight);
    }
}

/*
 * Opens the configured scale serial port once and turns each received frame into a weight. Frames
 * are posted to the main thread. There, changeScaleUI scales the parsed value by the configured
 * unit base, posts a ScaleWeightEvent with a stability flag, then calls the listener if one is
 * set. Because all of this runs on the main thread, weight and preWeight are only touched there.
 */
package com.jalrevo.cloudsalebos.utils;

import android.os.Handler;
import android.os.Looper;
import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 容大电子秤：打开设置里的秤串口，每收到一帧就按重量单位换算，发 ScaleWeightEvent 并在主线程回调监听
 */
public class NewRdSerialPortUtils {

    private static volatile NewRdSerialPortUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SerialPort serialPort;
    private double weight;
    private double preWeight = 0;
    private OnScaleDataChangeListener mOnScaleDataChangeListener;

    public static NewRdSerialPortUtils getInstance() {
        if (instance == null) {
            synchronized (NewRdSerialPortUtils.class) {
                if (instance == null) {
                    instance = new NewRdSerialPortUtils();
                }
            }
        }
        return instance;
    }

    private NewRdSerialPortUtils() {
    }

    /**
     * 打开串口，已打开时不再打开
     */
    public synchronized void init() {
        if (serialPort == null) {
            // The port path is "/dev/" plus the saved port name. If opening fails, serialPort
            // stays null, so a later init tries again.
            serialPort = SerialPortUtils.open("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud(),
                    frame -> mainHandler.post(() -> changeScaleUI(frame)));
            if (serialPort == null) {
                ToastUtils.showMessage("容大电子秤串口打开失败");
            }
        }
    }

    private void changeScaleUI(String frame) {
        weight = CalcUtils.multiplyV3(SerialPortUtils.parseWeight(frame), SpHelpUtils.getSerialScaleUnitBase());
        // 与上一帧相同且不为 0 视为稳定
        EventBus.getDefault().post(new ScaleWeightEvent(weight, preWeight != 0 && preWeight == weight));
        preWeight = weight;
        if (mOnScaleDataChangeListener != null) {
            mOnScaleDataChangeListener.scaleDataChange(weight);
        }
    }

    public void setOnScaleDataChangeListener(OnScaleDataChangeListener onScaleDataChangeListener) {
        this.mOnScaleDataChangeListener = onScaleDataChangeListener;
    }

    public interface OnScaleDataChangeListener {
        void scaleDataChange(double weight);
    }
}

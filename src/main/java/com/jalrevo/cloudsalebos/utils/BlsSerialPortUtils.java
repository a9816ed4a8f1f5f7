/*
 * Opens the configured serial scale port once through a lazily created singleton. It turns each
 * received frame into a unit-scaled weight, which is handed as text on the main thread to
 * whichever listener is set when the frame is delivered.
 */
package com.jalrevo.cloudsalebos.utils;

import android.serialport.SerialPort;

/**
 * 佰伦斯电子秤：打开设置里的秤串口，每收到一帧就在主线程回调重量文本
 */
public class BlsSerialPortUtils {

    private static volatile BlsSerialPortUtils instance;
    private SerialPort serialPort;
    private OnDataReceivedListener dataReceivedListener;

    public static BlsSerialPortUtils getInstance() {
        if (instance == null) {
            synchronized (BlsSerialPortUtils.class) {
                if (instance == null) {
                    instance = new BlsSerialPortUtils();
                }
            }
        }
        return instance;
    }

    private BlsSerialPortUtils() {
    }

    /**
     * 打开串口，已打开时不再打开
     */
    public synchronized void init() {
        if (serialPort == null) {
            // Port and baud are read only when the port opens, while the unit base is read again
            // for every frame.
            serialPort = SerialPortUtils.open("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud(), frame -> {
                double base = SpHelpUtils.getSerialScaleUnitBase();
                // Example: a frame parsed as 1.25 with base 2 yields 2.5, delivered as "2.5" and
                // "2.0".
                double weight = CalcUtils.multiplyV3(SerialPortUtils.parseWeight(frame), base);
                UIUtils.runInMainThread(() -> {
                    if (dataReceivedListener != null) {
                        dataReceivedListener.onDataReceived(String.valueOf(weight), String.valueOf(base));
                    }
                });
            });
            // A null result leaves serialPort null, so a later init() tries to open the port
            // again.
            if (serialPort == null) {
                ToastUtils.showMessage("佰伦斯电子秤串口打开失败");
            }
        }
    }

    public void setDataReceivedListener(OnDataReceivedListener listener) {
        this.dataReceivedListener = listener;
    }

    public interface OnDataReceivedListener {
        /**
         * @param data 按重量单位换算后的重量，如 "1.25"
         * @param base 重量单位基数（千克 1，斤 2）
         */
        void onDataReceived(String data, String base);
    }
}

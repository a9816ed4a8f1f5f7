/*
 * Holds one serial port to the scale set in the settings. The reader thread started by
 * SerialPortUtils.open rewrites weight with each parsed frame, and ScaleModule reads it through
 * getWeight.
 */
package com.jalrevo.cloudsalebos.utils;

import android.serialport.SerialPort;

/**
 * 首衡秤的串口：打开设置里的秤串口，保存最近一帧的重量，由 ScaleModule 读取
 */
public class SerialPortUtilForScale {

    private static volatile SerialPortUtilForScale instance;
    private SerialPort serialPort;
    // 最近一帧的重量（千克）
    private volatile double weight;

    public static SerialPortUtilForScale Instance() {
        if (instance == null) {
            synchronized (SerialPortUtilForScale.class) {
                if (instance == null) {
                    instance = new SerialPortUtilForScale();
                }
            }
        }
        return instance;
    }

    private SerialPortUtilForScale() {
    }

    /**
     * 打开串口，已打开时不再打开
     */
    public synchronized void OpenSerialPort() {
        // Opens only when no port is held. If open returns null the field stays null, so isOpen
        // stays false and a later call tries again.
        if (serialPort == null) {
            serialPort = SerialPortUtils.open("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud(),
                    frame -> weight = SerialPortUtils.parseWeight(frame));
        }
    }

    public boolean isOpen() {
        return serialPort != null;
    }

    public double getWeight() {
        return weight;
    }
}

/*
 * Keeps one serial port for the consumption machine, shared as a static. init closes any previous
 * port before opening the requested path and baud rate, so at most one port stays open.
 */
package com.jalrevo.cloudsalebos.nksreadcard.tools;

import android.content.Context;
import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;

import java.io.File;

/**
 * 消费机串口：按顾显设置页选的消费机端口、波特率打开串口；重复打开时先关掉旧的
 */
public class SerialPortConsumptionUtil {

    private static SerialPort serialPort;

    /**
     * 打开消费机串口
     *
     * @return 打开的串口；打不开时为 null
     */
    public static synchronized SerialPort init(Context context, String path, int baud) {
        // The old port is closed even when the new path is the same, so the device is never opened
        // twice.
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }
        try {
            serialPort = new SerialPort(new File(path), baud, 0);
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e, path, "baud:" + baud, "SerialPortConsumptionUtil-init");
        }
        return serialPort;
    }
}

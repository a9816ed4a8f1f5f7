/*
 * Reads the latest weight held by SerialPortUtilForScale and hands it to a listener, both in
 * kilograms and as the display weight. SerialPortUtilForScale.OpenSerialPort has to open the port
 * before borad_init is called.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;

import java.io.IOException;

/**
 * 首衡称重主板：每次 borad_init 读一次 SerialPortUtilForScale 收到的重量交给监听
 */
public class ScaleModule {

    private static volatile ScaleModule instance;

    private ScaleModule() {
    }

    public static ScaleModule Instance(Context context) {
        if (instance == null) {
            synchronized (ScaleModule.class) {
                if (instance == null) {
                    instance = new ScaleModule();
                }
            }
        }
        return instance;
    }

    /**
     * 读称重主板当前重量：监听收到千克读数和按重量单位换算后的显示重量；串口没打开时抛出异常
     */
    public void borad_init(SerialScaleWeightListener listener) throws IOException {
        SerialPortUtilForScale port = SerialPortUtilForScale.Instance();
        if (!port.isOpen()) {
            throw new IOException("首衡秤串口未打开");
        }
        double weight = port.getWeight();
        // Example: a stored reading of 1.25 kg with a unit base of 2 gives the listener 1.25 and
        // 2.5.
        listener.serialScaleWeight(weight, CalcUtils.multiplyV3(weight, SpHelpUtils.getSerialScaleUnitBase()));
    }
}

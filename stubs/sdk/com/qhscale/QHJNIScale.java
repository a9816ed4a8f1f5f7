// Stand-in for com.qhscale.QHJNIScale (七华 QH scale SDK, a JNI library, not served on Maven Central).
// getScale opens the serial device of the given port (a bare name such as "ttyS1" means /dev/ttyS1); each
// line written there is a raw AD reading in kg, e.g. "1.250". Weight = (raw - zero point) x span - zero -
// tare; a reading equal to the previous one is stable.
package com.qhscale;

import android.serialport.SerialPort;
import android.util.Log;

import com.qhscale.data.QHADCallback;
import com.qhscale.data.WeightV2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class QHJNIScale {

    public static final Companion Companion = new Companion();

    private final String port;
    private SerialPort serialPort;
    private volatile QHADCallback callback;
    private volatile double raw, zeroPoint, span = 1, zero, tare, weight = Double.NaN;
    private volatile boolean stable;

    public static final class Companion {
        public QHJNIScale getScale(String port) {
            return new QHJNIScale(port.startsWith("/") ? port : "/dev/" + port);
        }
    }

    private QHJNIScale(String port) {
        this.port = port;
        try {
            final SerialPort p = new SerialPort(new File(port), 9600, 0);
            serialPort = p;
            Thread t = new Thread(() -> {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            raw = Double.parseDouble(line.trim());
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        double w = (raw - zeroPoint) * span - zero - tare;
                        stable = w == weight;
                        weight = w;
                        QHADCallback cb = callback;
                        if (cb != null) {
                            cb.onWeightUpdate(new WeightV2(BigDecimal.valueOf(w), BigDecimal.valueOf(tare)), stable, isTaredStatus(), isZeroStatus());
                        }
                    }
                } catch (Exception e) {
                    Log.e("QHJNIScale", "read " + port, e);
                }
            });
            t.setDaemon(true);
            t.start();
        } catch (Exception e) {
            Log.e("QHJNIScale", "open " + port, e);
        }
    }

    public void setCallback(QHADCallback callback) {
        this.callback = callback;
    }

    public boolean isTaredStatus() {
        return tare != 0;
    }

    public boolean isStableStatus() {
        return stable;
    }

    public boolean isZeroStatus() {
        return weight == 0;
    }

    public void deleteScale() {
        callback = null;
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }
    }

    private double gross() {
        return (raw - zeroPoint) * span;
    }

    public void tare() {
        tare = gross() - zero;
    }

    public void zero() {
        zero = gross();
        tare = 0;
    }

    public void forceZero() {
        zero();
    }

    /**
     * 标定零点：当前读数当作 0
     */
    public void setZeroPoint() {
        zeroPoint = raw;
        zero = 0;
    }

    /**
     * 标定满量程：当前秤上放的是 weight 千克
     */
    public void setCalibration(String weight) {
        if (raw != zeroPoint) {
            span = Double.parseDouble(weight) / (raw - zeroPoint);
        }
    }

    public String getLibraryVersion() {
        return "QHJNIScale stand-in";
    }

    public String getADVersion() {
        return "file AD " + port;
    }

    public String getISN() {
        return port;
    }

    /**
     * 保存设置：标定只保存在本对象里
     */
    public void setAllSetting() {
        Log.i("QHJNIScale", "settings zeroPoint=" + zeroPoint + " span=" + span);
    }
}

// Stand-in for com.zqebsdk.zqebsdk (智崎 scale SDK, not served on Maven Central). EB_Connect opens the
// serial device ("port:baud", a bare port name such as "ttyS1" means /dev/ttyS1); each line written there is
// a gross weight in kg, e.g. "1.250". EB_GetWeightTare answers {code, net, tare}: code 0 stable (same as the
// previous reading), 1 changing, -1 port not open, -3 nothing read yet.
package com.zqebsdk;

import android.content.Context;
import android.serialport.SerialPort;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class zqebsdk {

    private SerialPort port;
    private volatile double gross = Double.NaN, zero, tare;
    private volatile boolean stable;

    public static String SDK_Version() {
        return "zqebsdk stand-in 1.0";
    }

    /**
     * @return 0 打开成功，-5 参数无效，-1 端口错误
     */
    public int EB_Connect(String param, Context context) {
        String[] parts = param == null ? new String[0] : param.split(":");
        if (parts.length < 2 || parts[0].isEmpty()) {
            return -5;
        }
        String path = parts[0].startsWith("/") ? parts[0] : "/dev/" + parts[0];
        try {
            final SerialPort p = new SerialPort(new File(path), Integer.parseInt(parts[1]), 0);
            port = p;
            Thread t = new Thread(() -> {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            double g = Double.parseDouble(line.trim());
                            stable = g == gross;
                            gross = g;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                } catch (Exception e) {
                    Log.e("zqebsdk", "read " + path, e);
                }
            });
            t.setDaemon(true);
            t.start();
            return 0;
        } catch (NumberFormatException e) {
            return -5;
        } catch (Exception e) {
            Log.e("zqebsdk", "open " + path, e);
            return -1;
        }
    }

    public void EB_Disconnect() {
        if (port != null) {
            port.close();
            port = null;
        }
    }

    public String[] EB_GetWeightTare() {
        if (port == null) {
            return new String[]{"-1", "0", "0"};
        }
        if (Double.isNaN(gross)) {
            return new String[]{"-3", "0", "0"};
        }
        return new String[]{stable ? "0" : "1", String.valueOf(gross - zero - tare), String.valueOf(tare)};
    }

    public int EB_SetZero() {
        zero = Double.isNaN(gross) ? 0 : gross;
        tare = 0;
        return port == null ? -1 : 0;
    }

    public int EB_SetNetWeight() {
        tare = Double.isNaN(gross) ? 0 : gross - zero;
        return port == null ? -1 : 0;
    }
}

// Stand-in for com.histonepos.npsdk.bind.SmartService (Histone POS SDK, not served on Maven Central).
// register connects at once (on the main thread) to an in-process service manager whose scale service
// (type 9) reads the serial device named in IScaleService.open: each line written to that device is a
// gross weight in kg, e.g. "1.250".
package com.histonepos.npsdk.bind;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.serialport.SerialPort;
import android.util.Log;

import com.histonepos.npsdk.api.IServiceManager;
import com.histonepos.npsdk.scale.IScaleEventListener;
import com.histonepos.npsdk.scale.IScaleService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class SmartService {

    private static final SmartService INSTANCE = new SmartService();
    private final UartScale scale = new UartScale();
    private IServiceConnector connector;

    public static SmartService getInstance() {
        return INSTANCE;
    }

    public void register(Context context, IServiceConnector connector) {
        this.connector = connector;
        new Handler(Looper.getMainLooper()).post(() -> connector.onServiceConnected(type -> type == 9 ? scale : null));
    }

    public void unregister() {
        connector = null;
    }

    /**
     * 串口秤服务：净重 = 毛重 - 零点 - 皮重
     */
    static class UartScale extends IScaleService.Stub {
        private SerialPort port;
        private IScaleEventListener listener;
        private volatile double gross, zero, tare;

        @Override
        public void config(Bundle bundle) {
            Log.i("SmartService", "scale config " + bundle);
        }

        /**
         * @param param "设备|波特率|标志"，如 "/dev/ttymxc3|115200|0"
         */
        @Override
        public synchronized boolean open(String param) {
            if (port != null) {
                return true;
            }
            String[] parts = param.split("\\|");
            try {
                final SerialPort p = new SerialPort(new File(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 9600, 0);
                port = p;
                Thread t = new Thread(() -> {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            try {
                                gross = Double.parseDouble(line.trim());
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            IScaleEventListener l = listener;
                            if (l != null) {
                                l.dataMessage(line);
                                l.onWeightBack("0", (float) (gross - zero - tare), (float) tare, "kg");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("SmartService", "scale read", e);
                    }
                });
                t.setDaemon(true);
                t.start();
                return true;
            } catch (Exception e) {
                Log.e("SmartService", "scale open " + param, e);
                return false;
            }
        }

        @Override
        public synchronized boolean close() {
            if (port == null) {
                return false;
            }
            port.close();
            port = null;
            return true;
        }

        @Override
        public int setZeroWeight() {
            if (port == null) {
                return -1;
            }
            zero = gross;
            tare = 0;
            return 0;
        }

        @Override
        public int setTareWeight() {
            if (port == null) {
                return -1;
            }
            tare = gross - zero;
            return 0;
        }

        @Override
        public int exitTareWeight() {
            tare = 0;
            return port == null ? -1 : 0;
        }

        @Override
        public void getWeight(IScaleEventListener listener) {
            this.listener = listener;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

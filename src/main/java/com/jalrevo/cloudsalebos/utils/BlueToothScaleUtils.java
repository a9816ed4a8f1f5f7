/*
 * Reads weights from a saved Bluetooth scale on a background thread. connect() opens an RFCOMM
 * socket to the saved address, reads text lines and stores each parsed reading in a volatile
 * field, which getWeight() and getShowWeight() can read at any time. mIsRunning blocks a second
 * reader and is cleared when the connection ends or fails, so connect() can be called again.
 */
package com.jalrevo.cloudsalebos.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * 蓝牙电子秤：连接设置里保存的蓝牙秤（串口协议 SPP），秤每发一帧（一行文本）就更新重量
 */
public class BlueToothScaleUtils {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static volatile BlueToothScaleUtils instance;
    // 读数线程是否在运行
    private volatile boolean mIsRunning;
    // 秤的读数（千克）
    private volatile double weight;

    public static BlueToothScaleUtils getInstance() {
        if (instance == null) {
            synchronized (BlueToothScaleUtils.class) {
                if (instance == null) {
                    instance = new BlueToothScaleUtils();
                }
            }
        }
        return instance;
    }

    private BlueToothScaleUtils() {
    }

    public boolean ismIsRunning() {
        return mIsRunning;
    }

    /**
     * 在子线程连接保存的蓝牙秤并持续读数，已在读数时不再连接；断开后 mIsRunning 复位，可再次 connect
     */
    public synchronized void connect() {
        if (mIsRunning) {
            return;
        }
        String address = (String) SharedPreferencesUtils.get("BLUETOOTH_EQUIPMENT_ADDR", "");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (StringUtils.isBlank(address) || adapter == null) {
            ToastUtils.showMessage("请先选择蓝牙电子秤");
            return;
        }
        // Set before the thread starts, so a second connect() while the socket is still connecting
        // returns early instead of opening another socket.
        mIsRunning = true;
        new Thread(() -> {
            try (BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID)) {
                socket.connect();
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Blank lines are skipped, so weight keeps the last reading.
                    if (!line.trim().isEmpty()) {
                        weight = SerialPortUtils.parseWeight(line);
                    }
                }
            } catch (Exception e) {
                // A failed connect or a dropped link ends up here, and the address is logged with
                // the error.
                WriteErrorLogUtils.writeErrorLog(e, address, "", "BlueToothScaleUtils-connect");
            } finally {
                mIsRunning = false;
            }
        }, "bluetooth-scale").start();
    }

    /**
     * 秤的读数（千克）
     */
    public double getWeight() {
        return weight;
    }

    /**
     * 按重量单位换算后的显示重量（千克 ×1，斤 ×2）
     */
    public double getShowWeight() {
        // The raw reading is scaled on every call; for example, 1.25 with base 2 gives 2.5.
        return CalcUtils.multiplyV3(weight, SpHelpUtils.getSerialScaleUnitBase());
    }
}

/*
 * Runs the plain serial scale and supplies helpers used by other scale classes. open starts a
 * daemon reader thread that passes each trimmed, non-blank line to an OnFrameListener. parseWeight
 * turns such a line into kilograms, and the single instance stores the result in weight for
 * getWeight and getShowWeight.
 */
package com.jalrevo.cloudsalebos.utils;

import android.serialport.SerialPort;

import com.jalrevo.cloudsalebos.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用串口秤：按设置的端口、波特率打开串口，秤每发一帧（一行文本，如 "ST,GS,+  1.250kg"）就更新重量。
 * 也给其他串口秤类提供打开串口、按行读帧和解析重量的方法
 */
public class SerialPortUtils {

    /**
     * An optional sign, optional spaces, then digits with an optional fraction, so "+  1.250"
     * inside a frame matches as one number.
     */
    private static final Pattern NUMBER = Pattern.compile("[-+]?\\s*\\d+(\\.\\d+)?");

    private static volatile SerialPortUtils instance;
    private BaseActivity activity;
    private SerialPort serialPort;
    // 秤的读数（千克）
    private volatile double weight;

    public static SerialPortUtils getInstance() {
        if (instance == null) {
            synchronized (SerialPortUtils.class) {
                if (instance == null) {
                    instance = new SerialPortUtils();
                }
            }
        }
        return instance;
    }

    private SerialPortUtils() {
    }

    /**
     * 读秤的界面
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 打开设置里的秤串口（已打开则沿用），失败返回 null
     */
    public synchronized SerialPort openSerialPort() {
        // This method and releasePort lock the same instance, so a reopen and a release cannot
        // interleave.
        if (serialPort == null) {
            serialPort = open("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud(),
                    frame -> weight = parseWeight(frame));
        }
        return serialPort;
    }

    /**
     * 读线程出错后关闭并丢弃缓存的秤串口，下次 openSerialPort 时重新打开
     */
    private synchronized void releasePort(SerialPort port) {
        // Only the port cached here is released, and a port from an earlier open or one opened for
        // another class never matches. Weight goes back to 0 so a dead port does not keep
        // reporting its last reading.
        if (serialPort == port) {
            port.close();
            serialPort = null;
            weight = 0;
        }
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
        return CalcUtils.multiplyV3(weight, SpHelpUtils.getSerialScaleUnitBase());
    }

    /**
     * 串口收到一帧数据
     */
    public interface OnFrameListener {
        void onFrame(String frame);
    }

    /**
     * 打开串口并在子线程按行读帧，每个非空行回调一次；打不开时记日志并返回 null
     *
     * @param path 设备路径，如 /dev/ttyS1
     * @param baud 波特率，空时按 9600
     */
    public static SerialPort open(String path, String baud, OnFrameListener listener) {
        try {
            // A blank baud means 9600. A non-numeric one throws NumberFormatException, which the
            // outer catch logs before returning null.
            int rate = StringUtils.isBlank(baud) ? 9600 : Integer.parseInt(baud.trim());
            final SerialPort port = new SerialPort(new File(path), rate, 0);
            Thread thread = new Thread(() -> {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(port.getInputStream(), "UTF-8"));
                    String line;
                    // readLine blocks until a full line arrives. When the stream ends, the loop
                    // stops without releasing the port.
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty()) {
                            listener.onFrame(line.trim());
                        }
                    }
                } catch (Exception e) {
                    WriteErrorLogUtils.writeErrorLog(e, path, "", "SerialPortUtils-read");
                    if (instance != null) {
                        instance.releasePort(port);
                    }
                }
            }, "serial-" + path);
            // A daemon thread does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
            return port;
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e, path, "baud:" + baud, "SerialPortUtils-open");
            return null;
        }
    }

    /**
     * 从一帧文本中取重量（千克）：取第一个数字，单位是 g（不是 kg）时除以 1000，没有数字按 0
     */
    public static double parseWeight(String frame) {
        Matcher m = NUMBER.matcher(frame);
        if (!m.find()) {
            return 0;
        }
        // Spaces and the plus sign are removed before parsing, so "+  1.250" becomes 1.25.
        double value = Double.parseDouble(m.group().replaceAll("[\\s+]", ""));
        String lower = frame.toLowerCase();
        // The unit is checked at the end of the whole frame. "1250g" becomes 1.25, while "1.250kg"
        // and a frame with no unit stay as parsed.
        if (lower.endsWith("g") && !lower.endsWith("kg")) {
            value = CalcUtils.divideV3(value, 1000d);
        }
        return value;
    }
}

/*
 * Holds one printer's settings and connection state. openPort opens according to connMethod and
 * records success in the openPort flag. sendDataImmediately opens on demand, copies the Byte
 * vector into an array, and either writes it to the socket or appends it to LOCAL_SENT. On any
 * IOException it closes the port so the next send reconnects. openPort, closePort and
 * sendDataImmediately lock the instance, so sends to one printer never interleave.
 */
package com.jalrevo.cloudsalebos.print;

import android.hardware.usb.UsbDevice;

import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * 一台 ESC/TSC 打印机的连接：按连接方式打开端口并发送指令。
 * 网口(WK)打开到 ip:port 的 Socket 直接写字节；USB、串口没有真机可连，
 * 发送的字节依次追加到 LOCAL_SENT（测试可读出来看打印了什么）。
 * 由 DeviceConnFactoryManagerBuilder 创建。
 */
public class DeviceConnFactoryManager {

    /** USB、串口方式发出的全部字节 */
    public static final ByteArrayOutputStream LOCAL_SENT = new ByteArrayOutputStream();

    /**
     * Package-private so the builder in this package can fill them; nothing here checks them
     * before use.
     */
    String code;
    String name;
    PrinterTypeEnum connMethod;
    PrinterCommand command;
    String usbName;
    UsbDevice usbDevice;
    String serialPortPath;
    int baudrate;
    String ip;
    int port;

    /**
     * True only after a successful open, false after closePort or a failure; isOpenPort and
     * getConnState both return it.
     */
    private boolean openPort;
    private Socket socket;
    private OutputStream outputStream;

    DeviceConnFactoryManager() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public PrinterTypeEnum getConnMethod() {
        return connMethod;
    }

    public PrinterCommand getCommand() {
        return command;
    }

    public String getUsbName() {
        return usbName;
    }

    public boolean isOpenPort() {
        return openPort;
    }

    public boolean getConnState() {
        return openPort;
    }

    /**
     * 打开端口，成功返回 true
     */
    public synchronized boolean openPort() {
        // An already-open port is reused without checking, so a dropped socket is only noticed
        // when a write fails.
        if (openPort) {
            return true;
        }
        try {
            switch (connMethod) {
                case WK:
                    socket = new Socket();
                    // Waits up to 3000 ms; an unreachable host throws and goes to the catch below.
                    socket.connect(new InetSocketAddress(ip, port), 3000);
                    outputStream = socket.getOutputStream();
                    openPort = true;
                    break;
                case USB:
                    // USB counts as open whenever a device object is set.
                    openPort = usbDevice != null;
                    break;
                case CK:
                    // The serial method counts as open whenever a path is configured.
                    openPort = StringUtils.isNotEmpty(serialPortPath);
                    break;
                default:
                    openPort = false;
                    break;
            }
        } catch (IOException e) {
            WriteErrorLogUtils.writeErrorLog(e, "", toSpDetail(), "DeviceConnFactoryManager-openPort");
            // Closes any half-opened socket and clears the flag.
            closePort();
        }
        LogUtils.e("打印机" + name + "打开端口:" + openPort);
        return openPort;
    }

    /**
     * 连接打印机（先关再开）
     */
    public void initPort() {
        // Forces a fresh connection even when a port is already open.
        closePort();
        openPort();
    }

    public synchronized void closePort() {
        // The flag is cleared before closing, so the printer counts as closed even if socket.close
        // throws.
        openPort = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                WriteErrorLogUtils.writeErrorLog(e, "", toSpDetail(), "DeviceConnFactoryManager-closePort");
            }
            // Cleared so that the next openPort creates a new Socket instead of reusing the closed
            // one.
            socket = null;
            outputStream = null;
        }
    }

    /**
     * 端口未打开时先打开，再立即发送；callback 可为 null
     */
    public synchronized void sendDataImmediately(Vector<Byte> data, SOrFBack<Object> callback) {
        try {
            if (!openPort()) {
                throw new IOException("打印机未连接:" + name);
            }
            // Copies the vector one element at a time; a 120-element vector gives a 120-byte
            // array.
            byte[] bytes = new byte[data.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = data.get(i);
            }
            if (connMethod == PrinterTypeEnum.WK) {
                outputStream.write(bytes);
                outputStream.flush();
            } else {
                // LOCAL_SENT is static and shared by every printer, so appends are locked on it to
                // keep concurrent sends from interleaving.
                synchronized (LOCAL_SENT) {
                    LOCAL_SENT.write(bytes);
                }
            }
            if (callback != null) {
                // success receives the number of bytes sent.
                callback.success(bytes.length);
            }
        } catch (IOException e) {
            WriteErrorLogUtils.writeErrorLog(e, "", toSpDetail(), "DeviceConnFactoryManager-sendDataImmediately");
            // Closing here makes the next send reopen the connection instead of writing to a
            // broken stream.
            closePort();
            if (callback != null) {
                callback.failure(e);
            }
        }
    }

    /**
     * 网口打印机：ip 能通而端口没开时去连接
     */
    public void pingIp() {
        try {
            // Waits up to 3000 ms for the host and connects only when the port isn't already open.
            if (InetAddress.getByName(ip).isReachable(3000) && !openPort) {
                openPort();
            }
        } catch (IOException e) {
            WriteErrorLogUtils.writeErrorLog(e, "", toSpDetail(), "DeviceConnFactoryManager-pingIp");
        }
    }

    /**
     * One-line summary used in error logs; a null connection method or command is shown as empty.
     */
    public String toSpDetail() {
        return "code:" + code + ",name:" + name + ",connMethod:" + (connMethod == null ? "" : connMethod.getDesc())
                + ",command:" + (command == null ? "" : command.getDesc()) + ",usbName:" + usbName
                + ",serialPortPath:" + serialPortPath + ",baudrate:" + baudrate + ",ip:" + ip + ",port:" + port
                + ",open:" + openPort;
    }
}

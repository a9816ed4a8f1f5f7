/*
 * Sends numbers to a serial customer display. Each display call opens or reuses a port chosen from
 * saved settings, then writes a lamp command, a show-number command, the digits and CR. A write
 * error closes the port, so the next call reopens it. The port and its settings key are instance
 * state, and show is synchronized so that calls on one instance do not interleave.
 */
package com.jalrevo.cloudsalebos.utils;

import android.serialport.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 分类：串口顾显(客显屏)
 * 用途：把单价、应收合计发到设置页(顾显端口、波特率)选的串口顾显上。顾显指令：
 * ESC s n 点亮提示灯(1 单价 2 总计 3 收款 4 找零)，ESC Q A 数字 CR 显示数字。没设置端口时什么都不发。
 */
public class GuestShowUtils {

    private static final byte ESC = 0x1B;
    private static final byte CR = 0x0D;

    private SerialPort serialPort;
    private String openedPort;

    /**
     * 显示单价
     */
    public void printPrice(String price) {
        show('1', price);
    }

    /**
     * 显示应收合计
     */
    public void printSettleAccounts(String total) {
        show('2', total);
    }

    private synchronized void show(char lamp, String number) {
        OutputStream out = open();
        if (out == null) {
            return;
        }
        // Only digits, dots and minus signs are kept, so a value like ¥12.50 becomes 12.50, and
        // null sends an empty number.
        String digits = number == null ? "" : number.replaceAll("[^0-9.\\-]", "");
        try {
            out.write(new byte[]{ESC, 's', (byte) lamp});
            out.write(new byte[]{ESC, 'Q', 'A'});
            out.write(digits.getBytes(StandardCharsets.US_ASCII));
            out.write(CR);
            out.flush();
        } catch (IOException e) {
            WriteErrorLogUtils.writeErrorLog(e, "顾显端口：" + openedPort, digits, "GuestShowUtils");
            close();
        }
    }

    /**
     * 按当前设置打开串口，端口设置变了就重开
     */
    private OutputStream open() {
        String port = SpHelpUtils.getSerialGuestShowPort();
        String baud = SpHelpUtils.getSerialGuestShowBaud();
        if (StringUtils.isBlank(port) || StringUtils.isBlank(baud)) {
            return null;
        }
        // The key combines port and baud, so changing either in settings makes the next call close
        // the old port and reopen.
        String key = port + "@" + baud;
        if (serialPort != null && key.equals(openedPort)) {
            return serialPort.getOutputStream();
        }
        close();
        try {
            // A bare name such as ttyS1 is looked up under /dev, while an absolute path is used as
            // given.
            String path = port.startsWith("/") ? port : "/dev/" + port;
            serialPort = new SerialPort(new File(path), Integer.parseInt(baud.trim()), 0);
            openedPort = key;
            return serialPort.getOutputStream();
        } catch (IOException | SecurityException | NumberFormatException e) {
            WriteErrorLogUtils.writeErrorLog(e, "顾显端口：" + key, "", "GuestShowUtils 打开串口失败");
            return null;
        }
    }

    private void close() {
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
            openedPort = null;
        }
    }
}

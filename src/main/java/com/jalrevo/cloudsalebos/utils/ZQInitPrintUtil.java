/*
 * Drives a serial receipt printer through one shared DeviceConnFactoryManager: connect opens the
 * port from settings at 115200 baud and stores the result in contentFlag, and each print method
 * builds one small ESC/POS command and sends it at once. send connects lazily when no manager
 * exists, so callers can print without calling connect first. Alignment, font size and bold are
 * set by separate commands and stay in effect for the text that follows.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.gbprinter.command.EscCommand;
import com.example.gbprinter.command.LabelCommand;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManagerBuilder;
import com.jalrevo.cloudsalebos.print.PrinterCommand;
import com.jalrevo.cloudsalebos.print.PrinterTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 智崎串口小票打印机：连接设置里的串口（COMAddress，115200），每个打印动作发一段 ESC/POS 指令
 */
public class ZQInitPrintUtil {

    private static ZQInitPrintUtil instance;
    /** 是否已连接 */
    private static final AtomicBoolean contentFlag = new AtomicBoolean(false);

    private DeviceConnFactoryManager manager;

    public static synchronized ZQInitPrintUtil getInstance() {
        if (instance == null) {
            instance = new ZQInitPrintUtil();
        }
        return instance;
    }

    public static AtomicBoolean getContentFlag() {
        return contentFlag;
    }

    /**
     * 本机的串口设备列表
     */
    public List<String> getConnectList(Context context) {
        List<String> ports = new ArrayList<>();
        // listFiles returns null when /dev cannot be read, which yields an empty list.
        File[] files = new File("/dev").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("ttyS") || file.getName().startsWith("ttyUSB") || file.getName().startsWith("ttyACM")) {
                    ports.add(file.getAbsolutePath());
                }
            }
        }
        return ports;
    }

    /**
     * 按设置里的串口连接，结果记在 contentFlag
     */
    public synchronized void connect(Context context) {
        // The previous connection is closed first, so calling connect again switches to a newly
        // configured port.
        if (manager != null) {
            manager.closePort();
        }
        manager = DeviceConnFactoryManagerBuilder.aDeviceConnFactoryManager()
                .withCode("ZQ")
                .withName("智崎")
                .withConnMethod(PrinterTypeEnum.CK)
                .withCommand(PrinterCommand.ESC)
                .withSerialPortPath(SpHelpUtils.getComAddress())
                .withBaudrate(115200)
                .build();
        // The manager is kept even when openPort returns false; only the flag records the failure.
        contentFlag.set(manager.openPort());
    }

    private synchronized void send(EscCommand esc) {
        if (manager == null) {
            // connect does not read its context, so null is accepted here.
            connect(null);
        }
        manager.sendDataImmediately(esc.getCommand(), null);
    }

    public void printText(String text) {
        EscCommand esc = new EscCommand();
        esc.addText(text);
        send(esc);
    }

    /** 打印一行（自动换行） */
    public void printLineText(String text) {
        printText(text + "\n");
    }

    /** 走纸 lines 行 */
    public void printLine(int lines) {
        EscCommand esc = new EscCommand();
        // The count is cast to byte, so only its low 8 bits reach the printer.
        esc.addPrintAndFeedLines((byte) lines);
        send(esc);
    }

    /** 0 左、1 中、2 右 */
    public void setAlignment(int alignment) {
        EscCommand esc = new EscCommand();
        // An index outside the enum's range throws ArrayIndexOutOfBoundsException before anything
        // is sent.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.values()[alignment]);
        send(esc);
    }

    /** ESC ! n：0 正常，16 倍高 */
    public void setFontSize(int size) {
        EscCommand esc = new EscCommand();
        esc.addUserCommand(new byte[]{0x1B, 0x21, (byte) size});
        send(esc);
    }

    /** 0 正常，其它加粗 */
    public void setFontStyle(int style) {
        EscCommand esc = new EscCommand();
        // Any nonzero style is sent as 1, turning emphasis on.
        esc.addUserCommand(new byte[]{0x1B, 0x45, (byte) (style == 0 ? 0 : 1)});
        send(esc);
    }

    /** 位图按 384 点宽打印 */
    public void printBitmap(Bitmap bitmap, int mode) {
        EscCommand esc = new EscCommand();
        // Images wider than 384 dots are limited to 384; narrower ones keep their own width.
        esc.addRastBitImage(bitmap, Math.min(bitmap.getWidth(), 384), mode);
        send(esc);
    }

    public void cutPaper() {
        EscCommand esc = new EscCommand();
        // Printing and feeding three lines first pushes out any buffered text before the cut.
        esc.addPrintAndFeedLines((byte) 3);
        esc.addCutPaper();
        send(esc);
    }

    public void openCashBox() {
        EscCommand esc = new EscCommand();
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        send(esc);
    }
}

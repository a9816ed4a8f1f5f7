/*
 * Prints lists of text lines on the MTHardwareCenter printer. getManager only reports whether the
 * printer is connected, returning the center or null. printSpecFormatText queues the whole list as
 * one task through addSerialTask, so it returns before anything is printed. CUT is the line
 * MTPrintUtils_76 places after each ticket.
 */
package com.jalrevo.cloudsalebos.meituan;

import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;

import java.util.List;

/**
 * 美团一体机打印：打印机连着时 getManager 返回美团硬件中心，printSpecFormatText 逐行打印 MTPrintUtils 生成的内容
 */
public class MeiTuanPrintUtil {

    /** 切纸标记 */
    public static final String CUT = "\f";

    private static final MeiTuanPrintUtil INSTANCE = new MeiTuanPrintUtil();

    public static MeiTuanPrintUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 美团打印机未连接时为 null
     */
    public MTHardwareCenter getManager() {
        return MTHardwareCenter.get().isPrinterConnected() ? MTHardwareCenter.get() : null;
    }

    /**
     * Does not check the connection itself. The list is iterated later on the worker thread, so
     * the caller must not change it after this call. Each ordinary line is printed with a newline
     * appended; a CUT line instead prints three blank lines and then cuts the paper.
     */
    public void printSpecFormatText(List<String> lines) {
        ThreadPool.getInstantiation().addSerialTask(() -> {
            MTHardwareCenter center = MTHardwareCenter.get();
            for (String line : lines) {
                if (CUT.equals(line)) {
                    center.printText("\n\n\n");
                    center.cutPaper();
                } else {
                    center.printText(line + "\n");
                }
            }
        });
    }
}

// Stand-in for com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter (Meituan POS hardware service,
// not served on Maven Central): only the members this project calls. This machine is no Meituan
// terminal, so the printer reports connected only after printerConnected is set (a test can do so);
// text sent is collected and cutPaper moves it into printedTickets.
package com.sankuai.hardware.mthwsrvmgrsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MTHardwareCenter {

    private static final MTHardwareCenter INSTANCE = new MTHardwareCenter();

    /** 已切纸的小票，每张一条 */
    public static final List<String> printedTickets = Collections.synchronizedList(new ArrayList<>());
    public static volatile boolean printerConnected;

    private final StringBuilder page = new StringBuilder();

    public static MTHardwareCenter get() {
        return INSTANCE;
    }

    public boolean isPrinterConnected() {
        return printerConnected;
    }

    public synchronized void printText(String text) {
        page.append(text);
    }

    public synchronized void cutPaper() {
        printedTickets.add(page.toString());
        page.setLength(0);
    }
}

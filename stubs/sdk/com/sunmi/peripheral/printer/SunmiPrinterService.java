// Stand-in for com.sunmi.peripheral.printer.SunmiPrinterService (the Sunmi built-in printer service,
// not served on Maven Central): only the members this project calls. Text sent to it is collected;
// cutPaper moves the collected text into printedTickets, openDrawer counts in drawerOpened.
package com.sunmi.peripheral.printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SunmiPrinterService {

    /** 已切纸的小票，每张一条 */
    public static final List<String> printedTickets = Collections.synchronizedList(new ArrayList<>());
    public static volatile int drawerOpened;

    private final StringBuilder page = new StringBuilder();

    public synchronized void printText(String text) {
        page.append(text);
    }

    public synchronized void lineWrap(int lines) {
        for (int i = 0; i < lines; i++) {
            page.append("\n");
        }
    }

    public synchronized void cutPaper() {
        printedTickets.add(page.toString());
        page.setLength(0);
    }

    public void openDrawer() {
        drawerOpened++;
    }
}

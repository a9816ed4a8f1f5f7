// Stand-in for OnePlusOneAndroidSDK.Printer.PosPrinter (the 嘉一 built-in printer SDK, not served on
// Maven Central): only the members this project calls. Open reports the printer open; text sent
// while open is collected, CutPaper moves it into printedTickets, OpenCashBox counts in
// cashBoxOpened.
package OnePlusOneAndroidSDK.Printer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosPrinter {

    /** 已切纸的小票，每张一条 */
    public static final List<String> printedTickets = Collections.synchronizedList(new ArrayList<>());
    public static volatile int cashBoxOpened;

    private static PosPrinter instance;

    private final StringBuilder page = new StringBuilder();
    private boolean opened;

    public static synchronized PosPrinter getInstance(Context context) {
        if (instance == null) {
            instance = new PosPrinter();
        }
        return instance;
    }

    public synchronized boolean Open() {
        opened = true;
        return true;
    }

    public synchronized void Close() {
        opened = false;
    }

    public synchronized boolean PrintText(String text) {
        if (opened) {
            page.append(text);
        }
        return opened;
    }

    public synchronized boolean CutPaper() {
        if (opened) {
            printedTickets.add(page.toString());
            page.setLength(0);
        }
        return opened;
    }

    public synchronized boolean OpenCashBox() {
        if (opened) {
            cashBoxOpened++;
        }
        return opened;
    }
}

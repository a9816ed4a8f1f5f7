// Stand-in for com.landi.print.service.LandiPrinter (the Landi printer service interface, not served
// on Maven Central): only the members this project calls. Stub is the binder the PrintBinder
// stand-in hands out; it collects the text it is sent, cutPaper moves it into printedTickets and
// openCashBox counts in cashBoxOpened.
package com.landi.print.service;

import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface LandiPrinter {

    void printText(String text);

    void cutPaper();

    void openCashBox();

    class Stub extends Binder implements LandiPrinter {

        /** 已切纸的小票，每张一条 */
        public static final List<String> printedTickets = Collections.synchronizedList(new ArrayList<>());
        public static volatile int cashBoxOpened;

        private final StringBuilder page = new StringBuilder();

        public static LandiPrinter asInterface(IBinder binder) {
            return binder instanceof LandiPrinter ? (LandiPrinter) binder : null;
        }

        @Override
        public synchronized void printText(String text) {
            page.append(text);
        }

        @Override
        public synchronized void cutPaper() {
            printedTickets.add(page.toString());
            page.setLength(0);
        }

        @Override
        public void openCashBox() {
            cashBoxOpened++;
        }
    }
}

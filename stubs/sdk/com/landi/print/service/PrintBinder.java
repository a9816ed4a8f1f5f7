// Stand-in for com.landi.print.service.PrintBinder (Landi printer service binder helper, not served
// on Maven Central): binding hands the connection a LandiPrinter.Stub at once.
package com.landi.print.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class PrintBinder {

    /**
     * @param type 1 打印服务，2 钱箱服务
     */
    public static boolean bindLandiPrintService(Context context, Intent intent, ServiceConnection connection, int type) {
        connection.onServiceConnected(new ComponentName("com.landi.print.service", type == 2 ? "CashBoxService" : "PrintService"),
                new LandiPrinter.Stub());
        return true;
    }

    public static void unBindService(Context context, ServiceConnection connection) {
    }
}

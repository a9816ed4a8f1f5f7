/*
 * Binds two printer services through PrintBinder with different final arguments, each with its own
 * connection that stores or clears a static interface. printer and mCashBoxService stay null until
 * their binding connects and become null again on disconnect, so callers have to check them before
 * use.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.landi.print.service.LandiPrinter;
import com.landi.print.service.PrintBinder;

/**
 * 联迪一体机：绑定打印服务和钱箱服务，连上后的接口放在 printer、mCashBoxService
 */
public class InitLianDiUtil {

    public static LandiPrinter printer;
    public static LandiPrinter mCashBoxService;

    public static ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printer = LandiPrinter.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printer = null;
        }
    };

    private static final ServiceConnection cashBoxConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCashBoxService = LandiPrinter.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCashBoxService = null;
        }
    };

    public static void initLianDiPrintService(Context context) {
        // Binding is asynchronous: printer is set only when onServiceConnected runs later, not
        // when this method returns.
        PrintBinder.bindLandiPrintService(context, new Intent(), connectService, 1);
    }

    public static void initOpenCashBox(Context context) {
        PrintBinder.bindLandiPrintService(context, new Intent(), cashBoxConnection, 2);
    }
}

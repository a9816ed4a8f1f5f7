// Stand-in for com.hjq.toast.Toaster (the Toaster toast library, not served on Maven Central):
// only the members this project calls, each showing a plain android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Context sContext;

    private Toaster() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showToast(final CharSequence text, final int duration) {
        // Calls made before init are silently dropped in this stub, unlike the Toaster library,
        // which throws an IllegalStateException when it has not been initialized.
        if (sContext == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}

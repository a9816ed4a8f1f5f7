// Stand-in for com.imin.library.IminSDKManager (the iMin device SDK, not served on Maven Central): there is
// no cash box here, so each open is logged and counted in cashBoxOpenCount.
package com.imin.library;

import android.util.Log;

public class IminSDKManager {

    // 开钱箱次数
    public static volatile int cashBoxOpenCount;

    public static void opencashBox() {
        cashBoxOpenCount++;
        Log.i("IminSDKManager", "opencashBox, count=" + cashBoxOpenCount);
    }
}

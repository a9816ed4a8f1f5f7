// Stand-in for com.minipos.device.CashDrawer (the 宝盈 / minipos device SDK, not served on Maven Central):
// there is no drawer here, so each kick is logged and counted in openCount.
package com.minipos.device;

import android.util.Log;

public class CashDrawer {

    // 开钱箱次数
    public static volatile int openCount;

    public static CashDrawer newInstance() {
        return new CashDrawer();
    }

    /**
     * 向钱箱 2 号脚发 ms 毫秒的开箱脉冲
     */
    public void kickOutPin2(int ms) {
        openCount++;
        Log.i("CashDrawer", "kickOutPin2 " + ms + "ms, openCount=" + openCount);
    }
}

// Stand-in for com.sankuai.mtsdk.MTSDKHelper (Meituan POS SDK helper, not served on Maven Central):
// only the members this project calls. Opening the cash box counts in cashboxOpened.
package com.sankuai.mtsdk;

public class MTSDKHelper {

    public static volatile int cashboxOpened;

    public static void openCashbox() {
        cashboxOpened++;
    }
}

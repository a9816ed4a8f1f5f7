// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, an online statistics service not served
// on Maven Central): page statistics are not collected here, so both calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

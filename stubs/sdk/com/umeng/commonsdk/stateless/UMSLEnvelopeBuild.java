// Stand-in for com.umeng.commonsdk.stateless.UMSLEnvelopeBuild (Umeng common SDK, not served on Maven
// Central). The app reads only its static context, which the Umeng SDK sets when it starts; Umeng is not
// started here, so it stays null.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {

    public static Context mContext;
}

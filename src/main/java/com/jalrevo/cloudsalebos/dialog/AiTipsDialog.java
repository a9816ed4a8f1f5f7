/*
 * A TipsDialog variant that changes two inherited settings after the shared constructor has run.
 */
package com.jalrevo.cloudsalebos.dialog;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

/**
 * 操作失败的通知弹窗：红色图标、标题、云端返回的消息，只有 确定
 */
public class AiTipsDialog extends TipsDialog {

    public AiTipsDialog(BaseActivity activity, String title, String msg, SureCancelCallBack<Void> callBack) {
        super(activity, title, msg, callBack);
        // These are set after super returns, so TipsDialog must read them when it shows, not in
        // its constructor.
        iconRes = R.mipmap.icon_close_red;
        showCancel = false;
    }
}

/*
 * A TipsDialog with the same title, message and callback, but with a red close icon set after the
 * super constructor returns.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;

import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

/**
 * 改价低于进价时的确认提示
 */
public class ChangePriceTipsDialog extends TipsDialog {

    public ChangePriceTipsDialog(Context context, String title, String msg, SureCancelCallBack<Void> callBack) {
        super(context, title, msg, callBack);
        iconRes = com.jalrevo.cloudsalebos.R.mipmap.icon_close_red;
    }
}

/*
 * Base dialog that builds every subclass with the shared BaseDialogStyle theme from resources.
 */
package com.jalrevo.cloudsalebos.base;

import android.app.Dialog;
import android.content.Context;

import com.jalrevo.cloudsalebos.R;

/**
 * 弹窗基类：无标题、透明背景
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }
}

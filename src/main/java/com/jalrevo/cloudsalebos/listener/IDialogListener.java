/*
 * Receivers get a context and an event together with untyped objs, which they must cast by
 * position.
 */
package com.jalrevo.cloudsalebos.listener;

import android.content.Context;

import com.jalrevo.cloudsalebos.base.IDialogEvent;

/**
 * 弹窗选择回调，objs 为弹窗返回的数据
 */
public interface IDialogListener {

    void onSelect(Context context, IDialogEvent event, Object... objs);
}

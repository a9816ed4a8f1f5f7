/*
 * Base fragment built on RxFragment, so subclasses can tie Rx streams to its lifecycle. On attach
 * it keeps the host as a BaseActivity, and it offers two one-button message dialogs, both built
 * from TipsDialogV3 with different icons.
 */
package com.jalrevo.cloudsalebos.base;

import android.content.Context;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends RxFragment {

    /**
     * Evaluated per instance through getClass(), so each subclass gets its own simple class name,
     * not BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();

    /** 所在的 Activity */
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException; mContext stays
        // null until onAttach has run.
        mContext = (BaseActivity) context;
    }

    /**
     * 出错提示框，只有确定
     */
    public void showAlertErrorDialog(Context context, String msg) {
        // Uses the context passed in, not mContext, so it can also be called before attach or with
        // another context.
        new TipsDialogV3(context, R.mipmap.icon_close_red, "消息提示", msg, 1, null).show();
    }

    /**
     * 结果提示框，点确定回调 sure
     */
    public void showAlertDialog(Context context, String msg, SureCancelCallBack<String> callBack) {
        new TipsDialogV3(context, R.mipmap.icon_right_green, "消息提示", msg, 1, callBack).show();
    }
}

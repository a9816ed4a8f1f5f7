package com.jalrevo.cloudsalebos.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends RxFragment {

    /** 所在的 Activity */
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }
}

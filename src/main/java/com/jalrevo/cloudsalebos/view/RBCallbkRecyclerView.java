/*
 * A RecyclerView that tells one registered listener when a downward scroll step leaves the list
 * unable to scroll further down, so the caller can load the next page. The three constructors
 * chain to the standard super constructor and add no state.
 */
package com.jalrevo.cloudsalebos.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部回调的 RecyclerView（用于分页加载）
 */
public class RBCallbkRecyclerView extends RecyclerView {

    public interface OnReachBottomListener {
        void onReachBottom();
    }

    /**
     * Only one listener is held. Setting another replaces it, and setting null turns the callback
     * off.
     */
    private OnReachBottomListener onReachBottomListener;

    public RBCallbkRecyclerView(Context context) {
        this(context, null);
    }

    public RBCallbkRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RBCallbkRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnReachBottomListener(OnReachBottomListener listener) {
        this.onReachBottomListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 向下滑动且已经不能再往下滑，即到底了
        if (dy > 0 && !canScrollVertically(1) && onReachBottomListener != null) {
            onReachBottomListener.onReachBottom();
        }
    }
}

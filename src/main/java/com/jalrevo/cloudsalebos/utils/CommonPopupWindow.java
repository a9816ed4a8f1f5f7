/*
 * Builds a PopupWindow with a transparent background through a Builder, which keeps the layout,
 * size, animation and dismiss settings until create(). create() inflates the layout, applies the
 * settings and passes the inflated root to the callback to fill. It measures only after that, so
 * content added in the callback counts toward a wrap-content height. The private constructor makes
 * the Builder the only way to get an instance.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用下拉弹窗：Builder 指定布局、宽高、动画和是否点外部关闭，create() 时加载布局并回调
 * ViewInterface.getChildView(布局根 View, 布局 id)，由调用方在里面填充列表。
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * 布局加载后回调，layoutResId 即 setView 传入的布局
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation was chosen, and create() then leaves the window's default style.
         */
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * 宽高为像素或 LayoutParams 常量；宽度为 0（锚点还没测量）时按内容宽度
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * setView must be called first; otherwise layoutResId is still 0, which names no layout.
         */
        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // Inflated without a parent, so the root's own layout width and height are not
            // applied, and the window size comes from the Builder.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width);
            popupWindow.setHeight(height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // 有背景才能点外部关闭
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focus follows the same flag, so a window that outside touches cannot dismiss also
            // does not take input focus.
            popupWindow.setFocusable(outsideTouchable);
            if (listener != null) {
                listener.getChildView(view, layoutResId);
            }
            // 先测量，调用方在显示前可以读到 getHeight()/getWidth()
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // UNSPECIFIED lets the content take its natural height (five 48px rows give
                // 240px), which replaces WRAP_CONTENT so the caller knows the size before showing.
                popupWindow.setHeight(view.getMeasuredHeight());
            }
            return popupWindow;
        }
    }
}

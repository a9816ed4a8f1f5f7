/*
 * Shows a focusable popup with a four-column grid of extra cashier buttons; a tap records the
 * button text, closes the popup and passes the text to the caller's click handler. The dismiss
 * listener then tells the OnFinishListener whether a button was chosen, and show places the popup
 * to the left of the button column with its top at the divider line.
 */
package com.jalrevo.cloudsalebos.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ReceiveBtnAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收银页"更多"功能弹窗：显示在功能按钮列左侧，点一个按钮后关闭并回调按钮文字
 */
public class MoreCommonWindow extends PopupWindow {

    /**
     * 弹窗关闭时回调；finish 为 true 表示点了按钮，str 为所点按钮（未点为 ""）
     */
    public interface OnFinishListener {
        void onFinish(boolean finish, String str);
    }

    private static final List<String> MORE_BUTTONS = Arrays.asList("按单退货", "整单折让");
    private static final int SPAN = 4;

    private OnFinishListener onFinishListener;
    private String clicked = "";

    public MoreCommonWindow(Context context, int width, View btnView, ReceiveBtnAdapter2.Onclick onclick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_more_common, null);
        RecyclerView rvMore = view.findViewById(R.id.rv_more_btn);
        rvMore.setLayoutManager(new GridLayoutManager(context, SPAN));
        rvMore.setAdapter(new ReceiveBtnAdapter2(context, new ArrayList<>(MORE_BUTTONS), btnName -> {
            // Set before dismiss so the dismiss listener reports this button; the click handler
            // runs after that report.
            clicked = btnName;
            dismiss();
            if (onclick != null) {
                onclick.onClickitem(btnName);
            }
        }));
        setContentView(view);
        // 宽度为 0（按钮列还没布局）时按内容宽度
        setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background lets touches outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> {
            if (onFinishListener != null) {
                onFinishListener.onFinish(!"".equals(clicked), clicked);
            }
        });
    }

    /**
     * 紧贴功能按钮列左侧显示，上沿与分割线对齐；root 为收银页根布局，用来取窗口
     */
    public void show(View viewLine, View btnView, View root) {
        int[] btnLocation = new int[2];
        btnView.getLocationInWindow(btnLocation);
        int[] lineLocation = new int[2];
        viewLine.getLocationInWindow(lineLocation);
        // Without a fixed width, four button widths are assumed; e.g. a 100 px button gives 400.
        int width = getWidth() > 0 ? getWidth() : btnView.getWidth() * SPAN;
        // Clamped at 0; e.g. a button column at x 300 with width 400 starts the popup at 0 instead
        // of -100.
        int x = Math.max(0, btnLocation[0] - width);
        showAtLocation(root, Gravity.TOP | Gravity.START, x, lineLocation[1]);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }
}

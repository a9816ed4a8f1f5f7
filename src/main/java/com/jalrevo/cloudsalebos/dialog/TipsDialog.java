/*
 * Shows a confirmation with an icon, a title and a message. Either button dismisses the dialog and
 * then passes the choice to an optional SureCancelCallBack. The icon and whether a cancel button
 * appears come from two protected fields that are read only in onCreate. So they must be set
 * before the dialog is first shown; later changes are ignored.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

/**
 * 确认提示弹窗：标题、内容，确定/取消
 */
public class TipsDialog extends BaseDialog {

    private String title;
    private String msg;
    private SureCancelCallBack<Void> callBack;
    /** 图标 */
    protected int iconRes = R.mipmap.icon_wen;
    /** 是否显示取消按钮 */
    protected boolean showCancel = true;

    public TipsDialog(Context context, String title, String msg, SureCancelCallBack<Void> callBack) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_v3);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMsg = findViewById(R.id.tv_msg);
        Button btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);
        // This dialog never uses the shared layout's tip line, so it is hidden.
        findViewById(R.id.tv_tip).setVisibility(View.GONE);

        ivIcon.setImageResource(iconRes);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        btCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        btSure.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                // The callback is typed Void, so null is the only value it can be given.
                callBack.sure(null);
            }
        });
        btCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        // Gives the confirm button focus first, so key navigation starts there.
        btSure.requestFocus();
    }
}

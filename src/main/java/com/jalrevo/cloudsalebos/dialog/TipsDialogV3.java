/*
 * Builds a message dialog from an icon, a title, a message, an optional tip line and optional
 * button labels. One of three constructors fixes all of these values, and onCreate only reads
 * them. Whether the cancel button appears depends on type, the callback and the cancel label. Both
 * buttons dismiss the dialog before calling the callback, and confirm passes the shown message
 * back.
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
 * 消息提示弹窗：图标、标题、内容、确定/取消
 * type 0：有回调或给了取消按钮文字时显示 确定+取消，否则只有 确定；
 * type 1：通知，只有 确定
 */
public class TipsDialogV3 extends BaseDialog {

    private int iconRes;
    private String title;
    private String msg;
    private String sureText;
    private String cancelText;
    private String tip;
    /**
     * 0 allows a cancel button; any other value shows the confirm button alone.
     */
    private int type;
    private SureCancelCallBack<String> callBack;

    public TipsDialogV3(Context context, int iconRes, String title, String msg, int type, SureCancelCallBack<String> callBack) {
        this(context, iconRes, title, msg, null, null, type, callBack);
    }

    /**
     * With a tip line shown under the message.
     */
    public TipsDialogV3(Context context, int iconRes, String title, String msg, String tip, int type,
                        SureCancelCallBack<String> callBack) {
        // Delegates with null button labels so the layout's own text is kept, then sets the tip
        // afterwards, because the full constructor takes no tip.
        this(context, iconRes, title, msg, null, null, type, callBack);
        this.tip = tip;
    }

    public TipsDialogV3(Context context, int iconRes, String title, String msg, String sureText, String cancelText,
                        int type, SureCancelCallBack<String> callBack) {
        super(context);
        this.iconRes = iconRes;
        this.title = title;
        this.msg = msg;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.type = type;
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

        ivIcon.setImageResource(iconRes);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(tip);
        // A null tip hides the line altogether, so the constructors without a tip show no empty
        // row.
        tvTip.setVisibility(tip == null ? View.GONE : View.VISIBLE);
        // A null label leaves the button's layout text in place.
        if (sureText != null) {
            btSure.setText(sureText);
        }
        if (cancelText != null) {
            btCancel.setText(cancelText);
        }
        // Example: type 0 with a null callback but cancelText "Close" shows cancel. Type 0 with
        // both null hides it. Type 1 hides it whatever else is given.
        boolean showCancel = type == 0 && (callBack != null || cancelText != null);
        btCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        btSure.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                // Returns the message that was shown; the dialog collects no user input.
                callBack.sure(msg);
            }
        });
        btCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        btSure.requestFocus();
    }
}

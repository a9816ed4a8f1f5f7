/*
 * Asks whether to pay with the member stored-value card, showing the given icon, title and message
 * with a "don't ask again" check box. Confirming saves AskMemberPayTips=true to shared preferences
 * when the box is checked, dismisses, then calls callBack.sure with the message text. Cancel
 * dismisses and calls callBack.cancel, and that button is visible only when type is 0.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 会员储值卡付款询问：图标、标题、内容、“不再提示”、确定/取消。
 * 勾了“不再提示”并点确定后存设置 AskMemberPayTips=true，以后收银页不再询问，直接用储值卡付款。
 * type 0 显示 确定+取消，其他只有 确定。
 */
public class MemberPayTipsDialog extends BaseDialog {

    private final int iconRes;
    private final String title;
    private final String msg;
    /**
     * 0 shows both buttons; any other value hides cancel, leaving only confirm.
     */
    private final int type;
    private final SureCancelCallBack<String> callBack;

    public MemberPayTipsDialog(Context context, int iconRes, String title, String msg, int type, SureCancelCallBack<String> callBack) {
        super(context);
        this.iconRes = iconRes;
        this.title = title;
        this.msg = msg;
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_pay_tips);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMsg = findViewById(R.id.tv_msg);
        CheckBox cbNoMoreTips = findViewById(R.id.cb_no_more_tips);
        Button btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);

        ivIcon.setImageResource(iconRes);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        btCancel.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        btSure.setOnClickListener(v -> {
            if (cbNoMoreTips.isChecked()) {
                // Only a checked box writes the setting; confirming with it unchecked never resets
                // an earlier true.
                SharedPreferencesUtils.put("AskMemberPayTips", true);
            }
            dismiss();
            if (callBack != null) {
                // The sure value is the message string shown, not anything the user entered.
                callBack.sure(msg);
            }
        });
        btCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        // Focus starts on confirm, so a hardware Enter or D-pad centre press confirms without
        // touching the screen.
        btSure.requestFocus();
    }
}

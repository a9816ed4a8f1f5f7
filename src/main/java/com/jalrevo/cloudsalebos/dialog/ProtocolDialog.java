/*
 * Asks for agreement to the user agreement and privacy policy in a dialog the user cannot back out
 * of. It passes true or false to the listener's clickItemAspiration and then closes.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.ProtocolReturnListener;

/**
 * 首次安装：用户协议和隐私政策 同意/不同意
 */
public class ProtocolDialog extends BaseDialog {

    private ProtocolReturnListener listener;

    public ProtocolDialog(Context context, ProtocolReturnListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        // Without this the user could leave without answering, and the listener would never
        // receive a choice.
        setCancelable(false);
        Button btAgree = findViewById(R.id.bt_agree);
        Button btDisagree = findViewById(R.id.bt_disagree);
        btAgree.setOnClickListener(v -> {
            listener.clickItemAspiration(true);
            dismiss();
        });
        btDisagree.setOnClickListener(v -> {
            listener.clickItemAspiration(false);
            dismiss();
        });
    }
}

/*
 * Shows an editable account field prefilled with the given value. Confirming hands the trimmed
 * text back through the listener and closes; cancel closes without calling the listener.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.CouponReturnListener;

/**
 * 输入商户编号
 */
public class InputAccountDialog extends BaseDialog {

    private String account;
    private CouponReturnListener listener;

    public InputAccountDialog(Context context, String account, CouponReturnListener listener) {
        super(context);
        this.account = account;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_account);
        EditText etAccount = findViewById(R.id.et_account);
        Button btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);

        etAccount.setText(account);
        // Puts the cursor after the prefilled text, so typing extends it instead of inserting at
        // the start.
        etAccount.setSelection(etAccount.getText().length());
        btCancel.setOnClickListener(v -> dismiss());
        btSure.setOnClickListener(v -> {
            // Only the middle argument of returnBack carries the account; the first and last are
            // always passed as null.
            listener.returnBack(null, etAccount.getText().toString().trim(), null);
            dismiss();
        });
    }
}

/*
 * Asks for a table number and returns it trimmed through callBack.sure, or calls callBack.cancel.
 * The constructor calls show() itself, so callers only construct it; callBack must be non-null
 * because neither button checks it.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

/**
 * 奶茶版本打印标签前输入桌台号，创建即弹出
 */
public class LableTablenolog extends BaseDialog {

    private SureCancelCallBack<String> callBack;

    public LableTablenolog(Context context, SureCancelCallBack<String> callBack) {
        super(context);
        this.callBack = callBack;
        // show() runs onCreate, which wires the buttons, so callBack has to be assigned before
        // this call.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lable_tableno);
        EditText etTableNo = findViewById(R.id.et_table_no);
        Button btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);

        btCancel.setOnClickListener(v -> {
            callBack.cancel();
            dismiss();
        });
        btSure.setOnClickListener(v -> {
            callBack.sure(etTableNo.getText().toString().trim());
            dismiss();
        });
    }
}

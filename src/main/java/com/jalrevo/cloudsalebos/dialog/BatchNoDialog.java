/*
 * Asks for a batch number for the selected goods, prefilled with today's date as yyyyMMdd. A
 * trimmed, non-empty number goes to the callback's sure(); cancel closes the dialog and calls
 * cancel().
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 生成批次：录入选中商品的批次号（生产日期），默认带出当天 yyyyMMdd
 */
public class BatchNoDialog extends BaseDialog {

    private SureCancelCallBack<String> callBack;
    private EditText etInput;

    public BatchNoDialog(BaseActivity activity, SureCancelCallBack<String> callBack) {
        super(activity);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("生成批次");
        ((TextView) findViewById(R.id.tv_msg)).setText("请输入选中商品的批次号（生产日期）");
        etInput = findViewById(R.id.et_input);
        // This gives a number-only keyboard, but any non-empty digits are accepted and the value
        // is never parsed as a date.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The date is formatted with the device's default locale and time zone.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        etInput.setText(today);
        etInput.setSelection(today.length());
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> {
            String batchNo = etInput.getText().toString().trim();
            // Empty input keeps the dialog open with a toast instead of returning an empty batch
            // number.
            if (TextUtils.isEmpty(batchNo)) {
                ToastUtils.showMessage("请输入批次号");
                return;
            }
            dismiss();
            if (callBack != null) {
                callBack.sure(batchNo);
            }
        });
    }
}

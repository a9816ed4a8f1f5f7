/*
 * Takes a code from one text field, typed by hand or sent as key input, and returns it to the
 * caller in an Intent extra. The confirm button, an editor action on the field, and an Enter key
 * all call returnResult. returnResult rejects an empty trimmed code with a message and keeps the
 * screen open. Back finishes with RESULT_CANCELED and no data.
 */
package com.jalrevo.cloudsalebos.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

/**
 * 扫码界面。收银机上没有可用的摄像头扫码，这里用扫码枪（以回车结束）或手工输入条码，
 * 确定后 setResult(RESULT_OK)，扫到的内容放在 extra "result" 里交回调用方。
 */
public class MipcaActivityCapture extends BaseActivity {

    /** 扫码结果在返回 Intent 里的 extra 名 */
    public static final String EXTRA_RESULT = "result";

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> returnResult());
        // actionId is ignored and true is returned for every action, so any editor action submits
        // the code.
        etCode.setOnEditorActionListener((v, actionId, event) -> {
            returnResult();
            return true;
        });
        etCode.requestFocus();
    }

    private void returnResult() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessage("请扫描或输入条码");
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, code);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only ACTION_DOWN submits, so one Enter press does not submit again on key up. Returning
        // true here without calling super keeps Enter from reaching the field, so a hardware Enter
        // does not also fire the editor action.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

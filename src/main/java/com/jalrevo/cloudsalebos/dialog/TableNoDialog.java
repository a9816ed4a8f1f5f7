/*
 * Asks for a table number before checkout and reports the result to an optional TableNoListener.
 * The confirm button and the Enter keys both go through clickSure, which trims and checks the text
 * and then returns it. The cancel button and the Back and Escape keys both go through cancelInput,
 * which reports a cancel. Both paths dismiss the dialog first and only then notify the listener.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.TableNoListener;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

/**
 * 结算前录入桌台号（奶茶、烘焙版本），确定交回桌台号，取消/返回交回 cancel
 */
public class TableNoDialog extends BaseDialog {

    /**
     * May be null. Every call made through it is guarded, so a missing listener only means the
     * result is dropped.
     */
    private TableNoListener listener;
    private EditText etInput;

    public TableNoDialog(BaseActivity activity, TableNoListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        // A touch outside would close the dialog without reaching cancelInput, so the listener
        // would never hear about it. Turning this off means every close goes through one of the
        // two callbacks.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText("桌台号");
        ((TextView) findViewById(R.id.tv_msg)).setText("请输入桌台号");
        etInput = findViewById(R.id.et_input);
        etInput.setHint("桌台号");
        findViewById(R.id.bt_cancel).setOnClickListener(v -> cancelInput());
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
    }

    private void clickSure() {
        String tableNo = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(tableNo)) {
            ToastUtils.showMessage("请输入桌台号");
            return;
        }
        // Dismisses before notifying, so the listener runs with this dialog already closed and can
        // safely open the next one.
        dismiss();
        if (listener != null) {
            listener.returnBack(tableNo);
        }
    }

    private void cancelInput() {
        dismiss();
        if (listener != null) {
            listener.cancel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only the key-down event triggers a submit; the key-up falls through to super, so one
        // press submits once. A press on an empty field shows the prompt, yet the event is still
        // consumed.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        // Handling Back here sends it through cancelInput, so the listener is told about the
        // cancel and the key never reaches the default handling.
        if ((code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ESCAPE) && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelInput();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Collects a product line's note, prefilled with the current one, and hands the trimmed text to
 * whichever callback the constructor received. Each constructor sets only one of the two
 * callbacks, so only one of them fires. Cancel reaches only the SureCancelCallBack, since
 * AppendNoteListener has no cancel method.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;

/**
 * 商品行备注：带出原备注，确定后把输入的备注交回
 */
public class AppendNoteDialog extends BaseDialog {

    /**
     * 备注输入完成
     */
    public interface AppendNoteListener {
        void returnBack(String content);
    }

    private String remark;
    private SureCancelCallBack<String> callBack;
    private AppendNoteListener listener;
    private EditText etInput;

    public AppendNoteDialog(Context context, String remark, SureCancelCallBack<String> callBack) {
        super(context);
        this.remark = remark;
        this.callBack = callBack;
    }

    public AppendNoteDialog(Context context, String remark, AppendNoteListener listener) {
        super(context);
        this.remark = remark;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("备注");
        ((TextView) findViewById(R.id.tv_msg)).setText("请输入商品备注");
        etInput = findViewById(R.id.et_input);
        etInput.setHint("备注");
        // A null remark means there is no previous note. The cursor goes to the end so typing adds
        // to the old text.
        if (remark != null) {
            etInput.setText(remark);
            etInput.setSelection(remark.length());
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> {
            // The trimmed text may be empty, and it is then passed on as an empty note rather than
            // refused.
            String content = etInput.getText().toString().trim();
            // The dialog closes first and only then reports to the callback.
            dismiss();
            if (callBack != null) {
                callBack.sure(content);
            }
            if (listener != null) {
                listener.returnBack(content);
            }
        });
    }
}

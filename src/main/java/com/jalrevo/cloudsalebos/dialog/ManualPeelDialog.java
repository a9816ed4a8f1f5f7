/*
 * Collects a tare weight in kilograms, prefilled with the previous tare when that is above zero,
 * and hands a positive parsed value to OnPeelListener.returnBack. Unparsable or non-positive input
 * shows a toast and keeps the dialog open; cancel dismisses without calling the listener.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

/**
 * 手动去皮：录入皮重(kg)，带出上一次的皮重
 */
public class ManualPeelDialog extends BaseDialog {

    /**
     * 皮重录入完成
     */
    public interface OnPeelListener {
        /**
         * Called from this dialog only with a value above zero.
         */
        void returnBack(double peelWeight);
    }

    private double preWeight;
    private OnPeelListener listener;
    private EditText etInput;

    public ManualPeelDialog(BaseActivity activity, double preWeight, OnPeelListener listener) {
        super(activity);
        this.preWeight = preWeight;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("手动去皮");
        ((TextView) findViewById(R.id.tv_msg)).setText("请输入皮重(kg)，从选中的称重商品重量中扣除");
        etInput = findViewById(R.id.et_input);
        // A decimal number keyboard still allows text such as a lone ".", so the parse below
        // guards against it.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInput.setHint("皮重");
        // A zero or negative previous weight leaves the field empty so the hint shows.
        if (preWeight > 0) {
            // String.valueOf produces Java's double text, e.g. 0.05 shows as "0.05" and 1.0 as
            // "1.0".
            String pre = String.valueOf(preWeight);
            etInput.setText(pre);
            etInput.setSelection(pre.length());
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> {
            double weight;
            try {
                // Empty text also throws NumberFormatException and ends in the toast below.
                weight = Double.parseDouble(etInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.showMessage("请输入正确的皮重");
                return;
            }
            if (weight <= 0) {
                ToastUtils.showMessage("皮重必须大于0");
                return;
            }
            // The dialog closes only after both checks pass, so invalid input never reaches the
            // listener.
            dismiss();
            if (listener != null) {
                listener.returnBack(CalcUtils.addV3(0.0, weight));
            }
        });
    }
}

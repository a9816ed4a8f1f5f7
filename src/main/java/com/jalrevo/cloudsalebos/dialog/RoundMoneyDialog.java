/*
 * Takes a rounding-off amount at checkout, entered either directly or as the amount actually
 * received, through an on-screen keypad instead of the soft keyboard. The maximum allowed rounding
 * is read from SharedPreferences once, in the constructor. roundFocusFlag is updated by focus
 * changes and by the clear buttons; it decides which field the keypad writes to and which field
 * clickSure reads. clickSure runs from the sure button or a hardware Enter key, checks the amount,
 * and passes it to the listener's returnBack before closing.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.UnionCardPayReturnListener;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

/**
 * 结算页的抹零：显示应收，输入抹零金额(或输入实收，抹零 = 应收 - 实收)，不能超过登录用户的最大抹零金额
 * (登录时存的 max_round_money)。确定后回调抹零金额。
 */
public class RoundMoneyDialog extends BaseDialog {

    TextView tvTitle;

    ImageView ivClose;

    TextView tvNeedPay;//应收

    EditText etNeedPay;

    LinearLayout llNeedPay;

    TextView tvRoundMoney;//抹零

    EditText etRoundMoney;//抹零金额

    ImageView ivClearRoundMoney;

    LinearLayout llRoundMoney;

    TextView tvRealPay;//实收

    EditText etRealPay;//实收金额

    ImageView ivClearRealPay;

    LinearLayout llRealPay;

    TextView tvMaxRound;//最大抹零金额

    Button bt7;

    Button bt8;

    Button bt9;

    Button btBack;

    Button bt4;

    Button bt5;

    Button bt6;

    Button btCancek;

    Button bt1;

    Button bt2;

    Button bt3;

    Button btSure;

    Button bt0;

    Button btPoint;

    Button bt00;

    private double needPayMoney;

    private double maxRoundMoney;

    private UnionCardPayReturnListener listener;

    //焦点是否在抹零金额输入上(否则在实收上)
    private boolean roundFocusFlag = true;

    public RoundMoneyDialog(BaseActivity activity, double needPayMoney, UnionCardPayReturnListener listener) {
        super(activity);
        this.needPayMoney = needPayMoney;
        this.listener = listener;
        try {
            // The stored value is a string, and a missing key gives "0". A value that is not a
            // numeric string falls back to 0 in the catch, so any positive rounding is then
            // refused.
            this.maxRoundMoney = Double.parseDouble((String) SharedPreferencesUtils.get("max_round_money", "0"));
        } catch (Exception e) {
            this.maxRoundMoney = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_round_money);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Keeps the system keyboard from appearing, so input goes through the keypad buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etRoundMoney);
        ToolsUtils.hideSoftInputMethod(etRealPay);
        tvTitle.setText("抹零");
        // Shown as plain double text, so 12.5 appears as "12.5". The field is disabled because it
        // is only a reference value.
        etNeedPay.setText(needPayMoney + "");
        etNeedPay.setEnabled(false);
        tvMaxRound.setText("最大抹零金额：" + maxRoundMoney);
        etRoundMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                roundFocusFlag = true;
            }
        });
        etRealPay.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                roundFocusFlag = false;
            }
        });
        // Focus starts in the rounding field, matching the flag's initial value of true.
        etRoundMoney.requestFocus();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // btCancek and the close icon both close the dialog without calling the listener.
            case R.id.bt_cancek:
                dismiss();
                break;
            case R.id.iv_clear_round_money:
                etRoundMoney.setText("");
                etRoundMoney.requestFocus();
                roundFocusFlag = true;
                break;
            case R.id.iv_clear_real_pay:
                etRealPay.setText("");
                etRealPay.requestFocus();
                roundFocusFlag = false;
                break;
            case R.id.bt_sure:
                clickSure();
                break;
            case R.id.bt_back:
                // "-1" is the marker that setText treats as backspace.
                setText("-1");
                break;
            default:
                // 数字键：按钮上的字就是要输入的内容
                setText(((Button) view).getText().toString());
                break;
        }
    }

    private void clickSure() {
        double round;
        try {
            if (roundFocusFlag) {
                round = Double.parseDouble(etRoundMoney.getText().toString().trim());
            } else {
                // Example: with 100 to collect and 98.5 typed as received, the rounding is 1.5. A
                // received amount above what is due gives a negative result, which is rejected
                // below.
                round = CalcUtils.sub(needPayMoney, Double.parseDouble(etRealPay.getText().toString().trim()));
            }
        } catch (Exception e) {
            ToastUtils.showMessage("请输入正确的金额");
            return;
        }
        // Catches both a negative typed rounding and an overpaid received amount.
        if (round < 0) {
            ToastUtils.showMessage("请输入正确的金额");
            return;
        }
        if (round > maxRoundMoney) {
            ToastUtils.showMessage("抹零金额不能超过最大抹零金额" + maxRoundMoney);
            return;
        }
        // The listener receives only the rounding amount, even when the received amount was the
        // field typed.
        listener.returnBack(round);
        dismiss();
    }

    private void setText(String content) {
        // Input is not checked while typing, so text such as "1.2.3" is accepted here and only
        // refused when clickSure fails to parse it.
        EditText etCur = roundFocusFlag ? etRoundMoney : etRealPay;
        String text = etCur.getText().toString().trim();
        if (content.equals("-1")) {
            if (!TextUtils.isEmpty(text)) {
                // Removes one character; on an empty field backspace does nothing.
                etCur.setText(text.substring(0, text.length() - 1));
            }
        } else {
            etCur.setText(text + content);
        }
        // Puts the cursor back at the end after each rewrite, so the next key appends where the
        // user expects.
        etCur.setSelection(etCur.getText().length());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the key-down half of Enter is consumed, so one press runs clickSure once; the
        // key-up event goes to the default handling.
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}

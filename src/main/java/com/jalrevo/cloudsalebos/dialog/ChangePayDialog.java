/*
 * Edits the amount of one payment on the settlement screen with an on-screen keypad. The old
 * amount appears only as a hint, so the box starts empty and the user types a new amount. Keypad
 * clicks reach onViewClicked, which appends the button's text or deletes the last character.
 * Confirm and hardware Enter both go through clickSure(), which parses the text, rejects negatives
 * and passes the value to the listener before closing.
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

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.UnionCardPayReturnListener;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

/**
 * 结算页修改一条付款的金额：用键盘输入新金额，确定后回调(0 表示去掉这条付款)
 */
public class ChangePayDialog extends BaseDialog {

    ImageView ivClose;

    EditText etCouponNum;//金额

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

    private double money;

    private UnionCardPayReturnListener listener;

    public ChangePayDialog(BaseActivity activity, double money, UnionCardPayReturnListener listener) {
        super(activity);
        this.money = money;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_pay);
        ButterKnife.bind(this);
        // The system keyboard stays hidden; input comes from the keypad buttons or a hardware
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etCouponNum);
        // 原金额作提示，直接输入新金额
        etCouponNum.setHint(money + "");
        etCouponNum.requestFocus();
    }

    /**
     * Any id not listed below falls to default and is handled as a digit key, so every view routed
     * here must be a Button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bt_cancek:
                dismiss();
                break;
            case R.id.bt_sure:
                clickSure();
                break;
            case R.id.bt_back:
                // Backspace removes the last character of the trimmed text and moves the cursor to
                // the end; an empty box is left as it is.
                String text = etCouponNum.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    etCouponNum.setText(text.substring(0, text.length() - 1));
                    etCouponNum.setSelection(etCouponNum.getText().length());
                }
                break;
            default:
                // 数字键：按钮上的字就是要输入的内容
                etCouponNum.setText(etCouponNum.getText().toString().trim() + ((Button) view).getText());
                etCouponNum.setSelection(etCouponNum.getText().length());
                break;
        }
    }

    private void clickSure() {
        double newMoney;
        try {
            // Empty text, with only the hint showing, also fails to parse, so the hint is never
            // taken as the new amount.
            newMoney = Double.parseDouble(etCouponNum.getText().toString().trim());
        } catch (Exception e) {
            ToastUtils.showMessage("请输入正确的金额");
            return;
        }
        // Zero passes this check; only negative amounts are refused.
        if (newMoney < 0) {
            ToastUtils.showMessage("请输入正确的金额");
            return;
        }
        // The listener runs before the dialog closes.
        listener.returnBack(newMoney);
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Enter confirms on key-down only and is consumed. Every other key goes through normal
        // dispatch, so digits typed on a hardware keyboard reach the focused box.
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}

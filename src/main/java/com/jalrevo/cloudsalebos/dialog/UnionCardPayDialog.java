/*
 * Shows a bank-card payment dialog with an on-screen numeric keypad and passes the entered payment
 * amount back to a UnionCardPayReturnListener. The keypad fills one of two inputs: the payment
 * amount or the voucher number. onCreate inflates the layout, lets ButterKnife bind views and
 * click handlers through UnionCardPayDialog_ViewBinding, then sets up the fields and focus
 * tracking. Keypad clicks go through onViewClicked to setText, which picks the target input from
 * payFocusFlag; setTextDetail then appends or deletes characters. The confirm button and both
 * Enter keys run clickSure, which parses and range-checks the amount, hands it back and dismisses.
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
import com.jalrevo.cloudsalebos.event.RefreshChangeEvent;
import com.jalrevo.cloudsalebos.listener.UnionCardPayReturnListener;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV2;

import org.greenrobot.eventbus.EventBus;

public class UnionCardPayDialog extends BaseDialog {

    /**
     * The view fields stay non-private because UnionCardPayDialog_ViewBinding assigns them
     * directly when ButterKnife.bind runs in onCreate, and they are null before that.
     */
    TextView tvTitle;//标题

    ImageView ivClose;

    TextView tvNeedPay;//金额

    EditText etNeedPay;

    LinearLayout llNeedPay;

    TextView tvRoundMoney;//付款

    EditText etRoundMoney;//付款金额

    ImageView ivClearRoundMoney;

    LinearLayout llRoundMoney;

    TextView tvRealPay;//凭证号

    EditText etRealPay;//凭证号输入

    ImageView ivClearRealPay;//凭证号清空

    LinearLayout llRealPay;

    TextView tvMaxRound;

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

    private BaseActivity activity;

    /**
     * Amount due; it is shown in etNeedPay and, when the pay-all setting is on, also copied into
     * the payment input.
     */
    private double needPayMoney;

    private UnionCardPayReturnListener listener;

    //焦点是否在付款金额输入上
    private boolean payFocusFlag=true;

    /**
     * Only stores the arguments, because views do not exist until onCreate binds them, so nothing
     * here may touch them.
     */
    public UnionCardPayDialog(BaseActivity activity, double needPayMoney,UnionCardPayReturnListener listener) {
        super(activity);
        this.activity = activity;
        this.needPayMoney = needPayMoney;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_round_money);
        // Binding must come before initViews and initFocus, since both dereference bound fields
        // and would throw NullPointerException otherwise.
        ButterKnife.bind(this);
        initViews();
        initFocus();
    }

    /**
     * Keeps payFocusFlag in step with whichever input gains focus, so keypad presses land in the
     * field the user last tapped; losing focus changes nothing.
     */
    private void initFocus() {
        etRoundMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                payFocusFlag=true;
            }
        });

        etRealPay.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                payFocusFlag=false;
            }
        });

    }

    private void initViews() {
        // The system keyboard is suppressed so that the dialog's own keypad is the only way to
        // type.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ToolsUtils.hideSoftInputMethod(etRoundMoney);
        ToolsUtils.hideSoftInputMethod(etRealPay);
        // Concatenation turns the double into text, e.g. 10 becomes "10.0" and 12.5 stays "12.5".
        etNeedPay.setText(needPayMoney+"");

        // Focus starts on the payment input, which matches the initial true value of payFocusFlag.
        etRoundMoney.requestFocus();
        etRoundMoney.setFocusable(true);
        etRoundMoney.setFocusableInTouchMode(true);

        tvNeedPay.setText("金额");
        tvRoundMoney.setText("付款");
        tvRealPay.setText("凭证号");
        tvMaxRound.setVisibility(View.GONE);
        etRealPay.setHint("输入凭证号");

        tvTitle.setText("银联卡支付");

        // When the stored pay-all setting is on, the payment input is prefilled with the full
        // amount so the user can confirm straight away.
        if(SpHelpUtils.getPayAllAmtFlag()){
            etRoundMoney.setText(needPayMoney+"");
        }
    }

    /**
     * Single click handler for every bound control, chosen by view id; the back key sends the
     * sentinel "-1", which setTextDetail treats as delete one character.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close posts RefreshChangeEvent and then dismisses, while cancel below dismisses
                // first; neither calls the listener.
                EventBus.getDefault().post(new RefreshChangeEvent());
                dismiss();
                break;
            case R.id.iv_clear_round_money:
                etRoundMoney.setText("");
                // payFocusFlag is also set directly, because requestFocus fires no focus-change
                // callback when the field already has focus.
                etRoundMoney.requestFocus();
                etRoundMoney.setFocusable(true);
                payFocusFlag=true;
                break;
            case R.id.iv_clear_real_pay:
                etRealPay.setText("");
                etRealPay.requestFocus();
                etRealPay.setFocusable(true);
                payFocusFlag=false;
                break;
            case R.id.bt_7:
                setText("7");
                break;
            case R.id.bt_8:
                setText("8");
                break;
            case R.id.bt_9:
                setText("9");
                break;
            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.bt_4:
                setText("4");
                break;
            case R.id.bt_5:
                setText("5");
                break;
            case R.id.bt_6:
                setText("6");
                break;
            case R.id.bt_cancek:
                dismiss();
                EventBus.getDefault().post(new RefreshChangeEvent());
                break;
            case R.id.bt_1:
                setText("1");
                break;
            case R.id.bt_2:
                setText("2");
                break;
            case R.id.bt_3:
                setText("3");
                break;
            case R.id.bt_sure:
                clickSure();
                break;
            case R.id.bt_0:
                setText("0");
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_00:
                setText("00");
                break;
        }
    }

    /**
     * Only the payment amount is read and returned; the voucher input is not consulted here.
     */
    private void clickSure() {
        // A call for which isFastClick(150) reports true is ignored, so Enter and the confirm
        // button do not both return the amount.
        if (ToolsUtilsV2.isFastClick(150)) {
            return;
        }

        //回调
        String realAmt = etRoundMoney.getText().toString().trim();
        try {
            // Empty text, "." or "1.2." throws NumberFormatException and lands in the catch block
            // with a toast, while "5." parses to 5.0.
            double realDoubleAmt = Double.parseDouble(realAmt);

            // The limit is exclusive: 1000000 is accepted, but 1000000.01 is rejected and the
            // dialog stays open.
            if (realDoubleAmt > 1000000) {
                ToastUtils.showMessage("付款金额输入过大");
                return;
            }

            if(listener!=null){
                listener.returnBack(realDoubleAmt);
            }
            // Dismiss runs even without a listener, in which case the amount is dropped.
            dismiss();
        } catch (Exception e) {
            ToastUtils.showMessage("请输入正确的金额");
            e.printStackTrace();
        }
    }

    /**
     * Routes a key to the payment input or the voucher input according to payFocusFlag.
     */
    private void setText(String content) {
        EditText etCur;
        if(payFocusFlag){
            etCur=etRoundMoney;
        }else{
            etCur=etRealPay;
        }
        setTextDetail(content,etCur);
    }

    private void setTextDetail(String content, EditText etCur) {
        String dialogText = etCur.getText().toString().trim();
        // Backspace removes the last character of the trimmed text, e.g. "12.5" becomes "12."; on
        // empty text it does nothing.
        if (content.equals("-1")) {
            if (!TextUtils.isEmpty(dialogText)) {
                etCur.setText(dialogText.substring(0, dialogText.length() - 1));
                String string = etCur.getText().toString().trim();
                if (!TextUtils.isEmpty(string)) {
                    etCur.setSelection(string.length());
                }
            }
        } else {
            // Other keys append, e.g. "12" plus "00" gives "1200"; nothing here checks leading
            // zeros or repeated points, which are caught only by the parse in clickSure.
            etCur.setText(!TextUtils.isEmpty(dialogText) ? dialogText + content : content);
            String string = etCur.getText().toString().trim();
            if (!TextUtils.isEmpty(string)) {
                // Putting the cursor at the end keeps the caret after the newly appended text.
                etCur.setSelection(string.length());
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Enter and numpad Enter confirm on key down and are consumed; their key-up events fall
        // through to super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Esc and Back dismiss without posting RefreshChangeEvent or calling the listener, unlike
        // the close and cancel buttons.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:  //Esc键盘事件重写
            case KeyEvent.KEYCODE_BACK:    //返回按钮事件重写
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

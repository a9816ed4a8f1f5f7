/*
 * Shows a keypad dialog that starts with the current price and lets the user enter a new
 * whole-bill amount, reporting it through WholeBillDiscountListener.returnBack once it passes
 * checks. Key presses go through onViewClicked into setText, which edits the text field or, for
 * the confirm token, calls clickSure. clickSure validates the format, then compares the amount
 * with currentPrice as a percentage and rejects it when below MinDiscount unless the user is a
 * system manager. A rejection can open an authorization dialog whose approving user supplies a new
 * MinDiscount, after which the saved price is checked again.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.UserEmpowerReturnListenerV2;
import com.jalrevo.cloudsalebos.listener.WholeBillDiscountListener;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

import java.util.regex.Pattern;

public class WholeDiscountPriceDialog extends BaseDialog {

    private BaseActivity activity;
    /**
     * Price the dialog opens with; it is the denominator of the rate, so 150 entered against 200
     * is a 75 percent rate.
     */
    double currentPrice = 0;
    private double toallPrice = 0;
    /**
     * Minimum allowed rate in percent; the initial 100 is replaced in onCreate by the current
     * user's value and may later be replaced by an authorizing user's value.
     */
    double MinDiscount = 100;
    /**
     * Last amount parsed by clickSure; the authorization callback rechecks and returns this value,
     * not whatever the text field holds at that moment.
     */
    double price = 0;
    WholeBillDiscountListener listener;


    @BindView(R.id.bt_0)
    Button bt0;
    @BindView(R.id.bt_00)
    Button bt00;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.bt_3)
    Button bt3;
    @BindView(R.id.bt_4)
    Button bt4;
    @BindView(R.id.bt_5)
    Button bt5;
    @BindView(R.id.bt_6)
    Button bt6;
    @BindView(R.id.bt_7)
    Button bt7;
    @BindView(R.id.bt_8)
    Button bt8;
    @BindView(R.id.bt_9)
    Button bt9;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_cancek)
    Button btCancek;
    @BindView(R.id.bt_point)
    Button btPoint;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.iv_clear_input_content)
    ImageView ivClearInputContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;


    /**
     * Only stores the arguments; widgets and MinDiscount are set up in onCreate.
     */
    public WholeDiscountPriceDialog(BaseActivity context, double currentPrice, double toallPrice, WholeBillDiscountListener listener) {
        super(context);
        this.activity = context;
        this.currentPrice = currentPrice;
        this.toallPrice = toallPrice;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_whole_discount_price);
        // Binding must follow setContentView so the keypad views exist, and initViews must follow
        // binding because it writes into etInputContent.
        ButterKnife.bind(this);
        ToolsUtils.hideSoftKeyboard(etInputContent);
        MinDiscount = SpHelpUtils.getCurrentUserMinDiscount();
        initViews();
    }


    @OnClick({R.id.iv_clear_input_content, R.id.bt_cancek, R.id.bt_sure, R.id.bt_7, R.id.bt_8, R.id.bt_9,
            R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_0, R.id.bt_point, R.id.bt_back,
            R.id.iv_close, R.id.bt_00})
    public void onViewClicked(View view) {
        // Keys become tokens for setText: digits, "00" and "." are appended, "-1" deletes the last
        // character and "-2" confirms.
        switch (view.getId()) {
            case R.id.bt_0: {
                setText("0");
            }
            break;
            case R.id.bt_00:
                setText("00");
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
            case R.id.bt_4:
                setText("4");
                break;
            case R.id.bt_5:
                setText("5");
                break;
            case R.id.bt_6:
                setText("6");
                break;
            case R.id.bt_7: {
                setText("7");
            }
            break;
            case R.id.bt_8: {
                setText("8");
            }
            break;
            case R.id.bt_9: {
                setText("9");
            }
            break;
            case R.id.bt_back: {
                setText("-1");
            }
            break;
            case R.id.bt_cancek:
            // Cancel and close dismiss without calling the listener, so the caller receives no
            // amount.
            case R.id.iv_close: {
                this.dismiss();
            }
            break;
            case R.id.bt_point: {
                setText(".");
            }
            break;
            case R.id.bt_sure: {
                setText("-2");
            }
            break;
            case R.id.iv_clear_input_content: {
                etInputContent.setText("");
            }
            break;
        }
    }

    /**
     * Every branch reads the trimmed text first; after an edit the caret moves to the end so the
     * next key appends there. Example: "12.5" followed by the 0 key becomes "12.50", and back then
     * returns it to "12.5".
     */
    private void setText(String text) {
        String oldText = etInputContent.getText().toString().trim();
        if (text.equals("-1")) {//删除
            if (!TextUtils.isEmpty(oldText)) {
                etInputContent.setText(oldText.substring(0, oldText.length() - 1));
                String nowText = etInputContent.getText().toString().trim();
                if (!TextUtils.isEmpty(nowText)) {
                    etInputContent.setSelection(nowText.length());
                }
            }
        } else if (text.equals("-2")) {

            clickSure();
        } else {
            String content = TextUtils.isEmpty(oldText) ? text : oldText + text;
            etInputContent.setText(content);
            String nowText = etInputContent.getText().toString().trim();
            if (!TextUtils.isEmpty(nowText)) {
                etInputContent.setSelection(nowText.length());
            }
        }

    }

    private void clickSure() {
        Double num = 1D;
        if (ToolsUtils.isFastClick(150))
            return;
        String s = etInputContent.getText().toString().trim();


        // The first alternative accepts non-negative numbers without leading zeros and with at
        // most two decimals, such as 0, 0.5 or 120.35, and rejects 012 or 1.234; the second
        // accepts negatives like -3.5 or -0.05, which the price check then refuses.
        String regex = "(^(([1-9]+\\d*)|(0{1}))(\\." + "\\d{1,2})?$)" + "|"
                + "(^-([1-9]+\\d*(\\.\\d{1,2})?|0\\.(0[1-9]{1}|[1-9]{1}\\d?))$)";

        boolean flag = Pattern.matches(regex, s);
        if (!flag) {
            ToastUtils.showMessage("请输入正确格式");
            return;
        }
        // Parsing comes after the pattern check, so malformed text never reaches parseDouble.
        price = Double.parseDouble(s);

        if (TextUtils.isEmpty(s)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "折让金额不能为空");
            return;
        }
        try {
            // Worked case: currentPrice 200, entered 150, MinDiscount 80 gives 0.75 * 100 = 75,
            // below 80, so a non-manager gets the authorization prompt; a negative amount is
            // refused for everyone. Any exception from the check shows the rate alert instead.
            if (price < 0 || (  !ToolsUtils.isSysMan()   && CalcUtils.divideV2(price, currentPrice) * 100 < MinDiscount) ) {
                showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能低于最低折扣(" + MinDiscount + ")");
                return;
            }


        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的折率");
            return;
        }

        // With no listener the dialog stays open after a valid entry.
        if (listener != null) {
            listener.returnBack(price);
            this.dismiss();
        }
    }

    private void initViews() {
        // The soft keyboard is suppressed because input comes from the dialog's own keypad.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etInputContent);
        // Concatenating a double gives text like "200.0", which passes the pattern, so confirming
        // the unchanged value yields a rate of 100.
        etInputContent.setText(currentPrice + "");
        String nowText = etInputContent.getText().toString().trim();
        if (!TextUtils.isEmpty(nowText)) {
            etInputContent.setSelection(nowText.length());
        }
    }

    /**
     * The dismiss listener does not check which button closed the tips dialog; every dismissal
     * restores focus to the input and opens the authorization dialog.
     */
    final void showAlertDialogV2(int icon, String title, String content) {
        TipsDialogV3 tipsDialog = new TipsDialogV3(activity, icon, title, content, "去授权", "取消", 0, null);
        tipsDialog.show();

        tipsDialog.setOnDismissListener(dialog -> {
            etInputContent.requestFocus();
            etInputContent.setFocusable(true);
            etInputContent.setFocusableInTouchMode(true);
            UserEmpowerDialogV2 dialog2 = new UserEmpowerDialogV2(activity, 1, new UserEmpowerReturnListenerV2() {
                @Override
                public void userEmpower(boolean isSuccess, SysUserBean sysUserBean) {
                    if (isSuccess) {
                        // The authorizing user's minimum replaces MinDiscount for the rest of this
                        // dialog, so later confirmations use it too.
                        MinDiscount = sysUserBean.getDsc(); //新的最低折扣
                        try {
                            if (price < 0 || (  !ToolsUtils.isSysMan()   && CalcUtils.divideV2(price, currentPrice) * 100 < MinDiscount)) {

                                // Failing again re-enters this method, so the prompt and
                                // authorization can repeat until an approver's minimum admits the
                                // amount or the user backs out.
                                showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能低于该授权用户的最低折扣(" + MinDiscount + ")");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的折率");
                            return;
                        }
                        if (listener != null) {
                            listener.returnBack(price);
                            WholeDiscountPriceDialog.this.dismiss();
                        }

                    }
                }
            });
            dialog2.show();

        });


    }

    /**
     * Plain alert without authorization; on dismissal only focus is returned to the input field.
     */
    final void showAlertDialog(int icon, String title, String content) {
        TipsDialogV3 tipsDialog = new TipsDialogV3(activity, icon, title, content, 0, null);
        tipsDialog.show();

        tipsDialog.setOnDismissListener(dialog -> {
            etInputContent.requestFocus();
            etInputContent.setFocusable(true);
            etInputContent.setFocusableInTouchMode(true);

        });
    }

    /**
     * Both Enter keys confirm on key-down and that event is consumed; the key-up and all other
     * keys pass to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;//消费事件
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;//消费事件
        }


        return super.dispatchKeyEvent(event);
    }

    /**
     * Back and Escape dismiss without a result, like the cancel key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) { // 返回，关闭弹窗
            this.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

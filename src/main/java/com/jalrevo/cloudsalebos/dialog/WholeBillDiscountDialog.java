/*
 * Lets the user type a whole-bill discount value on an on-screen keypad, or pick one of four
 * preset rates, then checks it and hands the accepted value to a WholeBillDiscountListener before
 * closing. Keypad presses all go through setText, which appends, deletes or confirms; confirming
 * by keypad or Enter runs clickSure. A value below zero, or below MinDiscount when
 * ToolsUtils.isSysMan() is false, opens a prompt whose dismissal leads to UserEmpowerDialogV2. On
 * a successful authorization the authorizing user's minimum replaces MinDiscount and the stored
 * value is checked again.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.UserEmpowerReturnListenerV2;
import com.jalrevo.cloudsalebos.listener.WholeBillDiscountListener;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

public class WholeBillDiscountDialog extends BaseDialog {

    EditText etInputContent;
    ImageView ivClearInputContent, ivClose;
    Button bt0, btPoint, bt00, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, btSure, btBack,btCancek;

    TextView tv60Rate,tv70Rate,tv80Rate,tv90Rate;

    /**
     * Overwritten by setRate and clickSure before each check, even when that check then fails, so
     * the authorization callback re-checks whichever value was entered last.
     */
    private double currentDiscount = 100;//当前折扣
    /**
     * Defaults to 100 until onCreate loads the current user's minimum; a successful authorization
     * replaces it with the authorizing user's value, which then applies to every later check in
     * this dialog.
     */
    private double MinDiscount = 100;   //最小折扣
    private BaseActivity activity;
    private WholeBillDiscountListener listener;

    /**
     * The int is widened to double, so initViews shows a starting value of 100 as 100.0.
     */
    public WholeBillDiscountDialog(BaseActivity activity, int currentDiscount, WholeBillDiscountListener listener) {
        super(activity);
        this.activity = activity;
        this.currentDiscount = currentDiscount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_whole_bill_discount);
        ButterKnife.bind(this);
        // Must be loaded before any check runs, since setRate and clickSure compare against it.
        MinDiscount = SpHelpUtils.getCurrentUserMinDiscount();
        ToolsUtils.hideSoftKeyboard(etInputContent);
        initViews();
    }

    @OnClick({R.id.iv_close, R.id.et_input_content, R.id.bt_0, R.id.bt_point, R.id.bt_00, R.id.bt_1, R.id.bt_2,
            R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_sure, R.id.iv_clear_input_content,
            R.id.bt_back, R.id.bt_cancek,R.id.tv_60_rate,R.id.tv_70_rate,R.id.tv_80_rate,R.id.tv_90_rate})
    public void onViewClicked(View view) {
        // Digits, the point and 00 append text through setText, while confirm and backspace reuse
        // the same method with the sentinel strings -2 and -1, which are never appended.
        switch (view.getId()) {
            case R.id.bt_0:
                setText("0");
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
            case R.id.bt_7:
                setText("7");
                break;
            case R.id.bt_8:
                setText("8");
                break;
            case R.id.bt_9:
                setText("9");
                break;
            case R.id.bt_cancek:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_sure:  //确定
                setText("-2");
                break;
            case R.id.iv_clear_input_content:   //清空输入的内容
                // Clears the field directly rather than through setText, so the cursor is not
                // repositioned.
                etInputContent.setText("");
                break;
            case R.id.bt_back:  //向前删除一位
                setText("-1");
                break;
            case R.id.tv_60_rate:
                setRate("60");
                break;
            case R.id.tv_70_rate:
                setRate("70");
                break;
            case R.id.tv_80_rate:
                setRate("80");
                break;
            case R.id.tv_90_rate:
                setRate("90");
                break;
            default:
                break;
        }
    }

    /**
     * Preset rates bypass the text field: the rate string is parsed, checked by the same rule as
     * clickSure, and on success reported as an int.
     */
    private void setRate(String rate) {
        //判断输入的折扣是否符合条件
        currentDiscount = Double.parseDouble(rate);
        //如果当前折扣小于0，或者输入的折扣小于当前用户的最低折扣,如果是管理员则可以不用管控折扣
        if (currentDiscount < 0 || (!ToolsUtils.isSysMan() && currentDiscount < MinDiscount)) {
            showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能低于最低折扣(" + MinDiscount + ")");
            return;
        }
        if (listener != null) {
            // Only dismisses when a listener is set, so with none the dialog stays open after a
            // valid choice.
            listener.returnBack(Integer.parseInt(rate));
            dismiss();
        }
    }

    /**
     * Reads the trimmed field, applies the key, writes the result back and moves the cursor to the
     * end.
     */
    private void setText(String text) {
        String inputContent = etInputContent.getText().toString().trim();
        if (text.equals("-1")) { //向前退一位功能
            if (!TextUtils.isEmpty(inputContent)) {
                // Backspace drops the last character, for example 85 becomes 8; on an empty field
                // it does nothing.
                etInputContent.setText(inputContent.substring(0, inputContent.length() - 1));
                inputContent = etInputContent.getText().toString().trim();
                if (!TextUtils.isEmpty(inputContent)) {
                    etInputContent.setSelection(inputContent.length());
                }
            }
        } else if (text.equals("-2")) { //确定功能
            clickSure();
        } else { //其它内容操作
            if (!TextUtils.isEmpty(inputContent)) {
                // No character check is made here, so 8.5. or 0085 can be typed; the parse in
                // clickSure rejects the first and reads the second as 85.
                inputContent += text;
            } else {    //如果是空的话，直接就是输入的第一个数值
                inputContent = text;
            }
            etInputContent.setText(inputContent);
            inputContent = etInputContent.getText().toString().trim();
            if (!TextUtils.isEmpty(inputContent)) {
                etInputContent.setSelection(inputContent.length());
            }
        }
    }

    private void clickSure() {
        // Returns early when isFastClick(150) reports a repeat, which also covers rapid Enter
        // presses routed here from dispatchKeyEvent.
        if (ToolsUtils.isFastClick(150)) {
            return;     //快速点击，则不执行任何操作
        }
        String inputDiscount = etInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(inputDiscount)) { //输入的内容不能为空
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "折率不能为空");
        } else {
            try {
                // A string Double.parseDouble cannot read lands in the catch below, shows the
                // invalid-rate alert and leaves currentDiscount unchanged.
                currentDiscount = Double.parseDouble(inputDiscount);
                if (currentDiscount < 0 || (!ToolsUtils.isSysMan() && currentDiscount < MinDiscount)) {//如果当前折扣小于0，或者输入的折扣小于当前用户的最低折扣
                    showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能低于最低折扣(" + MinDiscount + ")");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的折率");
                return;
            }
            if (listener != null) {
                // Reports the parsed double, for example 95.5, unlike setRate, which passes an
                // int.
                listener.returnBack(currentDiscount);
                dismiss();
            }
        }
    }

    private void initViews() {
        // Keeps the system keyboard hidden so input comes from the dialog's own keypad buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etInputContent);
        etInputContent.setText(currentDiscount + "");
        String inputContent = etInputContent.getText().toString().trim();
        if (!TextUtils.isEmpty(inputContent)) {
            etInputContent.setSelection(inputContent.length());
        }
    }

    /**
     * 请求授权弹窗
     */
    private void showAlertDialogV2(int type, String title, String message) {
        // The listener set below runs whenever this prompt is dismissed, whichever way it closed,
        // and in every case refocuses the input and opens the authorization dialog.
        TipsDialogV3 dialog = new TipsDialogV3(activity, type, title, message, "去授权"
                , "取消", 0, null);
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            etInputContent.requestFocus();

            etInputContent.setFocusable(true);
            etInputContent.setFocusableInTouchMode(true);

            //显示授权弹窗
            UserEmpowerDialogV2 userEmpowerDialog = new UserEmpowerDialogV2(activity, 1, new UserEmpowerReturnListenerV2() {
                @Override
                public void userEmpower(boolean flag, SysUserBean userBean) {
                    if (flag) { //授权成功返回 弹窗
                        // Replaces the limit with the authorizing user's own minimum before
                        // re-checking the value already stored in currentDiscount.
                        MinDiscount = userBean.getDsc(); //当前授权用户的折扣
                        //判断输入的折扣是否符合条件
                        try {
                            //如果当前折扣小于0，或者输入的折扣小于当前用户的最低折扣
                            if (currentDiscount < 0 || (!ToolsUtils.isSysMan() && currentDiscount < MinDiscount)) {
                                showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能低于当前授权用户的最低折扣(" + MinDiscount + ")");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的折率");
                            return;
                        }
                        //按授权成功的提示走，其它不管
                        if (listener != null) {
                            // Passes currentDiscount as a double, even when the value came from a
                            // preset rate.
                            listener.returnBack(currentDiscount);
                            dismiss();
                        }
                    }
                }
            });
            userEmpowerDialog.show();
        });
    }

    private void showAlertDialog(int type, String title, String message) {
        TipsDialogV3 dialog = new TipsDialogV3(activity, type, title, message, 0, null);
        dialog.show();
        // Returns focus to the input after a plain alert closes, so keypad entry can continue.
        dialog.setOnDismissListener(dialog1 -> {
            etInputContent.requestFocus();

            etInputContent.setFocusable(true);
            etInputContent.setFocusableInTouchMode(true);
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN triggers a confirm, so one press and release of Enter or numpad Enter
        // submits once; both keys are consumed and never reach the field.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回键和ESC键
        // Back and Escape close the dialog without notifying the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

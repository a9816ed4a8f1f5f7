/*
 * Shows an on-screen keypad for editing one product's quantity, prefilled with the count passed
 * in. Keypad clicks go through onViewClicked to setText, which maps back and sure to the sentinels
 * "-1" and "-2" and appends any other key to the input field. Confirming, by the sure button or an
 * Enter key, runs clicksSure, which parses and validates the text and hands a positive value to
 * the listener's returnBack before dismissing. The isFirstInput flag makes the first key replace
 * the prefilled value instead of extending it. The soft keyboard is kept hidden so the keypad is
 * the only way to type.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.listener.WholeBillDiscountListener;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

public class ChangeProductCountDialog extends BaseDialog {

    private BaseActivity activity;
    /**
     * Starts as the prefilled quantity and is overwritten whenever confirmed text parses, even if
     * that value is then rejected as not positive.
     */
    private double currentCount;
    private boolean isReturnFlag;

    /**
     * Filled in by ButterKnife.bind in onCreate; these fields are null until then.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_clear_input_content)
    ImageView ivClearInputContent;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.bt_7)
    Button bt7;
    @BindView(R.id.bt_8)
    Button bt8;
    @BindView(R.id.bt_9)
    Button bt9;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_4)
    Button bt4;
    @BindView(R.id.bt_5)
    Button bt5;
    @BindView(R.id.bt_6)
    Button bt6;
    @BindView(R.id.bt_cancek)
    Button btCancek;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.bt_3)
    Button bt3;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.bt_0)
    Button bt0;
    @BindView(R.id.bt_point)
    Button btPoint;
    @BindView(R.id.bt_00)
    Button bt00;
    @BindView(R.id.tv_60_rate)
    TextView tv60Rate;
    @BindView(R.id.tv_70_rate)
    TextView tv70Rate;
    @BindView(R.id.tv_80_rate)
    TextView tv80Rate;
    @BindView(R.id.tv_90_rate)
    TextView tv90Rate;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_custom)
    LinearLayout llCustom;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    private String name;
    private WholeBillDiscountListener listener;

    /**
     * Only stores the arguments; views do not exist until onCreate runs.
     */
    public ChangeProductCountDialog(BaseActivity activity, double currentCount, String name, boolean isReturnFlag, WholeBillDiscountListener listener) {
        super(activity);
        this.activity = activity;
        this.currentCount = currentCount;
        this.name = name;
        this.isReturnFlag = isReturnFlag;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_whole_bill_discount);
        // Must come before initViews, which reads the bound views and would hit null fields
        // otherwise.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Digit, point and 00 keys append text; bt_back and bt_sure become the sentinels "-1" and
     * "-2"; cancel and close dismiss without calling the listener.
     */
    @OnClick({R.id.iv_clear_input_content, R.id.iv_close,
            R.id.bt_cancek, R.id.bt_sure, R.id.bt_7, R.id.bt_3, R.id.bt_5, R.id.bt_8, R.id.bt_0,
            R.id.bt_back, R.id.bt_9, R.id.bt_6, R.id.bt_2, R.id.bt_4, R.id.bt_1, R.id.bt_point, R.id.bt_00
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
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
            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.bt_cancek:
                dismiss();
                break;
            case R.id.iv_clear_input_content:
                // Clearing does not reset isFirstInput, so after the first key the next key
                // appends to an empty field, which leaves just that key.
                etInputContent.setText("");
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_sure:
                setText("-2");
                break;
            default:
                break;
        }
    }

    /**
     * True until the first keypad key; with a prefill of "3", pressing 5 gives "5", not "35".
     */
    private boolean isFirstInput = true;

    /**
     * "-1" deletes the last character, "-2" confirms, anything else is appended.
     */
    private void setText(String num) {
        String content = etInputContent.getText().toString().trim();
        if (num.equals("-1")) {
            // The first backspace clears the whole prefilled value, for example "12" becomes ""
            // rather than "1".
            if (isFirstInput) {
                isFirstInput = false;
                etInputContent.setText("");
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                // Removes one character, for example "12.5" becomes "12."; the cursor is then
                // moved to the end of what remains.
                etInputContent.setText(content.substring(0, content.length() - 1));
                content = etInputContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    etInputContent.setSelection(content.length());
                }
            }
            return;
        }
        if (num.equals("-2")) {
            clicksSure();
            return;
        }
        if (isFirstInput) {
            isFirstInput = false;
            etInputContent.setText(num);
            etInputContent.setSelection(num.length());
        } else {
            // Appends to the trimmed text, for example "1" followed by the 00 key gives "100".
            if (!TextUtils.isEmpty(content)) {
                num = content + num;
            }
            etInputContent.setText(num);
            content = etInputContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                etInputContent.setSelection(content.length());
            }
        }
    }

    //确认数量
    private void clicksSure() {
        // A confirm that ToolsUtils.isFastClick(200) flags as a fast repeat is dropped, so a
        // double tap or Enter plus button cannot report twice.
        if (ToolsUtils.isFastClick(200)) {
            return;
        }
        String content = etInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "数量不能为空");
            return;
        }
        double inputAmount;
        try {
            // Double.parseDouble throws for text such as "." or "1.2.3"; the catch turns that into
            // an error tip and leaves the dialog open.
            inputAmount = CalcUtils.addV4(0.0, Double.parseDouble(content));
            currentCount = inputAmount;
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的数量");
            return;
        }
        // Zero, for example from an input of "0" or "0.", is refused here after currentCount has
        // already been set to it.
        if (inputAmount <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "数量必须大于0");
            return;
        }

        // With no listener the value is not reported and the dialog stays open.
        if (listener != null)  {
            listener.returnBack(inputAmount);
            dismiss();
        }
    }

    private void initViews() {
        // Hiding the soft keyboard leaves the keypad as the only input, while the field can still
        // show text and a cursor.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etInputContent);
        tvTitle.setText("数量");
        tvDes.setVisibility(View.GONE);
        // A whole-number double prints with a trailing ".0", so 2.0 becomes "2.0" and is shown as
        // "2".
        String countStr = currentCount + "";
        if (countStr.endsWith(".0")) {
            countStr = countStr.replace(".0", "");
        }
        etInputContent.setText(countStr);
        llDes.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0s_ffffffb_4r_bg));
        tvProductName.setVisibility(View.VISIBLE);
        tvProductName.setText("商品名称: " + name);
        llCustom.setVisibility(View.GONE);
        String content = etInputContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            etInputContent.setSelection(content.length());
        }
    }

    /**
     * 提示
     */
    private void showAlertDialog(int imgResId, String title, String content) {
        // The tip is shown over the activity; when it closes, focus returns to the input so
        // hardware keys keep reaching it.
        TipsDialogV3 dialog = new TipsDialogV3(activity, imgResId, title, content, 0, null);
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            etInputContent.requestFocus();
            etInputContent.setFocusable(true);
            etInputContent.setFocusableInTouchMode(true);
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Reacts only on key-down, so the matching key-up does not confirm a second time;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clicksSure();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clicksSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, or key code 111, closes the dialog without reporting a value.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == 111) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

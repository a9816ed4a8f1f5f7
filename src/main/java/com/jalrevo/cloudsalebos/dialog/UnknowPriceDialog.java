/*
 * Collects a unit price, a quantity, an amount, or quantity plus price for one ProductBean through
 * a numeric keypad, writes the parsed values into that bean and hands it to the listener, if any,
 * before closing. The constructor fixes the mode; onCreate binds the views and lets initViews show
 * the rows that mode uses. Keypad clicks go through onViewClicked to setText, which picks the
 * target field by mode and, in COUNT_PRICE, by countFlag; setEtInputContent then appends or
 * backspaces. The confirm button and the Enter keys both run clickSure, which parses and reports
 * back; cancel, close, Back and Escape only dismiss.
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
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.UnknowPriceBackListener;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

/**
 * 描述: 商品录入单价/数量/金额弹窗
 */
public class UnknowPriceDialog extends BaseDialog {

    // 视图与点击事件由 UnknowPriceDialog_ViewBinding 绑定
    TextView tvTitle;
    ImageView ivClose;
    TextView tvProductName;
    EditText etInputContent;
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
    private UnknowPriceBackListener listener;
    private ProductBean bean;
    private int type;//取值见 PRICE/COUNT/MONEY/COUNT_PRICE
    EditText etInputCount;
    ImageView ivClearInputCount;
    LinearLayout llCount;
    ImageView ivClearInputContent;
    LinearLayout llPrice;
    EditText etInputMoney;
    ImageView ivClearInputMoney;
    LinearLayout llMoney;

    public static final int PRICE = 0;//单价
    public static final int COUNT = 1;//数量
    public static final int MONEY = 2;//金额
    public static final int COUNT_PRICE = 3;//数量和单价

    /**
     * Only stores the arguments; no view is touched until onCreate, where initViews reads
     * bean.getName(), so bean must not be null. listener may be null, since clickSure checks it
     * before each callback.
     */
    public UnknowPriceDialog(BaseActivity activity,
                             ProductBean bean,
                             int type,
                             UnknowPriceBackListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.bean = bean;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unknow_price);
        // Binding has to come before initViews, which dereferences the bound fields; in the other
        // order they are still null and initViews throws.
        ButterKnife.bind(this);
        initViews();
    }




    /**
     * Dispatches every bound click by view id. The digit, point and "00" keys pass their text to
     * setText, and the back key passes the backspace marker "-1". Cancel and close dismiss without
     * calling the listener, so the bean is left as it was.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.iv_close:
                dismiss();
                break;
            // In COUNT_PRICE, clearing a field also redirects the keypad to it: clearing the count
            // sets countFlag so later keys fill the count, and clearing the price below resets it
            // so keys fill the price. Other modes use a fixed field.
            case R.id.iv_clear_input_count:
                etInputCount.setText("");
                if (type == COUNT_PRICE) {
                    countFlag = true;
                }
                break;
            case R.id.iv_clear_input_content:
                etInputContent.setText("");
                if (type == COUNT_PRICE) {
                    countFlag = false;
                }
                break;
            case R.id.iv_clear_input_money:
                etInputMoney.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Parses the field or fields of the current mode, writes them into bean, notifies the listener
     * and dismisses. Text that does not parse, such as an empty field or "1.2.3" built by pressing
     * the point key twice, throws NumberFormatException; it is caught to show a toast and keep the
     * dialog open for correction. A type outside the four constants does nothing.
     */
    private void clickSure() {
        //重复点击过滤
        if (ToolsUtils.isFastClick(150))
            return;
        if (type == PRICE) {//未知商品传价
            double p;
            try {
                p = Double.parseDouble(etInputContent.getText().toString().trim());
                bean.setSellprice(p);
                if (listener != null) {
                    listener.unknowPrice(bean);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("请输入正确的价格");
            }
        } else if (type == COUNT_PRICE) {
            double p;
            double count;
            try {
                // Both values are parsed before either setter runs, so if the count fails to parse
                // the bean keeps its old price and quantity.
                p = Double.parseDouble(etInputContent.getText().toString().trim());
                count = Double.parseDouble(etInputCount.getText().toString().trim());
                bean.setQty(CalcUtils.addV3(0.0d,count));
                bean.setSellprice(p);
                if (listener != null) {
                    listener.unknowPrice(bean);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("请输入正确的价格/数量");
            }
        }else if (type == COUNT) {
            double count;
            try {
                count = Double.parseDouble(etInputCount.getText().toString().trim());
                bean.setQty(CalcUtils.addV3(0.0d,count));
                if (listener != null) {
                    listener.unknowPrice(bean);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("请输入正确的价格");
            }
        }else if (type == MONEY) {
            double money;
            try {
                money = Double.parseDouble(etInputMoney.getText().toString().trim());
                // Logs the plain double quotient next to the divideV3 result written below.
                LogUtils.e("ddddddddddd"+(money / bean.getSellprice()));
                // The quantity comes from the entered amount and the bean's existing sell price,
                // which this dialog does not change: an amount of 12.5 at a price of 5 gives a
                // quantity of 2.5 through divideV3.
                bean.setQty(CalcUtils.divideV3(money,bean.getSellprice()));
                if (listener != null) {
                    listener.unknowPrice(bean);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("请输入正确的金额");
            }
        }
    }

    /**
     * Selects the keypad's target in COUNT_PRICE only: true feeds etInputCount and false feeds
     * etInputContent. It starts false, so the price field is filled first, and it follows field
     * focus (set up in initViews) and the clear icons.
     */
    private boolean countFlag;
    /**
     * Routes one keypad token to the field of the current mode; any other type value drops the
     * key.
     */
    private void setText(String s) {
        if (type == PRICE) {
            setEtInputContent(etInputContent, s);
        } else if (type == COUNT) {
            setEtInputContent(etInputCount, s);
        } else if (type == COUNT_PRICE) {
            setEtInputContent(countFlag ? etInputCount : etInputContent, s);
        } else if (type == MONEY) {
            setEtInputContent(etInputMoney, s);
        }
    }

    // "-1" 表示退格，其余内容追加到末尾
    private void setEtInputContent(EditText et, String s) {
        // Works on the trimmed text and rewrites the whole field. The backspace marker "-1" drops
        // the last character ("12.5" becomes "12.") and does nothing on an empty field; any other
        // token is appended ("12" plus "00" gives "1200"). After each change the cursor is put
        // back at the end, except when the field ends up empty.
        String str = et.getText().toString().trim();
        if (s.equals("-1")) {
            if (!TextUtils.isEmpty(str)) {
                et.setText(str.substring(0, str.length() - 1));
                String str2 = et.getText().toString().trim();
                if (!TextUtils.isEmpty(str2)) {
                    et.setSelection(str2.length());
                }
            }
        } else {
            if (TextUtils.isEmpty(str)) {
                et.setText(s);
            } else {
                et.setText(str + s);
            }
            String str2 = et.getText().toString().trim();
            if (!TextUtils.isEmpty(str2)) {
                et.setSelection(str2.length());
            }
        }
    }

    /**
     * Fills in the product name and shows the input rows for the mode. PRICE leaves row visibility
     * as the layout defines it. COUNT swaps the price row for the count row and retitles the
     * dialog, and MONEY swaps it for the amount row. Every other value, COUNT_PRICE included, adds
     * the count row beside the price row. Each branch hides the soft keyboard so entry comes from
     * the dialog's own keypad.
     */
    private void initViews() {
        tvProductName.setText(bean.getName());
        // When the stored setting LIMIT_WEIGHT_ITEM_QTY is "1" (default "0"), the price field is
        // disabled in every mode, which stops direct editing of it; keypad keys still write to it
        // through setText.
        if (StringUtils.isEquals((String) SharedPreferencesUtils.get("LIMIT_WEIGHT_ITEM_QTY", "0"), "1")) {
            etInputContent.setEnabled(false);
        }

        if (type == PRICE) {
            //光标
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ToolsUtils.hideSoftInputMethod(etInputContent);
            String str = etInputContent.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                etInputContent.setSelection(str.length());
            }
        } else if (type == COUNT) {
            tvTitle.setText("数量");
            llPrice.setVisibility(View.GONE);
            llCount.setVisibility(View.VISIBLE);
            //光标
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ToolsUtils.hideSoftInputMethod(etInputCount);
            String str = etInputCount.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                etInputCount.setSelection(str.length());
            }
        } else if (type == MONEY){
            llPrice.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
            //光标
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ToolsUtils.hideSoftInputMethod(etInputMoney);
            String str = etInputMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                etInputMoney.setSelection(str.length());
            }
        }else {
            llCount.setVisibility(View.VISIBLE);
            //光标
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ToolsUtils.hideSoftInputMethod(etInputContent);
            ToolsUtils.hideSoftInputMethod(etInputCount);
            String str = etInputContent.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                etInputContent.setSelection(str.length());
            }

            // Tapping a field in COUNT_PRICE makes it the keypad target, keeping countFlag in step
            // with the focused field.
            etInputContent.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus)
                    countFlag = false;
            });

            etInputCount.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus)
                    countFlag = true;
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Catches Enter and keypad Enter on key-down before the focused field sees them. A
        // hardware keyboard therefore confirms like the sure button, and no line break reaches the
        // EditText; the matching key-up still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//小键盘回车键同样确认
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape close the dialog without calling the listener, as cancel does.
        if(keyCode == KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_ESCAPE){
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

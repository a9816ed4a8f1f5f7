/*
 * A price-change dialog for one product that keeps three linked fields in step: unit price, rate
 * (unit price as a percent of the selling price) and amount (unit price times quantity). An
 * on-screen keypad edits whichever field last took focus, and that field's text watcher
 * recalculates the other two. Sure, Enter or a quick-rate button validates the unit price against
 * the operator's minimum discount, the minimum selling price and, depending on a stored setting,
 * the purchase price. It then either hands the unit price to the listener or, when the update box
 * is ticked, saves it to the server first. Discount checks that fail can be lifted by another
 * user's authorization, which reruns the same confirm path.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.UpdateSellPriceEvent;
import com.jalrevo.cloudsalebos.listener.DiscountChangePriceDialog;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.listener.UserEmpowerReturnListenerV2;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 改价/计算器
 */
public class DiscountAndChangePriceDialog extends BaseDialog {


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
    @BindView(R.id.bt_cancek)
    Button btCancek;
    @BindView(R.id.bt_point)
    Button btPoint;
    @BindView(R.id.bt_0)
    Button bt0;
    @BindView(R.id.bt_00)
    Button bt00;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * The three linked input fields; their text is parsed with Double.parseDouble on confirm, so
     * text that does not parse blocks confirmation with a tip.
     */
    @BindView(R.id.et_unit_price)
    EditText etUnitPrice;
    @BindView(R.id.et_rate)
    EditText etRate;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * When ticked, confirming saves the new selling price to the server before the listener is
     * told; ticking it needs canUpdate or a successful authorization.
     */
    @BindView(R.id.cb_update_price)
    CheckBox cbUpdatePrice;
    @BindView(R.id.ll_update_price)
    LinearLayout llUpdatePrice;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_delete_unit_price)
    ImageView ivDeleteUnitPrice;
    @BindView(R.id.iv_delete_rate)
    ImageView ivDeleteRate;
    @BindView(R.id.iv_delete_price)
    ImageView ivDeletePrice;
    /**
     * Quick-rate buttons that confirm immediately at a fixed percent of the selling price, without
     * touching the three fields.
     */
    @BindView(R.id.tv_60_rate)
    TextView tv60Rate;
    @BindView(R.id.tv_70_rate)
    TextView tv70Rate;
    @BindView(R.id.tv_80_rate)
    TextView tv80Rate;
    @BindView(R.id.tv_90_rate)
    TextView tv90Rate;


    /**
     * Receives the final unit price and whether it was also saved to the server; each confirm path
     * calls it and then dismisses only when it is non-null.
     */
    private DiscountChangePriceDialog listener;
    private BaseActivity context;
    private ProductBean bean;
    /**
     * Picks which field the keypad writes into; set only by the focus listeners, so it stays 0
     * until a field gains focus.
     */
    private int type = 0;//0--单价 1-- 折率 2 -- 金额

    /**
     * Exactly one of these is true after a field gains focus; each text watcher propagates only
     * when its own flag is the true one, so the fields it updates do not recalculate back and
     * loop.
     */
    private boolean unitPriceInputFlag = false;
    private boolean priceInputFlag = false;
    private boolean rateInputFlag = false;

    /**
     * Set when a field gains focus and cleared by the next keypad key, so the first digit replaces
     * the old content and the first backspace clears it.
     */
    private boolean unitPriceFistFocus = false;
    private boolean rateFirstFocus = false;
    private boolean priceFistFocus = false;

    /**
     * Whether the update box may be ticked without asking; starts as system-admin status or the
     * stored cashier flag and becomes true after one successful authorization.
     */
    private boolean canUpdate = false;

    /**
     * Lowest rate, in percent, this operator may give without authorization; loaded in onCreate
     * and replaced by the authorizing user's limit after a successful authorization.
     */
    private double currentUserMinDiscount = 100;

    private MemberBean memberBean;

    /**
     * Last rate tried, kept so that after authorization the quick-rate path can be rerun with the
     * same value.
     */
    private double currentDiscount  = 100;

    /**
     * True when the minimum-discount tip came from the Sure button rather than a quick-rate button.
     */
    private boolean empowerFromSure = false;

    /**
     * Only stores its arguments; views do not exist until onCreate binds the layout.
     */
    public DiscountAndChangePriceDialog(BaseActivity context, ProductBean bean, MemberBean memberBean, DiscountChangePriceDialog listener) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.listener = listener;
        this.memberBean = memberBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the views, and the minimum discount must
        // be loaded before initViews, which reads the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_change_price_dialog);
        ButterKnife.bind(this);
        ToolsUtils.hideSoftKeyboard(etUnitPrice);
        this.currentUserMinDiscount = SpHelpUtils.getCurrentUserMinDiscount();
        initViews();

    }

    /**
     * Digit, double-zero and point keys go through setText into the field chosen by type; "-1" is
     * an internal marker that setTextDetail treats as backspace, not a digit.
     */
    @OnClick({R.id.bt_0, R.id.bt_00, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8,
            R.id.bt_9, R.id.bt_back, R.id.bt_cancek, R.id.bt_point, R.id.bt_sure, R.id.iv_delete_price, R.id.iv_delete_rate, R.id.iv_delete_unit_price, R.id.ll_update_price, R.id.tv_60_rate,
            R.id.tv_70_rate, R.id.tv_80_rate, R.id.tv_90_rate, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.bt_0:
                setText("0");
                break;
            case R.id.bt_00:
                setText("00");
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.bt_cancek:
                dismiss();
                break;
            case R.id.bt_sure:
                clickSure();
                break;
            // Clearing one field zeroes the other two; the cleared field's watcher, on seeing
            // empty text, would set the same zeros.
            case R.id.iv_delete_unit_price:
                etUnitPrice.setText("");
                etRate.setText("0");
                etPrice.setText("0");
                break;
            case R.id.iv_delete_rate:
                etRate.setText("");
                etUnitPrice.setText("0");
                etPrice.setText("0");
                break;
            case R.id.iv_delete_price:
                etPrice.setText("");
                etRate.setText("0");
                etUnitPrice.setText("0");
                break;
            // Unticking is always allowed; ticking needs canUpdate, or otherwise an authorization
            // that ticks the box once it succeeds.
            case R.id.ll_update_price:
                if (cbUpdatePrice.isChecked()) {
                    cbUpdatePrice.setChecked(false);
                } else {
                    if (canUpdate) {
                        cbUpdatePrice.setChecked(true);
                    } else {
                        verifyPermission();
                    }
                }

                break;
            // Each quick rate commits at once through setRate, e.g. rate 70 on a selling price of
            // 20 gives a unit price of 14.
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
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * 授权
     */
    private void verifyPermission() {
        // A successful authorization also sets canUpdate, so later ticks in this dialog do not ask
        // again; a refusal leaves the box unticked.
        new UserEmpowerDialog(context, 31, hasEmpower -> {
            if (hasEmpower){
                canUpdate = true;
                cbUpdatePrice.setChecked(true);
            }
        }).show();
    }

    /**
     * Checks run in this order; each failure shows a tip and leaves the dialog open. A unit price
     * equal to both the selling price and the current unit price closes the dialog without calling
     * the listener.
     */
    private void clickSure() {
        String unitPriceStr = etUnitPrice.getText().toString().trim();
        String rateStr = etRate.getText().toString().trim();
        String priceStr = etPrice.getText().toString().trim();

        double unitPrice;
        try {
            unitPrice = Double.parseDouble(unitPriceStr);
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的单价");
            return;
        }

        // A unit price of zero or below is rejected here, so a zero unit price never reaches the
        // later checks.
        if (unitPrice <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的单价");
            return;
        }

        //录入的单价等于原价且未改过价时直接关闭
        if (unitPrice == bean.getSellprice() && unitPrice == bean.getUnitPrice()) {
            dismiss();
            return;
        }

        double rate;
        try {
            rate = Double.parseDouble(rateStr);
            // Stored so a tip about the minimum discount can be followed by authorization;
            // clickSure itself rereads the fields when rerun.
            this.currentDiscount = rate;
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的折率");
            return;
        }
        double price;
        try {
            price = Double.parseDouble(priceStr);
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的金额");
            return;
        }

        if (unitPrice == 0 && rate == 0 && price == 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入正确的金额/单价/折率");
            return;
        }

        // System admins skip the discount limit; e.g. with a limit of 85, a rate of 80 is blocked
        // and leads to the authorization prompt.
        if (!ToolsUtils.isSysMan()) {
            if (rate < currentUserMinDiscount) {
                empowerFromSure = true;
                showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能超过当前操作员的最低折扣");
                return;
            }
        }

        //单个商品单价不能低于最低售价
        if (unitPrice < bean.getMinsellprice()) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "单价不能低于最低售价(" + bean.getMinsellprice() + ")");
            return;
        }
        //判断销售单价是否低于进价。低于进价提示
        if (unitPrice < bean.getInprice()) {
            // The setting decides what a unit price below the purchase price does: "0" or no
            // stored value means no check, "1" blocks with a tip, "2" asks for confirmation, and
            // any other value lets the price through.
            String code = (String) SharedPreferencesUtils.get("ProductExceedingInPrice", "0");
            if (!StringUtils.isEquals(code, "0")) {
                if (StringUtils.isEquals(code, "1")) {//禁止
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "销售单价低于进价(" + bean.getInprice() + ")");
                    return;
                } else if (StringUtils.isEquals(code, "2")) {
                    // Confirming repeats the normal commit below; cancelling does nothing, so the
                    // price dialog stays open for editing.
                    new ChangePriceTipsDialog(context, "消息提示", "销售单价低于进价！", new SureCancelCallBack<Void>() {
                        @Override
                        public void sure(Void data) {
                            boolean isUpdate = cbUpdatePrice.isChecked();
                            if (isUpdate) {//需要更新到服务器
                                updateSalePrice2Server(unitPrice);
                            } else {
                                if (listener != null) {
                                    listener.returnBack(unitPrice, isUpdate);
                                    dismiss();
                                }
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
                    return;
                }
            }
        }


        // Commit step: with the box ticked the listener is called only after the server accepts
        // the price; otherwise it is called directly.
        boolean isUpdate = cbUpdatePrice.isChecked();
        if (isUpdate) {//需要更新到服务器
            updateSalePrice2Server(unitPrice);
        } else {
            if (listener != null) {
                listener.returnBack(unitPrice, isUpdate);
                dismiss();
            }
        }
    }

    /**
     * 更新商品单价到服务器
     */
    private void updateSalePrice2Server(double unitPrice) {
        // The progress dialog belongs to the activity and is dismissed in both the success and
        // failure callbacks; the request is disposed when the activity is destroyed.
        this.context.showCustomDialog("更新中...请稍后");
        RetrofitApi.getApi().updateProductSalePrice(this.bean.getProductid(), unitPrice + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<NotCareResultBean>() {
                    @Override
                    public void onSuccess(NotCareResultBean response) {
                        // Retcode 0 means saved: the listener is told with update true and an
                        // UpdateSellPriceEvent is posted for other subscribers. Any other retcode
                        // shows the server message and leaves this dialog open.
                        if (response != null) {
                            if (response.getRetcode() == 0) {
                                if (listener != null) {
                                    listener.returnBack(unitPrice, true);
                                    EventBus.getDefault().post(new UpdateSellPriceEvent(bean.getProductid(), unitPrice));
                                    dismiss();
                                }
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "更新失败");
                        }
                        DiscountAndChangePriceDialog.this.context.dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "网络连接异常，请稍后重试");
                        DiscountAndChangePriceDialog.this.context.dismissCustomDialog();
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Enter and numpad Enter act as Sure on key down only; the matching key-up goes on to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键和ESC键关闭弹窗
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        // Admins can always tick the update box; other users need the stored cashier permission
        // flag.
        this.canUpdate = ToolsUtils.isSysMan();
        if (!this.canUpdate) {
            this.canUpdate = CashFlagUtils.getCashUpdateSellPriceFlag();
        }

        // The soft keyboard is kept hidden because the on-screen keypad is the input method.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //隐藏系统输入法
        ToolsUtils.hideSoftInputMethod(etUnitPrice);
        ToolsUtils.hideSoftInputMethod(etRate);
        ToolsUtils.hideSoftInputMethod(etPrice);

        tvProductName.setText("商品名称：" + bean.getName());
        //初始化显示
        etUnitPrice.setText(bean.getUnitPrice() + "");//单价
        etPrice.setText(bean.getFinalPrice() + "");//金额

        //原价为0时折率为100，否则用单价除以原价得到折率
        if (bean.getSellprice() == 0) {
            etRate.setText("100");
        } else {
            // e.g. unit price 8 and selling price 10 give a rate of 80.
            double rate = CalcUtils.divide(bean.getUnitPrice(), bean.getSellprice()) * 100;
            etRate.setText(rate + "");//折率
        }

        // Gaining focus routes the keypad to this field, makes only its watcher active and arms
        // first-key replacement; losing focus changes nothing.
        etUnitPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                type = 0;
                unitPriceInputFlag = true;
                rateInputFlag = false;
                priceInputFlag = false;
                unitPriceFistFocus = true;
            }
        });
        etRate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                type = 1;
                unitPriceInputFlag = false;
                rateInputFlag = true;
                priceInputFlag = false;
                rateFirstFocus = true;
            }
        });
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                type = 2;
                unitPriceInputFlag = false;
                rateInputFlag = false;
                priceInputFlag = true;
                priceFistFocus = true;
            }
        });

        etUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field zeroes the others whatever the flags say; the others' watchers
                // then see "0", not empty text, and return because their flags are off.
                if (TextUtils.isEmpty(s)) {
                    etPrice.setText("0");
                    etRate.setText("0");
                } else {
                    if (priceInputFlag || rateInputFlag || !unitPriceInputFlag) {
                        return;
                    }
                    try {
                        double price = Double.parseDouble(s.toString());
                        // A zero unit price leaves amount and rate unchanged; e.g. 45 with
                        // quantity 2 and selling price 50 gives amount 90 and rate 90.
                        if (price > 0) {
                            etPrice.setText(CalcUtils.multiplyV2(bean.getQty(), price) + "");
                            etRate.setText(CalcUtils.multiplyV2(CalcUtils.divideV2(price, bean.getSellprice()), 100d) + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //折率
        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    etPrice.setText("0");
                    etUnitPrice.setText("0");
                } else {
                    // Text like "." that does not parse throws and is ignored, so the other fields
                    // keep their last values until the text parses.
                    if (unitPriceInputFlag || priceInputFlag || !rateInputFlag) {
                        return;
                    }
                    //需要处理 .99  99. 的情况，解析出错则return
                    try {
                        double rate = Double.parseDouble(s.toString());
                        // e.g. selling price 50 and rate 90 give a unit price of 45, and with
                        // quantity 2 an amount of 90.
                        Double unitPrice = CalcUtils.divideV2(CalcUtils.multiplyV2(bean.getSellprice(), rate), 100d);
                        etPrice.setText(CalcUtils.multiplyV2(unitPrice, bean.getQty()) + "");
                        etUnitPrice.setText(unitPrice + "");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    etUnitPrice.setText("0");
                    etRate.setText("0");
                } else {
                    if (unitPriceInputFlag || rateInputFlag || !priceInputFlag) {
                        return;
                    }
                    //需要处理 .99  99. 的情况，解析出错则return
                    try {
                        // Reads the field again rather than s; both hold the same text here.
                        Double priceDou = Double.parseDouble(etPrice.getText().toString());
                        // e.g. amount 90 with quantity 2 gives a unit price of 45, and with
                        // selling price 50 a rate of 90.
                        double unitPrice = CalcUtils.divideV2(priceDou, bean.getQty());
                        etUnitPrice.setText(unitPrice + "");
                        etRate.setText(CalcUtils.multiplyV2(CalcUtils.divideV2(unitPrice, bean.getSellprice()), 100d) + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * A quick-rate button confirms at once, without the Sure button. It applies the
     * minimum-discount and minimum-price checks but not the purchase-price check. A ticked box
     * here sends the new selling price to the server before the listener is called.
     */
    private void setRate(String rate) {
        // Unlike clickSure, this path neither reads nor updates the three fields and does not
        // check the purchase price.
        this.currentDiscount = Double.parseDouble(rate);
        if (!ToolsUtils.isSysMan()) {
            if (this.currentUserMinDiscount > this.currentDiscount) {
                empowerFromSure = false;
                showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "不能超过当前操作员的最低折扣");
                return;
            }
        }
        // The unit price comes straight from the selling price, e.g. 25 at rate 80 gives 20.
        double unitPrice = CalcUtils.multiply(bean.getSellprice(), currentDiscount / 100d);
        if (unitPrice < bean.getMinsellprice()) {
            //单价不能低于最低售价，直接提示不可修改
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "单价不能低于最低售价(" + bean.getMinsellprice() + ")");
            return;
        }
        boolean updateFlag = cbUpdatePrice.isChecked();
        LogUtils.e("当前选择状态--->>>" + updateFlag);
        if (updateFlag) {
            updateSalePrice2Server(unitPrice);
        } else if (listener != null) {
            listener.returnBack(unitPrice, updateFlag);
            dismiss();
        }

    }


    /**
     * Any type other than 0, 1 or 2 drops the key; the focus listeners only ever set these three.
     */
    private void setText(String num) {
        switch (type) {
            case 0:
                setTextDetail(num, etUnitPrice);
                break;
            case 1:
                setTextDetail(num, etRate);
                break;
            case 2:
                setTextDetail(num, etPrice);
                break;
        }
    }

    /**
     * Builds the new text in Java and replaces the whole field, then moves the cursor to the end,
     * so input always appends regardless of where the cursor was.
     */
    private void setTextDetail(String num, EditText editText) {
        String tempStr = editText.getText().toString().trim();
        if (num.equals("-1")) {
            if (!TextUtils.isEmpty(tempStr)) {
                // On the first backspace after focus the whole value is cleared, not one
                // character.
                if (type == 0 && unitPriceFistFocus) {
                    unitPriceFistFocus = false;
                    editText.setText("");
                    return;
                }
                if (type == 1 && rateFirstFocus) {
                    rateFirstFocus = false;
                    editText.setText("");
                    return;
                }
                if (type == 2 && priceFistFocus) {
                    priceFistFocus = false;
                    editText.setText("");
                    return;
                }

                // Removes the last character, e.g. "12.5" becomes "12.5" minus its last digit,
                // "12.".
                editText.setText(tempStr.substring(0, tempStr.length() - 1));
                String text = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    editText.setSelection(text.length());
                }
            }
            return;
        }
        // The first key after focus replaces the old value, e.g. a field showing 45.0 becomes 7
        // after pressing 7.
        if (type == 0 && unitPriceFistFocus) {
            unitPriceFistFocus = false;
            editText.setText(num);
            return;
        }
        if (type == 1 && rateFirstFocus) {
            rateFirstFocus = false;
            editText.setText(num);
            return;
        }
        if (type == 2 && priceFistFocus) {
            priceFistFocus = false;
            editText.setText(num);
            return;
        }


        String nowStr = num;
        if (!TextUtils.isEmpty(tempStr)) {
            nowStr = tempStr + num;
        }
        try {
            // Parsing only tests the combined text; a rejected key is dropped, e.g. "1.2" plus "."
            // fails and the text returns to "1.2", and "." alone becomes empty.
            Double.parseDouble(nowStr);

            if (nowStr.contains(".")) {
                //只保留两位小数
                int indexOfPoint = nowStr.indexOf(".");
                // Allows at most two digits after the point: "12.34" has length 5 with the point
                // at 2, giving 3, which is kept; "12.345" gives 4 and the text stays "12.34". With
                // "00", "1.2" would become "1.200" and is dropped whole.
                if (nowStr.length() - indexOfPoint <= 3) {
                    editText.setText(nowStr);
                } else {
                    editText.setText(tempStr);
                }
            } else {
                editText.setText(nowStr);
            }
        } catch (Exception e) {
            editText.setText(nowStr.substring(0, nowStr.length() - 1));
            e.printStackTrace();
        }
        // Setting text puts the cursor at the start, so it is moved back to the end.
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    /**
     * The tip offers authorization; the callback reads empowerFromSure, so callers set it before
     * calling this.
     */
    private void showAlertDialogV2(int icon, String title, String message) {
        TipsDialogV3 dialog = new TipsDialogV3(context, icon, title, message, "去授权", "取消", 0, null);
        dialog.show();
        // This runs on every dismissal of the tip. If the authorizing user is accepted, their
        // discount limit replaces the operator's. The Sure checks then run again when the tip came
        // from Sure; otherwise the stored rate goes through setRate again, which commits.
        dialog.setOnDismissListener(dialog1 -> {
            // Refocusing the unit price field, if focus moves to it, makes it the keypad target
            // and arms first-key replacement.
            etUnitPrice.requestFocus();
            etUnitPrice.setFocusable(true);
            etUnitPrice.setFocusableInTouchMode(true);
            new UserEmpowerDialogV2(context, 1,new UserEmpowerReturnListenerV2() {
                @Override
                public void userEmpower(boolean flag,SysUserBean bean) {
                    if (flag){
                        DiscountAndChangePriceDialog.this.currentUserMinDiscount  = bean.getDsc();
                        if (empowerFromSure) {
                            clickSure();
                        } else {
                            setRate(DiscountAndChangePriceDialog.this.currentDiscount+"");
                        }
                    }
                }
            }).show();

        });
    }

    /**
     * A plain tip with no follow-up action; it only returns keypad input to the unit price field.
     */
    private void showAlertDialog(int icon, String title, String message) {
        TipsDialogV3 dialog = new TipsDialogV3(context, icon, title, message, 0, null);
        dialog.show();
        // When focus actually moves to the unit price field, its focus listener makes it the
        // keypad target again, so the next key replaces its value.
        dialog.setOnDismissListener(dialog1 -> {
            etUnitPrice.requestFocus();
            etUnitPrice.setFocusable(true);
            etUnitPrice.setFocusableInTouchMode(true);
        });
    }

}

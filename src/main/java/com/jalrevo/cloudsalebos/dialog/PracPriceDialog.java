/*
 * Edits a product's flavour text and add-on price, prefilling both from the product. clickSure
 * checks the input, writes memodata, memoaddpric and tasteData onto the same ProductBean the
 * caller passed, and dismisses. It then reports TasteEvent.SURE with that bean and 1 or 0 from the
 * apply-to-all box. Cancel changes nothing and reports nothing.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.base.IDialogEvent;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.IDialogListener;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

/**
 * 口味/做法加价（奶茶版 memoflag 为 1 的商品）：录入口味名称和加价。
 * 确定时写到商品的 memodata(口味名称)、memoaddpric(加价)、tasteData(显示文字)，
 * 交回 onSelect(context, SURE, 商品, flag)，flag 1 表示同时加到购物车里所有可选口味的商品，0 只加本商品。
 * 取消则不加商品。
 */
public class PracPriceDialog extends BaseDialog {

    /**
     * 口味弹窗的事件
     */
    public enum TasteEvent implements IDialogEvent {
        SURE
    }

    private BaseActivity activity;
    private ProductBean bean;
    private IDialogListener listener;
    private EditText etTaste;
    private EditText etAddPrice;
    private CheckBox cbAll;

    public PracPriceDialog(BaseActivity activity, ProductBean bean, IDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prac_price);
        ((TextView) findViewById(R.id.tv_title)).setText("口味/做法：" + bean.getName());
        etTaste = findViewById(R.id.et_taste);
        etAddPrice = findViewById(R.id.et_add_price);
        cbAll = findViewById(R.id.cb_all);
        // Prefills from the product so reopening the dialog edits the earlier choice instead of
        // starting blank.
        if (!TextUtils.isEmpty(bean.getMemodata())) {
            etTaste.setText(bean.getMemodata());
        }
        // A null or zero add-on price leaves the field empty.
        if (bean.getMemoaddpric() != null && bean.getMemoaddpric() > 0) {
            etAddPrice.setText(UIUtils.getPriceShow(bean.getMemoaddpric()));
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
    }

    private void clickSure() {
        // Full-width commas become ASCII commas, e.g. "少糖，去冰" is stored as "少糖,去冰".
        String taste = etTaste.getText().toString().trim().replace('，', ',');
        String priceText = etAddPrice.getText().toString().trim();
        // Empty price text means no add-on, so a flavour alone is accepted.
        double addPrice = 0;
        if (!TextUtils.isEmpty(priceText)) {
            try {
                addPrice = Double.parseDouble(priceText);
            } catch (NumberFormatException e) {
                ToastUtils.showMessage("请输入正确的加价");
                return;
            }
        }
        if (addPrice < 0) {
            ToastUtils.showMessage("加价不能小于0");
            return;
        }
        // A price without a flavour is refused. Leaving both empty is accepted and clears the
        // product's flavour and add-on.
        if (TextUtils.isEmpty(taste) && addPrice > 0) {
            ToastUtils.showMessage("请输入口味/做法");
            return;
        }
        bean.setMemodata(taste);
        bean.setMemoaddpric(CalcUtils.add(0.0, addPrice));
        // Display text is the flavour plus "(+price)" when the price is above zero; e.g. 少糖 with
        // no price shows just 少糖, and an empty flavour gives empty text.
        bean.setTasteData(TextUtils.isEmpty(taste) ? "" : taste + (addPrice > 0 ? "(+" + UIUtils.getPriceShow(addPrice) + ")" : ""));
        dismiss();
        if (listener != null) {
            // The bean was already changed above, so the listener receives the caller's own object
            // with the new values.
            listener.onSelect(activity, TasteEvent.SURE, bean, cbAll.isChecked() ? 1 : 0);
        }
    }
}

/*
 * Splits a partial-return refund across the original sale's payment methods. The constructor keeps
 * only payment rows that are not rounding (抹零) and have a positive received amount. onCreate adds
 * one editable row per kept method and prefills the rows greedily in order. inputs stays
 * index-aligned with payWayList, so clickSure reads row i against method i, checks each amount and
 * the total, and hands copies back through sure.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 部分退货选退款方式：列出原单的付款方式(抹零除外)，把应退金额分到各付款方式上。
 * 打开时按顺序先填满前面的付款方式；每种不能超过原来实收的金额，合计要等于应退金额。
 * 确定交回 sure(List&lt;SalePayWayBean&gt;)：原付款行的副本，payamt/rramt 为这种方式本次退的金额(正数)，
 * 金额为 0 的不交回。
 */
public class ReturnSelectDialog extends BaseDialog {

    private double payment;
    /**
     * Holds references to the caller's beans, not copies; only the clones made in clickSure are
     * changed.
     */
    private List<SalePayWayBean> payWayList = new ArrayList<>();
    private SureCancelCallBack callBack;
    /**
     * Has the same order and size as payWayList: position i edits the refund for
     * payWayList.get(i).
     */
    private List<EditText> inputs = new ArrayList<>();

    public ReturnSelectDialog(BaseActivity activity, double payment, List<SalePayWayBean> payWays, SureCancelCallBack callBack) {
        super(activity);
        this.payment = payment;
        this.callBack = callBack;
        if (payWays != null) {
            for (SalePayWayBean bean : payWays) {
                // Rows with a zero or negative rramt are skipped, so a method that collected
                // nothing is never offered for refund.
                if (!"抹零".equals(bean.getPayname()) && bean.getRramt() > 0) {
                    payWayList.add(bean);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_select);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_msg)).setText("应退金额：￥" + UIUtils.getPriceShow(payment) + "，请分配到原付款方式");
        LinearLayout llRows = findViewById(R.id.ll_rows);
        // Greedy prefill example: with payment 80 and methods cash 50 then card 100, cash gets 50
        // and card gets 30. A third method would stay blank because left has reached 0.
        double left = payment;
        for (SalePayWayBean bean : payWayList) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_return_select_way, llRows, false);
            ((TextView) row.findViewById(R.id.tv_pay_name)).setText(bean.getPayname());
            ((TextView) row.findViewById(R.id.tv_pay_amt)).setText("原付：￥" + UIUtils.getPriceShow(bean.getRramt()));
            EditText etRefund = row.findViewById(R.id.et_refund);
            double fill = Math.min(left, bean.getRramt());
            // Once left reaches 0 the field is left empty, and clickSure reads an empty field as
            // 0.
            if (fill > 0) {
                etRefund.setText(UIUtils.getPriceShow(fill));
                left = CalcUtils.sub(left, fill);
            }
            inputs.add(etRefund);
            llRows.addView(row);
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
    }

    @SuppressWarnings("unchecked")
    private void clickSure() {
        List<SalePayWayBean> result = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < payWayList.size(); i++) {
            SalePayWayBean bean = payWayList.get(i);
            String text = inputs.get(i).getText().toString().trim();
            double amt;
            try {
                amt = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                ToastUtils.showMessage(bean.getPayname() + "的退款金额不正确");
                return;
            }
            // Allows a typed value up to 0.001 above rramt, so an amount that differs from the
            // original only by floating-point error is not refused.
            if (amt < 0 || amt > bean.getRramt() + 0.001) {
                ToastUtils.showMessage(bean.getPayname() + "的退款金额不能超过原付金额￥" + UIUtils.getPriceShow(bean.getRramt()));
                return;
            }
            if (amt > 0) {
                // The clone is changed, not the original, so the sale's own payment rows keep
                // their amounts. Both payamt and rramt become the refund, for example 30 for the
                // card in the example above.
                SalePayWayBean copy = (SalePayWayBean) bean.clone();
                copy.setPayamt(amt);
                copy.setRramt(amt);
                result.add(copy);
                total = CalcUtils.add(total, amt);
            }
        }
        // With payment 80, entries of 50 and 20 total 70 and are rejected here, even though each
        // row passed its own check.
        if (Math.abs(total - payment) > 0.001) {
            ToastUtils.showMessage("退款合计￥" + UIUtils.getPriceShow(total) + "，应等于应退金额￥" + UIUtils.getPriceShow(payment));
            return;
        }
        dismiss();
        if (callBack != null) {
            callBack.sure(result);
        }
    }
}

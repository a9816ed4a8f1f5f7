/*
 * Shows the amount due, takes a customer's payment code, charges it through a payment channel and
 * reports the result. A code can arrive by scanner Enter, by the confirm button, or as the
 * constructor's payCode, and each path goes through submit(). submit() locks the controls, sets
 * paying and hands the code to pay(). The channel callback then goes into finish(), which either
 * closes and notifies the listener or unlocks the inputs for another scan. BoYouPayDialog
 * overrides only pay() and also ends in finish(), so the paying lock is released the same way.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.ReturnPayParamVOBean;
import com.jalrevo.cloudsalebos.shouqianba.PayUtil;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;

import java.util.Locale;

/**
 * 付款码收款弹窗（收钱吧）。显示应收金额，收顾客的付款码（扫码枪输入后回车，或手输后点收款；
 * 构造时给了付款码就直接收款），交给支付通道收款，等顾客确认，把结果回调出去。
 * 乐刷、优支付、米乐云的收款弹窗沿用它的界面和流程，只换 pay() 里的支付通道。
 * <p>
 * 回调：成功时 trade 为通道给的交易串（各通道格式见各自的支付工具），失败时为失败原因。
 * autoDismiss 为 true 时出结果即关窗并回调；为 false 时失败留在弹窗里可重扫，只回调成功。
 */
public class AliWxPayReceiveDialog extends BaseDialog {

    /**
     * payId is the constructor's value passed back unchanged, and payResultMsg is whatever message
     * finish() was given.
     */
    public interface PayResultListener {
        void onPayResult(String trade, boolean success, String payId, String payResultMsg, ReturnPayParamVOBean bean);
    }

    protected final Context context;
    protected final double amt;
    protected final String billNo;
    protected final String payId;
    protected final String subject;
    private final boolean autoDismiss;
    private final String payCode;
    private final PayResultListener listener;

    private EditText etPayCode;
    private TextView tvStatus;
    private Button btSure;
    private Button btCancel;
    /** 已发出支付、等待结果 */
    private boolean paying;

    public AliWxPayReceiveDialog(Context context, double amt, String billNo, String payId, boolean autoDismiss,
                                 String subject, String payCode, PayResultListener listener) {
        super(context);
        this.context = context;
        this.amt = amt;
        this.billNo = billNo;
        this.payId = payId;
        this.autoDismiss = autoDismiss;
        this.subject = subject;
        this.payCode = payCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_receive);
        setCancelable(false);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvAmount = findViewById(R.id.tv_amount);
        etPayCode = findViewById(R.id.et_pay_code);
        tvStatus = findViewById(R.id.tv_status);
        btSure = findViewById(R.id.bt_sure);
        btCancel = findViewById(R.id.bt_cancel);

        tvTitle.setText(title());
        tvAmount.setText(String.format(Locale.CHINA, "￥%.2f", amt));
        // 扫码枪把付款码打进输入框后回车
        etPayCode.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter sends both a down and an up event, and only the down submits. A
            // null event comes from the soft keyboard's action button.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                submit();
            }
            // Returning true consumes every editor action, so Enter is not passed on to the
            // dialog.
            return true;
        });
        btSure.setOnClickListener(v -> submit());
        btCancel.setOnClickListener(v -> dismiss());
        etPayCode.requestFocus();

        // Runs after the listeners are set, so a preset code is charged through exactly the same
        // submit path as a scanned one.
        if (!TextUtils.isEmpty(payCode)) {
            etPayCode.setText(payCode);
            submit();
        }
    }

    /**
     * 弹窗标题
     */
    protected String title() {
        return TextUtils.isEmpty(subject) ? "扫码收款" : subject;
    }

    private void submit() {
        // The order matters: a pending charge ignores any further submit, and a blank code only
        // shows a prompt without locking anything.
        if (paying) {
            return;
        }
        String code = etPayCode.getText().toString().trim();
        if (code.isEmpty()) {
            tvStatus.setText("请扫描或输入顾客的付款码");
            return;
        }
        paying = true;
        etPayCode.setEnabled(false);
        btSure.setEnabled(false);
        // Cancel is disabled too, and setCancelable(false) blocks Back, so the dialog cannot be
        // closed mid-charge; only finish() re-enables it.
        btCancel.setEnabled(false);
        tvStatus.setText("正在收款，请等待顾客确认...");
        LogUtils.e("付款码收款 单号：" + billNo + " 金额：" + amt);
        pay(code);
    }

    /**
     * 向支付通道收款，出结果后调 finish
     */
    protected void pay(String code) {
        // The channel gets amt both as is and multiplied by 100.0 through CalcUtils. On failure,
        // trade carries the failure text, which becomes the message.
        new PayUtil(context, billNo, CalcUtils.multiply(amt, 100.0), payId, amt, subject, code,
                (trade, success, id, bean) -> finish(trade, success, success ? "支付成功" : trade, bean));
    }

    /**
     * paying is cleared first so a retry can submit. On success, or on any result when autoDismiss
     * is set, the dialog closes before the listener runs. Otherwise the failure text stays on
     * screen, the listener is not called, and the code is selected so the next scan replaces it.
     */
    protected void finish(String trade, boolean success, String msg, ReturnPayParamVOBean bean) {
        paying = false;
        if (success || autoDismiss) {
            dismiss();
            listener.onPayResult(trade, success, payId, msg, bean);
        } else {
            tvStatus.setText(msg);
            etPayCode.setEnabled(true);
            btSure.setEnabled(true);
            btCancel.setEnabled(true);
            etPayCode.selectAll();
            etPayCode.requestFocus();
        }
    }
}

/*
 * Checks a member before a member payment, either by comparing typed input with the known password
 * or by texting a random code to the member's phone and comparing against it. onCreate sets up the
 * same layout for either mode. clickSure checks the input and reports true or false through
 * callBack.sure, and cancel reports callBack.cancel. In SMS mode, sendSms must succeed before
 * clickSure accepts input, because the code is recorded only after the server reply.
 * startCountDown then locks resending for sixty seconds, and dismiss disposes that timer.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.RootBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 会员支付校验。type "1"：value 为会员密码，输入密码比对；
 * type "2"：value 为会员手机号，发短信验证码后输入验证码比对。
 * 确定时交回 sure(是否正确)，取消交回 cancel。
 */
public class InputPasswordDialog extends BaseDialog {

    private BaseActivity activity;
    private String value;
    private String type;
    private SureCancelCallBack<Boolean> callBack;
    private EditText etInput;
    private Button btSend;
    private TextView tvMsg;
    /** 已发出的短信验证码 */
    private String smsCode;
    /**
     * Handle of the resend countdown. It stays null until the first successful send and is
     * disposed in dismiss, so the timer stops updating the button once the dialog closes.
     */
    private Disposable countDown;

    public InputPasswordDialog(BaseActivity activity, String value, String type, SureCancelCallBack<Boolean> callBack) {
        super(activity);
        this.activity = activity;
        this.value = value;
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        etInput = findViewById(R.id.et_input);
        btSend = findViewById(R.id.bt_send);
        // Any type other than "2", including null, falls back to password mode.
        if ("2".equals(type)) {
            tvTitle.setText("短信验证");
            tvMsg.setText("验证码将发送到会员手机 " + UIUtils.protectPrivacy(value));
            etInput.setHint("短信验证码");
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            btSend.setVisibility(View.VISIBLE);
            btSend.setOnClickListener(v -> sendSms());
        } else {
            tvTitle.setText("会员密码");
            tvMsg.setText("请输入会员密码");
            etInput.setHint("会员密码");
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
    }

    /**
     * Empty input, or no code sent yet, keeps the dialog open with a toast. A wrong code or
     * password still dismisses and reports false, leaving it to the caller to decide what a failed
     * check means.
     */
    private void clickSure() {
        String input = etInput.getText().toString().trim();
        boolean result;
        if ("2".equals(type)) {
            if (smsCode == null) {
                ToastUtils.showMessage("请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showMessage("请输入验证码");
                return;
            }
            // Compared against the trimmed input, so spaces the user types around the code are
            // ignored.
            result = smsCode.equals(input);
            if (!result) {
                ToastUtils.showMessage("验证码错误");
            }
        } else {
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showMessage("请输入会员密码");
                return;
            }
            result = input.equals(value);
            if (!result) {
                ToastUtils.showMessage("会员密码错误");
            }
        }
        dismiss();
        if (callBack != null) {
            callBack.sure(result);
        }
    }

    /**
     * 生成 6 位验证码发到会员手机，60 秒内不能重发
     */
    private void sendSms() {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showMessage("会员没有手机号，无法发送验证码");
            return;
        }
        // nextInt(1000000) yields 0 to 999999, and %06d pads it, e.g. 4321 becomes "004321", so
        // the code is always six digits. Locale.ROOT keeps the digits ASCII on any device locale.
        String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        // Disabled before the request so a second tap cannot send another code while one is in
        // flight; both failure branches below re-enable it.
        btSend.setEnabled(false);
        // The reply is delivered on the main thread, where the views are touched, and the
        // subscription ends with the activity's DESTROY event.
        RetrofitApi.getApi().sendVipSms(value, "您本次会员支付的验证码为" + code + "，请勿告知他人。")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootBean>() {
                    @Override
                    public void onSuccess(RootBean response) {
                        if (response != null && response.getRetcode() == 0) {
                            // The code is stored only after the server accepts the send, so a
                            // failed first send leaves clickSure asking the user to fetch a code.
                            smsCode = code;
                            tvMsg.setText("验证码已发送到会员手机 " + UIUtils.protectPrivacy(value));
                            startCountDown();
                        } else {
                            btSend.setEnabled(true);
                            ToastUtils.showMessage(response != null ? response.getRetmsg() : "验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        btSend.setEnabled(true);
                        ToastUtils.showMessage("验证码发送失败，请检查网络");
                    }
                });
    }

    private void startCountDown() {
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60 once a second, starting immediately, so
        // the label counts from 60秒 down to 0秒 before completing.
        countDown = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> btSend.setText((60 - t) + "秒"), e -> { }, () -> {
                    // Completion relabels the button and re-enables it for a resend.
                    btSend.setText("重新获取");
                    btSend.setEnabled(true);
                });
    }

    @Override
    public void dismiss() {
        if (countDown != null) {
            countDown.dispose();
        }
        super.dismiss();
    }
}

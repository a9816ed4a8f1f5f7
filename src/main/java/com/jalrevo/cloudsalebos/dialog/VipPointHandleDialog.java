/*
 * Lets staff add points to a member's balance or deduct them, given as a negative number, after
 * checking the result locally. The constructor keeps the host activity, the member and an optional
 * listener, and onCreate builds the prompt from the member's card number and current points.
 * save() rejects text that does not parse, a zero value and any deduction that would leave the
 * balance below zero, then sends the change to the cloud. Only a success reply carrying a member
 * closes the dialog and passes that member to the listener.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.listener.CardRechargeReturnBackListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员积分处理：输入要加的积分(负数为扣减，扣后不能小于 0)；成功交回处理后的会员
 */
public class VipPointHandleDialog extends BaseDialog {

    private BaseActivity activity;
    private MemberBean bean;
    private CardRechargeReturnBackListener listener;
    private EditText etInput;

    public VipPointHandleDialog(BaseActivity activity, MemberBean bean, CardRechargeReturnBackListener listener) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("积分处理");
        ((TextView) findViewById(R.id.tv_msg)).setText("会员[" + bean.getVipno() + "]当前积分：" + bean.getNowpoint() + "，增加积分(扣减填负数)：");
        etInput = findViewById(R.id.et_input);
        // The signed and decimal flags let the keyboard accept a leading minus and a point, so a
        // deduction such as -2.5 can be typed.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> save());
    }

    private void save() {
        double point;
        try {
            // Empty or non-numeric text throws NumberFormatException, which is treated the same as
            // a zero entry.
            point = Double.parseDouble(etInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showMessage("请输入正确的积分");
            return;
        }
        // A zero change would do nothing, so it is refused before any request is sent.
        if (point == 0) {
            ToastUtils.showMessage("请输入正确的积分");
            return;
        }
        // The balance after the change must not be negative: with 10 points, -15 gives -5 and is
        // refused, while -10 gives 0 and is allowed.
        if (CalcUtils.add(bean.getNowpoint(), point) < 0) {
            ToastUtils.showMessage("扣减后积分不能小于0");
            return;
        }
        activity.showCustomDialog();
        // The amount goes up as text from the double, so an entry of 5 is sent as "5.0".
        RetrofitApi.getApi().changeVipPoint(bean.getVipid(), bean.getVipno(), point + "",
                SpHelpUtils.getCurrentUserId(), SpHelpUtils.getCurrentUserName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<MemberBean> response) {
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage(response.getRetmsg());
                        // The server message is shown in every case, but only retcode 0 with data
                        // closes the dialog, so any other reply leaves the input open for another
                        // try.
                        if (response.getRetcode() == 0 && response.getData() != null) {
                            dismiss();
                            if (listener != null) {
                                listener.returnBack(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The dialog stays open after a network failure, and only the loading
                        // indicator is removed.
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("积分处理失败");
                    }
                });
    }
}

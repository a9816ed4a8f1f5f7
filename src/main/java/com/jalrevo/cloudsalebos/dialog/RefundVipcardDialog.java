/*
 * Collects a cash refund amount for returning a member card and sends it to the cloud with the
 * member's id and card number plus the current user's id and name. The input is prefilled with the
 * card balance. refund checks it locally, shows the activity's progress dialog, calls
 * returnVipCard on an io thread and handles the reply on the main thread. Only a retcode of 0 with
 * data closes this dialog and hands the updated member to sure; cancel closes it and calls cancel.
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
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员退卡：退回的金额(默认为储卡余额，不能超过余额)以现金退给会员，卡收回为未发卡；成功交回退卡后的会员
 */
public class RefundVipcardDialog extends BaseDialog {

    private BaseActivity activity;
    private MemberBean bean;
    private SureCancelCallBack<MemberBean> callBack;
    private EditText etInput;

    public RefundVipcardDialog(BaseActivity activity, MemberBean bean, SureCancelCallBack<MemberBean> callBack) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("会员退卡");
        ((TextView) findViewById(R.id.tv_msg)).setText("会员[" + bean.getVipno() + "]储卡余额：" + bean.getNowmoney() + "，退款金额(现金)：");
        etInput = findViewById(R.id.et_input);
        // Requests a numeric keyboard with a decimal point. The range check in refund still
        // rejects negatives if one is entered.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Appending "" turns the double balance into text, so a balance of 50.5 prefills "50.5",
        // which parses back to the same value.
        etInput.setText(bean.getNowmoney() + "");
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> refund());
    }

    private void refund() {
        double amount;
        try {
            // An empty or malformed field throws here and is reported as a toast, leaving the
            // dialog open.
            amount = Double.parseDouble(etInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showMessage("请输入正确的退款金额");
            return;
        }
        // Accepts 0 up to the full balance inclusive: with a balance of 50.5, entering 60 is
        // rejected and 50.5 passes.
        if (amount < 0 || amount > bean.getNowmoney()) {
            ToastUtils.showMessage("退款金额不能超过储卡余额" + bean.getNowmoney());
            return;
        }
        // Both outcomes below close this progress dialog again, so it does not stay over the
        // screen.
        activity.showCustomDialog();
        RetrofitApi.getApi().returnVipCard(bean.getVipid(), bean.getVipno(), "01", "现金", amount + "",
                SpHelpUtils.getCurrentUserId(), SpHelpUtils.getCurrentUserName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<MemberBean> response) {
                        activity.dismissCustomDialog();
                        // The server message is toasted for success and rejection alike. On a
                        // nonzero retcode the dialog stays open for another attempt.
                        ToastUtils.showMessage(response.getRetmsg());
                        if (response.getRetcode() == 0 && response.getData() != null) {
                            dismiss();
                            if (callBack != null) {
                                callBack.sure(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("退卡失败");
                    }
                });
    }
}

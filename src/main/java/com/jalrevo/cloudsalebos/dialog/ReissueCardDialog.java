/*
 * Moves a member from the old card number to a new one the cashier types, by calling the cloud
 * reissueCard with the member id, the old number and the new number. onCreate sets up the prompt
 * and buttons. reissue checks that input is present, shows the activity's progress dialog and
 * handles the reply on the main thread. A retcode of 0 with member data closes the dialog and
 * passes that member to sure; other answers only toast the server message so the number can be
 * corrected.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 挂失会员补卡/换卡：输入新卡号，云端把会员移到新卡上并恢复正常状态；成功交回补卡后的会员
 */
public class ReissueCardDialog extends BaseDialog {

    private BaseActivity activity;
    private MemberBean bean;
    private SureCancelCallBack<MemberBean> callBack;
    private EditText etInput;

    public ReissueCardDialog(BaseActivity activity, MemberBean bean, SureCancelCallBack<MemberBean> callBack) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("会员补卡");
        ((TextView) findViewById(R.id.tv_msg)).setText("原卡号：" + bean.getVipno() + "，请输入新卡号");
        // No input type is set, so the new card number is taken as free text. It is not compared
        // with the old number here.
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(v -> reissue());
    }

    private void reissue() {
        // Trimming means an entry of only spaces counts as empty and is refused before any request
        // is made.
        String newVipno = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(newVipno)) {
            ToastUtils.showMessage("请输入新卡号");
            return;
        }
        activity.showCustomDialog();
        RetrofitApi.getApi().reissueCard(bean.getVipid(), bean.getVipno(), newVipno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<MemberBean> response) {
                        activity.dismissCustomDialog();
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
                        // Errors delivered here close the progress dialog but leave this dialog
                        // open, so the cashier can retry.
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("补卡失败");
                    }
                });
    }
}

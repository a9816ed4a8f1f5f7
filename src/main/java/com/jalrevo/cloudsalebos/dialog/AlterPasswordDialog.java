/*
 * Asks for a new password for one member and saves it through modifyVip while the activity's
 * progress dialog is shown. The request body is the JSON of a Gson copy of the member with only
 * the password changed. The caller's MemberBean gets the new password only when the server answers
 * retcode 0. The subscription is bound to the activity's DESTROY event, so a destroyed activity
 * stops receiving the result.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改会员密码：输入新密码，保存会员资料(modifyVip)
 */
public class AlterPasswordDialog extends BaseDialog {

    private BaseActivity activity;
    private MemberBean bean;
    private EditText etInput;

    public AlterPasswordDialog(BaseActivity activity, MemberBean bean) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_line);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        ((TextView) findViewById(R.id.tv_msg)).setText("会员[" + bean.getVipno() + "]的新密码");
        etInput = findViewById(R.id.et_input);
        // The password variation masks the typed characters.
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> save());
    }

    private void save() {
        // The text is trimmed, so input made only of spaces counts as empty, and leading or
        // trailing spaces are never saved.
        String password = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage("请输入新密码");
            return;
        }
        // 改的是副本，保存成功才改会员本身
        MemberBean changed = new Gson().fromJson(new Gson().toJson(bean), MemberBean.class);
        changed.setPassword(password);
        activity.showCustomDialog();
        // The whole member record is sent, not just the password field.
        RetrofitApi.getApi().modifyVip(new Gson().toJson(changed))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> response) {
                        activity.dismissCustomDialog();
                        // Any nonzero retcode leaves the dialog open and shows the server's
                        // retmsg, so the user can try again.
                        if (response.getRetcode() == 0) {
                            bean.setPassword(password);
                            ToastUtils.showMessage("修改成功");
                            dismiss();
                        } else {
                            ToastUtils.showMessage(response.getRetmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed request leaves both the member and the dialog as they were.
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("修改失败");
                    }
                });
    }
}

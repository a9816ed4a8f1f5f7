/*
 * Recharges several member cards with the same cash amount. recharge() parses the card numbers and
 * the amount on the main thread. A single Observable then runs the whole loop on an io thread with
 * blocking API calls, card by card: look the card up, skip it unless an exact vipno match with
 * cardstatus 1 is found, call vipAdd, and emit the updated member. Emitted members reach the
 * listener on the main thread. The failed list, filled inside the loop, is read when the stream
 * completes or errors.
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
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.listener.CardRechargeReturnBackListener;
import com.jalrevo.cloudsalebos.rx.ApiService;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.MemberBillNoUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张会员卡充值：输入多个卡号(逗号或空格分隔)和每张的充值金额，逐张以现金充值；
 * 每充好一张交回一次该会员，查不到或充值失败的卡号列在提示里
 */
public class BatchVipCardRechargeDialog extends BaseDialog {

    private BaseActivity activity;
    private CardRechargeReturnBackListener listener;
    private EditText etVipnos;
    private EditText etAmount;
    private TextView tvMsg;

    public BatchVipCardRechargeDialog(BaseActivity activity, CardRechargeReturnBackListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_batch_recharge);
        etVipnos = findViewById(R.id.et_vipnos);
        etAmount = findViewById(R.id.et_amount);
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> recharge());
    }

    private void recharge() {
        List<String> vipnos = new ArrayList<>();
        // Splits on runs of ASCII commas, full-width commas and whitespace, e.g. "A1, A2，A3" gives
        // A1, A2, A3. A blank box yields a single empty token, which is dropped. Duplicates are
        // kept, so a card listed twice is charged twice.
        for (String no : etVipnos.getText().toString().trim().split("[,，\\s]+")) {
            if (!no.isEmpty()) {
                vipnos.add(no);
            }
        }
        double amount;
        // A blank or unparseable amount becomes 0, which the next check rejects together with
        // negative amounts.
        try {
            amount = Double.parseDouble(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (vipnos.isEmpty() || amount <= 0) {
            ToastUtils.showMessage("请输入会员卡号和充值金额");
            return;
        }
        // The amount is sent as Java's double text, e.g. 50 becomes "50.0".
        String money = amount + "";
        List<String> failed = new ArrayList<>();
        activity.showCustomDialog("充值中...");
        Observable.<MemberBean>create(emitter -> {
            ApiService api = RetrofitApi.getApi();
            for (String vipno : vipnos) {
                MemberBean member = null;
                // blockingFirst runs the request on this io thread and throws if it fails. That
                // ends the whole loop and goes to onFailure, so the remaining cards are neither
                // charged nor added to failed.
                RootDataList_1Bean<MemberBean> found = api.queryMemberForRecharge(vipno).blockingFirst();
                if (found.getData() != null) {
                    // The query may return several members; only an exact vipno match counts, and
                    // if there are several the last one wins.
                    for (MemberBean m : found.getData()) {
                        if (vipno.equals(m.getVipno())) {
                            member = m;
                        }
                    }
                }
                // Cards that are not found, or whose cardstatus is not 1, are listed as failed
                // without any recharge call.
                if (member == null || member.getCardstatus() != 1) {
                    failed.add(vipno);
                    continue;
                }
                // Each card gets its own bill number. It is recorded through updateLastBillNo only
                // after the server accepts the recharge.
                String billNo = MemberBillNoUtils.getMemerBillNo();
                // Sends the member's current nowmoney as text along with the amount, and the
                // logged-in user's id and name.
                RootDataBean<MemberBean> result = api.vipAdd("3", member.getVipid(), member.getVipno(), "01", "现金", money, "0",
                        member.getNowmoney() + "", billNo, "0", "多张充值", SpHelpUtils.getCurrentUserId(),
                        SpHelpUtils.getCurrentUserName()).blockingFirst();
                if (result.getRetcode() == 0 && result.getData() != null) {
                    MemberBillNoUtils.updateLastBillNo(billNo);
                    emitter.onNext(result.getData());
                } else {
                    failed.add(vipno);
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<MemberBean>() {
                    @Override
                    public void onSuccess(MemberBean member) {
                        if (listener != null) {
                            listener.returnBack(member);
                        }
                    }

                    @Override
                    public void onComplete() {
                        activity.dismissCustomDialog();
                        // On partial failure the dialog stays open and only the failed numbers are
                        // left in the card box, so confirming again retries just those cards.
                        if (failed.isEmpty()) {
                            ToastUtils.showMessage("充值成功");
                            dismiss();
                        } else {
                            tvMsg.setText("以下卡号充值失败：" + failed);
                            etVipnos.setText(TextUtils.join(",", failed));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Cards already emitted were charged. The message lists only the failures
                        // recorded before the error.
                        activity.dismissCustomDialog();
                        tvMsg.setText("充值失败：" + t.getMessage() + (failed.isEmpty() ? "" : "，未充值：" + failed));
                    }
                });
    }
}

/*
 * Lets the cashier ask the cloud for the outcome of a member-card payment whose result is still
 * unknown, using the query id given at construction. The first button calls queryResult, which
 * sends vipCardPayVerify on an io thread and handles the answer on the main thread. The querying
 * flag and the disabled button together keep at most one request in flight. A retcode of 0 closes
 * the dialog and hands the bill number to sure; any other answer keeps it open with the server
 * message so the cashier can query again or cancel.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.RootBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员卡支付结果未确认时，按本次请求的查询号向云端查询支付结果。
 * 查到成功：关闭并交回 sure(单号)；没成功：显示云端消息，可再查或取消；取消：交回 cancel。
 */
public class QueryresultDialog extends BaseDialog {

    private BaseActivity activity;
    private String queryresultid;
    private String billNo;
    private SureCancelCallBack<String> callBack;
    private TextView tvTip;
    private Button btSure;
    /**
     * True from the moment a request is sent until onSuccess or onFailure runs, so fast repeated
     * taps cannot issue parallel verify calls.
     */
    private boolean querying;

    public QueryresultDialog(BaseActivity activity, String queryresultid, String billNo, SureCancelCallBack<String> callBack) {
        super(activity);
        this.activity = activity;
        this.queryresultid = queryresultid;
        this.billNo = billNo;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_v3);
        setCancelable(false);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.mipmap.icon_wen);
        ((TextView) findViewById(R.id.tv_title)).setText("会员卡支付结果查询");
        ((TextView) findViewById(R.id.tv_msg)).setText("单号：" + billNo + "\n会员卡支付结果未确认，请查询支付结果");
        tvTip = findViewById(R.id.tv_tip);
        // The tip line stays hidden until the first query, so the dialog opens showing only the
        // instructions.
        tvTip.setVisibility(View.GONE);
        btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);
        btSure.setText("查询结果");
        btCancel.setText("取消支付");
        btSure.setOnClickListener(v -> queryResult());
        btCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.cancel();
            }
        });
    }

    private void queryResult() {
        // Returns silently while a request is outstanding, so extra taps neither resend the
        // request nor reset the tip text.
        if (querying) {
            return;
        }
        querying = true;
        btSure.setEnabled(false);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText("查询中...");
        RetrofitApi.getApi().vipCardPayVerify(queryresultid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootBean>() {
                    @Override
                    public void onSuccess(RootBean response) {
                        // The flag and the button are reset before branching, so an unsuccessful
                        // result can be queried again.
                        querying = false;
                        btSure.setEnabled(true);
                        if (response != null && response.getRetcode() == 0) {
                            WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/queryresult", "单号--->>>" + billNo, "查询结果：支付成功");
                            dismiss();
                            if (callBack != null) {
                                callBack.sure(billNo);
                            }
                        } else {
                            // A null response is reported with a fixed message. Otherwise the
                            // server's retmsg is both logged and shown after the "支付未成功：" prefix.
                            String msg = response != null ? response.getRetmsg() : "未查询到支付结果";
                            WriteErrorLogUtils.writeErrorLog(activity, null, "YzmSvr/queryresult", "单号--->>>" + billNo, "查询结果：" + msg);
                            tvTip.setText("支付未成功：" + msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        querying = false;
                        btSure.setEnabled(true);
                        // Errors delivered here leave the dialog open with a retry hint, and
                        // unlike the success path nothing is logged.
                        tvTip.setText("查询失败，请检查网络后重试");
                    }
                });
    }
}

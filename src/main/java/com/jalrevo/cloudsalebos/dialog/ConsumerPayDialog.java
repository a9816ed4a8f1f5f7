/*
 * Shows the amount, then opens the serial device for the saved port on an RxJava io thread, writes
 * the order line and polls for one reply line. The reply comes back on the main thread, where a
 * non-zero amount closes the dialog through finish. The volatile finished flag is shared by the
 * polling loop, the reply handler and finish. A cancel tap therefore stops the loop within about
 * 100 ms and turns any later reply or second finish into a no-op.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消费机支付弹窗。把订单（十六进制串，一行，以回车换行结尾）发到消费机串口 /dev/{consumer_port}，
 * 等顾客在消费机上刷卡，消费机回一行扣款金额（元，0 为未扣款）。
 * 回调 status 为扣款金额；未扣款、超时、取消或串口打不开时为 0。
 */
public class ConsumerPayDialog extends BaseDialog {

    public interface ConsumerPayListener {
        void onResult(double status);
    }

    /** 等顾客刷卡的时长 */
    private static final long WAIT_MILLIS = 60 * 1000;

    private final double amt;
    private final String hexStr;
    private final ConsumerPayListener listener;

    private TextView tvStatus;
    /**
     * Written by finish and read by the io thread, hence volatile; it is never reset, so each
     * dialog instance runs at most one payment.
     */
    private volatile boolean finished;

    public ConsumerPayDialog(Context context, double amt, String hexStr, ConsumerPayListener listener) {
        super(context);
        this.amt = amt;
        this.hexStr = hexStr;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_consumer_pay);
        // The back key can't close the dialog; leaving without a charge goes through the cancel
        // button, which reports 0.
        setCancelable(false);
        TextView tvAmount = findViewById(R.id.tv_amount);
        tvStatus = findViewById(R.id.tv_status);
        Button btCancel = findViewById(R.id.bt_cancel);
        tvAmount.setText(String.format(Locale.CHINA, "￥%.2f", amt));
        btCancel.setOnClickListener(v -> finish(0));

        String port = SpHelpUtils.getConsumerPort();
        if (StringUtils.isBlank(port)) {
            tvStatus.setText("消费机端口未设置");
            // With no port, no I/O starts and the dialog waits for cancel.
            return;
        }
        tvStatus.setText("请顾客在消费机上刷卡...");
        Observable.fromCallable(() -> sendOrder(new File("/dev/" + port)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (finished) {
                        return;
                    }
                    double paid = parseAmount(reply);
                    if (paid != 0) {
                        finish(paid);
                    } else {
                        // The read loop has already ended, so nothing more arrives; the dialog
                        // stays open until cancel reports 0.
                        tvStatus.setText(reply.isEmpty() ? "消费机未响应" : "消费机未扣款：" + reply);
                    }
                });
    }

    /**
     * 发订单并等消费机回一行；出错时返回空串
     */
    private String sendOrder(File device) {
        // If either stream fails to open, the catch returns an empty string, which the reply
        // handler shows as no response.
        try (OutputStream out = new FileOutputStream(device); InputStream in = new FileInputStream(device)) {
            out.write((hexStr + "\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            long deadline = System.currentTimeMillis() + WAIT_MILLIS;
            while (!finished && System.currentTimeMillis() < deadline) {
                if (in.available() > 0) {
                    int b = in.read();
                    // Example: reply bytes 12.50\r\n stop at the newline, trim drops the \r, and
                    // parseAmount gives 12.5.
                    if (b == '\n' || b < 0) {
                        break;
                    }
                    line.write(b);
                } else {
                    // Polls available() instead of blocking in read, so finished and the deadline
                    // are rechecked at least every 100 ms.
                    Thread.sleep(100);
                }
            }
            return new String(line.toByteArray(), StandardCharsets.US_ASCII).trim();
        } catch (Exception e) {
            LogUtils.e("消费机通讯失败：" + e);
            return "";
        }
    }

    private static double parseAmount(String reply) {
        try {
            return Double.parseDouble(reply);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void finish(double status) {
        if (finished) {
            return;
        }
        finished = true;
        dismiss();
        listener.onResult(status);
    }
}

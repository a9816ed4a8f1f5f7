package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;

/**
 * 刷脸找会员的弹窗（source 0 收银页，1 会员页）。等人脸采集完成(updateFaceChange)后可以 确定，
 * 也可 手动输入 会员或 重新采集。
 * 按人脸检索会员要用人脸库服务，本工程里没有这项服务（设置 OpenFaceDetect 也从不打开），
 * 所以采集完成后没有识别到的会员，确定 交回 null，收银页保持原会员不变。
 */
public class FaceDetectSuccessDialog extends BaseDialog {

    /**
     * 刷脸结果
     */
    public interface FaceDetectResultListener {
        /** 改为手动输入会员 */
        void handInput();

        /** 确定，memberBean 为识别到的会员，没有识别到为 null */
        void sure(MemberBean memberBean);

        /** 重新采集 */
        void collectAgain();
    }

    private int source;
    private FaceDetectResultListener mFaceDetectResultListener;
    private TextView tvMsg;
    private Button btSure;

    public FaceDetectSuccessDialog(BaseActivity activity, int source) {
        super(activity);
        this.source = source;
    }

    public void setmFaceDetectResultListener(FaceDetectResultListener listener) {
        this.mFaceDetectResultListener = listener;
    }

    public int getSource() {
        return source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("刷脸识别会员");
        tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText("请顾客正对摄像头，等待人脸采集...");
        ((ListView) findViewById(R.id.lv_list)).setVisibility(View.GONE);
        Button btHand = findViewById(R.id.bt_other);
        btHand.setVisibility(View.VISIBLE);
        btHand.setText("手动输入");
        btHand.setOnClickListener(v -> {
            dismiss();
            if (mFaceDetectResultListener != null) {
                mFaceDetectResultListener.handInput();
            }
        });
        Button btAgain = findViewById(R.id.bt_cancel);
        btAgain.setText("重新采集");
        btAgain.setOnClickListener(v -> {
            dismiss();
            if (mFaceDetectResultListener != null) {
                mFaceDetectResultListener.collectAgain();
            }
        });
        btSure = findViewById(R.id.bt_sure);
        btSure.setEnabled(false);
        btSure.setOnClickListener(v -> {
            dismiss();
            if (mFaceDetectResultListener != null) {
                mFaceDetectResultListener.sure(null);
            }
        });
    }

    /**
     * 人脸采集完成：显示结果，可以确定
     */
    public void updateFaceChange() {
        tvMsg.setText("人脸采集完成，没有匹配到会员，可重新采集或手动输入");
        btSure.setEnabled(true);
    }
}

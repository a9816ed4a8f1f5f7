/*
 * Runs one face lookup each time the dialog is shown. show resets the state, registers with
 * EventBus and starts the camera screen. A FaceDetectCompleteEvent for the same source, or a
 * direct call, leads to updateFaceChange, which reads the photo from the shared
 * IntentLargeDataUtil store. On an io thread the photo is circle-cropped, checked for a face and
 * searched; on the main thread the first user id found is looked up as a member. member and the
 * sure button's enabled state hold the result, and every outcome ends in showResult.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.AuthService;
import com.jalrevo.cloudsalebos.activity.FaceCameraActivity;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.FaceDetectBean;
import com.jalrevo.cloudsalebos.bean.FaceSearchBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.event.FaceDetectCompleteEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.Base64Util;
import com.jalrevo.cloudsalebos.utils.IntentLargeDataUtil;
import com.jalrevo.cloudsalebos.utils.ResponseBodyUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 刷脸找会员的弹窗（source 0 收银页，1 会员页）。显示时打开摄像头(FaceCameraActivity)，人脸采集完成
 * (updateFaceChange)后把照片交给人脸识别服务(AuthService)检测并检索，按会员id查出会员显示出来，确定 交回该会员；
 * 没有人脸或没有登记的会员时显示服务的原因，确定 交回 null。也可 手动输入 会员或 重新采集。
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

    /**
     * Used to start the camera screen and to bind both requests to its lifecycle, so they are
     * disposed when it is destroyed.
     */
    private BaseActivity activity;
    /**
     * Passed to the camera screen and compared with each event's source, so the dialog reacts only
     * to captures made with its own source.
     */
    private int source;
    private FaceDetectResultListener mFaceDetectResultListener;
    private TextView tvMsg;
    private Button btSure;
    /** 识别到的会员 */
    private MemberBean member;

    public FaceDetectSuccessDialog(BaseActivity activity, int source) {
        super(activity);
        this.activity = activity;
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
        // Stays disabled until a result is shown, so sure can't be pressed while a lookup is
        // running.
        btSure.setEnabled(false);
        btSure.setOnClickListener(v -> {
            dismiss();
            if (mFaceDetectResultListener != null) {
                // member is null unless queryMember found someone, so the listener receives null
                // whenever no member was found.
                mFaceDetectResultListener.sure(member);
            }
        });
    }

    /**
     * 显示后打开摄像头采集人脸
     */
    @Override
    public void show() {
        // super.show() comes first because on the first show it runs onCreate, which creates
        // btSure and tvMsg used below.
        super.show();
        member = null;
        btSure.setEnabled(false);
        tvMsg.setText("请顾客正对摄像头，等待人脸采集...");
        // The isRegistered check lets show run again on the same instance without EventBus
        // rejecting a second registration of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FaceCameraActivity.start(activity, source, true);
    }

    @Override
    public void dismiss() {
        // Unregistering here covers every button, since each of them calls dismiss.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    /**
     * 本弹窗发起的采集完成(收银页也会转交 updateFaceChange，照片只取一次)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceDetectComplete(FaceDetectCompleteEvent event) {
        // isShowing keeps a dismissed dialog from handling a late capture; the photo itself is not
        // in the event but in the shared store.
        if (event.getSource() == source && isShowing()) {
            updateFaceChange();
        }
    }

    /**
     * 人脸采集完成：检测人脸、按人脸找会员，显示结果，可以确定
     */
    public void updateFaceChange() {
        Object data = IntentLargeDataUtil.getInstance().getData();
        // Example: a first call reads a byte[] and then stores an empty string, so a second call
        // for the same capture finds a String, fails the instanceof test and returns.
        if (!(data instanceof byte[]) || ((byte[]) data).length == 0) {
            return;
        }
        byte[] picture = (byte[]) data;
        IntentLargeDataUtil.getInstance().saveData("");
        tvMsg.setText("人脸采集完成，识别会员中...");
        // Runs on an io thread because the token, detect and search calls return their results
        // directly inside this block.
        Observable.<String>create(e -> {
            // 与登记人脸时一样，检测的是圆形裁剪后的照片
            Bitmap circleBitmap = ToolsUtils.createCircleBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
            String accessToken = AuthService.getAuth();
            String result = AuthService.faceDetect(Base64Util.bitmapToBase64(circleBitmap), accessToken);
            FaceDetectBean detect = ResponseBodyUtils.disposeResponseBody2(result, FaceDetectBean.class, "", false);
            // Only a successful detect with at least one face leads to a search, using the first
            // face's token; otherwise the detect reply itself is emitted and parsed as a search
            // reply in onSuccess.
            if (detect != null && detect.getError_code() == 0 && detect.getResult() != null
                    && detect.getResult().getFace_list() != null && detect.getResult().getFace_list().size() > 0) {
                result = AuthService.search(accessToken, detect.getResult().getFace_list().get(0).getFace_token());
            }
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        FaceSearchBean bean = ResponseBodyUtils.disposeResponseBody2(response, FaceSearchBean.class, "", false);
                        if (bean != null && bean.getError_code() == 0 && bean.getResult() != null
                                && bean.getResult().getUser_list() != null && bean.getResult().getUser_list().size() > 0) {
                            // Takes the first user in the list and uses its user id as the member
                            // id.
                            queryMember(bean.getResult().getUser_list().get(0).getUser_id());
                        } else {
                            showResult(bean == null ? "识别人脸失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure still enables sure, so the cashier can confirm with no member.
                        showResult("网络连接异常，请检查");
                    }
                });
    }

    /**
     * 按会员id查会员(同会员查询)
     */
    private void queryMember(String vipid) {
        RetrofitApi.getApi().queryMemberForRecharge(vipid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<RootDataList_1Bean<MemberBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataList_1Bean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataList_1Bean<MemberBean> response) {
                        // An empty or missing list counts as no member, and member stays null.
                        List<MemberBean> list = response.getData();
                        if (list == null || list.isEmpty()) {
                            showResult("没有符合条件的会员");
                        } else {
                            // member is set only here, and the text shows that member's number and
                            // name.
                            member = list.get(0);
                            showResult("识别到会员:" + member.getVipno() + "  " + member.getVipname());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showResult("查询会员失败");
                    }
                });
    }

    private void showResult(String msg) {
        tvMsg.setText(msg);
        // Every outcome, found or not, enables sure; no other method enables it.
        btSure.setEnabled(true);
    }
}

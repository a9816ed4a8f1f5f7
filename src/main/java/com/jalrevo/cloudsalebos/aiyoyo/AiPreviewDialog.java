/*
 * Dialog that shows a live camera preview. A task on the shared executor repeatedly pulls a Bitmap
 * from YoYoAIUtil's CameraStream, posts each non-null frame to img_framelayout on the UI thread,
 * and sleeps 15 ms between polls. The volatile isShow flag ends the loop, and initPreview keeps a
 * second loop from starting. onCreate and onStart start the loop, and onStop or either button
 * clears both flags.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smart.yoyolib.view.DotView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.YzmThreadManager;

import java.util.ArrayList;
import java.util.List;

public class AiPreviewDialog extends BaseDialog
        implements CommonPopupWindow.ViewInterface {

    private BaseActivity activity;
    ImageView img_framelayout;
    ConstraintLayout ConstraintLayout;
    DotView DotView;
    ImageView ivClose;
    /**
     * Read by the polling thread and written on the UI thread, so it is volatile to make the loop
     * see the stop.
     */
    private volatile boolean isShow = true;

    /**
     * Touched only on the UI thread; it keeps onCreate and the onStart that follows it from each
     * starting a loop.
     */
    private boolean initPreview = false;

    private int printNum = 1;
    private List<String> usbList = new ArrayList<>();
    private OnClickItemListener onClickItemListener;


    public AiPreviewDialog(BaseActivity context, OnClickItemListener onClickItemListener) {
        super(context);
        this.activity = context;
        this.printNum = printNum;
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_preview_dialog);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        ButterKnife.bind(this);
        initViews();
        setPreview();
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    private void initViews() {

        YzmThreadManager.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * On first show, onCreate starts the loop and sets initPreview, so the call from onStart right
     * after does nothing. After onStop clears the flag, the next onStart starts a fresh loop.
     */
    private void setPreview() {
        if (!initPreview) {
            initPreview = true;
            // Poll camera frames until the dialog is closed
            YzmThreadManager.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    while (isShow) {
                        Bitmap mBitmap = YoYoAIUtil.getInstance(activity).CameraStream();
                        if (mBitmap!=null){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mBitmap is a fresh local on each pass, so each posted
                                    // runnable shows the frame it captured.
                                    img_framelayout.setImageBitmap(mBitmap);
                                }
                            });
                        }

                        try {
                            // An interrupt is only printed, and the loop goes on while isShow is
                            // true.
                            Thread.sleep(15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShow = true;
        setPreview();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also clears initPreview so a later onStart can restart polling; the old loop ends once
        // it next checks isShow.
        isShow = false;
        initPreview = false;
    }

    /**
     * Both buttons act the same: they stop polling and dismiss the dialog.
     */
    @OnClick({R.id.bt_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
            case R.id.iv_close:
                isShow = false;
                initPreview = false;
                dismiss();
                break;
        }
    }


    public interface OnClickItemListener {
        void clickItem(int printNum);
    }

}

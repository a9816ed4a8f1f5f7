/*
 * Base for the app's activities. It tracks every created activity in a static stack so that all
 * can be finished together, owns a lazily created loading dialog that cannot be cancelled, starts
 * one process-wide network-check timer and shows a drop-down chooser. onCreate pushes and
 * onDestroy removes, so the stack holds an activity from creation until destruction.
 */
package com.jalrevo.cloudsalebos.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.NetworkUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * Activity 基类：加载框、Activity 栈管理
 */
public class BaseActivity extends RxAppCompatActivity {

    /** 已打开的 Activity */
    private static final Stack<Activity> activityStack = new Stack<>();
    /** 网络状态定时检测 */
    private static Disposable netWorkTimer;

    protected BaseActivity mContext;
    private ProgressDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction, so its window is not left attached to a
        // destroyed activity.
        dismissCustomDialog();
        activityStack.remove(this);
        super.onDestroy();
    }

    public void showCustomDialog() {
        showCustomDialog("加载中...");
    }

    /**
     * 显示加载框
     */
    public void showCustomDialog(String msg) {
        // Nothing is shown for an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        if (customDialog == null) {
            // The dialog is created once and reused. Back and outside taps cannot close it, only
            // dismissCustomDialog can.
            customDialog = new ProgressDialog(this);
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
        }
        customDialog.setMessage(msg);
        // Calling this while the dialog is showing only updates its message.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * 关闭当前 Activity
     */
    public void finishActivity() {
        // Removing here and again in onDestroy is harmless, because Stack.remove of an absent
        // element just returns false.
        activityStack.remove(this);
        finish();
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAllActivity() {
        // Pops until the stack is empty, the calling activity included, and skips activities
        // already finishing.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 登录后开启网络状态定时检测，结果存入 net_work_status(收银断网判断用)
     */
    public void startTimer() {
        // The field is static, so one timer runs per process however many activities call this.
        if (netWorkTimer != null && !netWorkTimer.isDisposed()) {
            return;
        }
        // The first check runs at 0 seconds and then every 30 seconds on io threads. Each check
        // stores a boolean under net_work_status.
        netWorkTimer = Observable.interval(0, 30, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(aLong -> SharedPreferencesUtils.put("net_work_status", NetworkUtils.iConnected(BYCMApplication.getContext())));
    }

    private PopupWindow popupWindow;

    protected interface OnChoice {
        void choose(int position);
    }

    /**
     * 在 anchor 下弹出文字列表，点一项回调它的下标
     */
    protected void showChoice(TextView anchor, List<String> items, OnChoice onChoice) {
        // The popup width equals the anchor's measured width, so the anchor must have been
        // measured already, or the width is 0.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_barcode_cheng_down)
                .setWidthAndHeight(anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView recyclerView = view.findViewById(R.id.rv_barcode_cheng_down);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    PopupMemberSexAdapter adapter = new PopupMemberSexAdapter(this, items);
                    adapter.setOnItemClickListener((name, position) -> {
                        onChoice.choose(position);
                        // position is the index into items. popupWindow is read at click time, by
                        // when it has been assigned, and is dismissed after the callback.
                        popupWindow.dismiss();
                    });
                    recyclerView.setAdapter(adapter);
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(anchor);
    }
}

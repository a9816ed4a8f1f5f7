package com.jalrevo.cloudsalebos.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.utils.NetworkUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
        if (isFinishing()) {
            return;
        }
        if (customDialog == null) {
            customDialog = new ProgressDialog(this);
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
        }
        customDialog.setMessage(msg);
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
        activityStack.remove(this);
        finish();
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAllActivity() {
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
        if (netWorkTimer != null && !netWorkTimer.isDisposed()) {
            return;
        }
        netWorkTimer = Observable.interval(0, 30, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(aLong -> SharedPreferencesUtils.put("net_work_status", NetworkUtils.iConnected(BYCMApplication.getContext())));
    }
}

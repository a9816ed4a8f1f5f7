/*
 * Runs the cashier login screen. The user name or phone and the password are typed on on-screen
 * keypads, checked against the agreement flag, and then either compared with stored values when
 * offline or sent to the login service. A successful online login goes through handlerResponse,
 * saveReceiveMoneyFlag, saveUserAccount and saveData. Together these write the returned
 * permissions, parameters, machine, store and user fields into shared preferences before
 * MainActivity starts. Alongside this, onCreate requests permissions and asks the version service
 * for an update. Accepting the update downloads the package on a background task, checks its
 * package name and signature, and hands it to the system installer. Shared preferences are the
 * state these steps share, so the order of the writes matters.
 */
package com.jalrevo.cloudsalebos.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.KeyBoardAdapter;
import com.jalrevo.cloudsalebos.application.Constant;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.CouponBean;
import com.jalrevo.cloudsalebos.bean.LoginBean;
import com.jalrevo.cloudsalebos.bean.LoginData;
import com.jalrevo.cloudsalebos.bean.Mach;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.Param;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.Store;
import com.jalrevo.cloudsalebos.bean.User;
import com.jalrevo.cloudsalebos.bean.Verlist;
import com.jalrevo.cloudsalebos.bean.Verservice;
import com.jalrevo.cloudsalebos.bean.VersionBean;
import com.jalrevo.cloudsalebos.db.ColorSizeDaoHelper;
import com.jalrevo.cloudsalebos.db.MemberTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.OneProductMoreCodeDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayShowDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.dialog.InputAccountDialog;
import com.jalrevo.cloudsalebos.dialog.ProtocolDialog;
import com.jalrevo.cloudsalebos.dialog.SetUrlDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.dialog.VersionUpdateDialog;
import com.jalrevo.cloudsalebos.dualscreen.DualDisplayActivity;
import com.jalrevo.cloudsalebos.dualscreen.DualScreenUtils;
import com.jalrevo.cloudsalebos.listener.CouponReturnListener;
import com.jalrevo.cloudsalebos.listener.ProtocolReturnListener;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.DeviceUtils;
import com.jalrevo.cloudsalebos.utils.FileUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.NetworkUtils;
import com.jalrevo.cloudsalebos.utils.ResponseBodyUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.view.SpacesItemDecoration;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * Builds on BaseActivity, which supplies showCustomDialog, dismissCustomDialog, finishActivity,
 * finishAllActivity, bindUntilEvent, startTimer and mContext as used below. Most cross-step state
 * lives in shared preferences rather than in fields, so a later login or a later screen reads what
 * an earlier login wrote.
 */
public class LoginActivity extends BaseActivity {
    private RequestOptions options;
    /**
     * The view fields below are used by initKeyboard, initAction and initViews, which onCreate
     * calls after ButterKnife.bind. They must be assigned by then, or the listener setup
     * dereferences null.
     */
    RecyclerView rv_keyboard;
    LinearLayout llLeft;
    TextView tvTitle;
    EditText etUser, etPassword;
    TextView tvTips;
    ImageView ivLoginImage;
    Button btLogin, btExist, btDelete, btBack;
    Button bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9;
    CheckBox save_pwd;
    TextView tvAccount;
    LinearLayout llTop;
    TextView tvVersionName, tvVersionCode;
    Button bt_aspiration;
    LinearLayout ll_user_name;
    LinearLayout ll_password;
    LinearLayout ll_down_ads;
    TextView tv_protocol;
    public String TAG = "LoginActivity";
    /**
     * The update dialog shown by showVersionUpdateInfo; dismissDialog closes it only when it
     * exists and is still showing.
     */
    private VersionUpdateDialog dialog;
    /**
     * The first entry of the version list from checkVersion; updateApp reads its download address,
     * so it stays null when the check fails or returns an empty list.
     */
    private VersionBean bean;
    /**
     * Set from the version entry's forceupdate value equal to 1. It is passed to the update dialog
     * and, when the installer is cancelled, decides whether the "must install" warning appears.
     */
    private boolean forceUpdate;
    /**
     * Progress dialog owned by DownloadApkTask: created in onPreExecute, updated in
     * onProgressUpdate and cleared to null in onPostExecute so a second download starts from a
     * fresh dialog.
     */
    private ProgressDialog pBar;
    /**
     * Holds the download address while the storage permission request is pending.
     * onRequestPermissionsResult consumes it and resets it to null, so one grant starts at most
     * one download.
     */
    private String pendingUpdateUrl;
    /**
     * Handle returned by DualScreenUtils.openDual in initViews and handed back to closeDual in
     * onDestroy, so the second display's lifetime follows this activity.
     */
    DualDisplayActivity ds;

    /**
     * True while etUser has focus (written by its focus listener in initViews); setText sends the
     * fixed digit buttons to etUser when true and to etPassword otherwise. Its initial true value
     * routes digits to the user field before any focus change.
     */
    private boolean flag = true;
    private PopupWindow keyboardPop; // 软键盘pop
    private View keyboardView; // 软键盘view
    /**
     * Which field the grid keypad edits: 1 for etUser, 2 for etPassword, 0 for neither.
     * changeSearch returns without editing when it is 0.
     */
    private int foucesIndex = 0;
    /**
     * Becomes true on the first tap on etUser; only after that does gaining focus on etUser also
     * open the grid keypad.
     */
    private boolean firstClicUser = false; // 第一次点击手机号
    /**
     * Initial state of the save-password checkbox, read from Save_Pwd in initData; saveUserAccount
     * reads the preference again rather than this field.
     */
    private boolean isSavePwd = true;

    /**
     * 当班标志
     **/
    private boolean preSubmitFlag;
    /**
     * Code of the cashier holding the open shift, shown in the blocking message.
     */
    private String preUserCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: views must be bound before the keyboard, listeners and texts are
        // set up, and initData starts the version check only after the views it may touch exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initParams may call finish(), but finish only schedules the close; the remaining setup
        // calls in this method still run.
        initParams();
        ButterKnife.bind(this);
        // Permission requests start before the views are configured, so the system permission
        // dialogs can appear over a half-initialised screen.
        checkPermissions();
        initKeyboard();
        initAction();
        initViews();
        initData();
    }

    private void initAction() {
        // A tap (not just focus) on etUser selects it for the grid keypad, opens the keypad and
        // records firstClicUser, after which focus alone also opens the keypad.
        etUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foucesIndex = 1;
                hidenShowKeyBoard(true);
                firstClicUser = true;
                ll_user_name.setBackgroundResource(R.drawable.login_edit_select_shape);
            }
        });
        // Losing focus resets foucesIndex to 0, so keys pressed on the grid keypad are ignored
        // until a field regains focus; the user field's focus listener in initViews does not reset
        // it.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    foucesIndex = 2;
                    hidenShowKeyBoard(true);
                    ll_password.setBackgroundResource(R.drawable.login_edit_select_shape);
                } else {
                    foucesIndex = 0;
                    ll_password.setBackgroundResource(R.drawable.login_edit_shape);
                }
            }
        });
    }

    /**
     * Switches between the grid keypad and the ad area plus tips text, so exactly one of the two
     * is visible. The parameter shadows the field of the same name and does not change it.
     */
    private void hidenShowKeyBoard(boolean flag) {
        if (flag) {
            rv_keyboard.setVisibility(View.VISIBLE);
            ll_down_ads.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        } else {
            rv_keyboard.setVisibility(View.GONE);
            ll_down_ads.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 非任务栈根且由USB设备接入唤起时直接关闭
     */
    public void initParams() {
        // Applies only when this screen is not the root of its task and the launching intent
        // carries the USB-attached action; a normal launch or a USB launch that starts a new task
        // keeps the screen.
        if (!this.isTaskRoot() && "android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(getIntent().getAction())) {
            finish();
        }
    }

    /**
     * The ten digit buttons feed setText, and the back and delete buttons send the sentinels "-1"
     * and "-2", which setValue turns into delete-last and clear-all instead of appending.
     */
    @OnClick({R.id.tv_account, R.id.bt_login, R.id.bt_exist, R.id.bt_delete, R.id.bt_aspiration, R.id.bt_back, R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4,
            R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_aspiration:
                // A selected agreement button means the user agreed; the stored is_first_start is
                // the inverse, so clickLogin refuses to log in while the button is unselected.
                bt_aspiration.setSelected(!bt_aspiration.isSelected());
                SharedPreferencesUtils.put("is_first_start", !bt_aspiration.isSelected());
                break;

            case R.id.bt_0:
                setText("0");
                break;
            case R.id.bt_1:
                setText("1");
                break;
            case R.id.bt_2:
                setText("2");
                break;
            case R.id.bt_3:
                setText("3");
                break;
            case R.id.bt_4:
                setText("4");
                break;
            case R.id.bt_5:
                setText("5");
                break;
            case R.id.bt_6:
                setText("6");
                break;
            case R.id.bt_7:
                setText("7");
                break;
            case R.id.bt_8:
                setText("8");
                break;
            case R.id.bt_9:
                setText("9");
                break;

            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.bt_delete:
                setText("-2");
                break;
            case R.id.tv_account:
                clickAccount();
                break;
            case R.id.bt_login:// 登录
                clickLogin();
                break;
            case R.id.bt_exist:// 退出程序
                clickExist();
                break;
        }
    }


    /**
     * 点击使用账号
     */
    private void clickAccount() {
        // Opens the account dialog prefilled with the current merchant number; only the returned
        // number string is used and becomes the account text, while the coupon and member
        // arguments are ignored.
        new InputAccountDialog(LoginActivity.this, tvAccount.getText().toString().trim(), new CouponReturnListener() {
            @Override
            public void returnBack(CouponBean couponBean, String couponNum, MemberBean member) {
                tvAccount.setText(couponNum);
            }
        }).show();
    }

    /**
     * 点击登录
     */
    private void clickLogin() {
        // 防止多次点告警弹窗
        if (ToolsUtils.isFastClick(200)) {
            // Returns without a message when the previous click was within 200 ms, so Enter-key
            // repeats and double taps do not stack alert dialogs.
            return;
        }

        String mobileOrCodeStr = etUser.getText().toString().trim();
        String passwordStr = etPassword.getText().toString().trim();
        String accountNum = tvAccount.getText().toString().trim();
        // The checks run in a fixed order: empty user, empty password, then missing agreement, and
        // each shows its own alert and stops.
        if (TextUtils.isEmpty(mobileOrCodeStr)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入手机号/用户名");
            return;
        }
        if (TextUtils.isEmpty(passwordStr)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入密码");
            return;
        }
        boolean isFirstStart = (boolean) SharedPreferencesUtils.get("is_first_start", true);
        if (isFirstStart) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        // The merchant account is sent only when the user input is not exactly 11 characters; e.g.
        // an 11-character entry sends an empty account, while a 5-character user code sends the
        // tvAccount text.
        String account = "";
        if (mobileOrCodeStr.length() != 11) {
            account = tvAccount.getText().toString().trim();
        }
        // Without a connection the credentials are only compared locally by canLogin; the account
        // and agreement values collected above are not used on that path.
        if (!NetworkUtils.iConnected(this)) {
            canLogin(mobileOrCodeStr, passwordStr);
            return;
        }
        // accountNum is always the tvAccount text, even when account is empty; saveUserAccount
        // uses it to detect a change of merchant.
        login(account, mobileOrCodeStr, passwordStr, accountNum);
    }

    /**
     * 离线登录
     *
     * @param mobileOrCodeStr
     * @param passwordStr
     */
    private void canLogin(String mobileOrCodeStr, String passwordStr) {
        // Compares with MOBILE and PASSWORD as left by the last online login. saveData may have
        // replaced MOBILE with the server's mobile, and PASSWORD is empty when Save_Pwd was off,
        // in which case no typed password matches.
        String mobileDb = (String) SharedPreferencesUtils.get("MOBILE", "");
        String passwordDb = (String) SharedPreferencesUtils.get("PASSWORD", "");
        // A mismatch does nothing: no alert is shown and the screen stays as it is.
        if (mobileOrCodeStr.equals(mobileDb) && passwordStr.equals(passwordDb)) {
            startActivity(new Intent(this, MainActivity.class));
            LoginActivity.this.finishActivity();
        }
    }

    /**
     * 软键盘赋值
     */
    private void setText(String type) {
        // Sends the digit or sentinel to etUser while it has focus, otherwise to etPassword, even
        // if neither field is focused.
        setValue(type, flag ? etUser : etPassword);
    }

    /**
     * @param type      输入值 -1 删除上一个 -2 删除全部
     * @param etCashNum 光标所在输入框
     */
    private void setValue(String type, EditText etCashNum) {
        // The current text is trimmed before editing, so surrounding spaces are dropped on any key
        // press.
        String inputValue = etCashNum.getText().toString().trim();
        // "-1" removes the last character, e.g. "123" becomes "12"; on an empty field it does
        // nothing, and the cursor moves only when text remains.
        if (type.equals("-1")) {
            if (!TextUtils.isEmpty(inputValue)) {
                etCashNum.setText(inputValue.substring(0, inputValue.length() - 1));
                inputValue = etCashNum.getText().toString().trim();
                if (!TextUtils.isEmpty(inputValue)) {
                    etCashNum.setSelection(inputValue.length());
                }
            }
        } else if (type.equals("-2")) {
            etCashNum.setText("");
        } else {
            // Any other value is appended, e.g. "12" plus "3" gives "123", and the cursor is moved
            // to the end so the next key appends after it.
            etCashNum.setText(!TextUtils.isEmpty(inputValue) ? inputValue + type : type);
            inputValue = etCashNum.getText().toString().trim();
            if (!TextUtils.isEmpty(inputValue)) {
                etCashNum.setSelection(inputValue.length());
            }
        }
    }

    /**
     * 点击退出
     */
    private void clickExist() {
        // Finishes every activity through the base class and then ends the process with
        // System.exit.
        try {
            LoginActivity.this.finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在线登录
     *
     * @param accountStr
     * @param mobileOrCodeStr
     * @param passwordStr
     */
    private void login(String accountStr, String mobileOrCodeStr, String passwordStr, String accountNum) {
        // The loading dialog shown here is dismissed in every success and failure branch below.
        showCustomDialog("登录中...");
        // Runs the request on the IO scheduler, delivers on the main thread and drops delivery
        // once the activity is destroyed, so the callbacks never touch a destroyed screen.
        RetrofitApi.login(accountStr, mobileOrCodeStr, passwordStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        // When the body is null, loginBean stays null and requesttime stays empty,
                        // which skips the date check and makes handlerResponse show its failure
                        // toast.
                        LoginBean loginBean = null;
                        String requesttime = "";
                        if (response != null) {
                            loginBean = ResponseBodyUtils.disposeResponseBody(response, LoginBean.class, "登录失败", true);
                            requesttime = loginBean.getRequesttime();
                        }
                        // The date check runs only when the server time formats to a non-blank
                        // year-month-day; if that day differs from the device's current day, login
                        // stops and dismissing the alert opens system settings.
                        if (StringUtils.isNotBlank(TimeUtils.TimeYYMMDD(requesttime))) {
                            if (!TimeUtils.getCurrentDay2().equals(TimeUtils.TimeYYMMDD(requesttime))) {
                                showAlertDialogV2(R.mipmap.icon_close_red, "消息提示", "系统时间与网络时间(年月日)存在差异\n请前往设置矫正系统时间再进行登录");
                                LoginActivity.this.dismissCustomDialog();
                            } else {
                                handlerResponse(loginBean, accountStr, mobileOrCodeStr, passwordStr, accountNum);
                                LoginActivity.this.dismissCustomDialog();
                            }
                        } else {
                            handlerResponse(loginBean, accountStr, mobileOrCodeStr, passwordStr, accountNum);
                            LoginActivity.this.dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Unknown-host, connect and timeout errors all map to the same network
                        // message; any other failure shows the throwable's own text after the
                        // prefix.
                        String msg = t.toString();
                        if (t instanceof UnknownHostException) {
                            msg = "网络连接异常，请检查网络";
                        }
                        if (t instanceof ConnectException | t instanceof SocketTimeoutException) {
                            msg = "网络连接异常，请检查网络";
                        }
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "登录失败，" + msg);
                        LoginActivity.this.dismissCustomDialog();
                    }
                });
    }

    /**
     * 登录回调
     *
     * @param response
     * @param accountStr
     * @param mobileOrCodeStr
     * @param passwordStr
     */
    private void handlerResponse(LoginBean response, String accountStr, String mobileOrCodeStr, String passwordStr, String accountNum) {
        if (response != null) {
            if (response != null) {
                // A retcode of 0 is success; any other value shows the server's retmsg and stores
                // nothing.
                if (response.getRetcode() == 0) {
                    SharedPreferencesUtils.put("login_version", response.getData().getStore().getMiniverflag());

                    // The token is stored before the cashier-permission check below, so a refused
                    // login still leaves the new token and login_version behind.
                    SharedPreferencesUtils.put("token", response.getData().getToken());

                    int cashflag = response.getData().getUser().getCashflag();
                    String userCode = response.getData().getUser().getCode();
                    // A cashflag of 0 refuses entry unless the user code is "1001"; that code
                    // bypasses the check, and saveReceiveMoneyFlag also opens every menu for it.
                    if (cashflag == 0 && !"1001".equals(userCode)) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有收银权限，无法进入");
                        return;
                    }
                    saveReceiveMoneyFlag(response.getData().getUser().getCashprvi(), response.getData().getUser());
                    // 获取分类权限类型
                    String itemtypeprv = response.getData().getStore().getItemtypeprv();
                    Log.e("登录返回 分类权限类型 = ", "" + itemtypeprv);
                    // The itemtypeprv value is stored only when the concatenated text is
                    // non-blank; the log line above shows what the server sent.
                    if (StringUtils.isNotBlank("" + itemtypeprv)) {
                        SharedPreferencesUtils.put("ITEMTYPEPRV", itemtypeprv);
                    }
                    // saveUserAccount must run before saveData: it compares the previous MOBILE
                    // and ACCOUNT with this login to set same_user and wipe local tables, and
                    // saveData then overwrites those keys with server values.
                    saveUserAccount(accountStr, mobileOrCodeStr, passwordStr, accountNum);
                    // saveData may already have started MainActivity and finished this screen, but
                    // the writes below still complete within this call.
                    saveData(response.getData());

                    SharedPreferencesUtils.put("store_shop_id", response.getData().getStore().getShopid());

                    // 记录登录数据
                    WriteErrorLogUtils.writeErrorLog(null, "", "登录数据--->>>retcode=" + response.getRetcode() + ",sid=" + response.getSid(), "");
                    try {
                        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 1);
                        if (info != null) {
                            String versionName = (info.versionName == null) ? "null" : info.versionName;
                            String versionCode = info.versionCode + "";
                            WriteErrorLogUtils.writeErrorLog(null, "versionCode:" + versionCode, "versionName:" + versionName, "软件版本");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        WriteErrorLogUtils.writeErrorLog(e, "", "", "获取版本号错误");
                    }
                    // SUBMITSTARTTIME is set only once, while it is empty: the server response
                    // time is preferred, and the device date is used and logged when that is
                    // blank.
                    if (StringUtils.isBlank((String) SharedPreferencesUtils.get("SUBMITSTARTTIME", ""))) {
                        String submitstarttime = response.getResponsetime();
                        LogUtils.e("SUBMITSTARTTIME" + submitstarttime);
                        if (StringUtils.isNotBlank(submitstarttime))
                            SharedPreferencesUtils.put("SUBMITSTARTTIME", submitstarttime);
                        else {
                            SharedPreferencesUtils.put("SUBMITSTARTTIME", DateUtils.getCurrentDate());
                            WriteErrorLogUtils.writeErrorLog(null, "", "", "第一次进入Constant.SUBMITSTARTTIME：" + DateUtils.getCurrentDate());
                        }
                    }
                    SharedPreferencesUtils.put("LOGINTIME", response.getResponsetime());// 登录时间
                    // store_bs_id is the login response's sid as text, separate from STOREID,
                    // which saveData takes from the user object.
                    SharedPreferencesUtils.put("store_bs_id", response.getSid() + "");// 获取当前账号的门店id
                    startTimer();
                } else {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", response.getRetmsg());
                }
            } else {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "登录失败");
            }
        } else {
            ToastUtils.showMessage("登录失败");
        }
    }

    /**
     * 存储收银权限开关
     */
    private void saveReceiveMoneyFlag(String cashprvi, User user) {
        // cashprvi is read as a string of '0'/'1' characters, where each position i switches the
        // preference key at position i of the cash_flag array.
        LogUtils.e("cashprvi--->>>" + cashprvi);
        String[] cashMenus = getResources().getStringArray(R.array.cash_flag);
        // Short strings are padded with '0' up to the array length, e.g. 90 characters against 95
        // keys gains five '0's. The loop index therefore stays within cashPrvI, and the extra keys
        // are closed.
        if (cashprvi.length() < cashMenus.length) {
            cashprvi = getNewCashprvi(cashprvi, cashMenus.length - cashprvi.length());
        }
        char[] cashPrvI = cashprvi.toCharArray();
        // User code "1001" gets the string "1" for every menu key whatever the permission string
        // says; other users get the character at the matching position.
        if ("1001".equals(user.getCode())) {
            for (int i = 0, length = cashMenus.length; i < length; i++) {
                LogUtils.e((i + 1) + " 权限控制 key" + cashMenus[i] + "  -- ");
                SharedPreferencesUtils.put(cashMenus[i], "1");// 0 关闭 1 打开
            }
        } else {
            for (int i = 0, length = cashMenus.length; i < length; i++) {
                LogUtils.e("权限控制 " + i + "key" + cashMenus[i] + "  -- " + cashPrvI[i]);
                SharedPreferencesUtils.put(cashMenus[i], cashPrvI[i]);// 0 关闭 1 打开
            }
        }
        // These three positions are written after the loop and for every user, including "1001",
        // so they follow the string rather than the all-open rule; each needs the string to reach
        // that index.
        if (cashprvi.length() > 73) {// 是否支持删除挂单
            SharedPreferencesUtils.put("cash_delete_hangs", cashprvi.charAt(73));
        }
        if (cashprvi.length() > 88) {// 商品资料操作权限 0-关 1-开
            SharedPreferencesUtils.put("cash_product_info", cashprvi.charAt(88));
        }
        if (cashprvi.length() > 89) {// 工单操作权限 0-关 1-开
            SharedPreferencesUtils.put("cash_gd_order", cashprvi.charAt(89));
        }
        // The second permission string is appended only when the padded first string is exactly
        // 100 characters long. Positions from 100 up then index into it; e.g. position 105 is the
        // sixth character of cashprvi2.
        if (cashprvi.length() == 100) {
            String cashPrv = cashprvi + user.getCashprvi2();
            SharedPreferencesUtils.put("cash_author", cashPrv.charAt(99));// 权限控制
            if (cashPrv.length() > 105) {
                LogUtils.e("计重商品是否可以修改重量--->>>" + cashPrv.charAt(105));
                SharedPreferencesUtils.put("ScaleProductUpdateWeight", cashPrv.charAt(105));
            }
            if (cashPrv.length() > 106) {
                SharedPreferencesUtils.put("cash_sup_info", cashPrv.charAt(106));// 供应商资料权限
            }

            if (cashPrv.length() > 114) {
                SharedPreferencesUtils.put("cash_card_point_dump_money", cashPrv.charAt(114));// 积分抵现金权限
            }
            if (cashPrv.length() > 115) {
                SharedPreferencesUtils.put("cash_card_exchange_point", cashPrv.charAt(115));// 积分兑换权限
            }
            if (cashPrv.length() > 116) {
                SharedPreferencesUtils.put("cash_card_more_consume", cashPrv.charAt(116));// 多会员消费权限
            }
            if (cashPrv.length() > 117) {
                SharedPreferencesUtils.put("cash_card_more_return", cashPrv.charAt(117));// 多会员退货权限
            }
            // Positions 131 and 132 are not written for user code "1001", so those keys keep
            // whatever a previous login stored.
            if (!"1001".equals(user.getCode())) {
                if (cashPrv.length() > 131) {
                    SharedPreferencesUtils.put("cash_update_money", cashPrv.charAt(131));
                }
            }
            // The whole-order discount switch at position 130 is written for every user when the
            // combined string reaches 131 characters.
            if (cashPrv.length() > 130) {
                LogUtils.e("整单折扣权限" + cashPrv);
                LogUtils.e("整单折扣权限" + cashPrv.charAt(130));
                SharedPreferencesUtils.put("All_ZK", cashPrv.charAt(130));
            }
            boolean isByUser = "1001".equals(user.getCode());
            if (!isByUser) {
                if (cashPrv.length() > 132) {
                    SharedPreferencesUtils.put("cash_discount_coupon", cashPrv.charAt(132));//折扣券
                }
            }
        }
    }

    /**
     * 获取最终的收银权限
     */
    private String getNewCashprvi(String cashPrvi, int length) {
        // Appends the given count of '0' characters to the input; e.g. ("101", 2) returns "10100".
        StringBuilder strBuilder = new StringBuilder(cashPrvi);
        for (int i = 0; i < length; i++) {
            strBuilder.append("0");
        }
        return strBuilder.toString();
    }

    /**
     * 保存用户登录账户
     *
     * @param accountStr
     * @param mobileOrCodeStr
     * @param passwordStr
     */
    private void saveUserAccount(String accountStr, String mobileOrCodeStr, String passwordStr, String accountNum) {
        // Compares against the previous login's stored phone/user and merchant account; an empty
        // stored phone is treated as a first login on this device.
        String mobileDb = (String) SharedPreferencesUtils.get("MOBILE", "");
        String accountDb = (String) SharedPreferencesUtils.get("ACCOUNT", "");
        if (TextUtils.isEmpty(mobileDb)) {
            SharedPreferencesUtils.put("same_user", false);
            LogUtils.d("--->>>不相同账户");
            SharedPreferencesUtils.put("OpenFaceDetect", false);
        } else {
            // Only the same user input and the same merchant number count as the same account; a
            // different value for either one counts as a switch.
            if (mobileDb.equals(mobileOrCodeStr) && accountDb.equals(accountNum)) {
                SharedPreferencesUtils.put("same_user", true);
                LogUtils.d("--->>>相同账户");
            } else {
                LogUtils.d("--->>>不相同账户");
                // On a switch the local base tables are wiped only while connected, so an offline
                // switch keeps the previous data, while the update times are reset in both cases.
                if (NetworkUtils.iConnected(this)) {
                    // 网络连接才删库
                    deleteDb();
                }
                // 重置表数据更新时间
                SpHelpUtils.resetUpdateTableDataTime();
                SharedPreferencesUtils.put("OpenFaceDetect", false);
                SharedPreferencesUtils.put("same_user", false);
            }
        }
        // The face keys are cleared on every login; saveData writes them again only if the server
        // parameters contain faceapikey and facesecretkey.
        SharedPreferencesUtils.put("faceapikey", "");
        SharedPreferencesUtils.put("facesecretkey", "");
        // ACCOUNT is empty for an 11-character login; saveData later replaces it with the store's
        // merchant account when that is non-blank.
        SharedPreferencesUtils.put("ACCOUNT", accountStr);
        SharedPreferencesUtils.put("MOBILE", mobileOrCodeStr);
        LogUtils.d("手机号---->>>" + mobileOrCodeStr);
        // The password is kept for the next launch and for offline login only while Save_Pwd is
        // on; otherwise an empty value replaces the old one.
        boolean isSavePwd = (boolean) SharedPreferencesUtils.get("Save_Pwd", true);
        if (isSavePwd) {
            SharedPreferencesUtils.put("PASSWORD", passwordStr);
        } else {
            SharedPreferencesUtils.put("PASSWORD", "");
        }
    }

    /**
     * 响应数据赋值给本地变量保存
     */
    private void saveData(LoginData data) {
        // A null data object skips every preference write but still reaches the shift check at the
        // end of this method, so MainActivity can start without the server values.
        if (data != null) {
            SharedPreferencesUtils.put("wait_url", data.getAlternateDomainName());// 备用域名
            List<Param> param = data.getParam();// 相关参数
            Mach mach = data.getMach();// 机器配置
            Store store = data.getStore();// 店铺信息
            User user = data.getUser();// 用户信息
            List<Verlist> verlist = data.getVerlist();
            // The two procode entries set qr_flag and isConsumption from their status. An empty or
            // null list resets only qr_flag to "0"; a non-empty list lacking an entry leaves the
            // old value.
            if (verlist != null && verlist.size() > 0) {
                for (Verlist version : verlist) {
                    if ("sygl20200824".equals(version.getProcode())) {
                        SharedPreferencesUtils.put("qr_flag", version.getStatus() + "");
                    }
                    if ("CZQWXFJ20231121".equals(version.getProcode())) {// 存储前往线上消费状态
                        SharedPreferencesUtils.put("isConsumption", version.getStatus() + "");
                    }
                }
            } else {
                SharedPreferencesUtils.put("qr_flag", "0");// 0 关闭 1 开启
            }

            // 保存已开启的 217/218/219 服务
            List<Verservice> verservicelist = data.getVerservicelist();
            // Only services with status 1 and a verid of "217", "218" or "219" are kept, stored as
            // a JSON array; a null list leaves the previous stored array unchanged.
            if (verservicelist != null) {
                List<Verservice> verserviceTemp = new ArrayList<>();
                List<String> verServiceFilter = Arrays.asList("217", "218", "219");
                for (Verservice bean : data.getVerservicelist()) {
                    if (bean.getStatus() == 1 && verServiceFilter.contains(bean.getVerid())) {
                        verserviceTemp.add(bean);
                    }
                }
                SharedPreferencesUtils.put("verservicelist", JSONArray.toJSONString(verserviceTemp));
            }

            String vipPayAuthFlag = data.getVipPayAuthFlag();
            if (StringUtils.isNotEmpty(vipPayAuthFlag)) {
                SharedPreferencesUtils.put("vipPayAuthFlag", vipPayAuthFlag);
            }

            SharedPreferencesUtils.put("customer_scoring", data.getStar() + "");// 评分
            // The first group of checks runs for every item before the blank-code skip; after it,
            // each matching code stores its value and continues, so at most one of the later
            // branches applies per item.
            if (param != null && param.size() > 0) {
                for (Param item : param) {
                    LogUtils.e(item.getCode() + "  =  " + item.getValue());
                    if (item.getUploadWXGoodsFlag() != null) {
                        SharedPreferencesUtils.put("UploadWXGoodsFlag", item.getUploadWXGoodsFlag());
                    }
                    if ("ProductAmountHandleType".equals(item.getCode())) {
                        SharedPreferencesUtils.put("ProductAmountHandleType", item.getValue());
                    }
                    if ("vipFastFilingFlag".equals(item.getCode())) {
                        SharedPreferencesUtils.put("vipFastFilingFlag", item.getValue());
                    }
                    if ("SetPointRule".equals(item.getCode())) {
                        SharedPreferencesUtils.put("SetPoint_Rule", item.getValue());
                    }
                    // Because of the else, Upload_ZFBGoodsFlag is written from any item whose code
                    // is not VipMoneryIsCredited and whose flag is non-null.
                    if ("VipMoneryIsCredited".equals(item.getCode())) {
                        SharedPreferencesUtils.put("VipMoneryIsCredited", item.getValue());
                    } else if (item.getUploadZFBGoodsFlag() != null) {
                        SharedPreferencesUtils.put("Upload_ZFBGoodsFlag", item.getUploadZFBGoodsFlag());
                    }
                    // Items with a blank code end here, after the flag checks above have already
                    // run for them.
                    if (StringUtils.isBlank(item.getCode())) {
                        continue;
                    }
                    if ("MustInputSalerName".equals(item.getCode())) {
                        SharedPreferencesUtils.put("MustInputSalerName", "" + item.getValue());
                        continue;
                    }
                    if ("RetLessHundred".equals(item.getCode())) {
                        SharedPreferencesUtils.put("RetLessHundred", item.getValue());
                        continue;
                    }
                    if ("SystemAutoAccumCount".equals(item.getCode())) {
                        SharedPreferencesUtils.put("SystemAutoAccumCount", item.getValue());
                        continue;
                    }
                    if ("TurnWorkMoney".equals(item.getCode())) {
                        SharedPreferencesUtils.put("TurnWorkMoney", item.getValue());
                        continue;
                    }
                    if ("VipPrivateProtect".equals(item.getCode())) {
                        SharedPreferencesUtils.put("VipPrivateProtect", item.getValue());
                        LogUtils.e("保护会员隐私 = " + item.getValue());
                        continue;
                    }
                    if ("MustInputMemberSale".equals(item.getCode())) {
                        SharedPreferencesUtils.put("MustInputMemberSale", item.getValue());
                        continue;
                    }
                    if ("SpecialProPoint".equals(item.getCode())) {
                        SharedPreferencesUtils.put("SpecialProPoint", item.getValue());
                        continue;
                    }
                    if ("PayAllMoney".equals(item.getCode())) {
                        SharedPreferencesUtils.put("PayAllMoney", item.getValue());
                        continue;
                    }
                    if ("OverStockPerSale".equals(item.getCode())) {
                        SharedPreferencesUtils.put("OverStockPerSale", item.getValue());
                        continue;
                    }
                    if ("MemberDisByDiscount".equals(item.getCode())) {
                        SharedPreferencesUtils.put("MemberDisByDiscount", item.getValue());
                        continue;
                    }
                    if ("MemberChangeSaveValue".equals(item.getCode())) {
                        SharedPreferencesUtils.put("MemberChangeSaveValue", item.getValue());
                        continue;
                    }
                    if ("MemberChangePayValue".equals(item.getCode())) {
                        SharedPreferencesUtils.put("MemberChangePayValue", item.getValue());
                        continue;
                    }
                    if ("IntegralPoint".equals(item.getCode())) {
                        SharedPreferencesUtils.put("IntegralPoint", item.getValue());
                        continue;
                    }
                    if ("CashFlowSaveTime".equals(item.getCode())) {
                        SharedPreferencesUtils.put("CashFlowSaveTime", item.getValue());
                        continue;
                    }
                    if ("CashBill".equals(item.getCode())) {
                        SharedPreferencesUtils.put("CashBill", item.getValue());
                        continue;
                    }
                    if ("ManualDiscountNotPoint".equals(item.getCode())) {
                        LogUtils.d(TAG + "---ManualDiscountNotPoint--->>>" + item.getValue());
                        SharedPreferencesUtils.put("ManualDiscountNotPoint", item.getValue());
                        continue;
                    }
                    if ("ManualDiscountPointPercent".equals(item.getCode())) {
                        LogUtils.d(TAG + "---ManualDiscountPointPercent--->>>" + item.getValue());
                        SharedPreferencesUtils.put("ManualDiscountPointPercent", item.getValue());
                        continue;
                    }
                    if ("CardPayAllMoney".equals(item.getCode())) {
                        SharedPreferencesUtils.put("CardPayAllMoney", item.getValue());
                        continue;
                    }
                    if ("AmountHandle".equals(item.getCode())) {
                        SharedPreferencesUtils.put("AmountHandle", item.getValue());
                        continue;
                    }
                    if ("AmountHandleType".equals(item.getCode())) {
                        SharedPreferencesUtils.put("AmountHandleType", item.getValue());
                        LogUtils.e("抹零方式 = " + item.getValue());
                        continue;
                    }
                    if ("EnableRapidArchiving".equals(item.getCode())) {
                        SharedPreferencesUtils.put("EnableRapidArchiving", item.getValue());
                        continue;
                    }
                    if ("VipPassword".equals(item.getCode())) {
                        SharedPreferencesUtils.put("VipPassword", item.getValue());
                        continue;
                    }
                    if ("PresentItemInDuct".equals(item.getCode())) {
                        SharedPreferencesUtils.put("PresentItemInDuct", item.getValue());
                        continue;
                    }
                    if ("UseHotSaleProduct".equals(item.getCode())) {
                        SharedPreferencesUtils.put("UseHotSaleProduct", item.getValue());
                        continue;
                    }
                    if ("vipdaytype".equals(item.getCode())) {
                        SharedPreferencesUtils.put("VipDayType", item.getValue());
                        continue;
                    }
                    if ("vipdayset".equals(item.getCode())) {
                        SharedPreferencesUtils.put("VipDaySet", item.getValue());
                        continue;
                    }
                    if ("OrderReturnAmt".equals(item.getCode())) {
                        SharedPreferencesUtils.put("OrderReturnAmt", item.getValue());
                        continue;
                    }
                    if ("HandOverReLogin".equals(item.getCode())) {
                        SharedPreferencesUtils.put("HandOverReLogin", item.getValue());
                        continue;
                    }
                    if ("OpenDutyFunc".equals(item.getCode())) {
                        SharedPreferencesUtils.put("OpenDutyFunc", item.getValue());
                        continue;
                    }
                    if ("DigitalScaleAmountPrecision".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleAmountPrecision", item.getValue());
                        LogUtils.e("DigitalScaleAmountPrecision  = " + item.getValue());
                        continue;
                    }

                    if ("DigitalScaleBarCodeId".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleBarCodeId", item.getValue());
                        continue;
                    }

                    if ("DigitalScaleBarSelType".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleBarSelType", item.getValue());
                        LogUtils.e("条码位数 = " + item.getValue());
                        continue;
                    }

                    if ("DigitalScaleWeightPrecision".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleWeightPrecision", item.getValue());
                        LogUtils.e("重量位数 = " + item.getValue());
                        continue;
                    }
                    if ("DigitalScaleBarCodeId".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleBarCodeId", item.getValue());
                        continue;
                    }
                    if ("DigitalScaleBarSelType".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleBarSelType", item.getValue());
                        LogUtils.e("条码秤设置 0 13位重 1 13位金额 2 18位  = " + item.getValue());
                        continue;
                    }
                    if ("DigitalScaleWeightPrecision".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleWeightPrecision", item.getValue());
                        continue;
                    }
                    if ("DigitalScaleAmountPrecision".equals(item.getCode())) {
                        SharedPreferencesUtils.put("DigitalScaleAmountPrecision", item.getValue());
                        LogUtils.e("金额位数 = " + item.getValue());
                        continue;
                    }
                    if ("invoice".equals(item.getCode())) {
                        SharedPreferencesUtils.put("invoice", item.getValue());
                        continue;
                    }
                    if ("invoicememo1".equals(item.getCode())) {
                        SharedPreferencesUtils.put("invoicememo1", item.getValue());
                        continue;
                    }
                    if ("invoicememo2".equals(item.getCode())) {
                        SharedPreferencesUtils.put("invoicememo2", item.getValue());
                        continue;
                    }
                    if ("invoicememo3".equals(item.getCode())) {
                        SharedPreferencesUtils.put("invoicememo3", item.getValue());
                        continue;
                    }
                    if ("ticketmemo1".equals(item.getCode())) {
                        SharedPreferencesUtils.put("ticketmemo1", item.getValue());
                        continue;
                    }
                    if ("ticketmemo2".equals(item.getCode())) {
                        SharedPreferencesUtils.put("ticketmemo2", item.getValue());
                        continue;
                    }
                    if ("ticketmemo3".equals(item.getCode())) {
                        SharedPreferencesUtils.put("ticketmemo3", item.getValue());
                        continue;
                    }
                    if ("storename".equals(item.getCode())) {
                        SharedPreferencesUtils.put("storename_ser", item.getValue());
                        continue;
                    }
                    if ("tjmarkupRate".equals(item.getCode())) {
                        SharedPreferencesUtils.put("tjmarkupRate", item.getValue());
                        continue;
                    }
                    if ("ksmarkupRate".equals(item.getCode())) {
                        SharedPreferencesUtils.put("ksmarkupRate", item.getValue());
                        continue;
                    }
                    if ("yun_img".equals(item.getCode())) {
                        SharedPreferencesUtils.put("yun_img", item.getValue());
                        continue;
                    }
                    if ("markupRateflag".equals(item.getCode())) {
                        SharedPreferencesUtils.put("markupRateflag", item.getValue());
                        continue;
                    }
                    if ("adjustsellprice".equals(item.getCode())) {
                        SharedPreferencesUtils.put("adjustsellprice", item.getValue());
                        continue;
                    }
                    if ("adjustpfprice".equals(item.getCode())) {
                        SharedPreferencesUtils.put("adjustpfprice", item.getValue());
                        continue;
                    }
                    if ("adjustmemberprice".equals(item.getCode())) {
                        SharedPreferencesUtils.put("adjustmemberprice", item.getValue());
                        continue;
                    }
                    if ("adjustinprice".equals(item.getCode())) {
                        SharedPreferencesUtils.put("adjustinprice", item.getValue());
                        continue;
                    }
                    if ("faceapikey".equals(item.getCode())) {
                        SharedPreferencesUtils.put("faceapikey", item.getValue());
                        continue;
                    }
                    if ("facesecretkey".equals(item.getCode())) {
                        SharedPreferencesUtils.put("facesecretkey", item.getValue());
                        continue;
                    }
                    if ("SellProductPriceZeroUsed".equals(item.getCode())) {
                        SharedPreferencesUtils.put("SellProductPriceZeroUsed", item.getValue());
                        continue;
                    }
                    if ("snflag".equals(item.getCode())) {
                        SharedPreferencesUtils.put("Snflag", item.getValue());
                        continue;
                    }

                    if ("takeoutpwd".equals(item.getCode())) {
                        SharedPreferencesUtils.put("takeoutpwd", item.getValue());
                        continue;
                    }

                    if ("takeoutid".equals(item.getCode())) {
                        SharedPreferencesUtils.put("takeoutid", item.getValue());
                        continue;
                    }

                    if ("PackagSettingMode".equals(item.getCode())) {
                        LogUtils.d("包装单位模式 = " + item.getValue());
                        SharedPreferencesUtils.put("PackagSettingMode", item.getValue());
                        continue;
                    }

                    if ("MustInputSupFlag".equals(item.getCode())) {
                        LogUtils.d("是否必须录入供应商 = " + item.getValue());
                        SharedPreferencesUtils.put("MustInputSupFlag", item.getValue());
                        continue;
                    }

                    if ("SalePriceLessInpriceFlag".equals(item.getCode())) {
                        LogUtils.d("是否允许零售价小于进价 = " + item.getValue());
                        SharedPreferencesUtils.put("SalePriceLessInpriceFlag", item.getValue());
                        continue;
                    }


                    if ("ChangeProductPriceFlag".equals(item.getCode())) {
                        LogUtils.d("是否允许在商品资料中改价 = " + item.getValue());
                        SharedPreferencesUtils.put("ChangeProductPriceFlag", item.getValue());
                        continue;
                    }
                    if ("MemberPriceLevel".equals(item.getCode())) {
                        LogUtils.d("是否多级会员价 = " + item.getValue());
                        SharedPreferencesUtils.put("MemberPriceLevel", item.getValue());
                        continue;
                    }
                    if ("PFPriceLevel".equals(item.getCode())) {
                        LogUtils.d("是否多级批发价 = " + item.getValue());
                        SharedPreferencesUtils.put("PFPriceLevel", item.getValue());
                        continue;
                    }
                    if ("SalePriceLessInPrice".equals(item.getCode())) {
                        LogUtils.d("是否销售价能否小于进价 = " + item.getValue());
                        SharedPreferencesUtils.put("SalePriceLessInPrice", item.getValue());
                        continue;
                    }
                    if ("DigitalScaleNumsPrecision".equals(item.getCode())) {
                        LogUtils.d("电子秤计份商品重量小数位数 0 1 2 3 4= " + item.getValue());
                        SharedPreferencesUtils.put("DigitalScaleNumsPrecision", item.getValue());
                        continue;
                    }


                    // The scale price precision is stored under select_save_singleprice rather
                    // than under its own code name.
                    if ("DigitalScalePricePrecision".equals(item.getCode())) {
                        LogUtils.e("电子秤单价 " + item.getValue());
                        SharedPreferencesUtils.put("select_save_singleprice", item.getValue());
                        continue;
                    }
                    if ("OnlinePayNotRemoveZero".equals(item.getCode())) {
                        LogUtils.e("微信-支付-云联-会员是否抹零 " + item.getValue());
                        SharedPreferencesUtils.put("OnlinePayNotRemoveZero", item.getValue());
                        continue;
                    }
                    if ("ProductExceedingInPrice".equals(item.getCode())) {
                        LogUtils.e("商品低于售价" + item.getValue());
                        SharedPreferencesUtils.put("ProductExceedingInPrice", item.getValue());
                        continue;

                    }
                    if ("VipNOByPhone".equals(item.getCode())) {
                        LogUtils.e("VipNOByPhone " + item.getValue());
                        SharedPreferencesUtils.put("VipNOByPhone", item.getValue());
                        continue;

                    }
                    // The three format settings are stored as Integer values under Constant keys;
                    // a blank value leaves the previous setting in place.
                    if ("FormatAmtNumSet".equals(item.getCode())) {
                        LogUtils.e("FormatAmtNumSet " + item.getCode());
                        if (StringUtils.isNotBlank(item.getValue())) {
                            SharedPreferencesUtils.put(Constant.PARAMETERS_MOREQTYSCALE, Integer.parseInt(item.getValue()));
                        }
                        continue;

                    }
                    if ("FormatAmtPriceSet".equals(item.getCode())) {
                        LogUtils.e("FormatAmtPriceSet " + item.getValue());
                        if (StringUtils.isNotBlank(item.getValue())) {
                            SharedPreferencesUtils.put(Constant.PARAMETERS_MOREPRICESCALE, Integer.parseInt(item.getValue()));
                        }
                        continue;

                    }
                    if ("FormatAmtSet".equals(item.getCode())) {
                        LogUtils.e("FormatAmtSet " + item.getValue());
                        if (StringUtils.isNotBlank(item.getValue())) {
                            SharedPreferencesUtils.put(Constant.PARAMETERS_TOTALPRICESCALE, Integer.parseInt(item.getValue()));
                        }
                        continue;
                    }

                    // putIntParam skips blank values and logs non-numeric ones, so a malformed
                    // parameter leaves the previous stored integer.
                    if ("kwzf20200110".equals(item.getCode())) {
                        LogUtils.e("kwzf20200110 " + item.getValue());
                        putIntParam(Constant.KWZF_20200110, item.getValue());
                        continue;
                    }
                    if ("cookprint20200114".equals(item.getCode())) {
                        LogUtils.e("cookprint20200114 " + item.getValue());
                        putIntParam(Constant.COOKPRINT_20200114, item.getValue());
                        continue;
                    }
                    if ("HtOverStockPerSale".equals(item.getCode())) {
                        LogUtils.e("HtOverStockPerSale" + item.getValue());
                        putIntParam(Constant.HTOVERSTOCKPERSALE, item.getValue());
                        continue;
                    }
                    if ("DisallowCheckoutExitWithPend".equals(item.getCode())) {
                        LogUtils.e("DisallowCheckoutExitWithPend" + item.getValue());
                        putIntParam(Constant.DisallowCheckoutExitWithPend, item.getValue());
                        continue;
                    }
                    if ("cgbilldateupdate".equals(item.getCode())) {
                        LogUtils.e("cgbilldateupdate" + item.getValue());
                        putIntParam(Constant.cgbilldateupdate, item.getValue());
                        continue;
                    }
                    // A blank value is stored as 0 instead of being skipped, unlike the parameters
                    // handled by putIntParam.
                    if ("DigitalScaleProPomElecFlag".equals(item.getCode())) {
                        LogUtils.e("DigitalScaleProPomElecFlag" + item.getValue());
                        if (StringUtils.isNotBlank(item.getValue())) {
                            SharedPreferencesUtils.put(Constant.DigitalScaleProPomElecFlag, Integer.parseInt(item.getValue()));
                        } else {
                            SharedPreferencesUtils.put(Constant.DigitalScaleProPomElecFlag, 0);
                        }
                        continue;
                    }
                }
            }
            // An int concatenated into text is never blank, so MACHID is written on every login
            // with data.
            int machid = mach.getId();
            if (!StringUtils.isBlank("" + machid)) {
                SharedPreferencesUtils.put("MACHID", machid + "");// 当前机器主键Id
            }
            String machCode = mach.getCode();
            if (!StringUtils.isBlank(machCode)) {
                SharedPreferencesUtils.put("MACHNO", machCode);// 当前机器编号
            }
            SharedPreferencesUtils.put("vip_charge", mach.getVipcharge() + "");// 会员充值
            SharedPreferencesUtils.put("vip_money", mach.getVipmoney() + "");// 会员卡余额
            SharedPreferencesUtils.put("gettakeoutorder", mach.getGettakeoutorder() + "");// 拉取外卖订单

            // The server bill number seeds BILLNOMAX only when no local value exists; an existing
            // local number is kept.
            String appBillno = data.getAppBillno();// 服务器单号
            WriteErrorLogUtils.writeErrorLog(null, "登录获取的服务器单号" + appBillno, "", "");
            if (!StringUtils.isBlank(appBillno)) {
                String billnomax = (String) SharedPreferencesUtils.get("BILLNOMAX", "");
                WriteErrorLogUtils.writeErrorLog(null, "登录获取的本地单号" + appBillno, "", "");
                if (StringUtils.isBlank(billnomax)) {
                    SharedPreferencesUtils.put("BILLNOMAX", appBillno);
                }
            }

            String userid = user.getUserid();
            if (!StringUtils.isBlank(userid + "")) {
                LogUtils.d(TAG + "---userid--->>>" + userid);
                SharedPreferencesUtils.put("OPERID", userid);// 当前用户登录的主键id
            }
            String userName = user.getName();
            if (!StringUtils.isBlank(userName + "")) {
                LogUtils.d(TAG + "---userName--->>>" + userName);
                SharedPreferencesUtils.put("OPERNAME", userName);// 当前用户登录的姓名
            }
            int sid = user.getSid();
            if (!StringUtils.isBlank(sid + "")) {
                LogUtils.d(TAG + "---sid--->>>" + sid);
                SharedPreferencesUtils.put("STOREID", sid + "");// 当前用户所属门店主键id
            }
            int spid = user.getSpid();
            if (!StringUtils.isBlank(spid + "")) {
                LogUtils.d(TAG + "---spid--->>>" + spid);
                SharedPreferencesUtils.put("PARENTSTOREID", spid + "");// 当前用户所属门店父id
            }
            String cashPriv = user.getCashprvi();
            if (!TextUtils.isEmpty(cashPriv)) {
                LogUtils.d(TAG + "---cashprvi--->>>" + cashPriv.length());
            }
            String cashPriv2 = user.getCashprvi2();
            // Here the raw, unpadded string is tested. A 95-character value is stored as CASHPRIVA
            // but skips this block, even though saveReceiveMoneyFlag padded its own copy.
            if (!StringUtils.isBlank(cashPriv)) {
                SharedPreferencesUtils.put("CASHPRIVA", cashPriv);// 收银权限
                if (cashPriv.length() == 100) {
                    // cash_author and ScaleProductUpdateWeight are written again from the same
                    // positions saveReceiveMoneyFlag used, so both methods give the same result
                    // for a 100-character string.
                    SharedPreferencesUtils.put("cash_author", cashPriv.charAt(99));// 权限控制
                    String cashPrv = cashPriv + user.getCashprvi2();
                    SharedPreferencesUtils.put("permission_cashprvi_89", cashPrv.charAt(88));// 商品资料操作权限 0-关 1-开
                    LogUtils.e("商品资料权限--->>>" + cashPrv.charAt(88));
                    if (cashPrv.length() > 105) {
                        LogUtils.e("计重商品是否可以修改重量--->>>" + cashPrv.charAt(105));
                        SharedPreferencesUtils.put("ScaleProductUpdateWeight", cashPrv.charAt(105));
                    }
                    if (cashPrv.length() > 135) {
                        LogUtils.e("只退本人销售单据--->>>" + cashPrv.charAt(135));
                        SharedPreferencesUtils.put("ReturnProductSelf", cashPrv.charAt(135));
                    }
                    // Position 107 is read only once the combined string has at least 109
                    // characters.
                    if (cashPrv.length() > 108) {// 索引 107
                        SharedPreferencesUtils.put("permission_cashprvi_108", cashPrv.charAt(107));// 货商分类资料权限 0-关 1-开
                        LogUtils.e("货商分类资料权限--->>>" + cashPrv.charAt(107));
                    }
                    if (cashPrv.length() > 160) {
                        SharedPreferencesUtils.put("vipEditorFlag", cashPrv.charAt(160));// 会员编辑权限 0-无 1-有
                    }
                }
            }
            // The seventh character of cashprvi2 holds the supplier-data switch, so at least seven
            // characters are needed.
            if (!StringUtils.isBlank(cashPriv2) && cashPriv2.length() >= 7) {
                SharedPreferencesUtils.put("permission_cashprvi2_7", cashPriv2.charAt(6));// 货商资料权限 0-关 1-开
                LogUtils.e("货商资料权限--->>>" + cashPriv2.charAt(6));
            }

            String rfId = user.getRfid();// 操作者
            if (!StringUtils.isBlank(rfId)) {
                SharedPreferencesUtils.put("RFID", rfId);
            }
            // User code "1001" always gets "0" here; other users get the store value.
            String applynewproflag = store.getApplynewproflag();
            if (StringUtils.isNotBlank("" + applynewproflag) && !"1001".equals(user.getCode())) {
                SharedPreferencesUtils.put("applynewproflag", applynewproflag);
            } else {
                SharedPreferencesUtils.put("applynewproflag", "0");
            }
            int verId = store.getVerid();// 当前版本id
            if (!StringUtils.isBlank("" + verId)) {
                SharedPreferencesUtils.put("store_verid", verId + "");
            }
            String storeCode = store.getCode();// 当前店编码
            if (!StringUtils.isBlank("" + storeCode)) {
                SharedPreferencesUtils.put("STORECODE", storeCode + "");// 当前店编码
            }
            String payType = store.getPaytype();// 支付类型
            if (!StringUtils.isBlank("" + payType)) {
                SharedPreferencesUtils.put("pay_type", payType);
            }
            String acctype = store.getAcctype();// 乐刷账户编码
            if (!StringUtils.isBlank("" + acctype)) {
                SharedPreferencesUtils.put("LESHUAACCOUNT", acctype + "");// 乐刷账户编码
            }
            SharedPreferencesUtils.put("current_version", store.getTrade());// 当前用户使用的云盘版本
            String userCode = user.getCode();
            if (!StringUtils.isBlank("" + userCode)) {
                LogUtils.d(TAG + "---userCode--->>>" + userCode);
                SharedPreferencesUtils.put("USERCODE", userCode + "");// 当前用户登录的账号
            }
            String account = store.getAccount();// 当前用户的商户号
            if (!StringUtils.isBlank("" + account)) {
                SharedPreferencesUtils.put("ACCOUNT", account + "");
            }
            String mobileDb = user.getMobile();
            String userCode2 = user.getCode();
            // MOBILE still holds the typed value written by saveUserAccount. When it matches
            // neither the server mobile nor the user code, e.g. typed "A01" against code "A02",
            // the pay-way order and the shown pay-way table are cleared.
            String currentMobile = (String) SharedPreferencesUtils.get("MOBILE", "");
            if (!currentMobile.equals(mobileDb) && !currentMobile.equals(userCode2)) {
                SharedPreferencesUtils.put("PayWaySort", "");
                PayWayShowDaoHelper.deleteAll();
            }
            // After this, MOBILE holds the server mobile rather than what was typed, which is what
            // getUserAccount prefills and canLogin compares on the next offline login.
            if (!StringUtils.isBlank("" + mobileDb)) {
                SharedPreferencesUtils.put("MOBILE", mobileDb + "");// 当前用户登录的手机号
            }
            SharedPreferencesUtils.put("can_see_in_price", user.getNewinpriceflag() + "");// 是否能查看商品进价
            String terminalsn = store.getTerminalsn();
            if (!StringUtils.isBlank("" + terminalsn)) {
                SharedPreferencesUtils.put("TERMINALSN", terminalsn + "");
            }
            String terminalkey = store.getTerminalkey();
            if (!StringUtils.isBlank("" + terminalkey)) {
                SharedPreferencesUtils.put("TERMINALKEY", terminalkey + "");
            }
            String shopId = store.getShopid();
            if (!StringUtils.isBlank("" + shopId)) {
                SharedPreferencesUtils.put("shopid", shopId + "");
            }

            // itemtypeflag is only ever set to true here; other combinations leave any earlier
            // true value in place.
            if ("1".equals(store.getItemtypeconfig())
                    && "2".equals(store.getItemtypeflag())) {
                SharedPreferencesUtils.put("itemtypeflag", true);
            }

            SharedPreferencesUtils.put("current_mach_code", mach.getCode());// 当前机器编号
            SharedPreferencesUtils.put("account_number", store.getAccount() + "");// 当前门店商户号
            SharedPreferencesUtils.put("vipflag", store.getVipflag() + "");
            SharedPreferencesUtils.put("store_name", store.getName() + "");// 门店名称
            SharedPreferencesUtils.put("min_discount", user.getDsc() + "");// 最低折扣
            LogUtils.e("最低折扣-->>>" + user.getDsc());
            SharedPreferencesUtils.put("user_empower", user.getRfid() + "");
            SharedPreferencesUtils.put("max_round_money", user.getMaxround() + "");// 最大抹零金额
            SharedPreferencesUtils.put("CanAddProductFlag", store.getAddproductflag());
            // The store counts as the head store when its spid equals its own id.
            SharedPreferencesUtils.put("is_head_store", (store.getSpid() == store.getId()));// 是否总店
            SharedPreferencesUtils.put("RABBITMQ", data.getRabbitmq());
        }

        String dutyOperId = (String) SharedPreferencesUtils.get("duty_operid", "");
        preSubmitFlag = (boolean) SharedPreferencesUtils.get("duty_open", false);
        // Login stops when a shift is open, the duty function is on, and the shift belongs to
        // another operator. The dialog's callbacks are empty, so the user stays on this screen;
        // otherwise MainActivity starts and this screen closes.
        if (preSubmitFlag && SpHelpUtils.getOpenDutyFunc() && !SharedPreferencesUtils.get("OPERID", "").equals(dutyOperId)) {
            preUserCode = (String) SharedPreferencesUtils.get("duty_code", "");
            new TipsDialogV3(this, R.mipmap.icon_close_red, "消息提示", preUserCode + "收银员正在当班中,您不能登录", 1, new SureCancelCallBack<String>() {
                @Override
                public void sure(String result) {

                }

                @Override
                public void cancel() {

                }
            }).show();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            LoginActivity.this.finishActivity();
        }
    }

    /**
     * 切换账户时清空本地基础资料表
     */
    private void deleteDb() {
        // Empties the eight local base-data tables so the next account downloads its own products,
        // types, members, stores, users and payment ways.
        ColorSizeDaoHelper.deleteAll();
        MemberTypeDaoHelper.deleteAll();
        OneProductMoreCodeDaoHelper.deleteAll();
        PayWayDaoHelper.deleteAll();
        ProductDaoHelper.deleteAll();
        ProductTypeDaoHelper.deleteAll();
        StoreDaoHelper.deleteAll();
        SysUserDaoHelper.deleteAll();
    }

    /**
     * Every permission checked by lacksPermissions and requested together at startup when any one
     * is missing.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Request code shared by the startup request and the update-download request;
     * onRequestPermissionsResult acts on it only while an update address is pending.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 申请相机、存储等权限及悬浮窗权限
     */
    public void checkPermissions() {
        // The library request covers camera and storage, and its callback only logs whether all
        // were granted; the standard request below runs independently of it.
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.CAMERA)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        WriteErrorLogUtils.writeErrorLog(null, "", "", "allGranted" + all);
                    }
                });
        // The whole list is requested again as soon as any single entry is missing.
        if (lacksPermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_EXTERNAL_STORAGE);
        }

        // On Android 6 and later, without overlay permission, the system overlay settings page
        // opens with request code 10; onActivityResult acts only on code 92, so returning from it
        // triggers nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10);
            }
        }
    }

    /**
     * 判断是否缺少权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Returns true at the first denied permission; an empty list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    private void updateFlow() {

    }

    private void initData() {
        // The version check is asynchronous and may show its dialog after the rest of this method
        // has run.
        checkVersion();
        setOemInfo();
        isSavePwd = (boolean) SharedPreferencesUtils.get("Save_Pwd", true);
        save_pwd.setChecked(isSavePwd);
        // The listener is attached after setChecked, so restoring the saved state does not write
        // the preference again.
        save_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.put("Save_Pwd", isChecked);
            }
        });
    }

    /**
     * 检查app版本更新
     */
    private void checkVersion() {
        // The installed version code and the client type from getClienttype are sent as strings
        // alongside two fixed arguments.
        int appVersionCode = DeviceUtils.getAppVersionCode(this);
        RetrofitApi.getApi().checkVersion("" + appVersionCode, "10000", getClienttype(), "0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<VersionBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<VersionBean> response) {
                        if (response != null) {
                            List<VersionBean> data = response.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first entry is used, and it is kept in the bean field
                                // for updateApp.
                                bean = data.get(0);
                                if (bean != null) {
                                    forceUpdate = bean.getForceupdate() == 1;
                                    // When Save_update is true, the update dialog is not shown,
                                    // even for a forced update.
                                    boolean isSaveUpdate = (boolean) SharedPreferencesUtils.get("Save_update", false);
                                    if (!isSaveUpdate) {
                                        showVersionUpdateInfo(bean);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    public void setOemInfo() {

    }

    private void initViews() {
        ds = DualScreenUtils.openDual(this, ds);
        tvVersionCode.setText("V" + DeviceUtils.getVersion(this));// 版本号
        // practice_flag is reset to false on every visit to this screen.
        SharedPreferencesUtils.put("practice_flag", false);
        // The system input method is suppressed on both fields so text comes only from the digit
        // buttons and the grid keypad.
        ToolsUtils.hideSoftInputMethod(etUser);
        ToolsUtils.hideSoftInputMethod(etPassword);
        // The title uses the trade name stored by the previous online login, with a fixed default
        // before any login.
        String currentVersion = (String) SharedPreferencesUtils.get("current_version", "专卖");
        tvTitle.setText("示例商户-云" + currentVersion);
        String accountNumber = (String) SharedPreferencesUtils.get("account_number", "");
        if (!TextUtils.isEmpty(accountNumber)) {
            tvAccount.setText(accountNumber);
        } else {
            tvAccount.setHint("商户编号");
        }
        getUserAccount();
        // A device serial is generated once and kept across logins.
        String machSerial = (String) SharedPreferencesUtils.get("MACHSERIAL", "");
        if (TextUtils.isEmpty(machSerial)) {
            SharedPreferencesUtils.put("MACHSERIAL", DeviceUtils.getDeviceId());// 机器序列号
        }

        // Unlike the password listener, losing focus here does not reset foucesIndex, so the grid
        // keypad keeps editing etUser until the password field gains focus.
        etUser.setOnFocusChangeListener((v, hasFocus) -> {
            flag = hasFocus;
            if (hasFocus) {
                foucesIndex = 1;
                ll_user_name.setBackgroundResource(R.drawable.login_edit_select_shape);
            } else {
                ll_user_name.setBackgroundResource(R.drawable.login_edit_shape);
            }
            if (flag && firstClicUser) {
                hidenShowKeyBoard(true);
            }
        });

        SharedPreferencesUtils.put("net_work_status", true);
        String loginVersion = SpHelpUtils.getLoginVersion();
        // "0" and "1" select the first two edition names, and any other value, including an empty
        // one, selects the third.
        String typeName = "0".equals(loginVersion) ? "标准版" : ("1".equals(loginVersion) ? "经典版" : "尊享版");
        tvVersionName.setText(typeName);

        // A long press on the title opens the server address dialog; returning false leaves the
        // long click unconsumed.
        tvTitle.setOnLongClickListener(v -> {
            SetUrlDialog dialog = new SetUrlDialog(LoginActivity.this);
            dialog.show();
            return false;
        });

        // On first start the agreement dialog sets the button and the stored flag together.
        // Otherwise the current selection is flipped, which shows the stored agreement when the
        // button starts unselected.
        boolean isFirstStart = (boolean) SharedPreferencesUtils.get("is_first_start", true);
        if (isFirstStart) {
            LogUtils.e("第一次安装app，来签个协议");
            new ProtocolDialog(LoginActivity.this, new ProtocolReturnListener() {
                @Override
                public void clickItemAspiration(boolean isagain) {
                    if (isagain) {
                        bt_aspiration.setSelected(true);
                        SharedPreferencesUtils.put("is_first_start", false);
                    } else {
                        bt_aspiration.setSelected(false);
                        SharedPreferencesUtils.put("is_first_start", true);
                    }
                }
            }).show();
        } else {
            bt_aspiration.setSelected(!bt_aspiration.isSelected());
        }

        setTextProtocol();

    }

    /**
     * 获取本地保存的登录信息
     */
    private void getUserAccount() {
        // Prefills the user field with MOBILE and puts the cursor at its end, then fills the
        // password field with the stored password, which is empty when saving is off.
        String user = (String) SharedPreferencesUtils.get("MOBILE", "");
        etUser.setText(user);
        String etUseStr = etUser.getText().toString().trim();
        if (!TextUtils.isEmpty(etUseStr)) {
            if (etUseStr.length() > 0) {
                etUser.setSelection(etUser.getText().toString().trim().length());
            }
        }
        String password = (String) SharedPreferencesUtils.get("PASSWORD", "");
        etPassword.setText(password);
    }

    /**
     * 显示版本更新信息
     *
     * @param bean
     */
    private void showVersionUpdateInfo(VersionBean bean) {
        String updateinfo = bean.getUpdateinfo();
        // An empty update text shows no dialog at all, even for a forced update. Line breaks are
        // normalised and semicolons removed, e.g. "a;\r\nb;" becomes "a\nb".
        if (!TextUtils.isEmpty(updateinfo)) {
            updateinfo = updateinfo.replace("\r\n", "\n");
            updateinfo = updateinfo.replace(";", "");
            dialog = new VersionUpdateDialog(this, forceUpdate, updateinfo, new SureCancelCallBack<String>() {
                @Override
                public void sure(String s) {
                    updateApp();
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        }
    }

    /**
     * 关闭app更新弹窗
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 登录结果提示
     *
     * @param tips
     */
    private void showAlertDialog(int drawable, String title, String tips) {
        // The dismiss listener returns focus to the user field, so the grid keypad and the digit
        // buttons target it again after any alert.
        TipsDialogV3 dialog = new TipsDialogV3(this, drawable, title, tips, 0, null);
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            etUser.requestFocus();
            etUser.setFocusable(true);
            etUser.setFocusableInTouchMode(true);
        });
    }

    /**
     * 登录结果提示 跳转到系统设置弹窗
     *
     * @param tips
     */
    private void showAlertDialogV2(int drawable, String title, String tips) {
        TipsDialogV3 dialog = new TipsDialogV3(this, drawable, title, tips, 0, null);
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            etUser.requestFocus();
            etUser.setFocusable(true);
            etUser.setFocusableInTouchMode(true);
            // Opens the system settings screen once the user dismisses the time-mismatch alert.
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        });
    }

    /**
     * app更新
     */
    private void updateApp() {
        // Nothing happens without a version entry or a non-blank address.
        if (bean != null) {
            if (StringUtils.isNotBlank(bean.getUpdateaddress())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //适配8.0 安装 如果提示“应用未安装”
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android 8 and later without install permission, the unknown-sources
                        // settings page opens and the update dialog stays up, so the user has to
                        // tap update again after granting.
                        boolean b = getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            dismissDialog();
                            requestPermission(bean.getUpdateaddress());
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            Uri selfPackageUri = Uri.parse("package" + ":" + getPackageName());
                            intent.setData(selfPackageUri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        dismissDialog();
                        requestPermission(bean.getUpdateaddress());
                    }
                } else {
                    dismissDialog();
                    requestPermission(bean.getUpdateaddress());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored except for the installer's code 92, whose cancel result
        // may come back with no data.
        if (data == null && requestCode != 92)
            return;

        switch (requestCode) {
            case 92:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        // A cancelled install shows the warning only for a forced update; the
                        // warning does not stop a later login attempt.
                        if (forceUpdate) {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "不安装新版本将不能登录");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission(String url) {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // Without read permission, both branches make the same request, and the address is parked
        // in pendingUpdateUrl until onRequestPermissionsResult reports the grant.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.d("yx", "get permission");
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                Log.d("yx", "get permission2");
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
            pendingUpdateUrl = url;
            return;
        }
        Log.d("yx", "wait for PERMISSION_GRANTED");
        boolean flag = false;
        // Permission is already granted on this path, so the loop ends after its first check and
        // the download starts.
        do {
            int per = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (per == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            }
        } while (flag == false);
        LogUtils.v("++++++++获取权限成功++++++++++++");
        downloadUrl(url);
    }

    public void downloadUrl(String url) {
        DownloadApkTask task = new DownloadApkTask(url);
        task.execute();
    }

    /**
     * 校验安装包与当前应用包名及签名一致
     */
    private boolean isSameSignedPackage(File apkFile) {
        // Accepts the file only if it parses as a package with this app's name and its signature
        // set equals the installed one as a set. A missing or empty signature list, or any
        // exception, returns false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Downloads the update file off the main thread. percent is written in doInBackground and read
     * in onProgressUpdate, since publishProgress passes no values.
     */
    class DownloadApkTask extends AsyncTask<Void, String, String> {
        String versionUrl;
        int percent = 0;
        boolean complete = false;

        public DownloadApkTask(String url) {
            this.versionUrl = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // No dialog is created while the activity is finishing, and the progress and
            // completion code then see a null pBar.
            if (!LoginActivity.this.isFinishing()) {
                pBar = new ProgressDialog(mContext);
                pBar.setTitle("正在下载");
                pBar.setMessage("请稍候...");
                pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pBar.setMax(100);
                pBar.setCancelable(false);
                pBar.show();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pBar != null && pBar.isShowing()) {
                pBar.dismiss();
                pBar = null;
            }
            complete = true;
            // result is empty after an exception and null when the response had no content stream,
            // and both show the failure alert; the file passed to the installer is rebuilt from
            // the same folder and name.
            if (StringUtils.isNotEmpty(result) && isSameSignedPackage(new File(result))) {
                File apkFile = new File(FileUtils.getPath(FileUtils.FolderType.DOWNLOAD) + "app_update.apk");
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // On Android 7 and later the file is shared through the FileProvider authority
                // package name plus ".provider". Read and write access is granted to every app
                // that can handle the install intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 授予读写URI权限
                    i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // 参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致 参数三：共享的文件
                    uri = FileProvider.getUriForFile(LoginActivity.this, getPackageName() + ".provider", apkFile);
                    // 授权给可处理安装的应用
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                // Request code 92 links the installer's result back to onActivityResult.
                startActivityForResult(i, 92);
            } else {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "下载失败");
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(versionUrl);
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // The read timeout is 20 seconds and the connect timeout 18 seconds; a timeout
                // raises an exception that the catch turns into an empty result.
                client.getParams().setParameter(
                        CoreConnectionPNames.SO_TIMEOUT, 20000);
                client.getParams().setParameter(
                        CoreConnectionPNames.CONNECTION_TIMEOUT, 18000);
                long cur = 0;
                long total = 0;
                HttpResponse mHttpResponse = client.execute(get);
                HttpEntity entity = mHttpResponse.getEntity();
                total = entity.getContentLength();
                is = entity.getContent();
                if (is != null) {
                    String dir = FileUtils.getPath(FileUtils.FolderType.DOWNLOAD);
                    //同时创建掉这个文件里面的所有层级文件夹
                    FileUtils.createDirFile(dir);
                    // The download overwrites the same fixed file name each time, in the download
                    // folder created just above.
                    result = dir + "app_update.apk";
                    File file = new File(result);
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        // 以 long 计算，避免大文件时进度溢出
                        cur += ch;
                        // Progress is computed in long arithmetic before the cast, e.g. 5,000,000
                        // of 20,000,000 bytes gives 25.
                        percent = (int) (cur * 100 / total);
                        publishProgress();
                    }
                }
            } catch (Exception e) {
                result = "";
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The connection manager is shut down in every outcome, after both streams are
                // closed.
                client.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (pBar != null)
                pBar.setProgress(percent);
        }
    }

    /**
     * 获取客户端类型
     */
    private String getClienttype() {
        // Fixed client type sent with the version check.
        return "3";
    }

    /**
     * 保存整型参数，空值或非数字时跳过
     */
    private void putIntParam(String key, String value) {
        // Blank values are skipped and non-numeric values are only logged, so the previously
        // stored integer stays.
        if (StringUtils.isBlank(value)) {
            return;
        }
        try {
            SharedPreferencesUtils.put(key, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            LogUtils.e(key + " 参数格式错误 " + value);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The startup request uses the same code, but pendingUpdateUrl is null then, so only a
        // grant after an update request starts a download.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && pendingUpdateUrl != null
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String url = pendingUpdateUrl;
            pendingUpdateUrl = null;
            downloadUrl(url);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and numpad Enter act on key-down only and are consumed; the matching key-up passes
        // on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击回车
            clickLogin();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 小键盘回车键
            clickLogin();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 拦截返回键和ESC键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and Escape both close every activity and end the process instead of simply
            // leaving this screen.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                clickExist();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DualScreenUtils.closeDual(ds);
    }

    private void setTextProtocol() {
        // The span covers all seven characters of the leading text and toggles the agreement
        // exactly as the agreement button does.
        SpannableString spannableString = new SpannableString("我已阅读并同意");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                bt_aspiration.setSelected(!bt_aspiration.isSelected());
                SharedPreferencesUtils.put("is_first_start", !bt_aspiration.isSelected());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFFFFF"));
                ds.setUnderlineText(false);
            }
        }, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString protocol = new SpannableString("《用户协议》和《隐私政策》");
        protocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolActivity.startActivity(LoginActivity.this, "用户协议", "http://cloud.example/jsp/protocol.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFD700"));
                ds.setUnderlineText(true);
            }
        }, 0, "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolActivity.startActivity(LoginActivity.this, "隐私政策", "https://cloud.example/jsp/privacyPolicyPhone.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFD700"));
                ds.setUnderlineText(true);
            }

        }, "《用户协议》和".length(), "《用户协议》和《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_protocol.append(spannableString);
        tv_protocol.append(" ");
        tv_protocol.append(protocol);
        // The link movement method is what lets the clickable spans receive taps.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 初始化软键盘
     */
    private void initKeyboard() {
        List<String> keyboardList = UIUtils.getKeyboardList(true);
        KeyBoardAdapter keyBoardAdapter = new KeyBoardAdapter(mContext, keyboardList, new KeyBoardAdapter.KeyBoardCallBack() {

            // Backspace arrives as the "退格" label so it goes through the same path as key text;
            // Enter logs in and the close key hides the keypad.
            @Override
            public void tg() {
                changeSearch("退格");
            }

            @Override
            public void enter() {
                clickLogin();
            }

            @Override
            public void gb() {
                hidenShowKeyBoard(false);
            }
            @Override
            public void chartText(String text) {
                changeSearch(text);
            }
        });

        rv_keyboard.addItemDecoration(new SpacesItemDecoration(9, 1));
        // The keypad grid has 14 columns, and the key at position 36 spans two of them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 14);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 36) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_keyboard.setLayoutManager(gridLayoutManager);
        rv_keyboard.setAdapter(keyBoardAdapter);
    }

    /**
     * 键盘切换输入 输入值
     *
     * @param mLastChart
     */
    private void changeSearch(String mLastChart) {
        EditText mInputSearch = null;
        // Keys go to the field chosen by foucesIndex; with 0 the key is dropped.
        if (this.foucesIndex == 1) {// 用户名
            mInputSearch = etUser;
        } else if (this.foucesIndex == 2) {// 密码
            mInputSearch = etPassword;
        } else {
            return;
        }

        String cuString = mInputSearch.getText().toString().trim();
        // Backspace removes the last character, e.g. "ab" becomes "a", and on a single character
        // it leaves an empty field; the cursor follows the new end.
        if ("退格".equals(mLastChart)) {
            if (!TextUtils.isEmpty(cuString)) {
                String content = "";
                if (cuString.length() != 1) {
                    content = cuString.substring(0, cuString.length() - 1);
                }
                mInputSearch.setText(content);
                mInputSearch.setSelection(content.length());
            }
        } else if ("删除".equals(mLastChart)) {
            mInputSearch.setText("");
            mInputSearch.setSelection(0);
        } else if ("确定".equals(mLastChart)) {
            if (TextUtils.isEmpty(cuString)) {
                Toaster.showLong("请输入条码/拼音简码");
            } else {
                mInputSearch.setText("");
            }
        } else {
            // Other labels are appended to the trimmed text, e.g. "ab" plus "c" gives "abc" with
            // the cursor after the third character.
            mInputSearch.setText(new StringBuilder(cuString).append(mLastChart).toString());
            mInputSearch.setSelection(cuString.length() + 1);
        }
    }

}

/*
 * Implements a lock screen that stays up until the password typed on in-app keys matches the value
 * stored under "PASSWORD" in shared preferences. LockActivity_ViewBinding fills the view fields
 * and sends the numeric button clicks to onViewClicked, which edits the field through setText. The
 * grid keyboard built in initKeyboard reports through KeyBoardAdapter callbacks into changeSearch,
 * but only while foucesIndex marks the password field as focused. Unlock attempts come from the
 * login button, the grid's enter callback or a hardware Enter key, and all three run the same
 * comparison. The back key is swallowed, and the exit button posts FinishMainActivityEvent before
 * closing.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.KeyBoardAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.event.FinishMainActivityEvent;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.view.SpacesItemDecoration;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 锁屏 密码界面
 */
public class LockActivity extends BaseActivity{



    /**
     * Package-private so LockActivity_ViewBinding can assign them; unbind sets them back to null.
     */
    TextView tvAccount;
    EditText etPassword;
    LinearLayout ll_password;
    TextView tvTips;
    RecyclerView rv_keyboard;

    /**
     * Starts the lock screen with the given activity as context and no extras.
     */
    public static void startActivity(BaseActivity baseActivity){
        Intent intent=new Intent(baseActivity, LockActivity.class);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // Binding must follow setContentView, since the binding looks ids up in the window's decor
        // view, and it must come before the init calls below, which use the bound fields.
        ButterKnife.bind(this);
        initViews();
        initKeyboard();
        setActionView();
    }

    /**
     * 2 while the password field has focus and 0 otherwise; changeSearch edits the text only when
     * this is 2, so grid keys do nothing while the field is unfocused.
     */
    private int foucesIndex=0;
    /**
     * Focus gain and click both mark the field active and show the grid; the click listener covers
     * tapping a field that already has focus, where no focus change fires.
     */
    private void setActionView() {
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    foucesIndex=2;
                    hidenShowKeyBoard(true);
                    ll_password.setBackgroundResource(R.drawable.login_edit_select_shape);
                }else{
                    foucesIndex=0;
                    ll_password.setBackgroundResource(R.drawable.login_edit_shape);
                }
            }
        });
        etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                foucesIndex=2;
                hidenShowKeyBoard(true);
                ll_password.setBackgroundResource(R.drawable.login_edit_select_shape);
            }
        });


    }

    /**
     * true shows the keyboard grid and hides the tips text; false does the reverse.
     */
    private void hidenShowKeyBoard(boolean show){
        if (show) {
            rv_keyboard.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
        }else{
            rv_keyboard.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
    }


    private void initViews() {
        // Keeping the system soft keyboard hidden means input arrives only through the in-app
        // buttons, the grid keyboard or hardware keys.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etPassword);
        tvAccount.setText(SpHelpUtils.getCurrentUserName());
        setOemInfo();


    }

    /**
     * Bound to the numeric pad by LockActivity_ViewBinding; bt_back maps to "-1" and bt_delete to
     * "-2", which setText treats as commands rather than digits.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.bt_4:
                setText("4");
                break;
            case R.id.bt_5:
                setText("5");
                break;
            case R.id.bt_6:
                setText("6");
                break;
            case R.id.bt_delete:
                setText("-2");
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
            case R.id.bt_0:
                setText("0");
                break;
            case R.id.bt_exist:
                clickExist();
                break;
            case R.id.bt_login:
                clickLogin();
                break;
        }
    }

    /**
     * Compares the trimmed input with the stored "PASSWORD" preference; a match finishes this
     * activity, and a mismatch leaves the input in place and shows an error dialog.
     */
    private void clickLogin() {
        String pwd=etPassword.getText().toString().trim();
        Object psw= SharedPreferencesUtils.get("PASSWORD","");
        if (pwd.equals(psw)) {
            finish();
        }else{
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请确认密码是否输入正确");
        }
    }

    /**
     * Example: with "123" in the field, "-1" leaves "12" with the cursor at 2, "-2" clears it, and
     * "4" gives "1234" with the cursor at 4; "-1" on an empty field returns without change.
     */
    private void setText(String showStr) {
        String chartText = etPassword.getText().toString().trim();
        if (showStr.equals("-1")) {
            if (TextUtils.isEmpty(chartText)) {
                return;
            }
            // The isEmpty check above guarantees at least one character, so the substring bounds
            // are valid.
            etPassword.setText(chartText.substring(0, chartText.length() - 1));
            String txtContent = etPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(txtContent)) {
                etPassword.setSelection(txtContent.length());
            }
        } else if (showStr.equals("-2")) {
            etPassword.setText("");
        } else {
            if (!TextUtils.isEmpty(chartText)) {
                etPassword.setText(chartText + showStr);
            }else{
                etPassword.setText(showStr);
            }
            String txtContent = etPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(txtContent)) {
                etPassword.setSelection(txtContent.length());
            }
        }
    }


    private void clickExist() {
        // Posted on the default EventBus before finishing, so subscribers to this event receive it
        // while the lock screen is still closing.
        EventBus.getDefault().post(new FinishMainActivityEvent());
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed, which keeps back from closing the lock
        // screen; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }


    private void showAlertDialog(int type, String title, String content) {
        // Takes an icon resource, a title and a message; the trailing 0 and null are passed
        // through unchanged to TipsDialogV3.
        TipsDialogV3 alertDialogV3 = new TipsDialogV3(this, type, title, content, 0, null);
        alertDialogV3.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls are paired so MobclickAgent can track the visible period
        // of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Empty hook called from initViews.
     */
    public void setOemInfo() {
    }


    private void initKeyboard() {
        List<String> keyBoardList = UIUtils.getKeyboardList(true);
        // Callback mapping: tg and chartText both go to changeSearch, tg as the backspace label,
        // while enter runs clickLogin and gb hides the grid.
        KeyBoardAdapter keyBoardAdapter = new KeyBoardAdapter(mContext, keyBoardList, new KeyBoardAdapter.KeyBoardCallBack() {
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
            public void chartText(String chartText) {
                changeSearch(chartText);
            }
        });
        rv_keyboard.addItemDecoration(new SpacesItemDecoration(9, 1));
        // The grid is 14 columns wide; the item at position 36 spans 2 columns and every other
        // item spans 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 14);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i == 36) {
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
     * Example with focus active: "12" plus "退格" gives "1", and a single character becomes ""; "删除"
     * clears; "确定" clears non-empty text or shows a toast when empty; any other string is
     * appended, so "12" plus "3" gives "123" with the cursor at 3.
     */
    private void changeSearch(String chartText ) {
        if (foucesIndex==2){
            String etPasswordStr=etPassword.getText().toString().trim();
                if ("退格".equals(chartText)){
                    if (TextUtils.isEmpty(etPasswordStr)){
                        return;
                    }
                    if (etPasswordStr.length()==1){
                        etPasswordStr="";
                    }else{
                        etPasswordStr = etPasswordStr.substring(0, etPasswordStr.length() - 1);
                    }
                    etPassword.setText(etPasswordStr);
                    etPassword.setSelection(etPasswordStr.length());
                }else if ("删除".equals(chartText)){
                        etPassword.setText("");
                        etPassword.setSelection(0);
                } else if ("确定".equals(chartText)){
                    if (TextUtils.isEmpty(etPasswordStr)) {
                        Toaster.showLong("请输入条码/拼音简码");
                    } else {
                        etPassword.setText("");
                    }

                }  else{
                        etPassword.setText(etPasswordStr + chartText);
                        etPassword.setSelection(etPasswordStr.length() + 1);
                }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A hardware Enter down event runs the same check as clickLogin and is consumed, so it
        // never reaches the EditText; every other event passes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String pwd=etPassword.getText().toString().trim();
            Object psw= SharedPreferencesUtils.get("PASSWORD","");
            if (pwd.equals(psw)) {
                finish();
            }else{
                showAlertDialog(R.mipmap.icon_close_red,"消息提示","请确认密码是否输入正确");
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

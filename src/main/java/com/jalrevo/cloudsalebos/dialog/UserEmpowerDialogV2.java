/*
 * Shows the same keypad authorization dialog as UserEmpowerDialog. On success it passes the
 * matched SysUserBean along with the grant through UserEmpowerReturnListenerV2. Keypad buttons
 * write into the field that last gained focus, as tracked by type. The sure button, Enter or key
 * code 160 runs clickSure, which validates the inputs, looks up the user code, compares the
 * password and then checks one permission flag. User code 1001 skips the flag. Every failure shows
 * a TipsDialogV3 and keeps the dialog open for another try.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.UserEmpowerReturnListenerV2;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

import java.util.List;

/**
 * 用户授权弹框.
 */
public class UserEmpowerDialogV2 extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_input_user)
    EditText etInputUser;
    @BindView(R.id.iv_clear_input_user)
    ImageView ivClearInputUser;
    @BindView(R.id.et_input_pw)
    EditText etInputPw;
    @BindView(R.id.iv_clear_input_pw)
    ImageView ivClearInputPw;
    @BindView(R.id.bt_7)
    Button bt7;
    @BindView(R.id.bt_8)
    Button bt8;
    @BindView(R.id.bt_9)
    Button bt9;
    @BindView(R.id.bt_4)
    Button bt4;
    @BindView(R.id.bt_5)
    Button bt5;
    @BindView(R.id.bt_6)
    Button bt6;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.bt_3)
    Button bt3;
    @BindView(R.id.bt_0)
    Button bt0;
    @BindView(R.id.bt_point)
    Button btPoint;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_cancek)
    Button btCancek;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.bt_00)
    Button bt00;

    /**
     * Chooses the field that keypad input edits: 0 for the user code, 1 for the password. It is
     * changed only when a field gains focus.
     */
    private int type = 0; //默认为账号输入框
    private BaseActivity activity;
    private UserEmpowerReturnListenerV2 listener;
    /**
     * 1-based flag index checked in clickSure. A value below 1 makes the substring call throw.
     */
    private int position;

    public UserEmpowerDialogV2(BaseActivity context, int position, UserEmpowerReturnListenerV2 listener) {
        super(context);
        // Stored as the context for every error alert this dialog opens.
        activity = context;
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_empower);
        // Must run after setContentView so the annotated fields resolve against the inflated
        // layout. initViews depends on them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//限制键盘弹出
        //禁止输入框调用系统键盘
        ToolsUtils.hideSoftInputMethod(etInputUser);
        ToolsUtils.hideSoftInputMethod(etInputPw);
        //设置输入框获得焦点监听事件
        etInputUser.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                type = 0; //账号输入框获取焦点 ，则默认键盘输入为用户输入
            }
        });
        etInputPw.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                type = 1; //密码输入框获取焦点 ，则默认键盘输入为密码输入
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_clear_input_user, R.id.iv_clear_input_pw, R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_4, R.id.bt_5
            , R.id.bt_6, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_0, R.id.bt_point, R.id.bt_back, R.id.bt_cancek, R.id.bt_sure, R.id.bt_00})
    public void onViewClicked(View view) {
        // Digits, 00 and the point are appended as text. Back sends -1, which setTextDetail reads
        // as a command to drop the last character.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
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
            case R.id.bt_4:
                setText("4");
                break;
            case R.id.bt_5:
                setText("5");
                break;
            case R.id.bt_6:
                setText("6");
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
            case R.id.bt_00:
                setText("00");
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_back:
                setText("-1");
                break;
            case R.id.bt_cancek:
                dismiss();
                break;
            case R.id.bt_sure:
                clickSure();
                break;
            // Clearing acts on the named field directly and does not consult type.
            case R.id.iv_clear_input_user:
                etInputUser.setText("");
                break;
            case R.id.iv_clear_input_pw:
                etInputPw.setText("");
                break;
        }
    }

    /**
     * 点击确定按钮
     */
    private void clickSure() {
        // Returns without any checks or alerts when ToolsUtils.isFastClick(150) reports true.
        if(ToolsUtils.isFastClick(150)) {
            return;
        }
        // Values are trimmed first, so input made only of spaces is rejected as missing.
        String userCode = etInputUser.getText().toString().trim();
        if(TextUtils.isEmpty(userCode)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入用户编码");
            return;
        }
        String pw = etInputPw.getText().toString().trim();
        if(TextUtils.isEmpty(pw)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入密码");
            return;
        }
        //校验账号密码
        List<SysUserBean> users = SysUserDaoHelper.queryByUserCode(userCode);
        // Only the first matching row counts. A null or empty list is reported as a user that does
        // not exist.
        if(users != null && users.size() > 0) {
            SysUserBean user = users.get(0);
            if(pw.equals(user.getPwd())) {
                // User code 1001 passes without any permission-flag lookup.
                if("1001".equals(userCode)) {
                    if(listener != null) {
                        // The matched user record goes to the listener with the grant. If the
                        // listener is null, nothing is reported and the dialog stays open
                        // silently.
                        listener.userEmpower(true,user);
                        dismiss();
                    }
                } else {
                    // Concatenates the non-blank permission strings in order. For example,
                    // cashprvi "11" with cashprvi2 "010" gives "11010"; if both are blank the
                    // result is empty and every position fails.
                    String cashprvi = "";
                    String powerCode = user.getCashprvi();
                    String powerCode2 = user.getCashprvi2();
                    if(StringUtils.isNotBlank(powerCode)) {
                        cashprvi = powerCode;
                    }
                    if(StringUtils.isNotBlank(powerCode2)) {
                        cashprvi = cashprvi + powerCode2;
                    }
                    // Reads the character at index position-1. For "11010", position 2 reads '1'
                    // and grants, position 3 reads '0' and denies, and position 7 is past length 5
                    // and falls to the else branch.
                    if(cashprvi.length() >= position) {
                        if("1".equals(cashprvi.substring(position - 1, position))) {
                            if(listener != null) {
                                listener.userEmpower(true,user);
                                dismiss();
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该用户无此功能权限！");
                        }
                    } else {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该用户无此功能权限！");
                    }
                }
            } else {
                // Reached when the stored password differs from the trimmed input.
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "密码错误");
            }
        } else {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "用户不存在");
        }
    }

    /**
     * Any type value other than 0 or 1 silently drops the keystroke.
     */
    private void setText(String str) {
        switch (type) {
            case 0:
                setTextDetail(str, etInputUser);
                break;
            case 1:
                setTextDetail(str, etInputPw);
                break;
        }
    }

    private void setTextDetail(String str, EditText editText) {
        // Starts from the trimmed text and replaces the field's whole content, so surrounding
        // spaces never survive a key press.
        String oldString = editText.getText().toString().trim();
        // Deleting on "305" leaves "30". An empty field stays unchanged.
        if(str.equals("-1")) {
            if(!TextUtils.isEmpty(oldString)) {
                editText.setText(oldString.substring(0, oldString.length() - 1));
                String newString = editText.getText().toString().trim();
                if(!TextUtils.isEmpty(newString)) {
                    // Puts the cursor back at the end after setText replaces the content. This is
                    // skipped when nothing is left.
                    editText.setSelection(newString.length());
                }
            }
            return;
        }
        //判断非空
        if(!TextUtils.isEmpty(oldString)) {
            // Always appends at the end, ignoring where the cursor sits. For example, "7" followed
            // by "." gives "7.".
            oldString = oldString + str;
        } else {
            oldString = str;
        }
        editText.setText(oldString);

        String newString = editText.getText().toString().trim();
        if(!TextUtils.isEmpty(newString)) {
            editText.setSelection(newString.length());
        }
    }

    private void showAlertDialog(int imgId, String title, String content) {
        // Each message gets a fresh TipsDialogV3 on the owning activity, shown over this dialog.
        new TipsDialogV3(activity, imgId, title, content, 0, null).show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handled on key-down only, before onKeyDown sees it, so a single press submits once.
        // Other actions go to the default dispatch.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        // Key code 160 triggers the same submission as Enter.
        if(event.getKeyCode() == 160 && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes 4 and 111 dismiss the dialog without any authorization and consume the event.
        if(keyCode == 4 || keyCode == 111) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

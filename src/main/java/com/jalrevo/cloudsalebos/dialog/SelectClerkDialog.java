/*
 * Presents a dialog for picking a clerk, either by tapping a grid entry or by typing a code on the
 * on-screen keypad or a hardware keyboard. onCreate binds the views, hides the soft keyboard,
 * builds a four-column grid adapter, and then loads clerks on an I/O thread. Clerks tied to
 * another store are removed from the loaded list, and the rest are stored in list, which the
 * keypad search, the clear icon and the Enter-key lookup all read. Choosing a clerk closes the
 * dialog and passes the clerk and the checked state of rbWhole to the listener. F3 and F4 switch
 * between the two radio buttons.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.SelectClerkAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.db.SysUserDaoHelper;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.SelectClerkReturnBackListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能描述：选择营业员
 */
public class SelectClerkDialog extends BaseDialog {

    /**
     * The generated SelectClerkDialog_ViewBinding writes these package-private view fields
     * directly, so they stay null until ButterKnife.bind runs in onCreate.
     */
    ImageView ivClose;
    EditText etClerkInput;
    ImageView ivClearInputContent;
    RecyclerView rvClerk;
    Button bt7;
    Button bt8;
    Button bt9;
    Button btBack;
    Button bt4;
    Button bt5;
    Button bt6;
    Button btCancek;
    Button bt1;
    Button bt2;
    Button bt3;
    Button btSure;
    Button bt0;
    Button btPoint;
    Button bt00;
    RadioButton rbSingle;
    RadioButton rbWhole;

    private SelectClerkReturnBackListener listener;

    private SelectClerkAdapter adapter;
    /**
     * Full store-filtered clerk list, appended once when loading succeeds; the adapter may show a
     * filtered subset, but resets and exact lookups always read this list.
     */
    private List<SysUserBean> list = new ArrayList<>();

    /**
     * Needed as a BaseActivity so the loading stream can be tied to the activity's DESTROY event;
     * it also serves as context for the adapter and the tip dialogs.
     */
    private BaseActivity activity;

    public SelectClerkDialog(BaseActivity context, SelectClerkReturnBackListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding because the binding looks views up in the window's
        // decor view; initData runs last because onSuccess drops results while adapter is null.
        setContentView(R.layout.item_select_clerk_dialog);
        ButterKnife.bind(this);
        initViews();
        initRecycler();
        initData();
    }

    /**
     * Keypad keys feed setText with their label, while "-1" and "-2" act as sentinel codes for
     * backspace and confirm; cancel and close both just dismiss.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_0:
                setText("0");
                break;
            case R.id.bt_00:
                setText("00");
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
            case R.id.bt_cancek:
                dismiss();
                break;
            case R.id.bt_point:
                setText(".");
                break;
            case R.id.bt_sure:
                setText("-2");
                break;
            case R.id.iv_clear_input_content:
                etClerkInput.setText("");
                etClerkInput.setHint("输入营业员编号/名称");
                if (adapter != null) {
                    // The full list is restored only if loading already produced clerks, otherwise
                    // the grid is left as it is.
                    if (list.size() > 0) {
                        adapter.setData(list);
                    }
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Appends a key's text to the trimmed input and moves the caret to the end, because setText
     * resets the selection; for example "12" followed by bt_00 becomes "1200", and backspace turns
     * "123" into "12".
     */
    private void setText(String num) {
        String content = etClerkInput.getText().toString().trim();
        if (num.equals("-1")) {
            if (!TextUtils.isEmpty(content)) {
                etClerkInput.setText(content.substring(0, content.length() - 1));
                content = etClerkInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    etClerkInput.setSelection(content.length());
                }
            }
            return;
        }
        if (num.equals("-2")) {
            clickSure(content);
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            content += num;
        } else {
            content = num;
        }
        etClerkInput.setText(content);
        content = etClerkInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            etClerkInput.setSelection(content.length());
        }
    }

    /**
     * Keypad confirm only filters the grid, without selecting anyone: clerks whose code contains
     * the typed text stay visible. With codes "1001" and "2001", typing "01" shows both, and
     * typing "9" shows the "not found" alert. Nothing happens while list is empty.
     */
    private void clickSure(String content) {
        if (TextUtils.isEmpty(content)) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入营业员编号");
            return;
        }
        if (list != null && list.size() > 0) {
            List<SysUserBean> data = new ArrayList<>();
            for (SysUserBean bean : list) {
                if (bean.getCode().contains(content)) {
                    data.add(bean);
                }
            }
            if (data.size() > 0) {
                if (adapter != null) {
                    adapter.setData(data);
                }
            } else {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "营业员不存在！");
            }
        }
    }

    private void initData() {
        getClerkList();
    }

    /**
     * 获取营业员列表
     */
    private void getClerkList() {
        // The query runs on the I/O scheduler and results arrive on the main thread; the
        // subscription is disposed when the activity is destroyed, so a late result cannot touch a
        // dead dialog.
        Observable
                .create((ObservableEmitter<List<SysUserBean>> e) -> {
                    List<SysUserBean> list = SysUserDaoHelper.queryClerkListV2();
                    e.onNext(list);
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<SysUserBean>>() {
                    @Override
                    public void onSuccess(List<SysUserBean> clerkList) {
                        if (adapter != null && clerkList != null && clerkList.size() > 0) {
                            String storeId = (String) SharedPreferencesUtils.get("STOREID", "");
                            Iterator<SysUserBean> iterator = clerkList.iterator();
                            while (iterator.hasNext()) {
                                SysUserBean sysUserBean = iterator.next();
                                // Keeps clerks whose sid is 0 or equals the saved store id and
                                // removes the rest; with store id "5", sids 0 and 5 are kept and
                                // sid 7 is removed.
                                if(sysUserBean.getSid() != 0&&sysUserBean.getSid()!=Integer.parseInt(storeId)){
                                    iterator.remove();
                                }
                            }
                            if (clerkList.size() > 0) {
                                // addAll appends rather than replaces, so the store filter must
                                // have run before this point.
                                list.addAll(clerkList);
                                adapter.setData(clerkList);
                            }
                        }
                    }

                    // On failure list stays empty, so any later Enter lookup reports an invalid
                    // code.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void initRecycler() {
        // Starts with no data; the grid is filled once getClerkList succeeds.
        adapter = new SelectClerkAdapter(activity, null);
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvClerk.setLayoutManager(manager);
        rvClerk.setAdapter(adapter);
        adapter.setOnClickClerkItemListener(this::setResult);
    }

    /**
     * Dismisses before notifying, so the listener runs after the dialog is closed; the boolean is
     * true exactly when rbWhole is checked.
     */
    private void setResult(SysUserBean sysUserBean) {
        dismiss();
        if (listener != null) {
            listener.returnBack(sysUserBean, rbWhole.isChecked());
        }
    }

    private void initViews() {
        //控制软件盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ToolsUtils.hideSoftInputMethod(etClerkInput);

        // Whole is the default mode each time the dialog is created.
        rbWhole.setChecked(true);

        etClerkInput.requestFocus();
        etClerkInput.setFocusable(true);
        etClerkInput.setFocusableInTouchMode(true);
    }

    private void showAlertDialog(int icon, String title, String str) {
        TipsDialogV3 clearDialog = new TipsDialogV3(activity, icon, title, str, 0, null);
        clearDialog.show();
        // Restores focus to the input once the tip closes, so further typed keys go back into it.
        clearDialog.setOnDismissListener(dialog -> {
            etClerkInput.requestFocus();
            etClerkInput.setFocusable(true);
            etClerkInput.setFocusableInTouchMode(true);
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both Enter keys are handled on key-down only and consumed, so the EditText never
        // receives them; key-up events fall through to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            clickSure();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                clickSure();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F3 and F4 switch the single and whole radio buttons, and Back or Escape closes the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_F3) {
            rbSingle.setChecked(true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_F4) {
            rbWhole.setChecked(true);
            return true;
        }

        if(keyCode== KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_ESCAPE){
            dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hardware Enter selects a clerk by exact code, unlike the keypad confirm, which only filters.
     * Repeated presses inside the isFastClick(300) window are ignored. With a clerk coded "1001",
     * typing "1001" selects it, while "100" shows the invalid-code alert.
     */
    private void clickSure() {
        if (ToolsUtils.isFastClick(300)) {
            return;
        }
        if (list != null && list.size() > 0) {
            String code = etClerkInput.getText().toString().trim();
            if (StringUtils.isBlank(code)) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入营业员编号或选择营业员");
                return;
            }
            // The first clerk in load order whose code matches wins.
            for (SysUserBean sysUserBean : list) {
                if (code.equals(sysUserBean.getCode())) {
                    setResult(sysUserBean);
                    return;
                }
            }
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "无效营业员编号");
            return;
        }
        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "无效营业员编号");
    }
}

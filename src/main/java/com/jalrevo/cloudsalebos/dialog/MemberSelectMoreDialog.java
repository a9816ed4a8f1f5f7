/*
 * Lets the cashier pick one member from a list, re-query by card number or phone, and return the
 * choice through SelectMemberReturnListener. The constructor copies the incoming members into
 * list. showList rebuilds the text rows in lines from list and preselects the first row, and
 * search replaces list with server results before calling showList again. select checks the chosen
 * row's status and expiry before dismissing and returning a one-element list with the needPay
 * flag. Enter from a keyboard or card reader either searches the typed text or confirms the
 * current selection.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.listener.SelectMemberReturnListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 多会员选择：一个卡号/手机号查到多个会员（或没查到）时列出会员，选一个交回。
 * 可重新输入卡号/手机号查询，刷卡(NFC)的卡号也从 setNfcReadCardId 进来查询。
 * 确定交回 returnBack([会员], false)；showPayFlag 时多一个 支付，交回 returnBack([会员], true)。
 */
public class MemberSelectMoreDialog extends BaseDialog {

    private BaseActivity activity;
    /**
     * Members in display order; select reads list.get(pos) by the list view's checked position, so
     * rows and list entries must stay aligned.
     */
    private List<MemberBean> list = new ArrayList<>();
    private List<StoreBean> storeList;
    private boolean showPayFlag;
    private SelectMemberReturnListener listener;
    /**
     * Backing data of adapter; it is cleared and refilled in place so the same adapter instance
     * stays valid.
     */
    private List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView lvList;
    private EditText etInput;
    private TextView tvMsg;
    /**
     * Set while a query is in flight; further search calls are ignored until the reply or failure
     * clears it.
     */
    private boolean searching;

    public MemberSelectMoreDialog(BaseActivity activity, List<MemberBean> memberList, List<StoreBean> storeList,
                                  boolean showPayFlag, SelectMemberReturnListener listener) {
        super(activity);
        this.activity = activity;
        // The caller's list is copied, so the clear and addAll in search never modify it.
        if (memberList != null) {
            list.addAll(memberList);
        }
        this.storeList = storeList;
        this.showPayFlag = showPayFlag;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("选择会员");
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
        etInput = findViewById(R.id.et_input);
        etInput.setHint("输入会员卡号/手机号");
        Button btSearch = findViewById(R.id.bt_add);
        btSearch.setText("查询");
        btSearch.setOnClickListener(v -> search(etInput.getText().toString().trim()));
        lvList = findViewById(R.id.lv_list);
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_dialog_choice_line, lines);
        lvList.setAdapter(adapter);
        Button btPay = findViewById(R.id.bt_other);
        if (showPayFlag) {
            btPay.setVisibility(View.VISIBLE);
            btPay.setText("支付");
            btPay.setOnClickListener(v -> select(true));
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> select(false));
        showList();
    }

    private void showList() {
        // Each member becomes two lines: card number, name and masked phone, then type, balance,
        // points, issuing store, and a [非正常状态] tag when status is not 1.
        lines.clear();
        for (MemberBean bean : list) {
            lines.add(bean.getVipno() + "    " + bean.getVipname() + "    " + UIUtils.protectPrivacy(bean.getMobile())
                    + "\n" + ToolsUtils.setTextViewContent(bean.getTypename())
                    + "    余额:" + UIUtils.getPriceShow(bean.getNowmoney())
                    + "    积分:" + UIUtils.getNumShow(bean.getNowpoint())
                    + "    发卡门店:" + getStoreName(bean)
                    + (bean.getStatus() != 1 ? "    [非正常状态]" : ""));
        }
        // Choices are cleared before refilling so a position checked in the old result cannot
        // select a different member in the new one.
        lvList.clearChoices();
        adapter.notifyDataSetChanged();
        if (!list.isEmpty()) {
            // Preselects the first member, so with a single match an Enter on an empty field
            // confirms it directly.
            lvList.setItemChecked(0, true);
        }
        tvMsg.setText(list.isEmpty() ? "没有查到会员，请输入会员卡号/手机号查询" : "查到 " + list.size() + " 个会员，请选择");
    }

    private String getStoreName(MemberBean bean) {
        if (storeList != null) {
            for (StoreBean store : storeList) {
                // The store id is compared as text: getTempId is converted to a string and must
                // equal getIssuesid exactly. No match, or a null storeList, gives an empty store
                // name.
                if (String.valueOf(store.getTempId()).equals(bean.getIssuesid())) {
                    return ToolsUtils.setTextViewContent(store.getName());
                }
            }
        }
        return "";
    }

    private void select(boolean needPay) {
        // A negative position means nothing is checked; the upper bound check also rejects a
        // position beyond the current list.
        int pos = lvList.getCheckedItemPosition();
        if (pos < 0 || pos >= list.size()) {
            ToastUtils.showMessage("请选择会员");
            return;
        }
        MemberBean bean = list.get(pos);
        // Only status 1 is accepted; other members stay listed but cannot be returned.
        if (bean.getStatus() != 1) {
            ToastUtils.showMessage("会员非正常状态，不允许操作");
            return;
        }
        // Only cards with validflag 1 are checked for expiry. validdate is parsed as yyyy-MM-dd
        // HH:mm:ss, and a card whose date lies before the device's current time is refused.
        if (bean.getValidflag() == 1 && System.currentTimeMillis() > ToolsUtils.date2TimeStamp(bean.getValiddate(), "yyyy-MM-dd HH:mm:ss")) {
            ToastUtils.showMessage("该会员卡已过期");
            return;
        }
        dismiss();
        if (listener != null) {
            // The listener always gets a one-element list holding the chosen member.
            List<MemberBean> result = new ArrayList<>();
            result.add(bean);
            listener.returnBack(result, needPay);
        }
    }

    /**
     * 刷卡读到的卡号
     */
    public void setNfcReadCardId(String cardId) {
        // Uses views bound in onCreate, so it must only be called after the dialog has been shown.
        etInput.setText(cardId);
        search(cardId);
    }

    private void search(String number) {
        // Input shorter than three characters is refused before any request, e.g. "12" only shows
        // the toast.
        if (TextUtils.isEmpty(number) || number.length() < 3) {
            ToastUtils.showMessage("请输入正确的卡号或手机号");
            return;
        }
        if (searching) {
            return;
        }
        searching = true;
        // The reply is handled on the main thread and bound to the activity's DESTROY event; a
        // successful reply replaces list entirely.
        RetrofitApi.getApi().searchVipCardList(number, 1, 20, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<MemberBean> response) {
                        searching = false;
                        // The old members are cleared even when the reply carries no data, which
                        // leads showList to show the not-found message.
                        list.clear();
                        if (response != null && response.getData() != null) {
                            list.addAll(response.getData());
                        }
                        showList();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure, the previous list and selection stay on screen.
                        searching = false;
                        ToastUtils.showMessage("查询会员失败，请检查网络");
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 读卡器/键盘输入以回车结束：输入框有内容就查询，否则确定当前选中的会员
        int code = event.getKeyCode();
        // Only ACTION_DOWN acts, so one press searches or confirms once; the matching ACTION_UP
        // falls through to super.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            String number = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(number)) {
                // The field is cleared before searching so the next card read does not append to
                // the previous number.
                etInput.setText("");
                search(number);
            } else {
                select(false);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Loads the hang bills from HangBillsDaoHelper on an io thread and shows each one as a text line
 * in a single-choice list, with the first line pre-checked. list holds the beans and lines holds
 * their text in the same order, so a checked position indexes both. Take dismisses the dialog and
 * hands the checked bean to the listener. Delete asks for confirmation, removes the bill from the
 * database and the list, redraws, posts the remaining bills and closes the dialog once none are
 * left. Both database calls are disposed when the activity is destroyed.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.event.DeleteHangBillEvent;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 取单：列出当前收银员的挂单（本地库）。选一张 取单 交回给收银页；删除 从库里删掉选中的挂单，
 * 并发 DeleteHangBillEvent(剩余挂单) 让收银页更新挂单数。
 */
public class HangBillsDialog extends BaseDialog {

    /**
     * 选中要取回的挂单
     */
    public interface OnSelectHangBillListener {
        void returnBack(HangBillsBean bean);
    }

    private BaseActivity activity;
    private OnSelectHangBillListener listener;
    /**
     * Positions in the ListView index this list; it is refilled on load and shrunk on delete,
     * never reordered.
     */
    private List<HangBillsBean> list = new ArrayList<>();
    /**
     * Backing list of the adapter; showList rebuilds it from list, so the two must change
     * together.
     */
    private List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView lvList;
    private TextView tvMsg;

    public HangBillsDialog(BaseActivity activity, OnSelectHangBillListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("取单");
        tvMsg = findViewById(R.id.tv_msg);
        lvList = findViewById(R.id.lv_list);
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_dialog_choice_line, lines);
        lvList.setAdapter(adapter);
        Button btDelete = findViewById(R.id.bt_other);
        btDelete.setVisibility(View.VISIBLE);
        btDelete.setText("删除");
        btDelete.setOnClickListener(v -> clickDelete());
        Button btSure = findViewById(R.id.bt_sure);
        btSure.setText("取单");
        btSure.setOnClickListener(v -> clickTake());
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        loadHangBills();
    }

    private void loadHangBills() {
        // The cast fixes the emitted type, so compose and the observer both see
        // List<HangBillsBean>.
        Observable.create((io.reactivex.ObservableOnSubscribe<List<HangBillsBean>>) e -> {
            e.onNext(HangBillsDaoHelper.queryAll());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<HangBillsBean>>() {
                    @Override
                    public void onSuccess(List<HangBillsBean> response) {
                        list.clear();
                        // A null query result shows as an empty list rather than an error.
                        if (response != null) {
                            list.addAll(response);
                        }
                        showList();
                        if (!list.isEmpty()) {
                            // Pre-checks the first bill so take or delete works without a tap.
                            lvList.setItemChecked(0, true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        tvMsg.setText("读取挂单失败");
                    }
                });
    }

    private void showList() {
        lines.clear();
        for (HangBillsBean bean : list) {
            // The member part appears only when a member number is set; a null name becomes empty.
            String member = StringUtils.isNotBlank(bean.getMemberNum())
                    ? "会员:" + bean.getMemberNum() + " " + (bean.getMemberName() == null ? "" : bean.getMemberName()) : "";
            // Example: bill 12 with sale flag "2", amount 30 and member V1 with no name gives the
            // time, then 单号:12  [退货], then 金额:30, then 会员:V1 followed by a space.
            lines.add(bean.getCreateTime() + "    单号:" + bean.getBillId()
                    + ("2".equals(bean.getSaleFlag()) ? "  [退货]" : "")
                    + "    金额:" + (bean.getAmt() == null ? "" : bean.getAmt())
                    + (member.isEmpty() ? "" : "    " + member));
        }
        // Needed because lines was changed in place, and the adapter holds that same list object.
        adapter.notifyDataSetChanged();
        tvMsg.setText("共 " + list.size() + " 张挂单，选择一张取单或删除");
    }

    private HangBillsBean getChecked() {
        int pos = lvList.getCheckedItemPosition();
        // -1 means nothing is checked; the upper bound guards a position left over from a longer
        // list.
        if (pos < 0 || pos >= list.size()) {
            ToastUtils.showMessage("请选择挂单");
            return null;
        }
        return list.get(pos);
    }

    private void clickTake() {
        HangBillsBean bean = getChecked();
        if (bean == null) {
            return;
        }
        // Dismissed before the callback, so the listener runs with the dialog already closed.
        dismiss();
        if (listener != null) {
            listener.returnBack(bean);
        }
    }

    private void clickDelete() {
        HangBillsBean bean = getChecked();
        if (bean == null) {
            return;
        }
        // Only the sure callback deletes; cancel leaves everything as it was.
        new TipsDialogV3(activity, R.mipmap.icon_wen, "删除挂单", "确定删除挂单[" + bean.getBillId() + "]?", 0,
                new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String s) {
                        deleteHangBill(bean);
                    }

                    @Override
                    public void cancel() {
                    }
                }).show();
    }

    private void deleteHangBill(HangBillsBean bean) {
        Observable.create((io.reactivex.ObservableOnSubscribe<Boolean>) e -> {
            e.onNext(HangBillsDaoHelper.deleteById(bean));
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        // On false, the list and its selection stay unchanged.
                        if (!deleted) {
                            ToastUtils.showMessage("删除挂单失败");
                            return;
                        }
                        // Removes the first entry equal to the chosen bean, which is that same
                        // object taken from list.
                        list.remove(bean);
                        // Choices are cleared first, otherwise the old checked position would
                        // point at the next bill after the shift.
                        lvList.clearChoices();
                        showList();
                        if (!list.isEmpty()) {
                            lvList.setItemChecked(0, true);
                        }
                        // Posts a copy, so later changes to list don't reach the receivers.
                        EventBus.getDefault().post(new DeleteHangBillEvent(new ArrayList<>(list)));
                        // With no bills left, the dialog closes itself.
                        if (list.isEmpty()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("删除挂单失败");
                    }
                });
    }
}

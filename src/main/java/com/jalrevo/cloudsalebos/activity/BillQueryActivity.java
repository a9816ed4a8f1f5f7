/*
 * Template for the bill-query pages. A subclass supplies the layout, bill kind, column weights,
 * the cloud request, and per-index access to the bills it keeps. This class drives the filters,
 * both tables and the bill actions. query validates the dates, opens a progress dialog and calls
 * requestBills, which must end in showBills or queryFailed; both close the dialog. Delete and
 * audit go through operate, which reruns query on success.
 */
package com.jalrevo.cloudsalebos.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.BillQueryAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据查询页的共同部分：按制单日期(起止)、制单人、审核状态向云端查单据，上表列单据，
 * 点一张单据下表列它的明细并合计；打印、删除(未审核的)、审核选中的单据。
 * 各查询页的视图由它们的 X_ViewBinding 绑定到这些字段。
 */
public abstract class BillQueryActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null until then and cannot be
     * private.
     */
    EditText et_sell_start_time;
    EditText et_sell_end_time;
    TextView tv_person;
    ImageView iv_person;
    LinearLayout ll_person;
    ImageView iv_check;
    TextView tv_check;
    LinearLayout ll_check;
    RecyclerView rv_bill;
    RecyclerView rv_bill_info;
    TextView tv_all_qty;
    TextView tv_all_money;
    Button bt_printer;
    Button bt_del;
    Button bt_update;

    /**
     * billAdapter holds one row per bill; infoAdapter holds the clicked bill's detail lines.
     */
    protected BillQueryAdapter billAdapter;
    protected BillQueryAdapter infoAdapter;
    /** 制单人 userid，"" 为全部 */
    protected String createId = "";
    /** 审核状态 "" 全部 "0" 未审核 "1" 已审核 */
    protected String status = "";

    /**
     * Position order matters, because onViewClicked turns the picked position into status.
     */
    private static final List<String> CHECK_NAMES = java.util.Arrays.asList("全部", "未审核", "已审核");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come before any view field is used below.
        ButterKnife.bind(this);
        // Both dates default to today, so a first query covers just this day.
        String today = TimeUtils.getCurrentDay2();
        et_sell_start_time.setText(today);
        et_sell_end_time.setText(today);
        tv_person.setText("全部");
        tv_check.setText(CHECK_NAMES.get(0));
        billAdapter = new BillQueryAdapter(this, getBillWeights());
        rv_bill.setLayoutManager(new LinearLayoutManager(this));
        rv_bill.setAdapter(billAdapter);
        // Row clicks pass the row index straight to showBill, so subclasses must list rows in the
        // same order as their kept bills.
        billAdapter.setOnItemClickListener(this::showBill);
        infoAdapter = new BillQueryAdapter(this, getInfoWeights());
        rv_bill_info.setLayoutManager(new LinearLayoutManager(this));
        rv_bill_info.setAdapter(infoAdapter);
    }

    protected abstract int getLayoutId();

    /** 单据种类：purchase、purchasereturn、adjustment、breakage */
    protected abstract String getKind();

    /** 上表各列的宽度比例 */
    protected abstract int[] getBillWeights();

    /** 下表各列的宽度比例 */
    protected abstract int[] getInfoWeights();

    /**
     * 按起止日期和条件向云端查单据，查到后调用 showBills
     */
    protected abstract void requestBills(String startTime, String endTime);

    /** 单据张数 */
    protected abstract int getBillCount();

    /** 第 index 张单据的单号 */
    protected abstract String getBillno(int index);

    /** 在下表列出第 index 张单据的明细并显示合计 */
    protected abstract void showBill(int index);

    /** 打印第 index 张单据 */
    protected abstract void printBill(int index);

    /**
     * Click handler for the page's views; ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_calendar_start:
                UIUtils.pickDate(this, et_sell_start_time);
                break;
            case R.id.iv_calendar_end:
                UIUtils.pickDate(this, et_sell_end_time);
                break;
            case R.id.tv_person:
                showPersonList();
                break;
            case R.id.tv_check:
                showChoice(tv_check, CHECK_NAMES, position -> {
                    tv_check.setText(CHECK_NAMES.get(position));
                    // Position 0 means all (""), while positions 1 and 2 map to "0" (unaudited)
                    // and "1" (audited).
                    status = position == 0 ? "" : String.valueOf(position - 1);
                });
                break;
            case R.id.bt_query:
                query();
                break;
            case R.id.bt_printer:
                // The first call rejects an invalid choice and shows the toast; the second only
                // fetches the index.
                if (selected() >= 0) {
                    printBill(selected());
                }
                break;
            case R.id.bt_del:
                if (selected() >= 0) {
                    deleteBill(selected());
                }
                break;
            case R.id.bt_update:
                if (selected() >= 0) {
                    checkBill(selected());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中的单据，没选时提示并返回 -1
     */
    protected int selected() {
        int index = billAdapter.getSelected();
        // An index outside the current bill count is also rejected, covering one that no longer
        // matches the kept bills.
        if (index < 0 || index >= getBillCount()) {
            ToastUtils.showMessage("请先选择单据");
            return -1;
        }
        return index;
    }

    /**
     * 起止日期都要填，开始不能晚于结束
     */
    protected void query() {
        String start = et_sell_start_time.getText().toString().trim();
        String end = et_sell_end_time.getText().toString().trim();
        if (!UIUtils.checkDateRange(start, end)) {
            return;
        }
        showCustomDialog("查询中...");
        // Dates become whole-day bounds; for example, the same start and end day query from
        // 00:00:00 to 23:59:59 of that day.
        requestBills(start + " 00:00:00", end + " 23:59:59");
    }

    /**
     * 上表换成查到的单据，清空明细和合计
     */
    protected void showBills(List<String[]> rows) {
        // Closes the dialog opened by query. Details and totals are cleared because they belonged
        // to a bill from the old result.
        dismissCustomDialog();
        billAdapter.setData(rows);
        infoAdapter.setData(new ArrayList<>());
        clearTotals();
        if (rows.isEmpty()) {
            ToastUtils.showMessage("没有符合条件的单据");
        }
    }

    /**
     * Subclasses extend this to reset their own totals after calling super.
     */
    protected void clearTotals() {
        tv_all_qty.setText("0");
        tv_all_money.setText("0.00");
    }

    /**
     * Also ends a failed operate, which likewise closes the dialog.
     */
    protected void queryFailed(String msg) {
        dismissCustomDialog();
        ToastUtils.showMessage(msg);
    }


    private void showPersonList() {
        List<SysUserBean> users = DbManager.getDaoSession().getSysUserBeanDao().loadAll();
        List<String> names = new ArrayList<>();
        // "全部" is prepended, so any position above 0 maps to users[position - 1].
        names.add("全部");
        for (SysUserBean user : users) {
            names.add(user.getName());
        }
        showChoice(tv_person, names, position -> {
            tv_person.setText(names.get(position));
            createId = position == 0 ? "" : users.get(position - 1).getUserid();
        });
    }


    /**
     * 删除前确认，删后重新查询(已审核的单据云端不让删)
     */
    private void deleteBill(int index) {
        String billno = getBillno(index);
        // Confirming sends the delete; cancelling does nothing.
        new TipsDialogV3(this, R.mipmap.icon_wen, "消息提示", "确定删除单据" + billno + "？", 0, new SureCancelCallBack<String>() {
            @Override
            public void sure(String result) {
                operate(RetrofitApi.getApi().deleteStockBill(getKind(), billno), "删除成功");
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    private void checkBill(int index) {
        // The audit is recorded under the current user's name.
        operate(RetrofitApi.getApi().checkStockBill(getKind(), getBillno(index), SpHelpUtils.getCurrentUserName()), "审核成功");
    }

    /**
     * 对单据的操作：成功后提示并重新查询，失败提示云端的原因
     */
    protected void operate(Observable<NotCareResultBean> request, String okMsg) {
        // The dialog closes on both outcomes. On success, the list is requeried with the current
        // filters, which rechecks the dates first.
        showCustomDialog();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<NotCareResultBean>() {
                    @Override
                    public void onSuccess(NotCareResultBean result) {
                        dismissCustomDialog();
                        // retcode 0 means success; otherwise the cloud's retmsg is shown and
                        // nothing is requeried.
                        if (result.getRetcode() == 0) {
                            ToastUtils.showMessage(okMsg);
                            query();
                        } else {
                            ToastUtils.showMessage(result.getRetmsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        queryFailed("操作失败，请检查网络");
                    }
                });
    }

    protected static String num(double value) {
        return com.jalrevo.cloudsalebos.utils.UIUtils.getNumShow(value);
    }

    protected static String money(double value) {
        return com.jalrevo.cloudsalebos.utils.UIUtils.getPriceShow(value);
    }

    protected static String checkName(int status) {
        // Any status other than 1 reads as unaudited.
        return status == 1 ? "已审核" : "未审核";
    }
}

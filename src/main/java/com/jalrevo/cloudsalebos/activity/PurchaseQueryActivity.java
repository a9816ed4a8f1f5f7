/*
 * Lists purchase bills for a date range with creator, check status, store and bill number filters,
 * shows one bill's lines with totals, and adds store picking, settlement and printing on top of
 * BillQueryActivity's shared screen. requestBills receives the dates, and the reply replaces
 * bills. getBillCount, getBillno, showBill and printBill all index into that same list. Each row
 * array is built with as many columns as getBillWeights or getInfoWeights returns weights. The
 * title, the kind string and the print routine are separate overridable methods.
 */
package com.jalrevo.cloudsalebos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.bean.PurchaseBean;
import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购查询：按日期、制单人、审核状态、门店、单号查采购入库单，看明细，打印、删除、审核、结款
 */
public class PurchaseQueryActivity extends BillQueryActivity {

    ImageView iv_store;
    TextView tv_store;
    LinearLayout ll_return_store;
    EditText et_return_no;
    TextView tv_all_give;
    Button bt_pay;

    /** 门店 id，"" 为全部 */
    private String sid = "";
    /**
     * Replaced on every successful query, so a bill index is only meaningful for the latest
     * result.
     */
    private List<PurchaseBean.ListBean> bills = new ArrayList<>();

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        // The label starts at 全部 to match sid being empty.
        tv_store.setText("全部");
    }

    protected String getTitleText() {
        return "采购查询";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_query;
    }

    @Override
    protected String getKind() {
        return "purchase";
    }

    @Override
    protected int[] getBillWeights() {
        // Eight weights, one for each column of the rows built in requestBills.
        return new int[]{3, 4, 3, 2, 2, 2, 2, 2};
    }

    @Override
    protected int[] getInfoWeights() {
        // Seven weights, one for each detail column built in showBill.
        return new int[]{3, 4, 1, 2, 2, 2, 2};
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_store:
            case R.id.tv_store:
                // Position 0 is the 全部 entry, so a picked position p maps to stores[p-1]. For
                // example, position 2 gives the second store's tempId, and position 0 clears sid.
                List<StoreBean> stores = StoreDaoHelper.queryAll();
                List<String> names = new ArrayList<>();
                names.add("全部");
                for (StoreBean store : stores) {
                    names.add(store.getName());
                }
                showChoice(tv_store, names, position -> {
                    tv_store.setText(names.get(position));
                    sid = position == 0 ? "" : String.valueOf(stores.get(position - 1).getTempId());
                });
                break;
            case R.id.bt_pay:
                // Settlement is requested only when selected() returns 0 or more, and the kind
                // string decides which bill type the server settles.
                int index = selected();
                if (index >= 0) {
                    operate(RetrofitApi.getApi().payStockBill(getKind(), getBillno(index)), "结款成功");
                }
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    protected void requestBills(String startTime, String endTime) {
        // Filters are read when the request is made: the bill number box is trimmed, and an empty
        // sid means all stores. The subscription ends when the activity is destroyed.
        RetrofitApi.getApi().getPurchaseBills(getKind(), startTime, endTime, createId, status, sid, et_return_no.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<PurchaseBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<PurchaseBean> result) {
                        // A nonzero retcode or missing data shows the server message through
                        // queryFailed and leaves the previous bills list unchanged.
                        if (result.getRetcode() != 0 || result.getData() == null) {
                            queryFailed(result.getRetmsg());
                            return;
                        }
                        // A null list becomes empty, so getBillCount returns 0 instead of failing.
                        bills = result.getData().getList() == null ? new ArrayList<>() : result.getData().getList();
                        List<String[]> rows = new ArrayList<>();
                        for (PurchaseBean.ListBean bill : bills) {
                            // Columns are bill number, time, supplier, store, creator, amount and
                            // check status, then payment state: 1 shows 已结款 and any other value
                            // 未结款.
                            rows.add(new String[]{bill.getBillno(), bill.getCreatetime(), bill.getSupname(), bill.getStorename(),
                                    bill.getCreatename(), money(bill.getAmt()), checkName(bill.getStatus()),
                                    bill.getPaystatus() == 1 ? "已结款" : "未结款"});
                        }
                        showBills(rows);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        queryFailed("查询失败，请检查网络");
                    }
                });
    }

    @Override
    protected void clearTotals() {
        super.clearTotals();
        // The gift total is reset alongside the totals the base class clears.
        tv_all_give.setText("0");
    }

    @Override
    protected int getBillCount() {
        return bills.size();
    }

    @Override
    protected String getBillno(int index) {
        return bills.get(index).getBillno();
    }

    /**
     * 明细：条码、品名、单位、数量、赠送、单价、金额；合计数量、赠送、金额
     */
    @Override
    protected void showBill(int index) {
        List<String[]> rows = new ArrayList<>();
        // Totals accumulate over the lines shown. For example, lines with qty 2 and 3 and gifts 1
        // and 0 give 5 and 1.
        double qty = 0;
        double give = 0;
        double amt = 0;
        for (PurchaseInfoBean.DetailListBean d : details(index)) {
            rows.add(new String[]{d.getBarcode(), d.getProductname(), d.getUnit(), num(d.getQty()), num(d.getGiveqty()),
                    money(d.getPrice()), money(d.getAmt())});
            qty += d.getQty();
            give += d.getGiveqty();
            amt += d.getAmt();
        }
        infoAdapter.setData(rows);
        tv_all_qty.setText(num(qty));
        tv_all_give.setText(num(give));
        tv_all_money.setText(money(amt));
    }

    /**
     * A null detail list becomes empty, so showBill shows zero totals and printing still gets a
     * list.
     */
    private List<PurchaseInfoBean.DetailListBean> details(int index) {
        List<PurchaseInfoBean.DetailListBean> list = bills.get(index).getDetailList();
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void printBill(int index) {
        // The print info carries only the detail lines, and the bill header comes from the list
        // row.
        PurchaseInfoBean info = new PurchaseInfoBean();
        info.setDetailList(details(index));
        print(bills.get(index), info);
    }

    /**
     * Overridable so that return bills can use a different print layout.
     */
    protected void print(PurchaseBean.ListBean bill, PurchaseInfoBean info) {
        PrintUtils_58.printCGAdd(bill, info);
    }
}

/*
 * Fetches breakage bills for the date range and the inherited createId and status filters, keeps
 * them in bills, and passes one six-string row per bill to showBills. getBillCount, getBillno,
 * showBill and printBill all index into that same list, so an index is only valid against the
 * result of the latest successful query. showBill also sums the detail quantity and amount into
 * the two total views.
 */
package com.jalrevo.cloudsalebos.activity;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.bean.BreakageBean;
import com.jalrevo.cloudsalebos.bean.BreakageBillBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 溢值报损查询：按日期、制单人、审核状态查报损单，看明细，合计报损数量和金额，打印、删除、审核
 */
public class BreakageQueryActivity extends BillQueryActivity {

    /**
     * Replaced on each successful query and starts empty, so the count is 0 before the first
     * response. A failed query leaves the previous list in place.
     */
    private List<BreakageBillBean> bills = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breakage_query;
    }

    @Override
    protected String getKind() {
        return "breakage";
    }

    @Override
    protected int[] getBillWeights() {
        // Six entries, one for each string in the bill rows built in requestBills.
        return new int[]{3, 4, 2, 2, 2, 2};
    }

    @Override
    protected int[] getInfoWeights() {
        // Six entries, one for each string in the detail rows built in showBill.
        return new int[]{3, 4, 1, 2, 2, 2};
    }

    @Override
    protected void requestBills(String startTime, String endTime) {
        // Network work runs on the io scheduler and callbacks run on the main thread. The
        // subscription is dropped on DESTROY, so a late reply does not touch a finished screen.
        RetrofitApi.getApi().getBreakageBills(getKind(), startTime, endTime, createId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<BreakageBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<BreakageBean> result) {
                        // A non-zero retcode or missing data counts as a failure, and the server's
                        // own message is shown.
                        if (result.getRetcode() != 0 || result.getData() == null) {
                            queryFailed(result.getRetmsg());
                            return;
                        }
                        // A null list becomes an empty one, so neither the loop nor getBillCount
                        // sees null.
                        bills = result.getData().getList() == null ? new ArrayList<>() : result.getData().getList();
                        List<String[]> rows = new ArrayList<>();
                        for (BreakageBillBean bill : bills) {
                            rows.add(new String[]{bill.getBillno(), bill.getCreatetime(), bill.getCreatename(), num(bill.getQty()),
                                    money(bill.getAmt()), checkName(bill.getStatus())});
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
    protected int getBillCount() {
        return bills.size();
    }

    @Override
    protected String getBillno(int index) {
        return bills.get(index).getBillno();
    }

    /**
     * 明细：商品编码、品名、单位、库存、报损数、报损金额
     */
    @Override
    protected void showBill(int index) {
        List<String[]> rows = new ArrayList<>();
        // Totals start at zero and stay 0 when there are no details. For example, lines with qty 2
        // and 3 and amt 5.5 and 4.5 give 5 and 10.
        double qty = 0;
        double amt = 0;
        List<BreakageBillBean.DetailListBean> details = bills.get(index).getDetailList();
        if (details != null) {
            for (BreakageBillBean.DetailListBean d : details) {
                rows.add(new String[]{d.getProductcode(), d.getProductname(), d.getProductunit(), num(d.getStockqty()),
                        num(d.getQty()), money(d.getAmt())});
                qty += d.getQty();
                amt += d.getAmt();
            }
        }
        infoAdapter.setData(rows);
        tv_all_qty.setText(num(qty));
        tv_all_money.setText(money(amt));
    }

    @Override
    protected void printBill(int index) {
        PrintUtils_58.printBS(bills.get(index));
    }
}

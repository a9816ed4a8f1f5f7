/*
 * Fills the shared bill-query page for stock adjustment bills. requestBills asks the cloud with
 * kind "adjustment", the date range, the creator and the status, keeps the returned bills, and
 * turns each into a five-column row. The base page maps row indices back into the kept list for
 * showBill, getBillno and printBill, so the list and the displayed rows must stay in the same
 * order. showBill lists the detail lines and fills the totals, with titles that depend on the bill
 * type.
 */
package com.jalrevo.cloudsalebos.activity;

import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.bean.AdjustmentBean;
import com.jalrevo.cloudsalebos.bean.AdjustmentInfoBeam;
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
 * 调整查询：按日期、制单人、审核状态查库存调整单(报损、领用、库存调整、其它出入库)，
 * 看明细和合计(品种数、现库存、调整数量、入库数、出库数、金额)，打印、删除、审核
 */
public class AdjustmentQueryActivity extends BillQueryActivity {

    /**
     * Bound from the layout by ButterKnife in the base onCreate, which cannot set private fields.
     */
    TextView tv_pc_num;
    TextView tv_change_num;
    TextView tv_get_num;
    TextView tv_change_num_title;
    TextView tv_get_num_title;
    TextView tv_ck_num_title;
    TextView tv_rk_num;
    TextView tv_rk_title;

    /**
     * Bills from the last successful query, indexed like the rows of the upper table.
     */
    private List<AdjustmentBean.ListBean> bills = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adjustment_query;
    }

    @Override
    protected String getKind() {
        return "adjustment";
    }

    @Override
    protected int[] getBillWeights() {
        // One weight per bill column: number, time, type, creator and audit state.
        return new int[]{3, 4, 2, 2, 2};
    }

    @Override
    protected int[] getInfoWeights() {
        // One weight per detail column: barcode, name, unit, stock, change and amount.
        return new int[]{3, 4, 1, 2, 2, 2};
    }

    /** 单据类型 1 报损 2 领用 3 库存调整 4 其它出入库 */
    private static String billTypeName(int billtype) {
        switch (billtype) {
            case 1:
                return "报损";
            case 2:
                return "领用";
            case 3:
                return "库存调整";
            case 4:
                return "其它出入库";
            default:
                // An unknown type shows an empty cell, and in showBill a title of just "数量:".
                return "";
        }
    }

    @Override
    protected void requestBills(String startTime, String endTime) {
        RetrofitApi.getApi().getAdjustmentBills(getKind(), startTime, endTime, createId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<AdjustmentBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<AdjustmentBean> result) {
                        // A nonzero retcode or missing data reports the cloud's message and leaves
                        // the previous bills and table unchanged.
                        if (result.getRetcode() != 0 || result.getData() == null) {
                            queryFailed(result.getRetmsg());
                            return;
                        }
                        // A null list counts as no bills, which showBills then reports.
                        bills = result.getData().getList() == null ? new ArrayList<>() : result.getData().getList();
                        List<String[]> rows = new ArrayList<>();
                        for (AdjustmentBean.ListBean bill : bills) {
                            rows.add(new String[]{bill.getBillno(), bill.getCreatetime(), billTypeName(bill.getBilltype()),
                                    bill.getCreatename(), checkName(bill.getStatus())});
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
        // Also resets this page's four extra totals; the titles keep the last bill's wording.
        super.clearTotals();
        tv_pc_num.setText("0");
        tv_change_num.setText("0");
        tv_get_num.setText("0");
        tv_rk_num.setText("0");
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
     * Null detail lists become empty, so showing and printing work on bills without lines.
     */
    private List<AdjustmentInfoBeam> details(int index) {
        List<AdjustmentInfoBeam> list = bills.get(index).getDetailList();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 明细：条码、品名、单位、现库存、调整数量、金额；调整数量为正的计入库，为负的计出库
     */
    @Override
    protected void showBill(int index) {
        List<String[]> rows = new ArrayList<>();
        double stock = 0;
        double change = 0;
        double in = 0;
        double out = 0;
        double amt = 0;
        List<AdjustmentInfoBeam> details = details(index);
        for (AdjustmentInfoBeam d : details) {
            rows.add(new String[]{d.getBarcode(), d.getName(), d.getUnit(), num(d.getStockqty()), num(d.getModifyqty()), money(d.getAmt())});
            stock += d.getStockqty();
            change += d.getModifyqty();
            // Positive changes add to in, while zero or negative ones subtract from out, so out
            // holds the outgoing magnitude. For example, changes 5, -3 and 0 give change 2, in 5
            // and out 3.
            if (d.getModifyqty() > 0) {
                in += d.getModifyqty();
            } else {
                out -= d.getModifyqty();
            }
            amt += d.getAmt();
        }
        infoAdapter.setData(rows);
        int billtype = bills.get(index).getBilltype();
        // Type 3 reads "调整数量:" and other types prefix their name, so type 1 gives "报损数量:". The
        // outgoing title becomes "领用数:" only for type 2.
        tv_change_num_title.setText(billtype == 3 ? "调整数量:" : billTypeName(billtype) + "数量:");
        tv_get_num_title.setText(billtype == 2 ? "领用数:" : "出库数:");
        // The variety count is the number of detail lines.
        tv_pc_num.setText(String.valueOf(details.size()));
        tv_all_qty.setText(num(stock));
        tv_change_num.setText(num(change));
        tv_rk_num.setText(num(in));
        tv_get_num.setText(num(out));
        tv_all_money.setText(money(amt));
    }

    @Override
    protected void printBill(int index) {
        // Prints the bill with the same detail list that showBill displays.
        PrintUtils_58.printTZ(bills.get(index), details(index));
    }
}

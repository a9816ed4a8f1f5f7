package com.jalrevo.cloudsalebos;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.adapter.ReturnBillAdapter;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.dialog.ReturnByWholeBillDialog;
import com.jalrevo.cloudsalebos.dialog.ReturnSelectDialog;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.fragment.TradeSearchFragment;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Returns and the sale query, from a real login (cashier 1002): sales are made on the cashier page and paid on
 * the settlement screen, then returned through 退货 -> 按单退货 (ReturnByWholeBillDialog) or looked up on the
 * 销售查询 page (TradeSearchFragment). Seeded grid order: 1 雪碧 3.00, 3 薯片 6.50, 4 巧克力 5.00; member V0001
 * (张三) gets 95% prices, so 薯片 + 巧克力 cost 6.18 + 4.75 = 10.93 for her and earn 4.12 + 3.17 points.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest extends AppTestBase {

    private MainActivity main;
    private final List<ActivityController<SettlementActivity>> settlements = new ArrayList<>();

    @After
    public void closeSettlements() {
        for (ActivityController<SettlementActivity> controller : settlements) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Logs in as the cashier. The local database outlives a test (its session is static), so earlier tests'
     * sales are cleared: the return dialog and the sale query list today's sales.
     */
    private void start() throws InterruptedException {
        main = login("1002", "111111");
        DbManager.getDaoSession().getSaleFlowBeanDao().deleteAll();
    }

    /** Runs the main looper with its clock moving, so layout passes run and ButterKnife buttons take clicks again. */
    private static void settleUi() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(View view) throws InterruptedException {
        Thread.sleep(250); // many buttons ignore clicks closer than 200 ms
        settleUi();
        view.performClick();
        settleUi();
    }

    private void sell(int... items) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        for (int item : items) {
            click(grid.getChildAt(item));
        }
    }

    /** Picks the member by card number on the cashier page: 会员, the number, 确定 (look up), 确定 (take). */
    private void selectMember(String vipno, String name) throws InterruptedException {
        click(main.findViewById(R.id.ll_member));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(vipno);
        click(dialog.findViewById(R.id.bt_sure));
        waitFor(() -> text(dialog).contains("会员姓名:" + name));
        click(dialog.findViewById(R.id.bt_sure));
    }

    /** Presses 结账 (declining the member's card-for-everything offer) and opens the settlement screen. */
    private SettlementActivity settle() throws InterruptedException {
        click(main.findViewById(R.id.iv_settle));
        if (text(ShadowDialog.getLatestDialog()).contains("是否立即使用储值卡付款")) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel));
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        settlements.add(controller);
        idle();
        return controller.get();
    }

    private static void pay(SettlementActivity activity, String amount, String payWay) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        LinearLayout ways = activity.findViewById(R.id.ll_pay_way);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals(payWay)) {
                ways.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no pay way " + payWay);
    }

    /** Pays the open settlement, waits until the cashier page has uploaded the sale and returns it. */
    private SaleFlowBean finish(SettlementActivity settlement) throws InterruptedException {
        // the cashier page drops a settled sale that comes within 1 s of the one before
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(settlement.findViewById(R.id.bt_settle));
        waitFor(settlement::isFinishing);
        SaleFlowBean sale = lastSale();
        waitFor(() -> uploaded(sale));
        return sale;
    }

    private SaleFlowBean cashSale(int... items) throws InterruptedException {
        sell(items);
        SettlementActivity settlement = settle();
        pay(settlement, "20", "现金");
        return finish(settlement);
    }

    /** 张三 buys 薯片 and 巧克力 (10.93): 5.00 from her card, 10.00 cash (4.07 change). */
    private SaleFlowBean memberSale() throws InterruptedException {
        selectMember("V0001", "张三");
        sell(3, 4);
        SettlementActivity settlement = settle();
        pay(settlement, "5", "会员卡");
        pay(settlement, "10", "现金");
        return finish(settlement);
    }

    private static SaleFlowBean sale(String billNo) {
        for (SaleFlowBean bean : DbManager.getDaoSession().getSaleFlowBeanDao().loadAll()) {
            if (billNo.equals(bean.getSaleId())) {
                return bean;
            }
        }
        return null;
    }

    /** Whether the cloud stand-in has the sale. */
    private static boolean uploaded(SaleFlowBean sale) {
        String saleid = data(sale).getMasterList().get(0).getSaleid();
        for (JsonElement kept : cloud.uploadedSales()) {
            JsonObject master = kept.getAsJsonObject().getAsJsonArray("masterList").get(0).getAsJsonObject();
            if (saleid.equals(master.get("saleid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static double memberField(String field) {
        return cloud.member("M0001").get(field).getAsDouble();
    }

    /** 退货 on the cashier page, then 按单退货 in its popup; the dialog it opens. */
    private ReturnByWholeBillDialog openReturnDialog() throws InterruptedException {
        click(main.findViewById(R.id.tv_back));
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_return_whole));
        ReturnByWholeBillDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ReturnByWholeBillDialog && d.isShowing()) {
                dialog = (ReturnByWholeBillDialog) d;
            }
        }
        assertNotNull(dialog);
        ReturnByWholeBillDialog shown = dialog;
        waitFor(() -> ((RecyclerView) shown.findViewById(R.id.rv_bill)).getAdapter().getItemCount() > 0);
        return dialog;
    }

    /** Types a sale number and presses 查询; waits until the bill list shows only matches or the not-found alert shows. */
    private static void search(Dialog dialog, String saleNo) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.et_sale_num)).setText(saleNo);
        click(dialog.findViewById(R.id.tv_search));
        Thread.sleep(300); // the lookup runs on an io thread; today's list may already hold only matches
        ReturnBillAdapter bills = (ReturnBillAdapter) ((RecyclerView) dialog.findViewById(R.id.rv_bill)).getAdapter();
        waitFor(() -> bills.getData().stream().allMatch(bill -> bill.getSaleId().contains(saleNo))
                || text(ShadowDialog.getLatestDialog()).contains("未查询到销售单"));
        settleUi();
    }

    /** Waits for a ticket printed after the first {@code from} that holds all the given texts. */
    private static String printedTicket(int from, String... texts) throws InterruptedException {
        String[] found = new String[1];
        waitFor(() -> {
            synchronized (printerlibs_caysnpos.printedTickets) {
                for (String ticket : printerlibs_caysnpos.printedTickets.subList(from, printerlibs_caysnpos.printedTickets.size())) {
                    boolean all = true;
                    for (String text : texts) {
                        all &= ticket.contains(text);
                    }
                    if (all) {
                        found[0] = ticket;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The number of the bill the dialog has loaded. */
    private static String loadedBill(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.ll_detail).findViewById(R.id.tv_sale_num)).getText().toString();
    }

    /** Presses 确定 on the newest dialog. */
    private static void sure() throws InterruptedException {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
    }

    /** Texts of a dialog's views, "|"-separated ("" when there is none or it is closed). */
    private static String text(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static SalePayWayBean payWay(SaleLocalBean local, String name) {
        for (SalePayWayBean pay : local.getPayWayList()) {
            if (name.equals(pay.getPayname())) {
                return pay;
            }
        }
        throw new AssertionError("no pay row " + name);
    }

    @Test
    public void aWholeBillFoundByItsNumberIsReturnedRefundedToEachPayWayAndPrinted() throws Exception {
        start();
        SharedPreferencesUtils.put("print_sale_flow_flag", true); // receipts on the default USB printer
        double balance = memberField("nowmoney");
        double points = memberField("nowpoint");
        SaleFlowBean sale = memberSale();
        assertEquals(balance - 5, memberField("nowmoney"), 0.001);
        assertEquals(points + 7.29, memberField("nowpoint"), 0.001);

        ReturnByWholeBillDialog dialog = openReturnDialog();
        search(dialog, sale.getSaleId());
        String shown = text(dialog);
        assertTrue(shown, shown.contains("薯片 原味 70g|1.0|6.18|") && shown.contains("巧克力 43g|1.0|4.75|"));
        assertTrue(shown, shown.contains("付款方式|会员卡|￥5.0|现金|￥10.0|退货金额:10.93|"));

        int printed = printerlibs_caysnpos.printedTickets.size();
        click(dialog.findViewById(R.id.bt_by_whole));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("应退金额：￥10.93"));
        sure();
        waitFor(() -> text(ShadowDialog.getLatestDialog()).contains("保存成功"));
        assertFalse(dialog.isShowing());

        SaleFlowBean ret = lastSale();
        assertEquals("2", ret.getSaleFlag());
        assertEquals(-10.93, ret.getAmt(), 0.001);
        SaleLocalBean local = data(ret);
        assertEquals(sale.getSaleId(), local.getMasterList().get(0).getOldsaleid());
        for (SaleDetailBean detail : local.getDetailList()) {
            assertEquals(-1.0, detail.getQty(), 0.001);
        }
        assertEquals(-7.29, local.getDetailList().get(0).getAddpoint() + local.getDetailList().get(1).getAddpoint(), 0.001);
        assertEquals(-5.0, payWay(local, "会员卡").getPayamt(), 0.001);
        assertEquals(-5.93, payWay(local, "现金").getRramt(), 0.001); // the cash that stayed in the drawer
        assertEquals("2", sale(sale.getSaleId()).getCanReturnFlag());

        // the cloud refunded the card and, with the return sale uploaded, took the points back
        waitFor(() -> uploaded(ret));
        assertEquals(balance, memberField("nowmoney"), 0.001);
        assertEquals(points, memberField("nowpoint"), 0.001);

        printedTicket(printed, "退货凭证", "单号:" + ret.getSaleId(), "实退金额:-10.93");
    }

    @Test
    public void anUnknownNumberAndAnAlreadyReturnedBillAreRefusedAndASearchedBillIsTheOneReturned() throws Exception {
        start();
        SaleFlowBean first = cashSale(1);
        SaleFlowBean second = cashSale(3);

        ReturnByWholeBillDialog dialog = openReturnDialog();
        RecyclerView bills = dialog.findViewById(R.id.rv_bill);
        assertEquals(2, bills.getAdapter().getItemCount()); // today's bills, newest first
        click(bills.getChildAt(1));
        assertEquals("销售单号:" + first.getSaleId(), loadedBill(dialog));

        search(dialog, "99999999");
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("未查询到销售单"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));

        // the cashier finds the bill by its number and taps the one result: that bill is loaded and returned
        search(dialog, first.getSaleId());
        assertEquals(1, bills.getAdapter().getItemCount());
        click(bills.getChildAt(0));
        assertEquals("销售单号:" + first.getSaleId(), loadedBill(dialog));
        assertTrue(text(dialog).contains("雪碧 330ml|"));
        click(dialog.findViewById(R.id.bt_by_whole));
        sure();
        waitFor(() -> text(ShadowDialog.getLatestDialog()).contains("保存成功"));
        SaleFlowBean ret = lastSale();
        assertEquals(first.getSaleId(), data(ret).getMasterList().get(0).getOldsaleid());
        assertEquals(-3.0, ret.getAmt(), 0.001);
        assertEquals("0", sale(second.getSaleId()).getCanReturnFlag());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));

        // the same bill again
        long saved = DbManager.getDaoSession().getSaleFlowBeanDao().count();
        dialog = openReturnDialog();
        search(dialog, first.getSaleId());
        click(dialog.findViewById(R.id.bt_by_whole));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("此单已退完"));
        assertEquals(saved, DbManager.getDaoSession().getSaleFlowBeanDao().count());
    }

    @Test
    public void aReturnByProductSplitsTheRefundOverThePayWaysAndThenBlocksAWholeReturn() throws Exception {
        start();
        double balance = memberField("nowmoney");
        double points = memberField("nowpoint");
        SaleFlowBean sale = memberSale();

        ReturnByWholeBillDialog dialog = openReturnDialog();
        search(dialog, sale.getSaleId());
        RecyclerView lines = dialog.findViewById(R.id.rv_bill_detail);
        click(lines.getChildAt(1).findViewById(R.id.cb_check)); // 巧克力 43g, 4.75
        click(dialog.findViewById(R.id.bt_by_product));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("本次退货：￥4.75"));
        sure();

        // the refund is spread over the original pay ways: 2.75 back to the card, 2.00 in cash
        Dialog split = ShadowDialog.getLatestDialog();
        assertTrue(split instanceof ReturnSelectDialog);
        LinearLayout rows = split.findViewById(R.id.ll_rows);
        assertEquals("会员卡|原付：￥5.00|4.75|", text(rows.getChildAt(0)));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_refund)).setText("3");
        sure();
        assertTrue(split.isShowing()); // 3.00 + 0 is not the 4.75 to refund
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_refund)).setText("2.75");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_refund)).setText("2");
        sure();
        waitFor(() -> text(ShadowDialog.getLatestDialog()).contains("保存成功"));

        SaleFlowBean ret = lastSale();
        assertEquals(-4.75, ret.getAmt(), 0.001);
        SaleLocalBean local = data(ret);
        assertEquals(1, local.getDetailList().size());
        assertEquals("巧克力 43g", local.getDetailList().get(0).getProductname());
        assertEquals(-2.75, payWay(local, "会员卡").getPayamt(), 0.001);
        assertEquals(-2.0, payWay(local, "现金").getPayamt(), 0.001);
        assertEquals(balance - 5 + 2.75, memberField("nowmoney"), 0.001);
        waitFor(() -> uploaded(ret));
        assertEquals(points + 7.29 - 3.17, memberField("nowpoint"), 0.001); // the returned line's points are taken back
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));

        // the bill was returned in part: a whole return is refused, and so is the returned line again
        dialog = openReturnDialog();
        search(dialog, sale.getSaleId());
        click(dialog.findViewById(R.id.bt_by_whole));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("此单已按商品退货\n不可再按整单退货"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        lines = dialog.findViewById(R.id.rv_bill_detail);
        click(lines.getChildAt(1).findViewById(R.id.cb_check));
        click(dialog.findViewById(R.id.bt_by_product));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("商品巧克力 43g退货数量不正确"));
    }

    @Test
    public void aLinePartlyReturnedIsNotReturnedInFullAgain() throws Exception {
        SharedPreferencesUtils.put("SystemAutoAccumCount", "1"); // a product tapped again adds to its line
        start();
        SaleFlowBean sale = cashSale(1, 1); // one line of two 雪碧 330ml at 3.00
        assertEquals(2.0, data(sale).getDetailList().get(0).getQty(), 0);

        ReturnByWholeBillDialog dialog = openReturnDialog();
        search(dialog, sale.getSaleId());
        RecyclerView lines = dialog.findViewById(R.id.rv_bill_detail);
        click(lines.getChildAt(0).findViewById(R.id.cb_check));
        ((EditText) lines.getChildAt(0).findViewById(R.id.et_return_count)).setText("1");
        click(dialog.findViewById(R.id.bt_by_product));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("本次退货：￥3.0"));
        sure();
        sure(); // the cash row takes the 3.00
        waitFor(() -> text(ShadowDialog.getLatestDialog()).contains("保存成功"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));

        // one is left: the line checked again with no count is refused, not refunded for both
        dialog = openReturnDialog();
        search(dialog, sale.getSaleId());
        lines = dialog.findViewById(R.id.rv_bill_detail);
        click(lines.getChildAt(0).findViewById(R.id.cb_check));
        click(dialog.findViewById(R.id.bt_by_product));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("商品雪碧 330ml退货数量不正确"));
    }

    /** Sets a date through the picker the calendar icon opens. */
    private static void pickDate(View calendar, Calendar day) throws InterruptedException {
        click(calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Presses 查询 and waits for the list the query gives (always a count other than the one before). */
    private void query(View page, int rows) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rv_trade_list);
        click(page.findViewById(R.id.bt_query));
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        settleUi();
    }

    @Test
    public void theSaleQueryListsSalesByDateNumberAndCashierShowsOneAndReprintsIt() throws Exception {
        start();
        SaleFlowBean first = cashSale(1, 4);
        SaleFlowBean second = cashSale(3);

        // 更多 -> 销售查询 turns to the sale query page
        click(main.findViewById(R.id.rb_more));
        click(main.findViewById(R.id.ll_sale_query));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_trade_search)).isChecked());
        View page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TradeSearchFragment) {
                page = fragment.getView();
            }
        }
        assertTrue(page.isShown());
        TextView total = page.findViewById(R.id.tv_total_sale_amount);
        RecyclerView list = page.findViewById(R.id.rv_trade_list);
        query(page, 2);
        assertEquals("共2单  合计：￥14.5", total.getText().toString());
        assertEquals("1|" + second.getCreateTimeStr() + "|收银员小王|" + second.getSaleId() + "|6.5|", text(list.getChildAt(0)));

        // yesterday only
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(page.findViewById(R.id.iv_calendar_start), yesterday);
        pickDate(page.findViewById(R.id.iv_calendar_end), yesterday);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesterday.getTime()),
                ((TextView) page.findViewById(R.id.et_sell_end_time)).getText().toString());
        query(page, 0);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("未查询到销售单"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        pickDate(page.findViewById(R.id.iv_calendar_end), Calendar.getInstance());

        // by sale number
        ((EditText) page.findViewById(R.id.et_input_saleno)).setText(first.getSaleId());
        query(page, 1);
        assertEquals("共1单  合计：￥8.0", total.getText().toString());
        ((EditText) page.findViewById(R.id.et_input_saleno)).setText("");

        // by cashier: the manager sold nothing, the cashier both
        click(page.findViewById(R.id.iv_select_checker));
        RecyclerView checkers = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_clerk);
        assertTrue(text(checkers).startsWith("全部|管理员|收银员小王|库管小李|"));
        click(checkers.getChildAt(1));
        assertEquals("管理员", ((TextView) page.findViewById(R.id.tv_checker)).getText().toString());
        query(page, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        click(page.findViewById(R.id.iv_select_checker));
        click(((RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_clerk)).getChildAt(2));
        query(page, 2);

        // selecting a sale shows its lines and pay ways; reprint sends its receipt to the printer
        click(list.getChildAt(1));
        assertEquals("雪碧 330ml|1.0|3.0|3.0|巧克力 43g|1.0|5.0|5.0|", text(page.findViewById(R.id.rv_order_detail_list)));
        assertEquals("现金|￥20.0|", text(page.findViewById(R.id.rv_payway_list)));
        int printed = printerlibs_caysnpos.printedTickets.size();
        click(page.findViewById(R.id.bt_reprint));
        printedTicket(printed, "收银小票（重打）", "单号:" + first.getSaleId(), "巧克力 43g");
    }
}

/*
 * Robolectric tests that take one sale from the cashier page through SettlementActivity and check
 * what it leaves behind. sell() must run first, because it sets main, and settle() reads the
 * started intent from main. Each test then drives the screen with pay, keys, clickInDialog and
 * pressSettle. Last, it checks the saved SaleFlowBean, the upload received by the cloud helper,
 * the printed ticket, the drawer and the cleared cashier list. Effects that finish in the
 * background are polled with waitFor instead of being asserted at once. Every settlement
 * controller opened is recorded so the @After method can tear it down.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cloudstub.PayGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settlement screen: from a real login and sale lines tapped on the cashier page, pressing 结账 opens it;
 * the sale is paid there, saved locally, sent to the cloud stand-in, printed and the cashier page cleared.
 * Seeded grid order: 1 雪碧 3.00, 3 薯片 6.50, 4 巧克力 5.00 (no promotions; 0 and 2 have some). User 1002 may round off 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest extends AppTestBase {

    /**
     * Cashier page from the latest sell(); settle() and cashierLines() read it, so they are only
     * valid after sell() has run in the same test.
     */
    private MainActivity main;
    /**
     * Every controller built by settle() in this test, kept only so closeSettlements can end its
     * lifecycle.
     */
    private final List<ActivityController<SettlementActivity>> settlements = new ArrayList<>();

    @After
    public void closeSettlements() {
        // EventBus is static: a settlement screen left open must not hear a later test's events
        for (ActivityController<SettlementActivity> controller : settlements) {
            // A settlement that is already destroyed is skipped; any other is taken through pause,
            // stop and destroy in that order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Logs in as the cashier and taps the given grid items on the cashier page. */
    private void sell(int... items) throws InterruptedException {
        // Every test in this class starts from this login, so the cashier page and its rounding
        // limit come from this user.
        main = login("1002", "111111");
        RecyclerView grid = main.findViewById(R.id.rv_product);
        // More than four children guarantees that grid index 4, the highest index the tests tap,
        // exists before any click.
        waitFor(() -> grid.getChildCount() > 4); // the grid is filled from the local tables in the background
        for (int item : items) {
            // Taps are spaced 250 ms apart, and idle() after each lets the tap's main-thread work
            // finish before the next one.
            Thread.sleep(250);
            grid.getChildAt(item).performClick();
            idle();
        }
    }

    /** Presses 结账 and opens the settlement screen the cashier page started. */
    private SettlementActivity settle() throws InterruptedException {
        // Keeps the 结账 press apart from the last grid tap, in the same way as the other pressing
        // helpers.
        Thread.sleep(250);
        main.findViewById(R.id.iv_settle).performClick();
        idle();
        // Robolectric only records the started intent and does not launch it, so the screen is
        // built here from that intent; reading it also removes it from the queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume before the test touches
        // its views.
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        settlements.add(controller);
        idle();
        return controller.get();
    }

    /** Types an amount and presses the pay way's button. */
    private static void pay(SettlementActivity activity, String amount, String payWay) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        // Each child of the pay-way row is cast to Button and matched by its visible label; if
        // several match, the last one wins.
        LinearLayout ways = activity.findViewById(R.id.ll_pay_way);
        Button button = null;
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals(payWay)) {
                button = (Button) ways.getChildAt(i);
            }
        }
        // When no button carries the label, the failure message is the pay-way name that was asked
        // for.
        assertNotNull(payWay, button);
        button.performClick();
        idle();
    }

    /** Presses 结算 (it ignores presses closer than 200 ms). */
    private static void pressSettle(SettlementActivity activity) throws InterruptedException {
        // 250 ms clears the 200 ms window in which 结算 ignores a repeated press.
        Thread.sleep(250);
        activity.findViewById(R.id.bt_settle).performClick();
        idle();
    }

    /** Presses the keys of the newest dialog's keypad, one per character ("-" is 退格). */
    private static void keys(String input) {
        // Only the newest dialog is used, so the dialog the keys are meant for must be the last
        // one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (char c : input.toCharArray()) {
            // '.' and '-' map to fixed ids, and any other character is looked up by resource name,
            // so "6.5" presses bt_6, bt_point and bt_5; only digits have such keys.
            int id = c == '.' ? R.id.bt_point : c == '-' ? R.id.bt_back
                    : dialog.getContext().getResources().getIdentifier("bt_" + c, "id", dialog.getContext().getPackageName());
            dialog.findViewById(id).performClick();
            idle();
        }
    }

    /**
     * Presses a view on the newest dialog, after the pause the pay dialogs need between presses.
     */
    private static void clickInDialog(int id) throws InterruptedException {
        Thread.sleep(200); // the pay dialogs' sure key ignores presses closer than 150 ms
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * Scans every sale the cloud helper has received and matches the saleid of each sale's first
     * master row, so true means this exact sale arrived.
     */
    private static boolean uploaded(String saleid) {
        JsonArray sales = cloud.uploadedSales();
        for (JsonElement sale : sales) {
            if (saleid.equals(sale.getAsJsonObject().getAsJsonArray("masterList").get(0).getAsJsonObject()
                    .get("saleid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Cash-drawer kicks the receipt printer stand-in received so far. */
    private static long drawerKicks() {
        // The count is taken while holding the events list's own monitor; entries starting with
        // "drawer" are the drawer kicks.
        synchronized (printerlibs_caysnpos.events) {
            return printerlibs_caysnpos.events.stream().filter(e -> e.startsWith("drawer")).count();
        }
    }

    /**
     * Number of lines still on the cashier page's sale list; 0 means the page was cleared after
     * settling.
     */
    private int cashierLines() {
        return ((RecyclerView) main.findViewById(R.id.rv_product_list)).getAdapter().getItemCount();
    }

    @Test
    public void cashMoreThanDueGivesChangeAndTheSaleIsSavedUploadedPrintedAndCleared() throws Exception {
        // Grid items 1, 3 and 4 cost 3.00 + 6.50 + 5.00, which gives the 14.50 due checked below.
        sell(1, 3, 4);
        SharedPreferencesUtils.put("print_sale_flow_flag", true); // receipt switch on, default USB receipt printer
        // The ticket and drawer counters are static and outlive a single test, so they are read
        // before settling and later waits look for growth past these values.
        int printed = printerlibs_caysnpos.printedTickets.size();
        long drawerKicks = drawerKicks();
        SettlementActivity settlement = settle();
        assertEquals("应收：14.50", text(settlement, R.id.tv_receivable));

        pay(settlement, "100", "现金");
        // 100 paid in cash against 14.50 due: 100 - 14.50 = 85.50 change, and nothing is left
        // unpaid.
        assertEquals("找零：85.50", text(settlement, R.id.tv_change));
        assertEquals("未付：0.00", text(settlement, R.id.tv_unpaid));
        pressSettle(settlement);
        assertTrue(settlement.isFinishing());

        SaleFlowBean sale = lastSale();
        SaleLocalBean local = data(sale);
        // Detail lines keep the tap order, so index 1 is the second tap, grid item 3.
        assertEquals(3, local.getDetailList().size());
        assertEquals("薯片 原味 70g", local.getDetailList().get(1).getProductname());
        SalePayWayBean cash = local.getPayWayList().get(0);
        assertEquals(1, local.getPayWayList().size());
        assertEquals("现金", cash.getPayname());
        assertEquals(100.0, cash.getPayamt(), 0.001);
        assertEquals(85.5, cash.getChangeamt(), 0.001);
        assertEquals(14.5, cash.getRramt(), 0.001);
        SaleMasterBean master = local.getMasterList().get(0);
        assertEquals(14.5, master.getRetailamt(), 0.001);
        assertEquals(85.5, master.getChange(), 0.001);
        assertEquals(14.5, sale.getAmt(), 0.001);

        waitFor(() -> uploaded(master.getSaleid()));
        waitFor(() -> printerlibs_caysnpos.printedTickets.size() > printed);
        // The ticket at the old count is the first one printed by this sale, and it must carry
        // this sale's id.
        assertTrue(printerlibs_caysnpos.printedTickets.get(printed).contains(sale.getSaleId()));
        waitFor(() -> drawerKicks() > drawerKicks);
        assertEquals(0, cashierLines());
        // The cashier page shows the change with one decimal (85.5), while the settlement screen
        // showed two.
        assertEquals("找零：85.5", ((TextView) main.findViewById(R.id.tv_three)).getText().toString());
        // The flow row is reloaded from the DAO because its upload flag is set to "1" only after
        // the upload succeeds.
        waitFor(() -> "1".equals(DbManager.getDaoSession().getSaleFlowBeanDao().load(sale.getId()).getHasUploadFlag()));
    }

    @Test
    public void partCashPartBankCard() throws Exception {
        // 6.50 + 5.00 = 11.50 due; after 5 in cash, 6.50 remains.
        sell(3, 4);
        SettlementActivity settlement = settle();
        pay(settlement, "5", "现金");
        assertEquals("未付：6.50", text(settlement, R.id.tv_unpaid));

        // An empty amount with 银联卡 opens a keypad dialog, and the card amount is then typed there.
        pay(settlement, "", "银联卡");
        keys("6.5");
        clickInDialog(R.id.bt_sure);
        assertEquals("未付：0.00", text(settlement, R.id.tv_unpaid));
        assertEquals("找零：0.00", text(settlement, R.id.tv_change));
        pressSettle(settlement);

        SaleFlowBean sale = lastSale();
        // The flow row joins its pay names with commas, in the order they were paid.
        assertEquals("现金,银联卡", sale.getPayName());
        List<SalePayWayBean> pays = data(sale).getPayWayList();
        assertEquals(5.0, pays.get(0).getPayamt(), 0.001);
        assertEquals("06", pays.get(1).getPayid());
        assertEquals(6.5, pays.get(1).getPayamt(), 0.001);
        waitFor(() -> uploaded(data(sale).getMasterList().get(0).getSaleid()));
        assertEquals(0, cashierLines());
    }

    @Test
    public void roundingWithinTheUsersMaximumIsTakenMoreIsRefused() throws Exception {
        // 3.00 + 6.50 = 9.50 due before rounding.
        sell(1, 3);
        SettlementActivity settlement = settle();
        assertEquals("应收：9.50", text(settlement, R.id.tv_receivable));

        settlement.findViewById(R.id.bt_round).performClick();
        idle();
        assertTrue(dialogText().contains("最大抹零金额：1.0"));
        // A round-off of 2 is over the 1.0 maximum, so a toast refuses it and the dialog stays
        // open with the amount due unchanged.
        keys("2");
        clickInDialog(R.id.bt_sure);
        assertEquals("抹零金额不能超过最大抹零金额1.0", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("应收：9.50", text(settlement, R.id.tv_receivable));

        // '-' deletes the 2, then 0.5 is typed; 0.5 is within the limit, so 9.50 - 0.50 = 9.00 is
        // due.
        keys("-0.5");
        clickInDialog(R.id.bt_sure);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("应收：9.00", text(settlement, R.id.tv_receivable));
        pay(settlement, "9", "现金");
        pressSettle(settlement);

        SaleLocalBean local = data(lastSale());
        assertEquals(0.5, local.getMasterList().get(0).getRoundamt(), 0.001);
        assertEquals(9.0, local.getMasterList().get(0).getRetailamt(), 0.001);
        // The round-off is stored twice: as roundamt on the master row and as a second pay-way row
        // named 抹零.
        SalePayWayBean round = local.getPayWayList().get(1);
        assertEquals("抹零", round.getPayname());
        assertEquals(0.5, round.getPayamt(), 0.001);
        waitFor(() -> uploaded(local.getMasterList().get(0).getSaleid()));
    }

    @Test
    public void scanCodePaysThroughTheGatewayAndAnUnknownCodeLeavesTheSaleUnpaid() throws Exception {
        sell(1);
        // Pay type "4" sends scan-code payments through the gateway, using the store's shopid as
        // the merchant.
        SharedPreferencesUtils.put("pay_type", "4"); // 优支付: the store's shopid is the merchant
        SettlementActivity settlement = settle();

        pay(settlement, "3", "微信");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_code)).setText("134567890123450001");
        clickInDialog(R.id.bt_sure);
        // The gateway reply comes back in the background, so the test waits until the dialog shows
        // the invalid-code text.
        waitFor(() -> dialogText().contains("付款码无效"));
        clickInDialog(R.id.bt_cancel);
        assertEquals("未付：3.00", text(settlement, R.id.tv_unpaid));
        // Pressing 结算 while 3.00 is unpaid must only show a prompt; the saved-sale count proves
        // that no row was written.
        long saved = savedSales();
        pressSettle(settlement);
        assertTrue(dialogText().contains("还需支付3.00元"));
        assertEquals(saved, savedSales());

        // Only after markPaid does the gateway accept this second code, so the retry succeeds
        // where the first code failed.
        PayGateway.markPaid("134567890123450002");
        pay(settlement, "3", "微信");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_code)).setText("134567890123450002");
        clickInDialog(R.id.bt_sure);
        // The payment is applied when the gateway replies, so the test polls until nothing is
        // unpaid.
        waitFor(() -> "未付：0.00".equals(text(settlement, R.id.tv_unpaid)));
        pressSettle(settlement);

        SalePayWayBean wx = data(lastSale()).getPayWayList().get(0);
        assertEquals("微信", wx.getPayname());
        assertEquals(3.0, wx.getPayamt(), 0.001);
        // A gateway payment stores the pay number and the trade number, and neither may be empty.
        assertFalse(wx.getPayNo().isEmpty());
        assertFalse(wx.getWxtrade().isEmpty());
        waitFor(() -> uploaded(data(lastSale()).getMasterList().get(0).getSaleid()));
    }

    @Test
    public void payingLessThanDueIsRefused() throws Exception {
        // Item 3 alone is 6.50 due; paying 5 leaves 6.50 - 5 = 1.50, which the refusal prompt
        // names.
        sell(3);
        SettlementActivity settlement = settle();
        long saved = savedSales();
        pay(settlement, "5", "现金");
        pressSettle(settlement);
        assertTrue(dialogText().contains("还需支付1.50元"));
        assertFalse(settlement.isFinishing());
        assertEquals(saved, savedSales());
        // After the refusal, the cashier page still holds its single line.
        assertEquals(1, cashierLines());
    }

    @Test
    public void onlyCashGivesChangeAndOtherWaysCannotPassTheUnpaidAmount() throws Exception {
        sell(3, 4);
        SettlementActivity settlement = settle();
        pay(settlement, "", "银联卡");
        // 20 is over the 11.50 unpaid, and a non-cash way cannot pay more than is unpaid.
        keys("20");
        clickInDialog(R.id.bt_sure);
        assertTrue(dialogText().contains("银联卡支付金额不能超过未付金额11.50"));
        // The refusal prompt is dismissed by hand so that the next pay opens a fresh dialog, which
        // becomes the newest one.
        ShadowDialog.getLatestDialog().dismiss();

        pay(settlement, "", "银联卡");
        keys("11.5");
        clickInDialog(R.id.bt_sure);
        assertEquals("未付：0.00", text(settlement, R.id.tv_unpaid));

        // rounding by the paid amount after a card payment would leave change the card cannot give
        settlement.findViewById(R.id.bt_round).performClick();
        idle();
        // The real-pay field is cleared and set to 11, so the amount due becomes 11 while the card
        // already paid 11.50; that leaves 0.50 change, which a card cannot give.
        clickInDialog(R.id.iv_clear_real_pay);
        keys("11");
        clickInDialog(R.id.bt_sure);
        assertEquals("找零：0.50", text(settlement, R.id.tv_change));
        long saved = savedSales();
        pressSettle(settlement);
        assertTrue(dialogText().contains("只有现金可以找零"));
        assertEquals(saved, savedSales());

        // the card row is changed to the rounded amount through ChangePayDialog
        LinearLayout rows = settlement.findViewById(R.id.ll_pay_list);
        // Row 0 of the pay list is the card payment, and tapping it opens the dialog that changes
        // its amount.
        rows.getChildAt(0).performClick();
        idle();
        keys("11");
        clickInDialog(R.id.bt_sure);
        // With the card row set to 11.00, paid equals the rounded amount due, so the change is 0
        // and 结算 goes through.
        assertEquals("找零：0.00", text(settlement, R.id.tv_change));
        assertEquals("银联卡：11.00", ((TextView) rows.getChildAt(0)).getText().toString());
        pressSettle(settlement);
        assertTrue(settlement.isFinishing());
        assertEquals(11.0, data(lastSale()).getPayWayList().get(0).getPayamt(), 0.001);
    }
}

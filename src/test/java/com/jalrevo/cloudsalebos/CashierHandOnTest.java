package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs joined on the 更多 page and around the cashier page: practice mode, batch numbers, parameter settings
 * followed at once, the settlement's receipt choice and the totals bar after a buy-one-get-one gift.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierHandOnTest extends AppTestBase {

    /**
     * Set by each test's login; null until then, so every helper below depends on login running
     * first.
     */
    private MainActivity main;

    /**
     * The 更多 rows are expected to switch the tab group back to rb_receive, which is how the
     * cashier page counts as showing.
     */
    private boolean cashierShown() {
        return ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId() == R.id.rb_receive;
    }

    /**
     * Looks up the id under the cashier page's view rather than the whole activity.
     */
    private String text(int id) {
        return text(cashier(main), id);
    }

    /** Taps a row of the 更多 page. */
    private void more(int row) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        // Lets the tab switch's page change run before the row is looked up and clicked.
        idle();
        click(main.findViewById(row));
    }

    /**
     * Unlike the base sell, this searches the cashier page's own grid and clicks only after the
     * name is found. With duplicate names it clicks just the last match, once. More than 4 cells
     * means the goods have loaded.
     */
    private void sell(String... names) throws InterruptedException {
        RecyclerView grid = cashier(main).findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        for (String name : names) {
            View cell = null;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString().equals(name)) {
                    cell = grid.getChildAt(i);
                }
            }
            assertNotNull(name, cell);
            click(cell);
        }
    }

    /**
     * The line list is laid out first because findViewHolderForAdapterPosition gives null for rows
     * without a view, which would throw here.
     */
    private View lineRow(int position) {
        RecyclerView rv = lineList(main);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses 结账 and opens the settlement screen it starts. */
    private SettlementActivity settle() throws InterruptedException {
        // The controller goes into controllers so closeOpened pauses, stops and destroys the
        // settlement screen after the test.
        click(cashier(main).findViewById(R.id.iv_settle));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Fills the amount, then clicks each pay-way button whose text matches exactly; a non-Button
     * child would throw ClassCastException. An empty amount is allowed.
     */
    private static void pay(SettlementActivity settlement, String amount, String payWay) throws InterruptedException {
        ((EditText) settlement.findViewById(R.id.et_amount)).setText(amount);
        LinearLayout ways = settlement.findViewById(R.id.ll_pay_way);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals(payWay)) {
                click(ways.getChildAt(i));
            }
        }
    }

    /** Receipts the receipt printer stand-in got after the given count, once printing has settled. */
    private static List<String> receiptsSince(int before) throws InterruptedException {
        // The pause and idle let printing settle; copying the sublist keeps later prints from
        // changing the result. before must not exceed the list's size.
        Thread.sleep(1500);
        idle();
        return new ArrayList<>(printerlibs_caysnpos.printedTickets.subList(before, printerlibs_caysnpos.printedTickets.size()));
    }

    @Test
    public void practiceRowSwitchesPracticeModeOnAndOff() throws Exception {
        main = login("1001", "123456");
        more(R.id.ll_practice_collection);
        assertTrue(cashierShown());
        assertEquals(View.VISIBLE, cashier(main).findViewById(R.id.tv_practice).getVisibility());

        click(cashier(main).findViewById(R.id.ll_member));
        assertTrue(dialogText().contains("练习收银模式，只能用现金支付"));
        ShadowDialog.getLatestDialog().dismiss();
        sell("雪碧 330ml");
        click(cashier(main).findViewById(R.id.iv_we_chat_pay));
        assertTrue(dialogText().contains("练习收银模式，只能用现金支付"));
        ShadowDialog.getLatestDialog().dismiss();

        // a practice sale: cash only, printed as a practice receipt, neither kept nor sent to the cloud
        long saved = savedSales();
        // These counts are taken before settling, so unchanged counts afterwards show the practice
        // sale was neither saved nor uploaded.
        int uploaded = cloud.uploadedSales().size();
        int printed = printerlibs_caysnpos.printedTickets.size();
        SettlementActivity settlement = settle();
        // Ticks printing so the practice receipt is expected.
        click(settlement.findViewById(R.id.cb_print));
        pay(settlement, "", "银联卡");
        assertTrue(dialogText().contains("练习收银模式，只能用现金支付"));
        ShadowDialog.getLatestDialog().dismiss();
        // After 银联卡 is refused, cash goes through.
        pay(settlement, "5", "现金");
        click(settlement.findViewById(R.id.bt_settle));
        assertTrue(settlement.isFinishing());
        List<String> receipts = receiptsSince(printed);
        assertEquals(1, receipts.size());
        assertTrue(receipts.get(0), receipts.get(0).contains("收银小票(练习收银)"));
        // 5 paid and 2.0 change means this practice sale came to 3.0.
        assertEquals("找零：2.0", text(R.id.tv_three));
        assertEquals(saved, savedSales());
        assertEquals(uploaded, cloud.uploadedSales().size());

        // A second tap switches practice off; the flag is read back from SpHelpUtils.
        more(R.id.ll_practice_collection);
        assertTrue(cashierShown());
        assertEquals(View.GONE, cashier(main).findViewById(R.id.tv_practice).getVisibility());
        assertFalse(SpHelpUtils.getPracticeFlag());
    }

    @Test
    public void batchRowAsksForALineThenSetsTheSelectedLinesBatch() throws Exception {
        main = login("1002", "111111");
        more(R.id.ll_batch_no);
        assertTrue(cashierShown());
        // With no line selected, the batch row only warns.
        assertTrue(dialogText().contains("请先选择商品"));
        ShadowDialog.getLatestDialog().dismiss();

        sell("雪碧 330ml", "薯片 原味 70g");
        click(lineRow(0));
        more(R.id.ll_batch_no);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("生成批次", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("20240501");
        click(dialog.findViewById(R.id.bt_sure));
        assertEquals("20240501", lines(main).get(0).getBatchno());
        assertEquals("批次:20240501", ((TextView) lineRow(0).findViewById(R.id.tv_color_size)).getText().toString());
        assertEquals(null, lines(main).get(1).getBatchno());
    }

    @Test
    public void savedShowModeAndRowsShowOnTheOpenCashierPage() throws Exception {
        main = login("1002", "111111");
        RecyclerView grid = cashier(main).findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        // Before any saved settings the grid has 4 columns of text cells without iv_pic.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(null, grid.getChildAt(0).findViewById(R.id.iv_pic)); // text cells

        more(R.id.ll_parameter_setting);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        controllers.add(controller);
        View page = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last visible fragment.
            page = f.isVisible() ? f.getView() : page; // the parameter page opens first
        }
        click(page.findViewById(R.id.ll_product_row));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_get_weight_way);
        // Laid out 600 wide and up to 2000 high so the pop-up's rows exist as children; child 3 is
        // the fourth entry.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 600, rows.getMeasuredHeight());
        click(rows.getChildAt(3)); // 6
        click(page.findViewById(R.id.rb_pic_mode));
        click(page.findViewById(R.id.bt_save));
        // Going back and rechecking rb_receive then waiting for picture cells shows the open
        // cashier page follows the saved mode and columns.
        controller.get().onBackPressed();
        idle();

        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_receive);
        waitFor(() -> grid.getChildCount() > 4 && grid.getChildAt(0).findViewById(R.id.iv_pic) != null);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void settlementPrintTickPrintsTheChosenCopiesOrNone() throws Exception {
        main = login("1002", "111111");
        sell("薯片 原味 70g");
        int printed = printerlibs_caysnpos.printedTickets.size();
        SettlementActivity settlement = settle();
        CheckBox tick = settlement.findViewById(R.id.cb_print);
        // Unticked at first; the second settlement finds it ticked with 2 copies, so the choice
        // carries over between settlements.
        assertFalse(tick.isChecked());
        click(tick);
        ((EditText) settlement.findViewById(R.id.et_print_num)).setText("2");
        pay(settlement, "10", "现金");
        click(settlement.findViewById(R.id.bt_settle));
        List<String> receipts = receiptsSince(printed);
        assertEquals(2, receipts.size());
        assertTrue(receipts.get(0), receipts.get(0).contains("薯片 原味 70g"));

        sell("薯片 原味 70g");
        printed = printerlibs_caysnpos.printedTickets.size();
        settlement = settle();
        tick = settlement.findViewById(R.id.cb_print);
        assertTrue(tick.isChecked());
        assertEquals("2", ((EditText) settlement.findViewById(R.id.et_print_num)).getText().toString());
        click(tick);
        pay(settlement, "10", "现金");
        click(settlement.findViewById(R.id.bt_settle));
        // Unticking before paying prints no receipt at all.
        assertEquals(0, receiptsSince(printed).size());
    }

    /** The totals bar, and the same figures added up from the lines. */
    private String[] totalsAndLines() {
        // Sums quantity and final price over the lines and formats them like the bar; (int) drops
        // any fraction of the quantity and the amount prints as a double, such as 9.0.
        double qty = 0;
        double amount = 0;
        for (ProductBean p : lines(main)) {
            qty += p.getQty();
            amount += p.getFinalPrice();
        }
        return new String[]{text(R.id.tv_product_count) + "|" + text(R.id.tv_all_count) + "|" + text(R.id.tv_product_price),
                "总件数：" + lines(main).size() + "|总数量：" + (int) qty + "|￥ " + amount};
    }

    @Test
    public void totalsBarMatchesTheLinesAfterTheGiftAndAfterPlus() throws Exception {
        main = login("1002", "111111");
        sell("雪碧 330ml", "可口可乐 330ml");
        // Two products give three lines, the extra one being the gift from the buy-one-get-one
        // promotion.
        assertEquals(3, lines(main).size());
        String[] totals = totalsAndLines();
        assertEquals(totals[1], totals[0]);

        int cola = lines(main).get(1).getPresented() ? 2 : 1;
        click(lineRow(cola).findViewById(R.id.iv_add));
        totals = totalsAndLines();
        assertEquals(totals[1], totals[0]);
        // After the plus: still 3 lines, quantity 5 and amount 9.0.
        assertEquals("总件数：3|总数量：5|￥ 9.0", totals[0]);
    }
}

/*
 * Robolectric tests that open the settings screen from the main screen's 更多 tab, save choices on
 * its parameter, category-order, pay-way-order and customer-display pages, then check the saved
 * values in SharedPreferences and the database, and on a rebuilt cashier page and settlement.
 * openSettings builds SettingActivity from the intent the main screen fired and returns the view
 * of the visible page. reopenMain builds a fresh MainActivity so the new settings are read when it
 * is created. names and drag read and reorder list rows, and names lays the list out first so drag
 * finds view holders.
 */
package com.jalrevo.cloudsalebos;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.other.ItemTouchHelpCallBack;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and devices: the settings screen opened from the main screen's 更多 page, its parameter, category-order,
 * pay-way-order and customer-display pages, and the cashier page and settlement following what they saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /** 更多 tab of the main screen, then its 参数设置 row: the settings screen it starts, with the page of the tab. */
    private View openSettings(MainActivity main, int tab) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        // Idle after switching to the 更多 tab so its page is in place before the parameter row is
        // clicked.
        idle();
        click(main.findViewById(R.id.ll_parameter_setting));
        // The click only records the started intent in the shadow, so the test builds
        // SettingActivity itself from that intent and keeps its controller with the others the
        // base class tracks.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        controllers.add(controller);
        SettingActivity settings = controller.get();
        // bt_param_setting is the page already shown when the screen opens, so only the other tabs
        // need a click.
        if (tab != R.id.bt_param_setting) {
            click(settings.findViewById(tab));
        }
        idle();
        // Returns the view of the first visible fragment; if none is visible the test fails
        // instead of going on with null.
        for (Fragment page : settings.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A new main screen (the cashier page reads its settings when it is created). */
    private MainActivity reopenMain() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        // Waits until the product grid has more than four children, so later cell checks and sales
        // find laid-out cells.
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.rv_product)).getChildCount() > 4);
        return controller.get();
    }

    private static List<String> names(RecyclerView list) {
        // A RecyclerView only has children for rows that are laid out, so the list is laid out to
        // its full content before the rows are read.
        layOutToContent(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Drags row from onto row to, as the list's drag helper does. */
    private static void drag(RecyclerView list, int from, int to) {
        // Calls the drag callback's onMove directly with the holders at both adapter positions,
        // with no touch events; both rows must already be laid out, which names has done.
        new ItemTouchHelpCallBack<>().onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        idle();
    }

    @Test
    public void parameterPageSavesShowModeRowsAndRoundingThatTheCashierFollows() throws Exception {
        MainActivity main = login("1002", "111111");
        View page = openSettings(main, R.id.bt_param_setting);
        click(page.findViewById(R.id.ll_product_row));
        pick("6");
        click(page.findViewById(R.id.rb_pic_mode));
        click(page.findViewById(R.id.ll_wipe_type_mode));
        pick("抹角");
        click(page.findViewById(R.id.bt_save));
        // Row count 6, picture mode and 抹角 are stored as "6", "1" and "2" under these keys.
        assertEquals("6", SharedPreferencesUtils.get("Product_Show_Row", ""));
        assertEquals("1", SharedPreferencesUtils.get("DisplayMode", ""));
        assertEquals("2", SharedPreferencesUtils.get("AmountHandle", ""));

        MainActivity cashier = reopenMain();
        RecyclerView grid = cashier.findViewById(R.id.rv_product);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Only picture-mode cells have an iv_pic view, so finding one shows DisplayMode 1 took
        // effect.
        assertNotNull(grid.getChildAt(0).findViewById(R.id.iv_pic)); // picture cells

        // The two products come to 9.50; 抹角 drops the 角, so 0.50 is rounded off and 9.00 is
        // receivable.
        sell(cashier, "雪碧 330ml", "薯片 原味 70g"); // 9.5, the 角 rounded off
        SettlementActivity settlement = settle(cashier);
        assertEquals("抹零：0.50", ((TextView) settlement.findViewById(R.id.tv_round)).getText().toString());
        assertEquals("应收：9.00", ((TextView) settlement.findViewById(R.id.tv_receivable)).getText().toString());
    }

    @Test
    public void categoryAndPayWayOrderSavedOnTheirPagesShowOnTheCashierPageAndSettlement() throws Exception {
        MainActivity main = login("1002", "111111");
        View categories = openSettings(main, R.id.bt_category_show);
        RecyclerView rows = categories.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null);
        List<String> before = names(rows);
        drag(rows, before.size() - 1, 0); // last category to the top
        click(categories.findViewById(R.id.bt_save));
        // The category-order flag is keyed per user by appending the current user id; the wait
        // ends once save has set it to "1".
        waitFor(() -> "1".equals(SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "")));
        List<String> saved = names(rows);
        assertEquals(before.get(before.size() - 1), saved.get(0));

        View payWays = openSettings(main, R.id.bt_pay_show);
        RecyclerView payRows = payWays.findViewById(R.id.rv_list);
        waitFor(() -> payRows.getAdapter() != null);
        List<String> pays = names(payRows);
        int alipay = pays.indexOf("支付宝");
        drag(payRows, alipay, 0);
        click(payWays.findViewById(R.id.bt_save));
        waitFor(() -> "1".equals(SharedPreferencesUtils.get("PayWaySort", "")));
        // The stored sort value runs downward from the top row, so 支付宝 dragged to the top holds
        // the largest value, equal to the number of pay ways; for example with 5 ways it is 5, and
        // exactly one row matches.
        assertEquals(1, DbManager.getDaoSession().getPayWayShowBeanDao().queryBuilder().list().stream()
                .filter(p -> p.getIsSort() == pays.size() && "支付宝".equals(p.getName())).count());

        MainActivity cashier = reopenMain();
        RecyclerView top = cashier.findViewById(R.id.rv_topCategory);
        List<String> shown = names(top);
        // The cashier's top list always starts with 全部大类, so the saved order is compared from the
        // second row on.
        assertEquals("全部大类", shown.get(0));
        assertEquals(saved, shown.subList(1, 1 + saved.size()));

        sell(cashier, "雪碧 330ml");
        LinearLayout ways = settle(cashier).findViewById(R.id.ll_pay_way);
        // The first pay button in settlement follows the saved order, so 支付宝 comes first.
        assertEquals("支付宝", ((Button) ways.getChildAt(0)).getText().toString());
    }

    /** 默认 puts the pay ways back in their own order and stores that order, not the dragged one. */
    @Test
    public void payWayDefaultButtonStoresTheDefaultOrder() throws Exception {
        MainActivity main = login("1002", "111111");
        View payWays = openSettings(main, R.id.bt_pay_show);
        RecyclerView payRows = payWays.findViewById(R.id.rv_list);
        waitFor(() -> payRows.getAdapter() != null);
        List<String> pays = names(payRows);
        drag(payRows, pays.size() - 1, 0);
        // 默认 is pressed after a drag, so a pass shows it stored the list's own order and not the
        // dragged one.
        click(payWays.findViewById(R.id.bt_default));
        waitFor(() -> "1".equals(SharedPreferencesUtils.get("PayWaySort", "")));
        List<String> stored = new ArrayList<>();
        DbManager.getDaoSession().getPayWayShowBeanDao().queryBuilder().list().stream()
                .sorted((a, b) -> b.getIsSort() - a.getIsSort()).forEach(p -> stored.add(p.getName()));
        assertEquals(pays, stored);
    }

    @Test
    public void customerDisplayPortChosenOnItsPageGetsThePriceAndTheTotal() throws Exception {
        // The serial port files live under the directory named by serialport.dir; ttyS3 must exist
        // there for the page to offer it, and what the app writes to that port lands in ttyS3.out.
        File dir = Files.createTempDirectory("serialport").toFile();
        System.setProperty("serialport.dir", dir.getPath());
        assertTrue(new File(dir, "ttyS3").createNewFile());
        try {
            MainActivity main = login("1002", "111111");
            View page = openSettings(main, R.id.bt_display_class);
            click(page.findViewById(R.id.ll_commu_scale_port_container));
            pick("ttyS3");
            click(page.findViewById(R.id.ll_baud_container));
            pick("2400");
            // Baud 2400 is picked along with the port, and the saved port is then checked under
            // its own key.
            click(page.findViewById(R.id.bt_save));
            assertEquals("ttyS3", SharedPreferencesUtils.get("serial_guest_show_port", ""));

            ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_receive);
            idle();
            sell(main, "薯片 原味 70g", "雪碧 330ml");
            settle(main);
            // Reads everything written to the display port during the sale, as ASCII so the escape
            // codes compare byte for byte.
            String sent = new String(Files.readAllBytes(new File(dir, "ttyS3.out").toPath()), StandardCharsets.US_ASCII);
            // ESC s 1 lights 单价, ESC s 2 总计; ESC Q A number CR shows the number
            assertTrue(sent, sent.contains("\u001bs1\u001bQA6.5\r"));
            // 6.5 is the first product's unit price and 9.5 the total, which leaves 3.00 for the
            // drink; the total must be the last thing sent.
            assertTrue(sent, sent.endsWith("\u001bs2\u001bQA9.5\r"));
        } finally {
            // Clears the port directory so later tests do not read or write the temporary ports.
            System.clearProperty("serialport.dir");
        }
    }
}

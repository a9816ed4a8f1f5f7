/*
 * Robolectric tests of holding a sale on the cashier page and taking it back, checked through the
 * hang-bill table, the sale-monitor tables and the uploads the fake cloud kept. Each test logs in,
 * adds products with scan, which waits until the sale's quantity figure changes, and presses the
 * hang button, whose label reads 挂单 or 取单(n). hang takes the stored row with the largest id as the
 * new bill, while openHangList, choose and listLine work on the hang-bill dialog's ListView.
 * clearLocalHangData empties the three tables before every test because the database is kept
 * across tests.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.bean.SaleMonitorDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMonitorMasterBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.SaleMonitorDetailDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleMonitorMasterDaoHelper;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hanging a sale (挂单) on the cashier page, taking it back (取单), and the hang-monitor record. */
@RunWith(RobolectricTestRunner.class)
public class HangBillTest extends AppTestBase {

    /**
     * Barcodes of products the fake cloud stocks; the prices noted beside them match the
     * assertions below.
     */
    private static final String SPRITE = "6901234567908";  // 雪碧 3.00, no promotion
    private static final String CHIPS = "6901234567922";   // 薯片 6.50, no promotion
    private static final String TEA = "6901234567915";     // 冰红茶 3.50

    @Before
    public void clearLocalHangData() {
        // The database connection outlives a single test, so rows of the previous test are removed.
        DbManager.getDaoSession().getHangBillsBeanDao().deleteAll();
        DbManager.getDaoSession().getSaleMonitorMasterBeanDao().deleteAll();
        DbManager.getDaoSession().getSaleMonitorDetailBeanDao().deleteAll();
    }

    // ---------------------------------------------------------------- helpers

    /** Types a barcode into the search box and presses Enter, as a scanner does. */
    private static void scan(MainActivity activity, String code) throws InterruptedException {
        // The figure before the scan; whether the scan adds a line or raises a line's quantity,
        // the figure differs afterwards.
        double before = quantity(activity);
        ((EditText) activity.findViewById(R.id.et_search)).setText(code);
        key(activity, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> quantity(activity) != before); // the code is looked up off the main thread
    }

    /** Sum of the quantities in the sale (negative lines of a return count by size). */
    private static double quantity(MainActivity activity) {
        double sum = 0;
        for (ProductBean p : cart(activity)) {
            // Each line adds its absolute quantity plus 1000, so the figure moves when a line is
            // added or removed as well as when a quantity changes: lines of 1 and -2 give 1001 +
            // 1002 = 2003.
            sum += Math.abs(p.getQty()) + 1000;
        }
        return sum;
    }

    private static void key(MainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Lets the work the key press posted run before the caller checks the page.
        idle();
    }

    /** The row of the sale list at this position, laid out. */
    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_product_list);
        // Runs pending layout so a holder exists at the position before it is read.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<HangBillsBean> hangRows() {
        return DbManager.getDaoSession().getHangBillsBeanDao().loadAll();
    }

    private static List<ProductBean> lines(HangBillsBean bill) {
        // A bill stores its lines as a JSON list of ProductBean; the TypeToken keeps the element
        // type for Gson, which a raw List class would lose.
        return new Gson().fromJson(bill.getJson(), new TypeToken<List<ProductBean>>() {
        }.getType());
    }

    /** "name x qty @ unit = final" of each line, for comparing a sale before and after. */
    private static List<String> describe(List<ProductBean> list) {
        List<String> out = new ArrayList<>();
        for (ProductBean p : list) {
            // Quantities and prices print as doubles, so one sprite reads P0002 x1.0 @3.0 =3.0.
            out.add(p.getProductid() + " x" + p.getQty() + " @" + p.getUnitPrice() + " =" + p.getFinalPrice());
        }
        return out;
    }

    /** Presses 挂单 with lines in the sale and waits until the hang bill is stored. */
    private static HangBillsBean hang(MainActivity activity) throws InterruptedException {
        // Counts the rows first so the wait can tell when the new bill has been written.
        int before = hangRows().size();
        click(activity.findViewById(R.id.tv_hang));
        // Both must hold: one more row is stored and the sale is empty.
        waitFor(() -> hangRows().size() == before + 1 && cart(activity).isEmpty());
        HangBillsBean newest = null;
        // The bill with the largest id is taken as the newest.
        for (HangBillsBean b : hangRows()) {
            if (newest == null || b.getId() > newest.getId()) {
                newest = b;
            }
        }
        return newest;
    }

    /** Presses 取单 on an empty sale and returns the hang-bill dialog once it has read the bills. */
    private static Dialog openHangList(MainActivity activity, int expected) throws InterruptedException {
        // On an empty sale the same button takes a bill, opening the list dialog.
        click(activity.findViewById(R.id.tv_hang));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_list);
        // The wait ends once the adapter holds the expected number of bills.
        waitFor(() -> list.getAdapter().getCount() == expected);
        return dialog;
    }

    private static void choose(Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lv_list);
        // performItemClick needs a view, so one is built from the adapter for the position, as the
        // list would show it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static String listLine(Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lv_list);
        // The adapter's item as text; tests search it for a bill id, an amount or a tag.
        return String.valueOf(list.getAdapter().getItem(position));
    }

    /** The tables of the monitor upload the cloud kept that holds this hang bill, or null. */
    private static JsonArray upload(String billId) {
        // Each pending order row holds a data array of tables; the first whose JSON text contains
        // the bill id is returned.
        for (JsonElement row : cloud.pendingOrders()) {
            JsonArray tables = row.getAsJsonObject().getAsJsonArray("data");
            if (tables.toString().contains(billId)) {
                return tables;
            }
        }
        return null;
    }

    /** Runs the main looper past delayed posts (the hang-label update is posted 100 ms later). */
    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given time, running every post that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void hangingASaleStoresItForTheCashierAndEmptiesTheSale() throws Exception {
        // Logs in as user 1002, whose bills carry cash id U1002.
        MainActivity activity = login("1002", "111111");
        assertEquals("挂单", text(activity, R.id.tv_hang));
        scan(activity, SPRITE);
        scan(activity, CHIPS);
        List<String> sale = describe(cart(activity));
        assertEquals(List.of("P0002 x1.0 @3.0 =3.0", "P0004 x1.0 @6.5 =6.5"), sale);
        assertTrue(text(activity, R.id.tv_product_price).contains("9.5"));

        HangBillsBean bill = hang(activity);

        assertEquals(sale, describe(lines(bill)));
        assertEquals("U1002", bill.getCashId());
        // A sale is stored with flag 1; a return is stored with 2, as
        // aHungReturnBillComesBackInReturnMode checks.
        assertEquals("1", bill.getSaleFlag());
        // The amount is stored as text with two decimals: 3.00 + 6.50 = 9.50.
        assertEquals("9.50", bill.getAmt());
        assertTrue(cart(activity).isEmpty());
        assertEquals("￥ 0", text(activity, R.id.tv_product_price));
        // The label shows how many bills this cashier has stored.
        assertEquals("取单(1)", text(activity, R.id.tv_hang));
    }

    @Test
    public void takingAHangBillBackRestoresItsLinesAndHangingAgainReplacesIt() throws Exception {
        MainActivity activity = login("1002", "111111");
        scan(activity, SPRITE);
        click(row(activity, 0).findViewById(R.id.iv_add));     // 雪碧 x2
        scan(activity, CHIPS);
        List<String> sale = describe(cart(activity));
        assertEquals(List.of("P0002 x2.0 @3.0 =6.0", "P0004 x1.0 @6.5 =6.5"), sale);
        HangBillsBean bill = hang(activity);

        Dialog dialog = openHangList(activity, 1);
        assertTrue(listLine(dialog, 0).contains(bill.getBillId()));
        // The list line shows the total: 2 × 3.0 + 6.5 = 12.50.
        assertTrue(listLine(dialog, 0).contains("12.50"));
        click(dialog.findViewById(R.id.bt_sure));
        // 200 ms covers the label update posted 100 ms after the bill is taken.
        idleFor(200);

        assertFalse(dialog.isShowing());
        assertEquals(sale, describe(cart(activity)));
        assertTrue(text(activity, R.id.tv_product_price).contains("12.5"));
        assertEquals("挂单", text(activity, R.id.tv_hang));
        // The bill stays stored while it is on screen: the sale it holds is not settled yet.
        assertEquals(1, hangRows().size());

        // Hung again (one more line), the taken bill is replaced, not stored a second time.
        scan(activity, TEA);
        // With lines in the sale the button hangs them again.
        click(activity.findViewById(R.id.tv_hang));
        // The only row now has a new bill id, so the taken bill was replaced rather than kept
        // beside the new one.
        waitFor(() -> cart(activity).isEmpty() && hangRows().size() == 1
                && !hangRows().get(0).getBillId().equals(bill.getBillId()));
        idle();
        // Sprite x2, chips and tea make three lines.
        assertEquals(3, lines(hangRows().get(0)).size());
        waitFor(() -> "取单(1)".equals(text(activity, R.id.tv_hang)));
    }

    @Test
    public void hangAndLineDeletionAreKeptAsMonitorRecordsAndUploaded() throws Exception {
        MainActivity activity = login("1002", "111111");
        scan(activity, SPRITE);
        scan(activity, CHIPS);
        scan(activity, TEA);
        // Delete the selected (last) line with its delete button.
        ProductBean tea = cart(activity).get(2);
        // The tea line was read before deletion so its amount can be compared with the monitor
        // record.
        click(row(activity, 2).findViewById(R.id.tv_delete_product));
        assertEquals(2, cart(activity).size());

        List<SaleMonitorMasterBean> masters = SaleMonitorMasterDaoHelper.queryAll();
        assertEquals(1, masters.size());
        SaleMonitorMasterBean deleted = masters.get(0);
        // Opertype 2 is the record of the deleted line; the hang below is found as opertype 7.
        assertEquals(2, deleted.getOpertype());
        assertEquals(tea.getFinalPrice(), deleted.getAmt(), 0.001);
        assertEquals("U1002", deleted.getCashid());
        List<SaleMonitorDetailBean> details = SaleMonitorDetailDaoHelper.queryAll();
        assertEquals(1, details.size());
        assertEquals("P0003", details.get(0).getProductid());
        assertEquals(deleted.getMonitorid(), details.get(0).getMonitorid());
        // The flag is still 0 before the upload; the end of the test waits for it to become 1.
        assertEquals(0, deleted.getAppupdateflag());

        HangBillsBean bill = hang(activity);

        SaleMonitorMasterBean hung = null;
        // The last master with opertype 7 is taken as the hang record.
        for (SaleMonitorMasterBean m : SaleMonitorMasterDaoHelper.queryAll()) {
            if (m.getOpertype() == 7) {
                hung = m;
            }
        }
        assertEquals(bill.getBillId(), hung.getBillno());
        assertEquals(9.5, hung.getAmt(), 0.001);
        assertEquals(bill.getCreateTime(), hung.getBilldate());
        List<String> hungLines = new ArrayList<>();
        for (SaleMonitorDetailBean d : SaleMonitorDetailDaoHelper.queryAll()) {
            if (d.getMonitorid().equals(hung.getMonitorid())) {
                hungLines.add(d.getProductid() + " x" + d.getQty() + " @" + d.getRrprice() + " =" + d.getRramt());
            }
        }
        // Sorted so the comparison does not depend on the order the details were read.
        hungLines.sort(null);
        assertEquals(List.of("P0002 x1.0 @3.0 =3.0", "P0004 x1.0 @6.5 =6.5"), hungLines);

        // The hang sends every monitor row to the cloud, and the sent rows are marked as sent.
        JsonArray[] sent = new JsonArray[1];
        // The assignment inside the lambda stores the found tables for use after the wait.
        waitFor(() -> (sent[0] = upload(bill.getBillId())) != null);
        JsonArray tables = sent[0];
        JsonObject master = tables.get(0).getAsJsonObject();
        assertEquals("t_sale_monitor_master", master.get("tablename").getAsString());
        List<Integer> sentTypes = new ArrayList<>();
        for (JsonElement e : master.getAsJsonArray("data")) {
            sentTypes.add(e.getAsJsonObject().get("opertype").getAsInt());
        }
        // Both masters are sent, the earlier deletion as well as the hang.
        assertEquals(List.of(2, 7), sentTypes);
        // Three details: the deleted tea line and the two hung lines.
        assertEquals(3, tables.get(1).getAsJsonObject().getAsJsonArray("data").size());
        waitFor(() -> SaleMonitorMasterDaoHelper.queryAll().stream().allMatch(m -> m.getAppupdateflag() == 1));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void withLinesInTheSaleTheHangKeyHangsThemRatherThanTakingABill() throws Exception {
        MainActivity activity = login("1002", "111111");
        scan(activity, SPRITE);
        HangBillsBean first = hang(activity);
        scan(activity, CHIPS);
        scan(activity, CHIPS);

        // DPAD_RIGHT acts as the hang key here, hanging the two chips lines as a second bill.
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> hangRows().size() == 2 && cart(activity).isEmpty());
        assertEquals("取单(2)", text(activity, R.id.tv_hang));

        Dialog dialog = openHangList(activity, 2);
        // The list order is not fixed by the test, so the position holding the first bill's id is
        // found.
        int pos = listLine(dialog, 0).contains(first.getBillId()) ? 0 : 1;
        choose(dialog, pos);
        click(dialog.findViewById(R.id.bt_sure));
        idleFor(200);
        // Only the first bill's sprite line comes back.
        assertEquals(List.of("P0002 x1.0 @3.0 =3.0"), describe(cart(activity)));
    }

    @Test
    public void deletingFromTheHangListRemovesOnlyTheChosenBill() throws Exception {
        MainActivity activity = login("1002", "111111");
        scan(activity, SPRITE);
        HangBillsBean first = hang(activity);
        scan(activity, CHIPS);
        HangBillsBean second = hang(activity);

        Dialog dialog = openHangList(activity, 2);
        int pos = listLine(dialog, 0).contains(second.getBillId()) ? 0 : 1;
        choose(dialog, pos);
        // bt_other asks to delete the chosen bill, and the confirmation names its id.
        click(dialog.findViewById(R.id.bt_other));
        assertTrue(dialogText().contains(second.getBillId()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        waitFor(() -> hangRows().size() == 1);
        assertEquals(first.getBillId(), hangRows().get(0).getBillId());
        waitFor(() -> "取单(1)".equals(text(activity, R.id.tv_hang)));
        // After one of two bills is deleted the list stays open with the other.
        assertTrue(dialog.isShowing());
        assertEquals(1, ((ListView) dialog.findViewById(R.id.lv_list)).getAdapter().getCount());

        // Deleting the last bill closes the list; with nothing hung the button asks for goods.
        click(dialog.findViewById(R.id.bt_other));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        // After the last bill is deleted the list closes.
        waitFor(() -> hangRows().isEmpty() && !dialog.isShowing());
        idleFor(200);
        assertEquals("挂单", text(activity, R.id.tv_hang));
        click(activity.findViewById(R.id.tv_hang));
        assertTrue(dialogText().contains("请先选择商品"));
    }

    @Test
    public void eachCashierCountsAndTakesOnlyTheirOwnHangBills() throws Exception {
        MainActivity manager = login("1001", "123456");
        scan(manager, SPRITE);
        hang(manager);

        // User 1002 logs in after the manager's bill was stored.
        MainActivity cashier = login("1002", "111111");
        waitFor(() -> "挂单".equals(text(cashier, R.id.tv_hang)));
        click(cashier.findViewById(R.id.tv_hang));
        // The manager's bill is not counted for 1002, so the button finds nothing to take.
        assertTrue(dialogText().contains("请先选择商品"));

        scan(cashier, CHIPS);
        HangBillsBean own = hang(cashier);
        assertEquals("取单(1)", text(cashier, R.id.tv_hang));
        Dialog dialog = openHangList(cashier, 1);
        assertTrue(listLine(dialog, 0).contains(own.getBillId()));
        // The table holds both cashiers' bills; only the label count and the list are limited to
        // the cashier.
        assertEquals(2, hangRows().size());
    }

    @Test
    public void aHungReturnBillComesBackInReturnMode() throws Exception {
        MainActivity activity = login("1002", "111111");
        // 退货 (F9) -> 单品退货
        key(activity, KeyEvent.KEYCODE_F9);
        // The return choices are in the most recent popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_return_product));
        assertEquals("取消退货", text(activity, R.id.tv_back));
        scan(activity, CHIPS);
        List<String> sale = describe(cart(activity));
        HangBillsBean bill = hang(activity);
        // The hung return is stored with sale flag 2.
        assertEquals("2", bill.getSaleFlag());

        // Still in return mode the button does not take a bill.
        click(activity.findViewById(R.id.tv_hang));
        // In return mode the button shows 当前为退款模式 instead of the list.
        assertTrue(dialogText().contains("当前为退款模式"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));

        key(activity, KeyEvent.KEYCODE_F9); // 取消退货
        assertEquals("退货", text(activity, R.id.tv_back));
        Dialog dialog = openHangList(activity, 1);
        // Return bills are marked [退货] in the list.
        assertTrue(listLine(dialog, 0).contains("[退货]"));
        click(dialog.findViewById(R.id.bt_sure));
        idleFor(200);
        // Taking the return bill switches the page back into return mode.
        assertEquals("取消退货", text(activity, R.id.tv_back));
        assertEquals(sale, describe(cart(activity)));
    }

    @Test
    public void smartTradeRowSwapsBillsKeepingTheLinesOfTheBillLeft() throws Exception {
        login("1002", "111111");
        // A 农贸 (smart trade) shop shows the hang bills as a row over the goods instead of the
        // bottom category row.
        SharedPreferencesUtils.put("current_version", "农贸");
        // A second main screen built after the version preference was set, so it shows the row of
        // hang bills.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Waits until no dialog shows the download notice.
        waitFor(() -> !dialogText().contains("数据下载中"));
        RecyclerView row = activity.findViewById(R.id.rv_hangBills);
        assertEquals(View.VISIBLE, row.getVisibility());

        scan(activity, SPRITE);
        HangBillsBean a = hang(activity);
        scan(activity, CHIPS);
        hang(activity);
        idle();
        assertEquals(2, row.getAdapter().getItemCount());
        // Without a member a bill shows the last four digits of its number.
        TextView firstName = row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // The last four digits come from the substring starting at length - 4.
        assertEquals(a.getBillId().substring(a.getBillId().length() - 4), firstName.getText().toString());

        click(row.findViewHolderForAdapterPosition(0).itemView);          // take A
        assertEquals(List.of("P0002 x1.0 @3.0 =3.0"), describe(cart(activity)));
        scan(activity, TEA);                                               // A gets a line
        // Switching stores A with its new tea line before loading B.
        click(row.findViewHolderForAdapterPosition(1).itemView);          // switch to B
        assertEquals(List.of("P0004 x1.0 @6.5 =6.5"), describe(cart(activity)));
        HangBillsBean storedA = null;
        for (HangBillsBean h : hangRows()) {
            if (h.getBillId().equals(a.getBillId())) {
                storedA = h;
            }
        }
        // A now holds two lines: sprite and tea.
        assertEquals(2, lines(storedA).size());
        click(row.findViewHolderForAdapterPosition(0).itemView);          // back to A
        assertEquals(2, cart(activity).size());
        // Switching back takes A's stored bill again instead of adding a third.
        assertEquals(2, hangRows().size());
        controller.pause().stop().destroy(); // its cashier page leaves the (static) event bus
    }
}

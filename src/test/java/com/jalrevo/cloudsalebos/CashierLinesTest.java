/*
 * Robolectric tests that drive the cashier page of the main activity after a login through the
 * shared test base. Products join the sale by tapping the grid, by scanning into the search box,
 * or by picking one on the product search page. Each test then checks the sale lines and the
 * bottom bar's totals text. Helpers scroll a RecyclerView position into view before reading or
 * tapping its item, so lists longer than the screen still work. The rules covered are quantity
 * accumulation, the quantity dialog, the minus button's floor, unknown codes, ENTER on an empty
 * box, and the hand-off of the sale to the settlement activity through its static fields.
 */
package com.jalrevo.cloudsalebos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.fragment.ProductSearchFragment;
import com.jalrevo.cloudsalebos.fragment.ReceiveMoneyFragment;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sale lines on the cashier page: adding by grid, barcode and product search, quantity, delete, clear and pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land") // a counter terminal's screen
public class CashierLinesTest extends AppTestBase {

    /**
     * Set by open() at the start of each test, and every helper reads the cashier page from it, so
     * open must run first.
     */
    private MainActivity main;

    /** Logs in and waits until the cashier page shows the downloaded categories and products. */
    private void open(String user, String password) throws InterruptedException {
        main = login(user, password);
        // Waiting on both counts, 4 top categories and 9 grid products, means the data is in place
        // before any tap; a tap on a half-filled grid could miss its item.
        waitFor(() -> top().getAdapter().getItemCount() == 4 && grid().getAdapter().getItemCount() == 9);
    }

    /**
     * Returns the first attached fragment of the type and fails the test rather than returning
     * null, so callers can use the result at once.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView grid() {
        return cashier(main).findViewById(R.id.rv_product);
    }

    private RecyclerView top() {
        return cashier(main).findViewById(R.id.rv_topCategory);
    }

    private RecyclerView bottom() {
        return cashier(main).findViewById(R.id.rv_bottomCategory);
    }

    private String text(int id) {
        return text(cashier(main), id);
    }

    /** Count of lines, summed quantity and amount, as the bottom bar shows them. */
    private String totals() {
        return text(R.id.tv_product_count) + "|" + text(R.id.tv_all_count) + "|" + text(R.id.tv_product_price);
    }

    /** The item view at the adapter position, scrolled into view and laid out. */
    private static View itemAt(RecyclerView rv, int position) {
        // Scrolling makes the RecyclerView lay out an item for the position, and the idle lets
        // that layout pass run; without it findViewHolderForAdapterPosition returns null for items
        // off screen.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("position " + position + " not laid out");
        }
        return holder.itemView;
    }

    /** Texts of the views with the given id in the list's items, in adapter order. */
    private static List<String> itemTexts(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to in turn, so the result covers items beyond the first
            // screen; the cast assumes the id names a TextView in every item.
            out.add(((TextView) itemAt(rv, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Taps the list item whose text view shows the text. */
    private static void tapItem(RecyclerView rv, int textId, String text) {
        // Stops at the first item whose text matches exactly, so a later item with the same text
        // is never reached.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = itemAt(rv, i);
            if (text.equals(((TextView) item.findViewById(textId)).getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        // The failure message lists every item's text, to show what was there instead.
        throw new AssertionError("no item " + text + " in " + itemTexts(rv, textId));
    }

    private void tapProduct(String name) {
        tapItem(grid(), R.id.tv_product_name, name);
    }

    /** Types into the cashier's search box and presses ENTER as a scanner does. */
    private void scan(String code) {
        EditText search = cashier(main).findViewById(R.id.et_search);
        search.requestFocus();
        search.setText(code);
        // A full press, down then up, goes to the activity rather than the field. The idle lets
        // the handling run, but lookups that finish later still need waitFor in the caller.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The next activity the main screen started of the given class, or null. */
    private Intent started(Class<? extends Activity> type) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so this drains the queue up to
        // the first match. Intents of other classes before it are lost, and a second call does not
        // see the same start again.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static Object settlementField(String name) throws Exception {
        Field field = SettlementActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // Passing null to get reads a static field; the sale is expected to be left in static
        // fields of the settlement activity.
        return field.get(null);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void gridTapsAddLinesAndCategoriesFilterTheGrid() throws Exception {
        open("1002", "111111");
        // With an empty sale the bar shows zero lines, zero quantity and an amount of 0 with no
        // decimals.
        assertEquals("总件数：0|总数量：0|￥ 0", totals());

        tapProduct("雪碧 330ml");
        assertEquals(Arrays.asList("雪碧 330ml x1.0 = 3.0"), lineTexts(main));
        assertEquals("总件数：1|总数量：1|￥ 3.0", totals());
        tapProduct("薯片 原味 70g");
        assertEquals(Arrays.asList("雪碧 330ml x1.0 = 3.0", "薯片 原味 70g x1.0 = 6.5"), lineTexts(main));
        // Two lines of one each give a count of 2, a quantity of 2 and 3.0 + 6.5 = 9.5.
        assertEquals("总件数：2|总数量：2|￥ 9.5", totals());

        tapItem(top(), R.id.tv_name, "零食");
        waitFor(() -> grid().getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("薯片 原味 70g", "巧克力 43g"), itemTexts(grid(), R.id.tv_product_name));

        tapItem(top(), R.id.tv_name, "饮料");
        // A top category fills the bottom list with its subcategories plus the "all" entry, and
        // the grid with its four products; the subcategories are compared as a set because their
        // order is not asserted.
        waitFor(() -> bottom().getAdapter().getItemCount() == 3 && grid().getAdapter().getItemCount() == 4);
        assertEquals(new HashSet<>(Arrays.asList("全部小类", "碳酸饮料", "茶饮")), new HashSet<>(itemTexts(bottom(), R.id.tv_name)));
        tapItem(bottom(), R.id.tv_name, "茶饮");
        waitFor(() -> grid().getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("冰红茶 500ml"), itemTexts(grid(), R.id.tv_product_name));
        // the sale is untouched by browsing
        assertEquals("总件数：2|总数量：2|￥ 9.5", totals());
    }

    @Test
    public void scannedBarcodeAndExtraCodeAddTheProduct() throws Exception {
        open("1002", "111111");
        scan("6901234567908");
        // The barcode lookup can finish after the key press is handled, so the test waits for the
        // line instead of asserting at once.
        waitFor(() -> lines(main).size() == 1);
        assertEquals("雪碧 330ml x1.0 = 3.0", line(lines(main).get(0)));
        // A successful scan empties the box, ready for the next code.
        assertEquals("", text(R.id.et_search));

        // 6901234500432 is an extra code of 巧克力 43g (table t_bi_product_morecode)
        scan("6901234500432");
        waitFor(() -> lines(main).size() == 2);
        assertEquals("巧克力 43g x1.0 = 5.0", line(lines(main).get(1)));
        // 3.0 + 5.0 = 8.0.
        assertEquals("总件数：2|总数量：2|￥ 8.0", totals());
    }

    @Test
    public void quantityDialogChangesTheLineAndRefusesZero() throws Exception {
        open("1002", "111111");
        tapProduct("雪碧 330ml");
        click(itemAt(lineList(main), 0).findViewById(R.id.tv_change_count));
        Dialog count = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("商品名称: 雪碧 330ml"));
        // Keying 3 and confirming replaces the quantity of one: 3 × 3.0 = 9.0. The summed quantity
        // becomes 3 while the line count stays 1.
        click(count.findViewById(R.id.bt_3));
        click(count.findViewById(R.id.bt_sure));
        assertFalse(count.isShowing());
        assertEquals(Arrays.asList("雪碧 330ml x3.0 = 9.0"), lineTexts(main));
        assertEquals("总件数：1|总数量：3|￥ 9.0", totals());
        assertEquals("3", ((TextView) itemAt(lineList(main), 0).findViewById(R.id.et_num)).getText().toString());

        click(itemAt(lineList(main), 0).findViewById(R.id.tv_change_count));
        count = ShadowDialog.getLatestDialog();
        click(count.findViewById(R.id.bt_0));
        click(count.findViewById(R.id.bt_sure));
        // A quantity of 0 is refused with a tip and the dialog stays open, leaving the line at
        // three.
        assertTrue(dialogText().contains("数量必须大于0"));
        assertTrue(count.isShowing());
        assertEquals(Arrays.asList("雪碧 330ml x3.0 = 9.0"), lineTexts(main));
        assertEquals("总件数：1|总数量：3|￥ 9.0", totals());
    }

    @Test
    public void deleteRemovesOneLineAndClearEmptiesTheSale() throws Exception {
        open("1002", "111111");
        tapProduct("雪碧 330ml");
        tapProduct("薯片 原味 70g");
        tapProduct("巧克力 43g");
        // Index 1 is the crisps, the middle of three lines; deleting it keeps the other two in
        // order, 3.0 + 5.0 = 8.0.
        click(itemAt(lineList(main), 1).findViewById(R.id.tv_delete_product));
        assertEquals(Arrays.asList("雪碧 330ml x1.0 = 3.0", "巧克力 43g x1.0 = 5.0"), lineTexts(main));
        assertEquals("总件数：2|总数量：2|￥ 8.0", totals());

        click(cashier(main).findViewById(R.id.tv_clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("是否清空购物车"));
        // The cart is cleared only by the confirm dialog's sure button. The list, the adapter and
        // the totals then all return to the empty state.
        click(confirm.findViewById(R.id.bt_sure));
        assertTrue(lines(main).isEmpty());
        assertEquals(0, lineList(main).getAdapter().getItemCount());
        assertEquals("总件数：0|总数量：0|￥ 0", totals());
    }

    @Test
    public void productSearchTurnsTheChosenProductIntoASaleLine() throws Exception {
        open("1002", "111111");
        click(main.findViewById(R.id.rb_product_search));
        // Opening product search hides the cashier fragment instead of removing it, so its sale
        // lines survive the switch.
        View search = page(ProductSearchFragment.class).getView();
        assertTrue(page(ReceiveMoneyFragment.class).isHidden());

        ((EditText) search.findViewById(R.id.et_input_content)).setText("g");
        click(search.findViewById(R.id.bt_query));
        RecyclerView found = search.findViewById(R.id.rv_product_list);
        // The query "g" finds the two products whose names contain it, in this order; tapping the
        // second fills the details panel.
        assertEquals(Arrays.asList("薯片 原味 70g", "巧克力 43g"), itemTexts(found, R.id.tv_name));
        click(itemAt(found, 1));
        assertEquals("品名：巧克力 43g", ((TextView) search.findViewById(R.id.tv_product_name)).getText().toString());

        // Turning the chosen product into a sale checks the receive tab, shows the cashier again
        // and hides search, with the product added once.
        click(search.findViewById(R.id.bt_turn2sale));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_receive)).isChecked());
        assertFalse(page(ReceiveMoneyFragment.class).isHidden());
        assertTrue(page(ProductSearchFragment.class).isHidden());
        assertEquals(Arrays.asList("巧克力 43g x1.0 = 5.0"), lineTexts(main));
        assertEquals("总件数：1|总数量：1|￥ 5.0", totals());
    }

    @Test
    public void payOpensSettlementWithTheSale() throws Exception {
        open("1002", "111111");
        tapProduct("雪碧 330ml");
        tapProduct("薯片 原味 70g");
        assertEquals("结账", text(R.id.tv_settle));
        click(cashier(main).findViewById(R.id.iv_settle));

        Intent intent = started(SettlementActivity.class);
        assertTrue("settlement not started", intent != null);
        List<String> handed = new ArrayList<>();
        // The handed-over lines are read back from the settlement activity's static productList,
        // so they must match the cart in order, quantity and price.
        for (Object p : (List<?>) settlementField("productList")) {
            handed.add(line((ProductBean) p));
        }
        assertEquals(Arrays.asList("雪碧 330ml x1.0 = 3.0", "薯片 原味 70g x1.0 = 6.5"), handed);
        assertEquals(0.0, (double) settlementField("money"), 0); // no member: no card amount
        // No member was chosen and the sale is not a return, so the member field stays null and
        // the return flag false.
        assertNull(settlementField("memberBean"));
        assertEquals(false, settlementField("isReturn"));

        // The captured intent starts a real settlement activity, which shows the receivable of 3.0
        // + 6.5 with two decimals, 9.50.
        SettlementActivity settle = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        assertEquals("应收：9.50", ((TextView) settle.findViewById(R.id.tv_receivable)).getText().toString());
    }

    // ---------------------------------------------------------------- rules

    /** With the shop's "累加数量" parameter on, a plain product tapped again adds to its line; weighed goods never do. */
    @Test
    public void repeatedProductAddsToItsLineOnlyForPlainGoodsWhenAccumulating() throws Exception {
        // Stored before open(), so the setting is in place before the first tap; "1" turns
        // accumulation on.
        SharedPreferencesUtils.put("SystemAutoAccumCount", "1");
        open("1002", "111111");
        tapProduct("雪碧 330ml");
        tapProduct("雪碧 330ml");
        assertEquals(Arrays.asList("雪碧 330ml x2.0 = 6.0"), lineTexts(main));
        assertEquals("总件数：1|总数量：2|￥ 6.0", totals());

        tapProduct("香蕉");
        tapProduct("香蕉");
        // Each banana tap adds its own line of 1 even with accumulation on, because weighed lines
        // are never merged.
        assertEquals(Arrays.asList("雪碧 330ml x2.0 = 6.0", "香蕉 x1.0 = 7.8", "香蕉 x1.0 = 7.8"), lineTexts(main));
        // weighed goods make the count show three decimals
        assertEquals("总件数：3|合计：4.000|￥ 21.6", totals());
        // The weighed line's own quantity also shows three decimals.
        assertEquals("1.000", ((TextView) itemAt(lineList(main), 2).findViewById(R.id.et_num)).getText().toString());
    }

    /** Without accumulation the same product tapped again is a line of its own. */
    @Test
    public void repeatedProductIsANewLineWithoutAccumulation() throws Exception {
        open("1002", "111111");
        tapProduct("雪碧 330ml");
        tapProduct("雪碧 330ml");
        // Without the parameter each tap is a separate line of 1, so the count is 2 and the amount
        // 3.0 + 3.0.
        assertEquals(Arrays.asList("雪碧 330ml x1.0 = 3.0", "雪碧 330ml x1.0 = 3.0"), lineTexts(main));
        assertEquals("总件数：2|总数量：2|￥ 6.0", totals());
    }

    /** An unknown code adds nothing, and ENTER on an empty box settles only when there are lines. */
    @Test
    public void unknownCodeAndEmptyEnterAddOrSettleNothing() throws Exception {
        open("1002", "111111");
        scan("6909999999999");
        // The unknown code is reported in a dialog once the lookup ends. It is dismissed so the
        // next dialog text checked belongs to a fresh dialog.
        waitFor(() -> dialogText().contains("商品不存在"));
        assertTrue(lines(main).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        scan("");
        // ENTER on an empty box with no lines shows a tip and starts nothing; started() also
        // drains any earlier intents, so the later check sees only new starts.
        assertTrue(dialogText().contains("请先选择商品"));
        assertNull(started(SettlementActivity.class));

        tapProduct("巧克力 43g");
        scan("");
        // With one line, ENTER on the empty box starts settlement like the pay button, and the
        // line stays in the cart.
        assertTrue(started(SettlementActivity.class) != null);
        assertEquals(Arrays.asList("巧克力 43g x1.0 = 5.0"), lineTexts(main));
    }

    /** A weighed line's quantity typed with four decimals shows rounded to three. */
    @Test
    public void weighedLineWithFourDecimalsShowsThreeDecimals() throws Exception {
        open("1002", "111111");
        tapProduct("香蕉");
        click(itemAt(lineList(main), 0).findViewById(R.id.tv_change_count));
        Dialog count = ShadowDialog.getLatestDialog();
        // The keys type 1.2345, and after sure the quantity shows 1.235, rounded to three
        // decimals.
        for (int key : new int[]{R.id.bt_1, R.id.bt_point, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_sure}) {
            click(count.findViewById(key));
        }
        assertEquals("1.235", ((TextView) itemAt(lineList(main), 0).findViewById(R.id.et_num)).getText().toString());
    }

    /** The line's − button stops at 1 (removing is delete's job); + adds one. */
    @Test
    public void plusAndMinusStepTheLineButMinusStopsAtOne() throws Exception {
        open("1002", "111111");
        tapProduct("薯片 原味 70g");
        // Minus on a line of 1 leaves it at 1; plus then makes 2 × 6.5 = 13.0, and minus returns
        // it to 1.
        click(itemAt(lineList(main), 0).findViewById(R.id.iv_reduce));
        assertEquals(Arrays.asList("薯片 原味 70g x1.0 = 6.5"), lineTexts(main));
        click(itemAt(lineList(main), 0).findViewById(R.id.iv_add));
        assertEquals(Arrays.asList("薯片 原味 70g x2.0 = 13.0"), lineTexts(main));
        assertEquals("总件数：1|总数量：2|￥ 13.0", totals());
        click(itemAt(lineList(main), 0).findViewById(R.id.iv_reduce));
        assertEquals(Arrays.asList("薯片 原味 70g x1.0 = 6.5"), lineTexts(main));
        assertEquals("总件数：1|总数量：1|￥ 6.5", totals());
    }
}

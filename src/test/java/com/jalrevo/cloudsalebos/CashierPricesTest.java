/*
 * Robolectric tests of price changes on the cashier page, checked through the activity's own
 * product list adapter, keypads and dialogs. Products are sold by scanning codes. A selected line
 * shows an action bar that opens the discount-or-price dialog, while the whole-bill discount and
 * price dialogs open from a popup. A change under the logged-in user's minimum discount gives a
 * refusal tip that leads to the authorisation dialog, and the change goes through only after a
 * user with the right and a low enough minimum confirms. Minimum sell price checks, and a purchase
 * price check when enabled, still refuse a change after that. Helpers wait on the looper or on
 * list growth, since lookups run off the main thread.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.dialog.DiscountAndChangePriceDialog;
import com.jalrevo.cloudsalebos.dialog.SelectClerkDialog;
import com.jalrevo.cloudsalebos.dialog.UnknowPriceDialog;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialogV2;
import com.jalrevo.cloudsalebos.dialog.WholeBillDiscountDialog;
import com.jalrevo.cloudsalebos.dialog.WholeDiscountPriceDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Prices on the cashier page: a line's discount or price, whole-bill discount and price (all under
 * the operator's minimum discount, lifted only by an entitled user's authorisation), products of
 * unknown price and the clerk of the sale.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPricesTest extends AppTestBase {

    /**
     * Set by loginAs at the start of each test; every helper finds its views in this activity.
     */
    private MainActivity main;

    // ---- driving the cashier page ----

    private void loginAs(String user, String password) throws InterruptedException {
        main = login(user, password);
        // Laying out right after login gives the product list real children, which tapOnLine reads
        // by child index.
        layout();
    }

    private MainProductListAdapter adapter() {
        // Lines are read from the adapter rather than the views, so the checks see the prices the
        // code stored, whatever the rows show.
        return (MainProductListAdapter) ((RecyclerView) main.findViewById(R.id.rv_product_list)).getAdapter();
    }

    private List<ProductBean> lines() {
        return adapter().getList();
    }

    /** Types a code into the search box and presses Enter, as a scanner does. */
    private void scan(String code) {
        ((EditText) main.findViewById(R.id.et_search)).setText(code);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private void sell(String code) throws InterruptedException {
        // The size is taken before the scan, so the wait ends on this code's line and not on an
        // earlier one; a scan that adds nothing never satisfies the wait.
        int before = lines().size();
        scan(code);
        waitFor(() -> lines().size() > before);
        // The new row is laid out so that its child index exists for tapOnLine.
        layout();
    }

    /** Selects the n-th sale line and taps one of the buttons of its action bar. */
    private void tapOnLine(int n, int buttonId) {
        RecyclerView rv = main.findViewById(R.id.rv_product_list);
        // getChildAt takes a child index, which matches the line's position only while every line
        // is on screen, as in these short sales.
        rv.getChildAt(n).performClick();
        layout();
        View row = rv.getChildAt(n);
        // The action bar shows only on a selected row, so this proves the click selected the line
        // before a button in the bar is tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_bottom).getVisibility());
        row.findViewById(buttonId).performClick();
        idle();
    }

    private static void keys(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
            idle(); // ButterKnife's listeners accept the next click once the looper ran
        }
    }

    /** Scans a code and waits for the dialog it opens (products are looked up off the main thread). */
    private Dialog scanForDialog(String code, Class<? extends Dialog> type) throws InterruptedException {
        Dialog before = latest();
        scan(code);
        // The dialog must differ from the one on top before the scan, be of the type and be
        // showing; the type alone could match a dialog left over from an earlier step.
        waitFor(() -> latest() != before && type.isInstance(latest()) && latest().isShowing());
        return latest();
    }

    /** The message of the tip on top, which must be showing. */
    private static String tip() {
        Dialog tip = latest();
        // Asserting that the tip shows fails early when no refusal happened and the top dialog is
        // an older, closed one.
        assertTrue(tip.isShowing());
        return text(tip, R.id.tv_msg);
    }

    /** Closes the tip on top with its first button ("确定" or "去授权"). */
    private static void closeTip() throws InterruptedException {
        tap(latest(), R.id.bt_sure);
    }

    /** Fills the authorisation dialog and confirms. */
    private static void authorise(Dialog empower, String user, String password) throws InterruptedException {
        ((EditText) empower.findViewById(R.id.et_input_user)).setText(user);
        ((EditText) empower.findViewById(R.id.et_input_pw)).setText(password);
        tap(empower, R.id.bt_sure);
    }

    /** After a refusal tip: "去授权" opens the authorisation dialog. */
    private static Dialog goAuthorise() throws InterruptedException {
        // The refusal tip's first button is the authorise one, so closing the tip leaves the
        // authorisation dialog on top.
        closeTip();
        Dialog empower = latest();
        assertTrue(empower instanceof UserEmpowerDialogV2);
        assertTrue(empower.isShowing());
        return empower;
    }

    private Dialog openLineDiscount(int n) {
        tapOnLine(n, R.id.tv_dis_or_change);
        Dialog dialog = latest();
        assertTrue(dialog instanceof DiscountAndChangePriceDialog);
        return dialog;
    }

    /** Taps the rate field of the line dialog and keys a rate on its keypad. */
    private static void keyRate(Dialog dialog, int... ids) {
        // The keypad writes into whichever field has focus, so the rate field is focused first;
        // focusing the unit price field instead types a price, as other tests do.
        dialog.findViewById(R.id.et_rate).requestFocus();
        keys(dialog, ids);
    }

    private PopupWindow discountPopup() {
        main.findViewById(R.id.tv_whole_discount).performClick();
        idle();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    private Dialog openWholeDiscount() {
        // Both whole-bill dialogs open from items of this popup, so each open first taps the page
        // button that shows it.
        discountPopup().getContentView().findViewById(R.id.tv_whole_discount).performClick();
        idle();
        Dialog dialog = latest();
        assertTrue(dialog instanceof WholeBillDiscountDialog);
        return dialog;
    }

    private Dialog openWholePrice() {
        discountPopup().getContentView().findViewById(R.id.tv_return_discount_price).performClick();
        idle();
        Dialog dialog = latest();
        assertTrue(dialog instanceof WholeDiscountPriceDialog);
        return dialog;
    }

    // ---- jobs ----

    @Test
    public void lineDiscountBelowTheCashiersMinimumNeedsAnEntitledAuthoriser() throws Exception {
        loginAs("1002", "111111"); // cashier, minimum discount 80
        sell("100002"); // 雪碧 3.00
        Dialog dialog = openLineDiscount(0);
        keyRate(dialog, R.id.bt_7, R.id.bt_0);
        // A rate of 70 on 3.00 shows 2.1 in the unit price field at once, before any check has
        // run.
        assertEquals("2.1", text(dialog, R.id.et_unit_price));

        // The check runs on sure: 70 is below the cashier's 80, so the refusal tip shows.
        tap(dialog, R.id.bt_sure);
        assertEquals("不能超过当前操作员的最低折扣", tip());
        Dialog empower = goAuthorise();
        // Three authorisers are tried in turn on the same dialog, which stays open after each
        // refusal: one without the right, one with a wrong password, then one with the right and a
        // minimum of 60.
        authorise(empower, "1003", "222222"); // has no right to grant it
        assertEquals("该用户无此功能权限！", tip());
        closeTip();
        authorise(empower, "1004", "000000");
        assertEquals("密码错误", tip());
        closeTip();
        // The refusals leave the line at its selling price of 3.0.
        assertEquals(3.0, lines().get(0).getUnitPrice(), 0);

        authorise(empower, "1004", "333333"); // store manager, minimum 60
        assertFalse(empower.isShowing());
        assertFalse(dialog.isShowing());
        ProductBean line = lines().get(0);
        // A valid authorisation closes both dialogs and applies 70 %: unit and final price 2.1,
        // and the line is marked discounted.
        assertEquals(2.1, line.getUnitPrice(), 1e-9);
        assertEquals(2.1, line.getFinalPrice(), 1e-9);
        assertTrue(line.getDiscounted());
        assertEquals("￥ 2.1", total(main));
    }

    @Test
    public void anAuthorisedLineDiscountIsStillHeldToThePurchasePrice() throws Exception {
        loginAs("1002", "111111"); // cashier, minimum discount 80
        SharedPreferencesUtils.put("ProductExceedingInPrice", "1"); // no sale below the purchase price
        sell("100002"); // 雪碧 3.00, purchase price 2.00
        Dialog dialog = openLineDiscount(0);
        // 65 % of 3.00 is 1.95, below the 80 minimum, so authorisation is asked first.
        keyRate(dialog, R.id.bt_6, R.id.bt_5); // 1.95
        tap(dialog, R.id.bt_sure);
        assertEquals("不能超过当前操作员的最低折扣", tip());
        authorise(goAuthorise(), "1004", "333333"); // store manager, minimum 60
        // Even with the manager's authorisation, 1.95 is under the purchase price of 2.00, so the
        // line keeps 3.0.
        assertEquals("销售单价低于进价(2.0)", tip());
        assertEquals(3.0, lines().get(0).getUnitPrice(), 0);
    }

    @Test
    public void aChangedLinePriceCanBeSetBackToTheSellingPrice() throws Exception {
        loginAs("1002", "111111");
        sell("100002"); // 雪碧 3.00
        // The 80 % shortcut applies at once: 3.00 × 0.8 = 2.4.
        tap(openLineDiscount(0), R.id.tv_80_rate);
        assertEquals(2.4, lines().get(0).getUnitPrice(), 1e-9);

        Dialog dialog = openLineDiscount(0);
        dialog.findViewById(R.id.et_unit_price).requestFocus();
        keys(dialog, R.id.bt_3);
        // Keying 3 into the focused unit price field sets the line back to its selling price, and
        // the dialog closes without a tip.
        tap(dialog, R.id.bt_sure);
        assertFalse(dialog.isShowing());
        assertEquals(3.0, lines().get(0).getUnitPrice(), 1e-9);
        assertEquals("￥ 3.0", total(main));
    }

    @Test
    public void wholeBillDiscountAndWholeBillPriceChangeTheTotal() throws Exception {
        loginAs("1002", "111111");
        sell("100002"); // 雪碧 3.00
        sell("200001"); // 薯片 6.50
        assertEquals("￥ 9.5", total(main));

        Dialog discount = openWholeDiscount();
        // 70 % is below 80, so the rate is refused and the tip shows the minimum.
        tap(discount, R.id.tv_70_rate);
        assertEquals("不能低于最低折扣(80.0)", tip());
        authorise(goAuthorise(), "1004", "333333"); // store manager, minimum 60
        assertFalse(discount.isShowing());
        assertEquals(2.1, lines().get(0).getUnitPrice(), 1e-9);
        assertEquals(4.55, lines().get(1).getUnitPrice(), 1e-9);
        // The rate is applied to each line: 3.00 × 0.7 = 2.1 and 6.50 × 0.7 = 4.55, for a total of
        // 6.65.
        assertEquals("￥ 6.65", total(main));

        Dialog price = openWholePrice();
        // The whole price dialog opens with the current total already in its field.
        assertEquals("6.65", text(price, R.id.et_input_content));
        // The clear icon empties the prefilled 6.65 before 6 is keyed, so the new total is 6 and
        // not a longer number.
        keys(price, R.id.iv_clear_input_content, R.id.bt_6);
        tap(price, R.id.bt_sure);
        assertFalse(price.isShowing());
        assertEquals("￥ 6.0", total(main));
        // The new total is spread over the lines' final prices, which must add up to 6.0.
        assertEquals(6.0, lines().get(0).getFinalPrice() + lines().get(1).getFinalPrice(), 1e-9);
    }

    @Test
    public void unknownPriceProductsTakeTheTypedPriceQuantityOrAmount() throws Exception {
        loginAs("1002", "111111");
        // This code opens a price dialog instead of adding a line, and the lookup is asynchronous,
        // so the helper waits for the dialog.
        Dialog price = scanForDialog("30002", UnknowPriceDialog.class); // 散称熟食, priced at the counter
        assertEquals("散称熟食", text(price, R.id.tv_product_name));
        keys(price, R.id.bt_1, R.id.bt_2, R.id.bt_point, R.id.bt_5);
        tap(price, R.id.bt_sure);
        Dialog count = latest();
        // Confirming the price opens a second dialog of the same class, this time for the
        // quantity.
        assertTrue(count instanceof UnknowPriceDialog && count != price);
        assertEquals("数量", text(count, R.id.tv_title));
        keys(count, R.id.bt_0, R.id.bt_point, R.id.bt_4);
        tap(count, R.id.bt_sure);
        waitFor(() -> lines().size() == 1);
        ProductBean line = lines().get(0);
        assertEquals(12.5, line.getUnitPrice(), 1e-9);
        assertEquals(0.4, line.getQty(), 1e-9);
        // 12.5 × 0.4 = 5.0.
        assertEquals(5.0, line.getFinalPrice(), 1e-9);

        Dialog amount = scanForDialog("30003", UnknowPriceDialog.class); // 散装大米 4.00/kg, sold by amount
        keys(amount, R.id.bt_1, R.id.bt_0);
        tap(amount, R.id.bt_sure);
        waitFor(() -> lines().size() == 2);
        line = lines().get(1);
        // For this product the dialog takes an amount: 10 at 4.00 per kg gives a quantity of 10 /
        // 4 = 2.5 and a final price of 10.0; the total is 5.0 + 10.0 = 15.0.
        assertEquals(2.5, line.getQty(), 1e-9);
        assertEquals(10.0, line.getFinalPrice(), 1e-9);
        assertEquals("￥ 15.0", total(main));
    }

    @Test
    public void chosenClerkShowsAndStaysWithTheSale() throws Exception {
        loginAs("1002", "111111");
        sell("100002");
        main.findViewById(R.id.ll_clerk).performClick();
        idle();
        Dialog dialog = latest();
        assertTrue(dialog instanceof SelectClerkDialog);
        RecyclerView clerks = dialog.findViewById(R.id.rv_clerk);
        // The clerk list fills after the dialog opens, so the test waits for its four entries and
        // lays them out before it searches the children.
        waitFor(() -> clerks.getAdapter().getItemCount() == 4);
        layout();
        View row = null;
        for (int i = 0; i < clerks.getChildCount(); i++) {
            View child = clerks.getChildAt(i);
            if ("店长老张".contentEquals(((TextView) child.findViewById(R.id.tv_name)).getText())) {
                row = child;
            }
        }
        assertTrue(row != null);
        // Choosing a row closes the dialog and shows the clerk's name on the page.
        row.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("营业员:店长老张", ((TextView) main.findViewById(R.id.tv_clerk)).getText().toString());

        sell("200001"); // added after the choice
        // The loop checks both lines, so the choice covers the line sold before it as well as the
        // one sold after.
        for (ProductBean line : lines()) {
            assertEquals("店长老张", line.getClerkName());
            assertEquals("U1004", line.getClerkCode());
        }
        RecyclerView rv = main.findViewById(R.id.rv_product_list);
        assertEquals("店长老张", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_clerk_name)).getText().toString());
    }

    // ---- rules ----

    @Test
    public void lineDiscountAllowsTheMinimumAndNeverGoesBelowTheMinimumSellPrice() throws Exception {
        loginAs("1002", "111111");
        sell("100002"); // 雪碧 3.00
        sell("100004"); // 纯牛奶 5.00, lowest sell price 4.50

        // 80 % is exactly the cashier's minimum, so it is accepted without authorisation.
        tap(openLineDiscount(0), R.id.tv_80_rate); // exactly the cashier's minimum
        assertEquals(2.4, lines().get(0).getUnitPrice(), 1e-9);

        Dialog milk = openLineDiscount(1);
        tap(milk, R.id.tv_80_rate);
        // 5.00 × 0.8 = 4.00 is under the milk's lowest sell price of 4.50, so the rate is refused
        // even though the discount is allowed.
        assertEquals("单价不能低于最低售价(4.5)", tip());
        closeTip();
        milk.findViewById(R.id.et_unit_price).requestFocus();
        // A price of 4.4 is 88 % of 5.00, allowed by the minimum discount but still under 4.50.
        keys(milk, R.id.bt_4, R.id.bt_point, R.id.bt_4); // 88 %, within the cashier's minimum
        tap(milk, R.id.bt_sure);
        assertEquals("单价不能低于最低售价(4.5)", tip());
        closeTip();
        assertEquals(5.0, lines().get(1).getUnitPrice(), 0);
        // 2.4 + 5.0 = 7.4.
        assertEquals("￥ 7.4", total(main));
    }

    @Test
    public void wholeBillRulesMinimumAuthorisersOwnMinimumAndMinimumSellPrice() throws Exception {
        loginAs("1002", "111111");
        sell("100002"); // 雪碧 3.00
        sell("100004"); // 纯牛奶 5.00, lowest sell price 4.50

        Dialog discount = openWholeDiscount();
        // The clear icon empties the prefilled rate before 79 is keyed.
        keys(discount, R.id.iv_clear_input_content, R.id.bt_7, R.id.bt_9);
        tap(discount, R.id.bt_sure);
        assertEquals("不能低于最低折扣(80.0)", tip());
        Dialog empower = goAuthorise();
        // An authoriser whose own minimum is also 80 still cannot allow 79.
        authorise(empower, "1002", "111111"); // entitled, but its own minimum is 80 as well
        assertEquals("不能低于当前授权用户的最低折扣(80.0)", tip());
        tap(latest(), R.id.bt_cancel);
        tap(latest(), R.id.iv_close); // the authorisation that follows is closed too
        // With both closed, the discount dialog is still open and no price has changed: 3 + 5 =
        // 8.0.
        assertTrue(discount.isShowing());
        assertEquals("￥ 8.0", total(main));

        keys(discount, R.id.iv_clear_input_content, R.id.bt_8, R.id.bt_0);
        // At 80 the dialog closes. The milk would drop to 4.00, under 4.50, so that line alone is
        // refused with a tip naming it, while the other line takes 2.4.
        tap(discount, R.id.bt_sure);
        assertFalse(discount.isShowing());
        assertEquals("【纯牛奶 250ml】单价不能低于最低售价(4.5)", tip());
        closeTip();
        assertEquals(2.4, lines().get(0).getUnitPrice(), 1e-9);
        assertEquals(5.0, lines().get(1).getUnitPrice(), 1e-9);
        assertEquals("￥ 7.4", total(main));

        Dialog price = openWholePrice();
        // The clear icon empties the prefilled 7.4 before 5.9 is keyed.
        keys(price, R.id.iv_clear_input_content, R.id.bt_5, R.id.bt_point, R.id.bt_9);
        tap(price, R.id.bt_sure); // 5.90 of 7.40 is 79.7 %
        assertEquals("不能低于最低折扣(80.0)", tip());
        tap(latest(), R.id.bt_cancel);
        tap(latest(), R.id.iv_close);
        // Keying 2 appends to the field, making 5.92.
        keys(price, R.id.bt_2); // 5.92 of 7.40 is exactly 80 %
        tap(price, R.id.bt_sure);
        assertFalse(price.isShowing());
        assertEquals("￥ 5.92", total(main));
    }

    @Test
    public void systemManagerIsNotHeldToAMinimumDiscount() throws Exception {
        // User 1001 is the system manager, to whom the tests below apply no minimum.
        loginAs("1001", "123456");
        // The login stores the user's own minimum; give the manager one to show it is not applied.
        SharedPreferencesUtils.put("min_discount", "90.0");
        sell("100002"); // 雪碧 3.00
        sell("200001"); // 薯片 6.50

        // 60 % passes despite the stored minimum of 90: 3.00 × 0.6 = 1.8.
        tap(openLineDiscount(0), R.id.tv_60_rate);
        assertEquals(1.8, lines().get(0).getUnitPrice(), 1e-9);

        tap(openWholeDiscount(), R.id.tv_70_rate);
        // The whole-bill rate is figured from the selling prices and not from the line's 1.8: 3.00
        // × 0.7 + 6.50 × 0.7 = 6.65.
        assertEquals("￥ 6.65", total(main));

        Dialog price = openWholePrice();
        keys(price, R.id.iv_clear_input_content, R.id.bt_5);
        tap(price, R.id.bt_sure);
        assertFalse(price.isShowing());
        // A total of 5.0, below 80 % of 6.65 (5.32), is accepted without a tip.
        assertEquals("￥ 5.0", total(main));
    }
}

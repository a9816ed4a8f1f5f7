/*
 * Robolectric tests of the cashier page for three trade types, each reached by logging in to a
 * merchant of that trade. tap() finds a product by its shown name on the goods grid, and each test
 * checks the dialog or row that trade adds. The tests then check the cart line, the list label,
 * the table number on the receipt or the hang-bill row. Rows and dialogs filled in the background
 * are polled with waitFor and waitForDialog.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.dialog.PracPriceDialog;
import com.jalrevo.cloudsalebos.dialog.SelectColorSizeDialog;
import com.jalrevo.cloudsalebos.dialog.TableNoDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier page of each trade the login reply names (store.trade, kept as current_version), logged in to the
 * cloud stand-in's merchant of that trade: 800002 服装 (colour/size goods), 800003 奶茶 (tastes, table numbers),
 * 800004 农贸 (the hang-bill row over the goods).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreVersionTest extends AppTestBase {

    /** Taps the product of this name on the cashier page's goods grid. */
    private static void tap(MainActivity activity, String name) throws InterruptedException {
        // tap() polls until a grid child shows the exact product name; if several match, the last
        // one is used.
        RecyclerView grid = activity.findViewById(R.id.rv_product);
        // A one-element array lets the polling lambda hand back the found view, since a captured
        // local must stay effectively final.
        View[] item = new View[1];
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString())) {
                    item[0] = grid.getChildAt(i);
                }
            }
            return item[0] != null;
        });
        click(item[0]);
    }

    /** The sizes of the colour at this row of the colour/size dialog, laid out. */
    private static RecyclerView sizes(Dialog dialog, int row) {
        // The colour list is measured at 560 wide and up to 2000 tall, then laid out, so its rows
        // exist as children before one is read by index.
        RecyclerView colours = dialog.findViewById(R.id.rv_color_size);
        colours.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        colours.layout(0, 0, 560, colours.getMeasuredHeight());
        return colours.getChildAt(row).findViewById(R.id.rv_size);
    }

    @Test
    public void clothingLineCarriesThePickedColourAndSizeAndTheDialogShowsItsStock() throws Exception {
        // Logs in to merchant 800002, whose login reply selects the clothing cashier page.
        MainActivity main = login("800002", "1001", "123456");
        tap(main, "纯棉T恤");
        Dialog dialog = waitForDialog(SelectColorSizeDialog.class);
        // rows: 白色 (L, M, S) and 黑色 (L, M), sizes in code order; 白色 M is kept in two batches, 5 + 3
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.rv_color_size)).getAdapter() != null
                && text(sizes(dialog, 0).getChildAt(1), R.id.tv_count).equals("库存:8.0"));
        RecyclerView colours = dialog.findViewById(R.id.rv_color_size);
        assertEquals("白色", text(colours.getChildAt(0), R.id.tv_color));
        assertEquals("黑色", text(colours.getChildAt(1), R.id.tv_color));
        assertEquals("M", text(sizes(dialog, 0).getChildAt(1), R.id.tv_size));
        // The first size of the second colour shows a stock of 1.0.
        assertEquals("库存:1.0", text(sizes(dialog, 1).getChildAt(0), R.id.tv_count));

        // A single tap on a size both closes the dialog and adds the cart line for that colour and
        // size.
        click(sizes(dialog, 0).getChildAt(1));
        assertTrue(!dialog.isShowing());
        ProductBean line = cart(main).get(0);
        assertEquals("白色", line.getColorname());
        assertEquals("M", line.getSizename());
        assertEquals("C000101M", line.getCscode());
        assertEquals(59.0, line.getFinalPrice(), 0.001);
        RecyclerView list = main.findViewById(R.id.rv_product_list);
        // idle() lets the sale list bind its new row before its view holder is read.
        idle();
        assertEquals("白色/M", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_color_size));
    }

    @Test
    public void clothingDialogClosedWithoutAChoiceAddsNothing() throws Exception {
        MainActivity main = login("800002", "1001", "123456");
        tap(main, "牛仔裤");
        Dialog dialog = waitForDialog(SelectColorSizeDialog.class);
        // Closing with the close icon adds no line, so the cart stays empty.
        click(dialog.findViewById(R.id.iv_close));
        assertTrue(!dialog.isShowing());
        assertTrue(cart(main).isEmpty());
    }

    @Test
    public void milkTeaTasteWithAnAddedPriceChangesTheLine() throws Exception {
        MainActivity main = login("800003", "1001", "123456");
        tap(main, "珍珠奶茶");
        PracPriceDialog dialog = waitForDialog(PracPriceDialog.class);
        ((EditText) dialog.findViewById(R.id.et_taste)).setText("少糖");
        ((EditText) dialog.findViewById(R.id.et_add_price)).setText("2");
        click(dialog.findViewById(R.id.bt_sure));
        ProductBean line = cart(main).get(0);
        assertEquals("少糖", line.getMemodata());
        assertEquals(14.0, line.getUnitPrice(), 0.001);
        assertEquals(14.0, line.getFinalPrice(), 0.001);
        RecyclerView list = main.findViewById(R.id.rv_product_list);
        idle();
        // The line shows the taste with the added price in two decimals.
        assertEquals("少糖(+2.00)", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_taste));
    }

    @Test
    public void milkTeaSettlementAsksForATableNumberThatThenPrintsOnTheReceipt() throws Exception {
        MainActivity main = login("800003", "1001", "123456");
        SharedPreferencesUtils.put("print_sale_flow_flag", true); // receipt switch on, default USB receipt printer
        tap(main, "矿泉水");
        click(main.findViewById(R.id.iv_settle));
        TableNoDialog ask = waitForDialog(TableNoDialog.class);
        // Cancelling the table-number prompt shows a toast and starts no settlement, so the next
        // started activity is null.
        click(ask.findViewById(R.id.bt_cancel));
        assertEquals("未输入桌台号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.iv_settle));
        ask = waitForDialog(TableNoDialog.class);
        ((EditText) ask.findViewById(R.id.et_input)).setText("A8");
        click(ask.findViewById(R.id.bt_sure));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        // The controller is kept at index 0 of the inherited controllers list.
        controllers.add(0, controller);
        idle();
        SettlementActivity settlement = controller.get();
        // The ticket count is read before paying, so the wait below looks for a new ticket.
        int printed = printerlibs_caysnpos.printedTickets.size();
        ((EditText) settlement.findViewById(R.id.et_amount)).setText("2");
        LinearLayout ways = settlement.findViewById(R.id.ll_pay_way);
        // The cash button is found by its label and pressed after the amount 2 is typed.
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals("现金")) {
                click(ways.getChildAt(i));
            }
        }
        click(settlement.findViewById(R.id.bt_settle));
        // The printed ticket must carry the table number typed at the prompt.
        waitFor(() -> printerlibs_caysnpos.printedTickets.size() > printed);
        assertTrue(printerlibs_caysnpos.printedTickets.get(printed).contains("台号：A8"));
    }

    @Test
    public void marketHungBillsShowInTheRowOverTheGoodsAndATapTakesOneBack() throws Exception {
        MainActivity main = login("800004", "1001", "123456");
        RecyclerView row = main.findViewById(R.id.rv_hangBills);
        // For this trade the hang-bill row over the goods is visible as soon as the page opens.
        assertEquals(View.VISIBLE, row.getVisibility());
        tap(main, "土鸡蛋");
        click(main.findViewById(R.id.tv_hang));
        // Hanging the bill empties the cart; the wait covers the work that finishes in the
        // background.
        waitFor(() -> cart(main).isEmpty());
        tap(main, "老豆腐");
        click(main.findViewById(R.id.tv_hang));
        // After two bills are hung, the row lists both and the cart is empty.
        waitFor(() -> cart(main).isEmpty() && row.getAdapter().getItemCount() == 2);
        idle();

        // Position 0 holds the first bill hung, so tapping it brings back its single 土鸡蛋 line.
        click(row.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, cart(main).size());
        assertEquals("土鸡蛋", cart(main).get(0).getName());
    }
}

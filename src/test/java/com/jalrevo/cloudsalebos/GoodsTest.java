/*
 * Robolectric tests that drive the product screens through their views on a landscape counter
 * layout. A manager logs in, then the 业务 tab's screens are reached by reading the intents the main
 * screen started and building each target activity from that intent with start, which records it
 * in opened. Form input goes through type, pick and tapRow, and each list is laid out at a fixed
 * size so its rows have view holders. Results are checked against the fake cloud's stored products
 * and bills, the local product table and the cashier page's sale lines after a barcode scan. close
 * runs after each test, taking every activity in opened down and emptying the product table.
 */
package com.jalrevo.cloudsalebos;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrevo.cloudsalebos.activity.AddGoodsActivity;
import com.jalrevo.cloudsalebos.activity.AdjustmentQueryActivity;
import com.jalrevo.cloudsalebos.activity.GoodsInfoActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.NewProductActivity;
import com.jalrevo.cloudsalebos.activity.PromotionPlanActivity;
import com.jalrevo.cloudsalebos.activity.PurchaseQueryActivity;
import com.jalrevo.cloudsalebos.activity.PurchaseReturnInquiryActivity;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.fragment.PromotionPlanFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods, business and promotions: adding and editing products, the business page's queries, promotion plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land") // a counter terminal's screen
public class GoodsTest extends AppTestBase {

    /**
     * The logged-in manager's main screen, set by loginAsManager, which each test here calls
     * first; the helpers that tap its tabs or scan at its cashier page read it.
     */
    private MainActivity main;
    /**
     * Every activity built by start, in build order, so close can take each one through pause,
     * stop and destroy; the main screen is never added here.
     */
    private final List<Activity> opened = new ArrayList<>();

    /** A shop on the version that builds combination products, with rapid archiving at the till. */
    @Before
    public void shop() {
        // Runs before each test and so ahead of its login, which means the store version and the
        // EnableRapidArchiving parameter are already on the fake cloud when the app logs in.
        cloud.setStoreVersion(5);
        cloud.setParam("EnableRapidArchiving", "1");
    }

    /**
     * Closes the screens a test opened besides the main screen (AppTestBase closes that one). The local
     * database outlives the test (DbManager keeps it for the whole run), so the products added here are
     * dropped with the rest of the product table; the next login downloads its shop's table again.
     */
    @After
    public void close() {
        // The instrumentation calls the lifecycle steps directly on activities built elsewhere, in
        // the order pause, stop, destroy, which is the order Android takes a visible activity
        // down.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : opened) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        // Runs work posted by the destroy calls before the product table is emptied.
        idle();
        DbManager.getDaoSession().getProductBeanDao().deleteAll();
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible; recording it lets
        // close tear it down, and idle lets its first queued work run before the test touches its
        // views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        idle();
        return activity;
    }

    /** The next activity of the given class that the activity started. */
    private static Intent started(Activity from, Class<?> type) {
        // Drains the shadow's queue of started intents, skipping any whose component is missing or
        // names another class; skipped intents are consumed, so a later call cannot find them.
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Reached once the queue is empty, so the test fails naming the class it expected.
        throw new AssertionError("did not start " + type.getSimpleName());
    }

    /**
     * Sets the text directly with no key events; listeners that watch the field's text still see
     * the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The item views of a list, laid out at a fixed size. */
    private static List<View> items(RecyclerView rv) {
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at an exact 1000 by 2000 size first. Every row must fit in that height, since
        // findViewHolderForAdapterPosition gives null for a row that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        List<View> out = new ArrayList<>();
        // Positions run from 0 to the adapter's count minus one, so the list follows adapter
        // order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return out;
    }

    /** Taps the row of the list whose texts contain the text. */
    private static void tapRow(RecyclerView rv, String text) throws InterruptedException {
        for (View item : items(rv)) {
            // The text must stand whole between separators: searching 饮料 matches a row reading
            // 饮料|12| but not one reading 碳酸饮料|12|, since that row neither starts with 饮料| nor
            // contains |饮料|.
            if (texts(item).startsWith(text + "|") || texts(item).contains("|" + text + "|")) {
                // Only the first matching row is tapped, and the search stops there.
                click(item);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks an entry of the drop-down list that the anchor opens. */
    private static void pick(View anchor, String text) throws InterruptedException {
        // The anchor's click must open a popup; getLatestPopupWindow returns the most recent one,
        // and the assert makes sure it is showing before its list is searched.
        click(anchor);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The entries are the rows of the RecyclerView found inside the popup's content view.
        tapRow(findRecycler(popup.getContentView()), text);
    }

    private static void confirmDialog() throws InterruptedException {
        // Presses the sure button of the most recently shown dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
    }

    private void loginAsManager() throws InterruptedException {
        // Logs in as user 1001 and keeps the resulting main screen for the helpers.
        main = login("1001", "123456");
    }

    /** The business page's product info screen, from the main screen's 业务 tab. */
    private GoodsInfoActivity openGoodsInfo() throws InterruptedException {
        // Selects the 业务 tab, then taps its product info entry; Robolectric only records the
        // started intent, so the screen is built here from that intent.
        click(main.findViewById(R.id.rb_business));
        click(main.findViewById(R.id.ll_goods_info));
        return start(GoodsInfoActivity.class, started(main, GoodsInfoActivity.class));
    }

    /** The add/edit screen the product info screen opened, once its form is filled in. */
    private AddGoodsActivity openAddGoods(GoodsInfoActivity info) throws InterruptedException {
        // The product info screen opens the form for a result, so its intent is taken from the
        // for-result queue, not the plain started queue that started reads.
        AddGoodsActivity add = start(AddGoodsActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        // The form fills in later; the wait ends as soon as either the product type or the name
        // field has text.
        waitFor(() -> text(add, R.id.tv_select_goods_type).length() > 0 || text(add, R.id.et_goods_name).length() > 0);
        // Two suppliers are expected from the fake cloud; a supplier pick made before the list
        // arrives would find no row.
        waitFor(() -> add.getSupplierList().size() == 2);
        idle();
        return add;
    }

    /** Finds 雪碧 on the product info screen and opens it for editing. */
    private AddGoodsActivity editSprite() throws InterruptedException {
        GoodsInfoActivity info = openGoodsInfo();
        // Searches by name, then taps the result row by its barcode, which stands whole in the
        // row's texts.
        type(info, R.id.et_search, "雪碧");
        click(info.findViewById(R.id.bt_search));
        tapRow(info.findViewById(R.id.rv_goods), "6901234567908");
        return openAddGoods(info);
    }

    /** Saves and confirms the result box; the screen hands back the barcode. */
    private static String saveAndConfirm(AddGoodsActivity add, String result) throws InterruptedException {
        click(add.findViewById(R.id.bt_save));
        // Waits for a dialog whose text holds the expected message: 新增商品成功 for a new product and
        // 修改商品成功 for an edit in these tests.
        waitFor(() -> dialogText().contains(result));
        confirmDialog();
        // Confirming the result box finishes the form with RESULT_OK, and its result intent
        // carries the barcode extra returned here.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        return shadowOf(add).getResultIntent().getStringExtra("barcode");
    }

    /** Scans a barcode at the cashier page (the 收银 tab) as a scanner does: code and ENTER. */
    private void scanAtCashier(String code) throws InterruptedException {
        // Switches to the 收银 tab first so its search field is the one on screen.
        click(main.findViewById(R.id.rb_receive));
        EditText search = cashier(main).findViewById(R.id.et_search);
        // The field takes focus so that the ENTER dispatched to the activity goes to it, as a
        // hardware scanner's key would.
        search.requestFocus();
        search.setText(code);
        // A down and an up event make one complete key press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void newCombinationProductWithPointsAndTaxIsSavedAndSoldAtOnce() throws Exception {
        loginAsManager();
        GoodsInfoActivity info = openGoodsInfo();
        tapRow(info.findViewById(R.id.rv_type), "饮料"); // opens the drinks under it
        tapRow(info.findViewById(R.id.rv_type), "碳酸饮料");
        click(info.findViewById(R.id.bt_add));
        AddGoodsActivity add = openAddGoods(info);
        // Waits for the generated barcode before reading it, since it fills in after the form's
        // other fields.
        waitFor(() -> text(add, R.id.et_goods_barcode).length() > 0);
        assertEquals("碳酸饮料", text(add, R.id.tv_select_type));
        String barcode = text(add, R.id.et_goods_barcode); // the code the cloud issued for the category

        type(add, R.id.et_goods_name, "可乐雪碧组合装");
        pick(add.findViewById(R.id.tv_select_goods_unit), "罐");
        pick(add.findViewById(R.id.tv_select_supplier), "华东饮料批发部");
        type(add, R.id.et_goods_purchasing_price, "6");
        type(add, R.id.et_retail_price, "8.5");
        pick(add.findViewById(R.id.tv_select_goods_type), "组合商品");
        // Opens the combination tab, whose list holds one row per component product.
        click(add.findViewById(R.id.tv_tab_type));
        RecyclerView rows = add.findViewById(R.id.recycleView);
        ((EditText) items(rows).get(0).findViewById(R.id.et_barcode)).setText("6901234567892");
        idle(); // a found product adds an empty row for the next one
        ((EditText) items(rows).get(0).findViewById(R.id.et_num)).setText("2");
        ((EditText) items(rows).get(1).findViewById(R.id.et_barcode)).setText("6901234567908");
        // Looks up the second barcode; both product names must then appear among the rows.
        idle();
        assertTrue(texts(rows).contains("可口可乐 330ml") && texts(rows).contains("雪碧 330ml"));
        // The more tab holds the points and tax fields.
        click(add.findViewById(R.id.tv_tab_more));
        // After 按金额 and an amount of 10, the product is expected in the cloud with pointtype 1 and
        // pointbase 10.
        pick(add.findViewById(R.id.tv_jfbl), "按金额");
        type(add, R.id.et_jfje, "10");
        type(add, R.id.et_jfsl, "1");
        // The output tax is given as a rate between 0 and 1 and is checked below as the string
        // 0.13.
        type(add, R.id.et_xxsl, "0.13");

        // The barcode handed back must equal the one issued when the form opened.
        assertEquals(barcode, saveAndConfirm(add, "新增商品成功"));
        JsonObject saved = cloud.product(barcode);
        assertNotNull(saved);
        assertEquals("可乐雪碧组合装", saved.get("name").getAsString());
        // Category and supplier are saved by id, not by name: 碳酸饮料 was chosen and typeid 0101 is
        // checked, 华东饮料批发部 was chosen and vendorid S001 is checked.
        assertEquals("0101", saved.get("typeid").getAsString());
        assertEquals("罐", saved.get("unit").getAsString());
        assertEquals("S001", saved.get("vendorid").getAsString());
        assertEquals(8.5, saved.get("sellprice").getAsDouble(), 0.001);
        // itemtype 2 is checked after 组合商品 was picked.
        assertEquals(2, saved.get("itemtype").getAsInt());
        assertEquals(1, saved.get("pointtype").getAsInt());
        assertEquals(10, saved.get("pointbase").getAsInt());
        assertEquals("0.13", saved.get("outtaxrate").getAsString());
        // Component rows are looked up by the new product's id and come back in the form's row
        // order: the cola with packagenum 2, then the sprite.
        JsonArray parts = cloud.productSizes(saved.get("productid").getAsString());
        assertEquals(2, parts.size());
        assertEquals("P0001", parts.get(0).getAsJsonObject().get("productid").getAsString());
        assertEquals(2, parts.get(0).getAsJsonObject().get("packagenum").getAsInt());
        assertEquals("P0002", parts.get(1).getAsJsonObject().get("productid").getAsString());
        // Exactly one local row carries the barcode, so the save also wrote the product to the
        // local table, and only once.
        assertEquals(1, ProductDaoHelper.queryByCode(barcode).size());

        // Scanning right after the save shows that the cashier resolves the new code in the same
        // session.
        scanAtCashier(barcode);
        waitFor(() -> lines(main).size() == 1);
        assertEquals("可乐雪碧组合装", lines(main).get(0).getName());
        assertEquals(8.5, lines(main).get(0).getFinalPrice(), 0.001);
    }

    /** Each product check refuses to save with its message, and nothing reaches the cloud until all pass. */
    @Test
    public void productChecksRefuseBadInput() throws Exception {
        loginAsManager();
        GoodsInfoActivity info = openGoodsInfo();
        click(info.findViewById(R.id.bt_add));
        AddGoodsActivity add = openAddGoods(info);
        waitFor(() -> text(add, R.id.et_goods_barcode).length() > 0);
        String barcode = text(add, R.id.et_goods_barcode);

        // Each press shows the toast of one failing check; the test fixes one field at a time in
        // the order the checks fire: name, supplier, tax rate, combination details.
        click(add.findViewById(R.id.bt_save));
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_goods_name, "苏打水 350ml");
        click(add.findViewById(R.id.bt_save));
        assertEquals("供应商为空，请重新选择供货商", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.tv_select_supplier), "华东饮料批发部");
        type(add, R.id.et_goods_purchasing_price, "2");
        type(add, R.id.et_retail_price, "3");
        type(add, R.id.et_xxsl, "13"); // a percentage where a rate is wanted
        click(add.findViewById(R.id.bt_save));
        assertEquals("销项税率只能是0~1之间的数", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_xxsl, "0.13");
        pick(add.findViewById(R.id.tv_select_goods_type), "组合商品");
        click(add.findViewById(R.id.bt_save));
        assertEquals("请输入组合信息", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the cloud, so the issued barcode still has no product.
        assertNull(cloud.product(barcode));

        pick(add.findViewById(R.id.tv_select_goods_type), "普通商品");
        type(add, R.id.et_goods_barcode, "6901234567892"); // the cola's barcode
        click(add.findViewById(R.id.bt_save));
        // The clash shows in a dialog rather than a toast, naming the barcode and the product that
        // holds it.
        waitFor(() -> dialogText().contains("条码[6901234567892]已被商品[可口可乐 330ml]使用"));
        // The cola keeps its name, so the clashing save did not overwrite it.
        assertEquals("可口可乐 330ml", cloud.product("6901234567892").get("name").getAsString());
        assertFalse(add.isFinishing()); // the form stays open for a fix
    }

    /**
     * Editing 雪碧's retail price from 3.0 to 3.8 changes the cloud record, the local table and the
     * price the cashier charges.
     */
    @Test
    public void editedSalePriceIsUsedByTheCashier() throws Exception {
        loginAsManager();
        AddGoodsActivity add = editSprite();
        assertEquals("雪碧 330ml", text(add, R.id.et_goods_name));
        assertEquals("3.0", text(add, R.id.et_retail_price));
        // The supplier is picked again so the supplier check, seen refusing an empty supplier in
        // productChecksRefuseBadInput, passes.
        pick(add.findViewById(R.id.tv_select_supplier), "华东饮料批发部");
        type(add, R.id.et_retail_price, "3.8");

        assertEquals("6901234567908", saveAndConfirm(add, "修改商品成功"));
        assertEquals(3.8, cloud.product("6901234567908").get("sellprice").getAsDouble(), 0.001);
        // The product id stays P0002, so the edit updated the existing product rather than adding
        // one.
        assertEquals("P0002", cloud.product("6901234567908").get("productid").getAsString());
        // The local copy holds the new price too, before the scan below.
        assertEquals(3.8, ProductDaoHelper.queryByCode("6901234567908").get(0).getSellprice(), 0.001);

        scanAtCashier("6901234567908");
        waitFor(() -> lines(main).size() == 1);
        assertEquals(3.8, lines(main).get(0).getFinalPrice(), 0.001);
    }

    /** The second and third member and trade prices of an edited product are shown and kept, not saved as 0. */
    @Test
    public void editingAProductKeepsItsSecondAndThirdPrices() throws Exception {
        loginAsManager();
        AddGoodsActivity add = editSprite();
        // The second member price is shown on the form at 2.8 when the edit opens.
        assertEquals("2.8", text(add, R.id.et_member_price_two));
        pick(add.findViewById(R.id.tv_select_supplier), "华东饮料批发部");

        saveAndConfirm(add, "修改商品成功");
        JsonObject saved = cloud.product("6901234567908");
        // The prices left untouched on the form keep their stored values, 2.8, 2.8 and 3.0.
        assertEquals(2.8, saved.get("mprice2").getAsDouble(), 0.001);
        assertEquals(2.8, saved.get("mprice3").getAsDouble(), 0.001);
        assertEquals(3.0, saved.get("pfprice3").getAsDouble(), 0.001);
    }

    /**
     * A scanned code the shop does not know opens the new-product screen for a result, and the
     * product saved there joins the sale when the result comes back.
     */
    @Test
    public void unknownBarcodeAtTheCashierIsCreatedAndSold() throws Exception {
        loginAsManager();
        scanAtCashier("6920000000031");
        // A one-element array lets the lambda, which may only use effectively final locals, store
        // the intent it finds.
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Each poll drains every for-result intent, keeping the one for NewProductActivity;
            // other started screens are discarded.
            while ((next = shadowOf(main).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null
                        && NewProductActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        // receiveResult below matches the result to its request by this intent, so the request
        // code it carries is pinned here.
        assertEquals(24, opened[0].requestCode);
        NewProductActivity create = start(NewProductActivity.class, opened[0].intent);
        // The scanned code is prefilled in the form.
        assertEquals("6920000000031", text(create, R.id.et_product_code));

        type(create, R.id.et_product_name, "绿茶 500ml");
        // The category choice puts a list into the window's view tree, found by a depth-first
        // search.
        click(create.findViewById(R.id.ll_category));
        ListView categories = findListView(create.getWindow().getDecorView());
        for (int i = 0; i < categories.getCount(); i++) {
            // Clicks each row whose item equals 茶饮; the items are compared as strings and other
            // rows are left alone.
            if ("茶饮".equals(categories.getItemAtPosition(i))) {
                categories.performItemClick(null, i, i);
            }
        }
        type(create, R.id.et_unit, "瓶");
        type(create, R.id.et_sell_price, "4");
        click(create.findViewById(R.id.bt_sure));
        // Waits until the screen finishes, then checks that it finished with RESULT_OK.
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject saved = cloud.product("6920000000031");
        // 茶饮 was saved as typeid 0102.
        assertEquals("0102", saved.get("typeid").getAsString());
        assertEquals(4, saved.get("sellprice").getAsDouble(), 0.001);

        // Robolectric does not pass results between activities by itself, so the new screen's
        // result intent is handed to the main screen under the original request.
        shadowOf(main).receiveResult(opened[0].intent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        idle();
        assertEquals(1, lines(main).size());
        assertEquals("绿茶 500ml", lines(main).get(0).getName());
        assertEquals(4, lines(main).get(0).getFinalPrice(), 0.001);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView lv = findListView(((ViewGroup) view).getChildAt(i));
                if (lv != null) {
                    return lv;
                }
            }
        }
        return null;
    }

    /** Sets the date range of a query screen and queries. */
    private static void query(Activity screen, String start, String end) throws InterruptedException {
        // Dates are typed as yyyy-MM-dd text into the two fields before the query button is
        // pressed.
        type(screen, R.id.et_sell_start_time, start);
        type(screen, R.id.et_sell_end_time, end);
        click(screen.findViewById(R.id.bt_query));
    }

    private static int rowCount(Activity screen, int listId) {
        // Counts adapter items, not laid-out rows, so it works before the list is measured.
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void businessQueriesListTheCloudsBillsBetweenTwoDates() throws Exception {
        loginAsManager();
        click(main.findViewById(R.id.rb_business));
        click(main.findViewById(R.id.ll_rkcx));
        PurchaseQueryActivity purchases = start(PurchaseQueryActivity.class, started(main, PurchaseQueryActivity.class));
        query(purchases, "2024-03-01", "2024-03-31");
        waitFor(() -> rowCount(purchases, R.id.rv_bill) == 2); // the April bill is outside
        RecyclerView bills = purchases.findViewById(R.id.rv_bill);
        // Each bill number must stand whole, followed by a separator, in the list's texts.
        assertTrue(texts(bills).contains("CG20240301001|") && texts(bills).contains("CG20240315002|"));
        // Tapping a bill fills the detail list and the totals below.
        tapRow(bills, "CG20240301001");
        assertEquals(2, rowCount(purchases, R.id.rv_bill_info));
        assertTrue(texts(purchases.findViewById(R.id.rv_bill_info)).contains("可口可乐 330ml"));
        // Totals are joined as quantity|gift|amount: 100, 4 and 200.00 for this bill.
        assertEquals("100|4|200.00", text(purchases, R.id.tv_all_qty) + "|" + text(purchases, R.id.tv_all_give)
                + "|" + text(purchases, R.id.tv_all_amt));

        // The 业务 page is still showing, so its return query entry is tapped without selecting the
        // tab again.
        click(main.findViewById(R.id.ll_thcx));
        PurchaseReturnInquiryActivity returns = start(PurchaseReturnInquiryActivity.class, started(main, PurchaseReturnInquiryActivity.class));
        query(returns, "2024-03-01", "2024-03-31");
        waitFor(() -> rowCount(returns, R.id.rv_bill) == 1);
        assertTrue(texts(returns.findViewById(R.id.rv_bill)).contains("TH20240310001|"));

        click(main.findViewById(R.id.ll_tzcx));
        AdjustmentQueryActivity adjustments = start(AdjustmentQueryActivity.class, started(main, AdjustmentQueryActivity.class));
        // This range ends on the 10th.
        query(adjustments, "2024-03-01", "2024-03-10");
        waitFor(() -> rowCount(adjustments, R.id.rv_bill) == 1); // the 12th is outside
        tapRow(adjustments.findViewById(R.id.rv_bill), "TZ20240305001");
        // The four counts of TZ20240305001 joined in the order pc, change, rk and get.
        assertEquals("2|1|3|2", text(adjustments, R.id.tv_pc_num) + "|" + text(adjustments, R.id.tv_change_num)
                + "|" + text(adjustments, R.id.tv_rk_num) + "|" + text(adjustments, R.id.tv_get_num));
    }

    @Test
    public void promotionPlanShowsTheProductsPromotionAndItsMarkedGift() throws Exception {
        loginAsManager();
        // Each scan of the same barcode is expected to add a line, and each waits for its line
        // before the next scan.
        for (int i = 0; i < 4; i++) {
            scanAtCashier("6901234567922"); // 薯片 6.5, four make 26 of the 20 needed
            int count = i + 1;
            waitFor(() -> lines(main).size() == count);
        }
        // Settling a sale that meets the promotion opens the plan screen for a result.
        click(cashier(main).findViewById(R.id.iv_settle));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PromotionPlanActivity.class.getName(), opened.intent.getComponent().getClassName());
        PromotionPlanActivity plan = start(PromotionPlanActivity.class, opened.intent);
        RecyclerView gifts = plan.findViewById(R.id.rv_promotion_plan);
        // One gift row is expected once the plan has loaded.
        waitFor(() -> gifts.getAdapter().getItemCount() == 1);

        assertTrue(texts(plan.findViewById(R.id.rv_left)).contains("全场满20送巧克力"));
        View gift = items(gifts).get(0);
        assertTrue(texts(gift).contains("巧克力 43g"));
        CheckBox marked = gift.findViewById(R.id.cb_select);
        assertTrue(marked.isChecked()); // the plan gives one gift, so the first is marked
        // The plan's first fragment holds the chosen gifts; the marked gift is product P0005.
        PromotionPlanFragment page = (PromotionPlanFragment) plan.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, page.getList().size());
        assertEquals("P0005", page.getList().get(0).getProductid());
        // Unticking the gift removes it from the fragment's list.
        click(marked);
        assertTrue(page.getList().isEmpty());
    }
}

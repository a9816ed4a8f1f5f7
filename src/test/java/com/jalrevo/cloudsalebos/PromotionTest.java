/*
 * Robolectric tests of promotions, run both through the cashier page and by calling the promotion
 * rule utilities directly. Before each test the Rx io scheduler is swapped for a counting
 * executor, so quiet() can wait until the main looper and all background work have settled;
 * loginAndWait relies on this before any tile is tapped. Page tests tap tiles and then read the
 * cart lines, totals and dialogs, plus the static fields handed to SettlementActivity. Rule tests
 * take a JSON copy of the store's promotions from masters(), change one field, and price lines the
 * same way ReceiveMoneyFragment does. After each test, settle() drains the pending work and only
 * then resets RxJavaPlugins.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.PromotionPlanActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionStoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.MpPtItem;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionSendBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.utils.BuyOneSendOneUtils;
import com.jalrevo.cloudsalebos.utils.FullSendProductUtils;
import com.jalrevo.cloudsalebos.utils.MemberLimitUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Promotions on the cashier page (special price, buy one get one, full-amount gift, promotion limit) and
 * the rules behind them (PriceUtils, BuyOneSendOneUtils, FullSendProductUtils, MemberLimitUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends AppTestBase {

    // ------------------------------------------------------------------ cashier page helpers

    /** Work the app hands to Rx's io scheduler, counted so a test can wait until it is all done. */
    private static final AtomicInteger ioRunning = new AtomicInteger();
    /**
     * A cached pool starts a new thread whenever none is free, so a task the app schedules never
     * waits behind another task for a thread.
     */
    private static final ExecutorService ioPool = Executors.newCachedThreadPool();
    /**
     * The counter goes up when the task is handed over, not when it starts running. A task that is
     * queued but not yet begun therefore still counts as pending work for quiet().
     */
    private static final Scheduler io = Schedulers.from(task -> {
        ioRunning.incrementAndGet();
        // Each task is wrapped in a runnable so the pool thread can decrement the counter once the
        // task finishes.
        ioPool.execute(() -> {
            try {
                task.run();
            } finally {
                // The decrement sits in finally, so a task that throws still releases its count.
                // Otherwise quiet() would wait out its whole ten seconds.
                ioRunning.decrementAndGet();
            }
        });
    });

    /**
     * The handler has to be installed before login, because any Schedulers.io() call made earlier
     * would not be counted.
     */
    @Before
    public void countIoWork() {
        // The handler ignores the default scheduler it receives and always returns the counting
        // one.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
    }

    /** Lets the app's background work of this test finish, so none of it runs into the next test. */
    @After
    public void settle() throws InterruptedException {
        // Draining has to come before the reset. If the reset came first, work still running could
        // post to the looper while the next test is already underway.
        quiet();
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until no io work is running and nothing more is posted. */
    private static void quiet() throws InterruptedException {
        // calm counts how many rounds in a row found everything idle. Three in a row are needed
        // because a finishing io task can post to the main looper just after one check. For
        // example: idle, idle, then a task posts, and calm drops back to 0.
        int calm = 0;
        // The loop stops after ten seconds even if the app never goes quiet. It returns without
        // failing, so a later assertion reports the problem instead.
        long end = System.currentTimeMillis() + 10000;
        while (calm < 3 && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
            // A round counts as calm only if both hold: no io task is counted and the main looper
            // has nothing due.
            calm = ioRunning.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? calm + 1 : 0;
        }
    }

    /** Logs in and waits until the main screen has downloaded the base data and the cashier page has re-read it. */
    private static MainActivity loginAndWait(String user, String password) throws Exception {
        MainActivity main = login(user, password);
        // The base-data download shows a ProgressDialog. Waiting until no such dialog is showing,
        // and then running quiet(), lets the cashier page finish re-reading the downloaded data.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        quiet();
        return main;
    }

    /** Taps the product tile whose texts contain the name. */
    private static void tap(MainActivity main, String name) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.rv_product);
        // The grid is given a fixed 1000 by 1000 area so RecyclerView creates tile views. A tile
        // laid out beyond that area has no child view, so the method ends in the AssertionError.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Tiles are matched by containment, so a short name such as 薯片 matches a tile whose
            // text also holds the size.
            if (texts(grid.getChildAt(i)).contains(name)) {
                Thread.sleep(250);
                grid.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The method returns null both when no dialog was ever shown and when the latest one is
        // dismissed. This lets waitFor poll it until a dialog appears.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The SettlementActivity intent among those the main screen started so far, or null. */
    private static Intent startedSettlement(MainActivity main) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns. Intents skipped on the way to the
        // SettlementActivity one are lost, and a second call returns null unless another activity
        // is started.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            // Intents with no component are skipped without reading their class name.
            if (intent.getComponent() != null && SettlementActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** What the cashier page handed to SettlementActivity (its static fields). */
    @SuppressWarnings("unchecked")
    private static <T> T handedOver(String field) throws Exception {
        // The field is static and read without an instance. It holds whatever the cashier page
        // last stored, and a wrong field name throws NoSuchFieldException.
        java.lang.reflect.Field f = SettlementActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(null);
    }

    // ------------------------------------------------------------------ rule helpers

    /** The promotions of this store as the cashier page reads them (BuyOneSendOneUtils.getPDetailList). */
    private static List<PromotionBean> masters() {
        // Serialising to JSON and parsing back gives new objects. A test can change their dates,
        // stores or details without changing the promotions the app itself holds.
        return JSON.parseObject(JSON.toJSONString(BuyOneSendOneUtils.getFilterList(new HashMap<>())),
                new TypeReference<List<PromotionBean>>() {
                });
    }

    private static PromotionBean master(List<PromotionBean> masters, String billid) {
        // The first promotion with a matching billid is returned. A missing billid fails the test
        // instead of returning null.
        for (PromotionBean m : masters) {
            if (billid.equals(m.getBillid())) {
                return m;
            }
        }
        throw new AssertionError("no promotion " + billid);
    }

    private static List<PromotionDetailBean> details(List<PromotionBean> masters) {
        // The detail lists of all promotions are joined in promotion order, matching the separate
        // details argument the utilities take.
        List<PromotionDetailBean> details = new ArrayList<>();
        for (PromotionBean m : masters) {
            details.addAll(m.getDetailList());
        }
        return details;
    }

    /** A cart line of the product as the cashier page builds it (a copy of the local product). */
    private static ProductBean line(String productid, double qty) {
        // The first product matching the id is used. The unit price is the sell price and the
        // final price is the sell price times the quantity; for example, P0004 at 6.5 with qty 4
        // gives 26.0.
        ProductBean p = ProductDaoHelper.queryByProductId(productid).get(0).clone();
        p.setQty(qty);
        p.setUnitPrice(p.getSellprice());
        p.setFinalPrice(p.getSellprice() * qty);
        return p;
    }

    /** Prices a new line of the product against the cart, as ReceiveMoneyFragment.setProduct does. */
    private static double price(String productid, List<PromotionBean> masters, MemberBean member, List<ProductBean> cart) {
        // A single unit of the product is priced, as when a tile is tapped once.
        return price(line(productid, 1), masters, member, cart);
    }

    private static double price(ProductBean product, List<PromotionBean> masters, MemberBean member, List<ProductBean> cart) {
        // The cart is copied so the caller's list stays unchanged. The new line is appended last,
        // as the cashier page does with a freshly added line.
        List<ProductBean> newDatas = new ArrayList<>(cart);
        newDatas.add(product);
        // The starting price passed in is the line's own unit price. A line already priced by an
        // earlier call therefore starts from that price and not from the sell price.
        return PriceUtils.getUnitPrice(product, details(masters), masters, member, newDatas, true,
                DbManager.getDaoSession().getMemberTypeBeanDao().loadAll(), product.getUnitPrice(),
                PromotionStoreDaoHelper.queryAll(), false);
    }

    /** Member V0001 (type 01) as the cloud's member search returns it; birthday never today. */
    private static MemberBean member(String typeid) {
        // Only the fields the promotion and card-limit rules read are filled in. Status and card
        // status are 1 and the balance is 100.
        MemberBean m = new MemberBean();
        m.setVipid("M0001");
        m.setVipno("V0001");
        m.setVipname("张三");
        m.setTypeid(typeid);
        m.setStatus(1);
        m.setCardstatus(1);
        m.setValidflag(0);
        m.setNowmoney(100);
        // The birthday falls six months away from today in 1990. The day of the month may be
        // clamped, but the month always differs from today's, so no birthday rule ever applies.
        m.setBirthday(LocalDate.now().plusMonths(6).withYear(1990).toString());
        return m;
    }

    private static String day(int plusDays) {
        // The string has the same form as the promotion date fields. day(-1) is the start of
        // yesterday and day(1) is the start of tomorrow.
        return LocalDate.now().plusDays(plusDays) + " 00:00:00";
    }

    // ------------------------------------------------------------------ jobs through the cashier page

    @Test
    public void addingIcedTeaGivesTheLineThePromotionPrice() throws Exception {
        MainActivity main = loginAndWait("1002", "111111");
        tap(main, "冰红茶");

        ProductBean tea = lines(main).get(0);
        assertEquals(1, lines(main).size());
        // Iced tea sells at 3.5 retail. Promotion CX0001 lowers both the unit and the final price
        // to 2.5.
        assertEquals(2.5, tea.getUnitPrice(), 0.001);
        assertEquals(2.5, tea.getFinalPrice(), 0.001);
        assertEquals("CX0001", tea.getBillid());
        assertEquals("￥ 2.5", total(main));
    }

    @Test
    public void addingColaAddsAFreeColaLine() throws Exception {
        MainActivity main = loginAndWait("1002", "111111");
        tap(main, "可口可乐");

        List<ProductBean> lines = lines(main);
        // The bought line comes first and the free line second. They are linked by the gift's
        // unique key in the bought line's free product list.
        assertEquals(2, lines.size());
        ProductBean bought = lines.get(0);
        ProductBean gift = lines.get(1);
        assertEquals("可口可乐 330ml", bought.getName());
        assertEquals(3.0, bought.getFinalPrice(), 0.001);
        assertFalse(bought.getPresented());
        assertEquals("可口可乐 330ml", gift.getName());
        assertEquals(1, gift.getQty(), 0.001);
        assertEquals(0, gift.getFinalPrice(), 0.001);
        assertTrue(gift.getPresented());
        assertEquals("可乐买一送一", gift.getPromotionName());
        assertEquals(Collections.singletonList(gift.getUniqueKey()), bought.getFreeProducts());
        // The total counts only the paid line: 3.0 plus 0 for the gift.
        assertEquals("￥ 3.0", total(main));
    }

    @Test
    public void settlingTwentyOrMoreOffersTheChocolateAndHandsItToSettlement() throws Exception {
        MainActivity main = loginAndWait("1001", "123456");
        for (int i = 0; i < 4; i++) {
            tap(main, "薯片");
        }
        // Four taps of chips at 6.5 each give 26.0, which passes the 20 threshold of the
        // full-amount gift.
        assertEquals("￥ 26.0", total(main));
        click(main.findViewById(R.id.iv_settle));

        // receiveResult looks the request up by this intent, so the result later reaches the main
        // screen under the request code checked here.
        ShadowActivity.IntentForResult plan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PromotionPlanActivity.class.getName(), plan.intent.getComponent().getClassName());
        assertEquals(1212, plan.requestCode);
        // The plan screen is built from the very intent the main screen started, so it reads the
        // cart exactly as it was handed over.
        PromotionPlanActivity planScreen = Robolectric.buildActivity(PromotionPlanActivity.class, plan.intent).setup().get();
        RecyclerView gifts = planScreen.findViewById(R.id.rv_promotion_plan);
        // The gift list loads in the background, so the test waits until its one row is present.
        waitFor(() -> gifts.getAdapter().getItemCount() == 1);
        RecyclerView plans = planScreen.findViewById(R.id.rv_left);
        // The plan list needs a layout pass before its rows exist as child views that can be
        // clicked.
        plans.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 600, 600);
        assertTrue(texts(plans).contains("全场满20送巧克力"));
        click(plans.getChildAt(0).findViewById(R.id.cb_select)); // take this plan
        click(planScreen.findViewById(R.id.bt_sure));

        assertTrue(planScreen.isFinishing());
        // Robolectric does not pass results between activities that were built separately. The
        // plan screen's code and intent are therefore handed back by hand, after bt_sure has set
        // them.
        shadowOf(main).receiveResult(plan.intent, shadowOf(planScreen).getResultCode(), shadowOf(planScreen).getResultIntent());
        idle();
        assertTrue(startedSettlement(main) != null);
        // The static fields are read only after the settlement start is confirmed, since they are
        // filled as part of that step.
        List<ProductBean> sendList = handedOver("sendList");
        assertEquals(1, sendList.size());
        assertEquals("P0005", sendList.get(0).getProductid());
        assertEquals(0, sendList.get(0).getFinalPrice(), 0.001);
        assertTrue(sendList.get(0).getPresented());
        // Each of the four taps left its own line, so four chip lines are handed over.
        assertEquals(4, this.<List<ProductBean>>handedOver("productList").size());
    }

    @Test
    public void memberBuyingOverThePromotionLimitPaysRetailForTheRest() throws Exception {
        // With 49 of the 50 units sold, one promotion unit is left for this member.
        cloud.addPromotionSold("P0003", 49); // 49 of the 50 promotion units are sold already
        MainActivity main = loginAndWait("1001", "123456");
        click(main.findViewById(R.id.ll_member));
        // The member dialog is used in two steps. The first bt_sure searches for V0001, and the
        // second confirms once the card name has loaded.
        Dialog select = shownDialog();
        ((EditText) select.findViewById(R.id.et_input)).setText("V0001");
        click(select.findViewById(R.id.bt_sure));
        waitFor(() -> ((TextView) select.findViewById(R.id.tv_card_name)).getText().toString().contains("张三"));
        click(select.findViewById(R.id.bt_sure));
        assertTrue(((TextView) main.findViewById(R.id.tv_member)).getText().toString().contains("V0001"));
        tap(main, "冰红茶");
        tap(main, "冰红茶");
        // Both teas show 2.5 until the limit is checked at settlement: 2 times 2.5 equals 5.0.
        assertEquals("￥ 5.0", total(main));

        click(main.findViewById(R.id.iv_settle));
        waitFor(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("促销限量提示"));
        Dialog limit = shownDialog();
        // Two units are wanted but only one is left, so the prompt lists both numbers.
        assertTrue(texts(limit.getWindow().getDecorView()).contains("本次数量：2    剩余促销数量：1"));
        click(limit.findViewById(R.id.bt_sure)); // 继续结算

        List<ProductBean> lines = lines(main);
        assertEquals(2.5, lines.get(0).getUnitPrice(), 0.001);
        // Only the unit still in stock keeps 2.5. The second tea drops to the member price: 3.5
        // times 0.95 is 3.325, shown as 3.33.
        assertEquals(3.33, lines.get(1).getUnitPrice(), 0.001); // back to the member price (95%)
        Dialog payByCard = shownDialog();
        assertTrue(texts(payByCard.getWindow().getDecorView()).contains("是否立即使用储值卡付款？"));
        click(payByCard.findViewById(R.id.bt_sure));

        assertTrue(startedSettlement(main) != null);
        assertEquals("V0001", this.<MemberBean>handedOver("memberBean").getVipno());
        // The amount is 2.5 plus 3.33, which is 5.83.
        assertEquals(5.83, (double) handedOver("money"), 0.001); // the card may pay it all (no card limit on type 01)
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void specialPriceOnlyWithinItsDatesWeekdaysAndStores() throws Exception {
        loginAndWait("1002", "111111");
        List<ProductBean> empty = new ArrayList<>();
        // With nothing changed, CX0001 prices tea at 2.5. Each changed copy below falls back to
        // the 3.5 retail price.
        assertEquals(2.5, price("P0003", masters(), null, empty), 0.001);

        List<PromotionBean> ms = masters();
        master(ms, "CX0001").setEnddate(day(-1)); // ended yesterday
        assertEquals(3.5, price("P0003", ms, null, empty), 0.001);
        ms = masters();
        master(ms, "CX0001").setStartdate(day(1)); // starts tomorrow
        assertEquals(3.5, price("P0003", ms, null, empty), 0.001);
        ms = masters();
        // today % 7 + 1 always differs from today. For example, 3 gives 4 and 7 gives 1, so the
        // promotion runs on some other weekday.
        int today = TimeUtils.getWeekByTime(System.currentTimeMillis());
        master(ms, "CX0001").setEffectday(String.valueOf(today % 7 + 1)); // only on another weekday
        assertEquals(3.5, price("P0003", ms, null, empty), 0.001);

        // a promotion of another store is not read for this one; one of this store is
        PromotionStoreBean store = DbManager.getDaoSession().getPromotionStoreBeanDao().queryBuilder().list().stream()
                .filter(r -> "CX0001".equals(r.getSbillid())).findFirst().get();
        try {
            // A store id other than the current one hides CX0001 from the current store even
            // though its other rules still match.
            store.setSid("99");
            DbManager.getDaoSession().getPromotionStoreBeanDao().update(store);
            assertEquals(3.5, price("P0003", masters(), null, empty), 0.001);
            // With the row pointing at the current store again, the mdstore text is also set on
            // the copy, and the price returns to 2.5.
            store.setSid(SpHelpUtils.getCurrentStoreSid());
            DbManager.getDaoSession().getPromotionStoreBeanDao().update(store);
            ms = masters();
            master(ms, "CX0001").setMdstore("示例便利店|");
            assertEquals(2.5, price("P0003", ms, null, empty), 0.001);
        } finally {
            // The row's sid is written back to "0" whichever assertion failed, so the stored row
            // is left in one known state.
            store.setSid("0");
            DbManager.getDaoSession().getPromotionStoreBeanDao().update(store);
        }
    }

    @Test
    public void memberOnlySpecialPriceNeedsAMemberOfItsType() throws Exception {
        loginAndWait("1002", "111111");
        List<ProductBean> empty = new ArrayList<>();
        List<PromotionBean> ms = masters();
        master(ms, "CX0001").setSalebound(3); // members only, every member type
        // With members only, a walk-in customer pays 3.5 and a member of any type pays 2.5.
        assertEquals(3.5, price("P0003", ms, null, empty), 0.001);
        assertEquals(2.5, price("P0003", ms, member("01"), empty), 0.001);

        master(ms, "CX0001").setViptypeid("02"); // gold members only: a normal member gets his 95%
        // Once the promotion is limited to type 02, a type 01 member gets only the 95% member
        // price: 3.5 times 0.95, shown as 3.33.
        assertEquals(3.33, price("P0003", ms, member("01"), empty), 0.001);
        assertEquals(2.5, price("P0003", ms, member("02"), empty), 0.001);

        master(ms, "CX0001").setSalebound(2); // walk-in customers only
        assertEquals(3.33, price("P0003", ms, member("01"), empty), 0.001);
        assertEquals(2.5, price("P0003", ms, null, empty), 0.001);
    }

    @Test
    public void limitedSpecialPriceStopsAtTheLimit() throws Exception {
        loginAndWait("1002", "111111");
        List<PromotionBean> ms = masters();
        // The limit is stored as text. "2" caps the promotion price at two units across the cart.
        master(ms, "CX0001").getDetailList().get(0).setLimitnum("2");
        List<ProductBean> cart = new ArrayList<>();
        // Each new line is priced against the lines already in the cart. The first and second get
        // 2.5, and the third finds two promotion units used and pays 3.5.
        for (double expected : new double[]{2.5, 2.5, 3.5}) {
            ProductBean tea = line("P0003", 1);
            tea.setUnitPrice(price(tea, ms, null, cart));
            assertEquals(expected, tea.getUnitPrice(), 0.001);
            cart.add(tea);
        }
        // One line of quantity 3 is already over the limit of 2, so the whole line is priced at
        // retail.
        assertEquals(3.5, price(line("P0003", 3), ms, null, new ArrayList<>()), 0.001); // one line over the limit
    }

    @Test
    public void buyOneSendOneOnlyWhenTheBoughtQuantityEarnsAGift() throws Exception {
        loginAndWait("1002", "111111");
        // The gift line is linked to the bought line by its unique key, so each bought line needs
        // one.
        ProductBean cola = keyed(line("P0001", 1));
        List<PromotionBean> ms = masters();
        assertTrue(BuyOneSendOneUtils.isFullSendProduct(cola, Arrays.asList(cola), ms, null));
        // The callback does nothing here; only the returned list is checked.
        List<ProductBean> cart = BuyOneSendOneUtils.updateProductList(cola, new ArrayList<>(Arrays.asList(cola)), ms, null, (l, s) -> { });
        assertEquals(2, cart.size());
        assertFalse(BuyOneSendOneUtils.isFullSendProduct(cola, cart, ms, null)); // the gift is given already

        ProductBean three = keyed(line("P0001", 3));
        cart = BuyOneSendOneUtils.updateProductList(three, new ArrayList<>(Arrays.asList(three)), ms, null, (l, s) -> { });
        // With repeated gifts, buying three colas earns a free line of quantity 3.
        assertEquals(3, cart.get(1).getQty(), 0.001); // repeated: one free per one bought
        ms = masters();
        master(ms, "CX0002").setRepeatpresent(0);
        cart = BuyOneSendOneUtils.updateProductList(three, new ArrayList<>(Arrays.asList(three)), ms, null, (l, s) -> { });
        // With repeatpresent at 0, the gift is given once whatever quantity is bought.
        assertEquals(1, cart.get(cart.size() - 1).getQty(), 0.001); // not repeated: one free only

        ms = masters();
        // Once one cola no longer reaches the start quantity, no gift is earned.
        master(ms, "CX0002").getDetailList().get(0).setBeginnum("2"); // buy two get one
        assertFalse(BuyOneSendOneUtils.isFullSendProduct(cola, Arrays.asList(cola), ms, null));
        ms = masters();
        master(ms, "CX0002").setEnddate(day(-1));
        assertFalse(BuyOneSendOneUtils.isFullSendProduct(cola, Arrays.asList(cola), ms, null));
        ms = masters();
        master(ms, "CX0002").setSalebound(0); // gold members only
        master(ms, "CX0002").setViptypeid("02");
        assertFalse(BuyOneSendOneUtils.isFullSendProduct(cola, Arrays.asList(cola), ms, null));
        assertFalse(BuyOneSendOneUtils.isFullSendProduct(cola, Arrays.asList(cola), ms, member("01")));
        assertTrue(BuyOneSendOneUtils.isFullSendProduct(cola, Arrays.asList(cola), ms, member("02")));
    }

    @Test
    public void fullAmountGiftOnlyFromTwentyOfPromotionGoods() throws Exception {
        loginAndWait("1002", "111111");
        List<PromotionBean> ms = masters();
        // Three bags at 6.5 make 19.5, below 20, so no plan is offered. Four bags make 26, which
        // earns plan CX0003 of promotion type 2.
        assertTrue(fullSend(ms, null, line("P0004", 3)).isEmpty()); // 19.5
        List<ProductBean> plans = fullSend(ms, null, line("P0004", 4)); // 26
        assertEquals(1, plans.size());
        assertEquals("CX0003", plans.get(0).getFbillid());
        assertEquals(2, plans.get(0).getPromotionType());
        // Goods that take no promotion give null, not an empty list.
        assertNull(fullSend(ms, null, line("P0006", 3))); // 23.4 of bananas, which take no promotion

        MpPtItem chocolate = new MpPtItem();
        chocolate.setProductid("P0005");
        chocolate.setStatus(1);
        // An MpPtItem row with status 1 takes the chocolate out of the count. So 19.5 plus 5.0
        // still counts only as 19.5, and the row is deleted in the finally block.
        DbManager.getDaoSession().getMpPtItemDao().insert(chocolate);
        try {
            assertTrue(fullSend(ms, null, line("P0004", 3), line("P0005", 1)).isEmpty()); // 24.5 with 5 excluded
        } finally {
            DbManager.getDaoSession().getMpPtItemDao().delete(chocolate);
        }

        // ms is still the copy from the start of the test, since the blocks above changed no
        // promotion.
        master(ms, "CX0003").setEnddate(day(-1));
        assertTrue(fullSend(ms, null, line("P0004", 4)).isEmpty());
        ms = masters();
        master(ms, "CX0003").setSalebound(3); // members only
        assertTrue(fullSend(ms, null, line("P0004", 4)).isEmpty());
        assertEquals(1, fullSend(ms, member("01"), line("P0004", 4)).size());
    }

    @Test
    public void quantityGiftCountsTheUnitsOfAllItsProducts() throws Exception {
        loginAndWait("1002", "111111");
        List<PromotionBean> ms = masters();
        PromotionBean gift = master(ms, "CX0003");
        // With fulltype 2 the threshold of 3 counts units, not money. One P0004 and one P0002 make
        // 2 units; two P0004 and one P0002 make 3.
        gift.setItemtype(0); // by product: 3 units of P0004 and P0002 together earn the chocolate
        gift.setFulltype(2);
        gift.setUpmoney("3");
        List<PromotionDetailBean> goods = new ArrayList<>();
        for (String productid : new String[]{"P0004", "P0002"}) {
            PromotionDetailBean d = new PromotionDetailBean();
            d.setMbillid("CX0003");
            d.setProductid(productid);
            goods.add(d);
        }
        gift.setDetailList(goods);
        assertTrue(fullSend(ms, null, line("P0004", 1), line("P0002", 1)).isEmpty()); // 2 units
        assertEquals(1, fullSend(ms, null, line("P0004", 2), line("P0002", 1)).size());
    }

    @Test
    public void goodsThatEarnedAVendorGiftDoNotCountAgainForAChooseXRule() throws Exception {
        loginAndWait("1002", "111111");
        List<PromotionBean> ms = masters();
        PromotionBean gift = master(ms, "CX0003");
        gift.setItemtype(4); // by vendor: 20 of vendor V01's goods earn the chocolate
        PromotionDetailBean vendor = new PromotionDetailBean();
        vendor.setMbillid("CX0003");
        vendor.setProductid("V01");
        gift.setDetailList(new ArrayList<>(Collections.singletonList(vendor)));
        // The choose-X rule is a JSON copy of the vendor gift. It keeps that gift's dates, stores
        // and member settings, then gets its own billid, bill type, item type and detail.
        PromotionBean chooseX = JSON.parseObject(JSON.toJSONString(gift), PromotionBean.class);
        chooseX.setBillid("CX0009");
        chooseX.setBilltype(10); // 满5选1 of the iced tea
        chooseX.setItemtype(0);
        PromotionDetailBean one = new PromotionDetailBean();
        one.setMbillid("CX0009");
        one.setDcprice("5");
        one.setLimitnum("1");
        chooseX.setDetailList(new ArrayList<>(Collections.singletonList(one)));
        ms.add(chooseX);
        PromotionSendBean tea = new PromotionSendBean();
        tea.setBillid("CX0009");
        tea.setProductid("P0004");
        // The PromotionSendBean row makes P0004 the product offered by CX0009. It is removed in
        // finally so later tests do not see it.
        DbManager.getDaoSession().getPromotionSendBeanDao().insert(tea);
        try {
            ProductBean line = line("P0004", 4); // 26
            line.setVendorid("V01");
            // The 26.0 of vendor V01 goods earns only CX0003, so the choose-X rule does not count
            // them again.
            List<ProductBean> plans = fullSend(ms, null, line);
            assertEquals(1, plans.size());
            assertEquals("CX0003", plans.get(0).getFbillid());
        } finally {
            DbManager.getDaoSession().getPromotionSendBeanDao().delete(tea);
        }
    }

    @Test
    public void cardPaymentFollowsTheLimitOfTheMemberType() throws Exception {
        loginAndWait("1002", "111111");
        MemberBean member = member("01");
        // The arguments are flag, typeFlag, type, mult, amt, set and money. For example, amt 50
        // with set 10 refuses 30, allows 10 once on 80, and with mult "1" allows 2 times 10 for
        // 250.
        assertEquals("[true, 30.0]", cardLimit(member, null, null, 0, null, 0, 0, 30));
        assertEquals("[true, 30.0]", cardLimit(member, "0", "1", 1, "0", 50, 10, 30));
        assertEquals("[false, 0.0]", cardLimit(member, "1", "1", 1, "0", 50, 10, 30)); // below the minimum spend
        assertEquals("[true, 10.0]", cardLimit(member, "1", "1", 1, "0", 50, 10, 80)); // once
        assertEquals("[true, 20.0]", cardLimit(member, "1", "1", 1, "1", 100, 10, 250)); // per whole 100
        assertEquals("[true, 20.0]", cardLimit(member, "1", "1", 2, null, 100, 20, 100)); // 20%
        // checked by the cloud against what the card paid today
        assertTrue(cardLimit(member, "1", "2", 1, null, 0, 100, 30).startsWith("[true"));
        assertEquals("[false, 0.0]", cardLimit(member, "1", "2", 1, null, 0, 0, 30));
    }

    private static ProductBean keyed(ProductBean p) {
        p.setUniqueKey(com.jalrevo.cloudsalebos.utils.UniqueKeyUtils.generateKey());
        return p;
    }

    /** The full-amount plans of the cart, called as ReceiveMoneyFragment.filterPromotion does. */
    private static List<ProductBean> fullSend(List<PromotionBean> ms, MemberBean member, ProductBean... cart) {
        for (ProductBean p : cart) {
            p.setCanFlag(true);
        }
        // Every line is marked with setCanFlag(true) before being copied through JSON. The same
        // copied list is passed as both cart arguments.
        List<ProductBean> list = JSON.parseArray(JSON.toJSONString(Arrays.asList(cart)), ProductBean.class);
        return FullSendProductUtils.getFullSendProductPromotion(list, ms, details(ms), member, list, PromotionStoreDaoHelper.queryAll());
    }

    /** [allowed, amount] of MemberLimitUtils.getLimitMoney for member type 01 with the given card limit. */
    private static String cardLimit(MemberBean member, String flag, String typeFlag, int type, String mult, double amt,
                                    double set, double money) throws InterruptedException {
        // A JSON copy of type 01 is used so the changed limits sit on a separate object, not on
        // the one the DAO returned.
        MemberTypeBean typeBean = JSON.parseObject(JSON.toJSONString(DbManager.getDaoSession().getMemberTypeBeanDao().queryBuilder()
                .list().stream().filter(t -> "01".equals(t.getTypeid())).findFirst().get()), MemberTypeBean.class);
        typeBean.setSalelimitflag(flag);
        typeBean.setSalelimittypeflag(typeFlag);
        typeBean.setSalelimittype(type);
        typeBean.setSalelimitmult(mult);
        typeBean.setSalelimitamt(amt);
        typeBean.setSalelimitset(set);
        String[] result = new String[1];
        // The answer comes through the callback, possibly after a cloud call, so it is stored in
        // the array and polled with waitFor.
        MemberLimitUtils.getLimitMoney(member, typeBean, money, (allowed, amount) -> result[0] = "[" + allowed + ", " + amount + "]");
        waitFor(() -> result[0] != null);
        return result[0];
    }
}

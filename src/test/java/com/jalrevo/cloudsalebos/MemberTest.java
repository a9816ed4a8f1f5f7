/*
 * Drives member work through MainActivity and its dialogs and fragments. Results are checked both
 * on screen and in the records that the cloud object returns from cloud.member and cloud.deposit.
 * Those records are keyed by internal ids M0001 onward, while the screens use card numbers V0001
 * onward. Most tests log in, optionally tap grid items with sell, then open SelectMemberDialog or
 * the member page and wait for replies with waitFor before reading views. Activities the tests
 * start are built from recorded intents and kept in started, so the @After method can destroy
 * them.
 */
package com.jalrevo.cloudsalebos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.MemberTakeSaveActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.adapter.VipPickupAdapter;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.dialog.AddVipDialog;
import com.jalrevo.cloudsalebos.dialog.BatchVipCardRechargeDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.dialog.VipCardRechargeDialog;
import com.jalrevo.cloudsalebos.dialog.VipTakeDialog;
import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;
import com.jalrevo.cloudsalebos.fragment.MemberInfoFragment;
import com.jalrevo.cloudsalebos.fragment.MemberSearchFragment;
import com.jalrevo.cloudsalebos.fragment.TimeCardInfoFragment;
import com.jalrevo.cloudsalebos.fragment.ViceCardBindFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Members: found from the cashier page (and handed over by the member page), added, edited and reported
 * lost on the member page, recharged with a rule's gift, paying a sale with their stored-value card,
 * picking up goods left in the store, vice cards and time cards. Seeded in the stand-in: V0001 张三
 * 普通会员 (95%), V0002 李四 金卡会员 (90%, two time cards, milk and cola left in the store), V0003 王五,
 * V0004 赵六 (card expired), V0005 孙八 (3.00 on the card). The stand-in keeps changes for the whole
 * class, so balances are read before they are changed. Grid item 4 is 巧克力 5.00.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTestBase {

    /**
     * Main screen of the latest login; sell, memberSearch, memberPage and pickup all read it, so a
     * test must log in before using them.
     */
    private MainActivity main;
    /**
     * Controllers of the activities this class builds itself, the settlement and deposit records
     * screens; closeStarted destroys those still alive after each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeStarted() {
        for (ActivityController<?> controller : started) {
            // Only activities that are not yet destroyed are taken through pause, stop and
            // destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    // ---- driving the screens ----

    /** Logs in and taps the given items of the cashier page's product grid. */
    private void sell(String user, String password, int... items) throws InterruptedException {
        main = login(user, password);
        RecyclerView grid = main.findViewById(R.id.rv_product);
        // Taps by index need the grid laid out past item 4, the 巧克力 cell at 5.00 that most tests
        // sell; with no items the helper only logs in and waits.
        waitFor(() -> grid.getChildCount() > 4);
        for (int item : items) {
            click(grid.getChildAt(item));
        }
        layout();
    }

    /** Presses the cashier page's member button: the member search dialog opens. */
    private SelectMemberDialog memberSearch() throws InterruptedException {
        click(main.findViewById(R.id.ll_member));
        return waitForDialog(SelectMemberDialog.class);
    }

    /** Types a card number or phone into the member search and presses 确定 (it looks the member up). */
    private static void lookUp(SelectMemberDialog dialog, String number) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.et_input)).setText(number);
        // bt_sure serves two steps: with a new number typed it looks the member up, and with the
        // shown member unchanged it takes that member, as the typed-over test checks.
        tap(dialog, R.id.bt_sure);
    }

    /** Looks up 张三 (V0001) in the member search and opens its recharge dialog. */
    private static VipCardRechargeDialog rechargeZhangSan(SelectMemberDialog search) throws InterruptedException {
        lookUp(search, "V0001");
        // Waits for V0001's name before pressing recharge, so the recharge dialog opens for that
        // member and not an earlier one.
        waitFor(() -> text(search, R.id.tv_card_name).contains("张三"));
        tap(search, R.id.bt_recharge);
        return waitForDialog(VipCardRechargeDialog.class);
    }

    private static double money(String vipid) {
        // Reads the cloud's nowmoney for an internal id such as M0001, not for a card number.
        return cloud.member(vipid).get("nowmoney").getAsDouble();
    }

    // ---- the member page ----

    /** Opens the main screen's member page and looks a member up on it. */
    private MemberSearchFragment memberPage(String key) throws InterruptedException {
        click(main.findViewById(R.id.rb_member));
        MemberSearchFragment page = null;
        // Takes the MemberSearchFragment from the activity's fragments; if several matched, the
        // last one would be used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberSearchFragment) {
                page = (MemberSearchFragment) f;
            }
        }
        assertNotNull(page);
        ((EditText) page.getView().findViewById(R.id.et_input_content)).setText(key);
        click(page.getView().findViewById(R.id.bt_query));
        // The copy is needed because page is reassigned in the loop and so cannot be used inside
        // the lambdas.
        MemberSearchFragment p = page;
        // The lookup counts as done once the info fragment shows the key as its card number or
        // phone; the next wait lets the progress dialog close, so later reads see the finished
        // screen.
        waitFor(() -> key.equals(text(child(p, MemberInfoFragment.class), R.id.et_member_card_no))
                || key.equals(text(child(p, MemberInfoFragment.class), R.id.et_phone_num)));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        layout();
        return page;
    }

    private static <T extends Fragment> T child(MemberSearchFragment page, Class<T> type) {
        // Returns the first child fragment of the type and fails the test if the page has none.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Presses 更多 on the member information page and picks an action. */
    private static void more(MemberInfoFragment info, String action) throws InterruptedException {
        // 更多 opens a popup, and popupRow finds the row whose text is the action so it can be
        // clicked.
        click(info.getView().findViewById(R.id.bt_more));
        click(popupRow(action));
    }

    // ---- jobs ----

    @Test
    public void findMemberByCardNumberOrPhoneSetsItOnTheSaleWithMemberPrices() throws Exception {
        // Item 4 is 巧克力 at 5.00 with no member. V0002's 90% makes it 4.5, then V0001's 95% makes
        // 4.75, so each confirmed member reprices the same sale line.
        sell("1002", "111111", 4);
        assertEquals(5.0, lines(main).get(0).getUnitPrice(), 0.001);

        SelectMemberDialog search = memberSearch();
        lookUp(search, "V0002");
        waitFor(() -> text(search, R.id.tv_card_name).contains("李四"));
        assertEquals("储卡余额:500.0", text(search, R.id.tv_total_money));
        tap(search, R.id.bt_sure);
        assertFalse(search.isShowing());
        assertEquals("会员:V0002  李四", ((TextView) main.findViewById(R.id.tv_member)).getText().toString());
        assertEquals(4.5, lines(main).get(0).getUnitPrice(), 0.001); // 金卡会员 90%

        SelectMemberDialog byPhone = memberSearch();
        ((EditText) byPhone.findViewById(R.id.et_input)).setText("13900000001");
        // bt_read_card looks the member up by the phone number typed into et_input, here V0001's.
        tap(byPhone, R.id.bt_read_card);
        waitFor(() -> text(byPhone, R.id.tv_card_name).contains("张三"));
        tap(byPhone, R.id.bt_sure);
        assertEquals("会员:V0001  张三", ((TextView) main.findViewById(R.id.tv_member)).getText().toString());
        assertEquals(4.75, lines(main).get(0).getUnitPrice(), 0.001); // 普通会员 95%

        // the member page hands the member it found to the sale (转会员消费)
        MemberSearchFragment page = memberPage("V0002");
        // 转会员消费 switches back to the cashier tab and sets V0002 on the sale, so the price goes
        // back to 4.5.
        click(page.getView().findViewById(R.id.bt_turn_member_consume));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_receive)).isChecked());
        assertEquals("会员:V0002  李四", ((TextView) main.findViewById(R.id.tv_member)).getText().toString());
        assertEquals(4.5, lines(main).get(0).getUnitPrice(), 0.001);
    }

    @Test
    public void anUnknownNumberSaysSoAndAnExpiredCardIsRefused() throws Exception {
        sell("1002", "111111", 4);
        SelectMemberDialog search = memberSearch();
        lookUp(search, "V9999");
        // An unknown number opens a second dialog offering to add the member; the check latest()
        // != search makes sure the text is read from that dialog.
        waitFor(() -> latest() != search && texts(latest()).contains("没有符合条件的会员,是否新增"));
        latest().dismiss();

        lookUp(search, "V0004");
        waitFor(() -> text(search, R.id.tv_card_name).contains("赵六"));
        // V0004 is found but refused on confirm: a toast shows, the search stays open, and the
        // sale keeps no member and the full 5.00.
        tap(search, R.id.bt_sure);
        assertEquals("该会员卡已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());
        assertFalse(((TextView) main.findViewById(R.id.tv_member)).getText().toString().contains("赵六"));
        assertEquals(5.0, lines(main).get(0).getUnitPrice(), 0.001);
    }

    /** Members added on the member page's form are taken at the cashier: 有效期 left as the form starts (长期有效) or till next year; one past its date is refused. */
    @Test
    public void aMemberAddedOnTheFormIsTakenAtTheCashierUntilItsDate() throws Exception {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Each row holds the card number, the 有效期 to set (null keeps the form's starting 长期有效),
        // and whether the cashier should accept the member; the phone is 1390000 plus the number's
        // digits, so V0301 gives 13900000301.
        Object[][] added = {{"V0301", null, true}, {"V0302", nextYear, true}, {"V0303", yesterday, false}};
        for (Object[] member : added) {
            // Each member is added after a fresh login and then looked up from the cashier tab.
            main = login("1002", "111111");
            String vipno = (String) member[0];
            addMemberOnForm(main, vipno, "钱" + vipno, "1390000" + vipno.substring(1), (Calendar) member[1]);
            click(main.findViewById(R.id.rb_receive));
            SelectMemberDialog search = memberSearch();
            lookUp(search, vipno);
            waitFor(() -> text(search, R.id.tv_card_name).contains("钱" + vipno));
            tap(search, R.id.bt_sure);
            String chosen = ((TextView) main.findViewById(R.id.tv_member)).getText().toString();
            // The card number serves as the assertion message; only the member dated yesterday is
            // expected to be missing from tv_member, together with the expired toast.
            assertEquals(vipno, (boolean) member[2], chosen.contains(vipno));
            if (!(boolean) member[2]) {
                assertEquals("该会员卡已过期", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void addMemberWithTypeNameAndPhoneFromTheSearchTheStandInKeepsItAndItIsFound() throws Exception {
        sell("1001", "123456");
        SelectMemberDialog search = memberSearch();
        lookUp(search, "V0100");
        waitFor(() -> latest() != search && texts(latest()).contains("没有符合条件的会员,是否新增"));
        // Confirming the offer to add opens AddVipDialog.
        tap(latest(), R.id.bt_sure);
        AddVipDialog add = waitForDialog(AddVipDialog.class);
        ((EditText) add.findViewById(R.id.et_member_card_no)).setText("V0100");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13900000100");
        tap(add, R.id.bt_sure);
        // A missing name is refused with a toast, and the dialog stays open so it can be
        // corrected.
        assertEquals("请输入会员姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());

        ((EditText) add.findViewById(R.id.et_member_name)).setText("钱七");
        tap(add, R.id.ll_member_type);
        click(popupRow("金卡会员"));
        tap(add, R.id.bt_sure);
        waitFor(() -> !add.isShowing());
        JsonObject kept = null;
        // The new member's internal id is not known, so ids M0001 to M0009 are scanned for the
        // record whose vipno is V0100; an id with no record returns null and is skipped.
        for (int i = 1; i < 10 && kept == null; i++) {
            JsonObject m = cloud.member(String.format("M%04d", i));
            if (m != null && "V0100".equals(m.get("vipno").getAsString())) {
                kept = m;
            }
        }
        assertNotNull(kept);
        assertEquals("钱七", kept.get("vipname").getAsString());
        assertEquals("13900000100", kept.get("mobile").getAsString());
        // After 金卡会员 is picked in the popup, the stored typeid is expected to read 02.
        assertEquals("02", kept.get("typeid").getAsString());

        // the search looks the new member up again
        waitFor(() -> text(search, R.id.tv_card_name).contains("钱七"));
    }

    @Test
    public void rechargeAddsTheRulesGiftToTheBalanceAndPrintsAReceipt() throws Exception {
        sell("1001", "123456");
        // The ticket count and the balance are read first because the cloud keeps changes made by
        // earlier tests; the new ticket is the one at the old count.
        int printed = printerlibs_caysnpos.printedTickets.size();
        double balance = money("M0001");
        SelectMemberDialog search = memberSearch();
        VipCardRechargeDialog recharge = rechargeZhangSan(search);
        // The dialog shows the starting balance in the double's string form, so it is compared
        // with balance + "".
        assertEquals(balance + "", text(recharge, R.id.tv_init_balance));

        ((EditText) recharge.findViewById(R.id.et_recharge_num)).setText("150");
        waitFor(() -> "10.0".equals(text(recharge, R.id.et_presentation_num))); // 普通会员: 100 and up gets 10
        assertFalse(recharge.findViewById(R.id.et_presentation_num).isEnabled());
        tap(recharge, R.id.bt_sure);
        waitFor(() -> !recharge.isShowing());
        // The 150 recharged plus the 10 gift add 160, both in the cloud and in the search dialog's
        // balance line.
        assertEquals(balance + 160, money("M0001"), 0.001);
        assertEquals("储卡余额:" + (balance + 160), text(search, R.id.tv_total_money));
        waitFor(() -> printerlibs_caysnpos.printedTickets.size() > printed);
        String ticket = printerlibs_caysnpos.printedTickets.get(printed);
        assertTrue(ticket, ticket.contains("V0001") && ticket.contains("150"));
    }

    /** A recharge with the copy count cleared closes the dialog, and its card record keeps the balance after it. */
    @Test
    public void aRechargeWithTheCopyCountClearedClosesAndRecordsTheCardsNewBalance() throws Exception {
        sell("1001", "123456");
        double balance = money("M0001");
        SelectMemberDialog search = memberSearch();
        VipCardRechargeDialog recharge = rechargeZhangSan(search);
        ((EditText) recharge.findViewById(R.id.et_recharge_num)).setText("50");
        // 50 is below the 100 step, so the gift is 0.
        waitFor(() -> "0".equals(text(recharge, R.id.et_presentation_num)));
        ((EditText) recharge.findViewById(R.id.et_print_num)).setText("");
        tap(recharge, R.id.bt_sure);
        waitFor(() -> !recharge.isShowing());
        assertEquals(balance + 50, money("M0001"), 0.001);
        // The newest StorageCardDetailBean in the local database is taken as this recharge's
        // record; its surplus is the balance after the recharge.
        List<StorageCardDetailBean> records = DbManager.getDaoSession().getStorageCardDetailBeanDao().loadAll();
        StorageCardDetailBean record = records.get(records.size() - 1);
        assertEquals("V0001", record.getMemberNum());
        assertEquals(balance + 50, record.getSurplusAmt(), 0.001);
    }

    /** The search shows a member; another number typed over it and confirmed is looked up, not the shown one taken. */
    @Test
    public void anotherNumberTypedOverTheShownMemberIsLookedUp() throws Exception {
        sell("1002", "111111");
        SelectMemberDialog search = memberSearch();
        lookUp(search, "V0001");
        waitFor(() -> text(search, R.id.tv_card_name).contains("张三"));
        // V0002 typed over the shown V0001 is looked up by this bt_sure; only the next bt_sure
        // takes it.
        lookUp(search, "V0002");
        waitFor(() -> text(search, R.id.tv_card_name).contains("李四"));
        tap(search, R.id.bt_sure);
        assertEquals("会员:V0002  李四", ((TextView) main.findViewById(R.id.tv_member)).getText().toString());
    }

    /** A batch recharge where one number is unknown: confirming again recharges only that number. */
    @Test
    public void aBatchRechargeConfirmedAgainRechargesOnlyTheCardsThatFailed() throws Exception {
        main = login("1001", "123456");
        double balance = money("M0001");
        // The dialog is built directly on main, with null passed as the second argument.
        BatchVipCardRechargeDialog batch = new BatchVipCardRechargeDialog(main, null);
        batch.show();
        ((EditText) batch.findViewById(R.id.et_vipnos)).setText("V0001,V9998");
        ((EditText) batch.findViewById(R.id.et_amount)).setText("20");
        tap(batch, R.id.bt_sure);
        // V0001 is credited 20, while V9998 is reported in tv_msg.
        waitFor(() -> text(batch, R.id.tv_msg).contains("V9998"));
        assertEquals(balance + 20, money("M0001"), 0.001);
        // Confirming again retries only the failed number: V0001 gets nothing more, and because
        // V9998 is still unknown the dialog stays open after the progress dialog closes.
        tap(batch, R.id.bt_sure);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertTrue(batch.isShowing());
        assertEquals(balance + 20, money("M0001"), 0.001);
    }

    @Test
    public void payingWithTheStoredValueCardLowersTheBalance() throws Exception {
        // 5.00 at V0001's 95% gives 4.75; one question offers payment by card, and the settlement
        // screen opens with the card covering the whole amount.
        sell("1002", "111111", 4);
        double balance = money("M0001");
        chooseMember("V0001"); // 张三, 普通会员 95%
        SettlementActivity settlement = settleWithCard("是否立即使用储值卡付款？");
        assertEquals("应收：4.75", text(settlement, R.id.tv_receivable));
        assertEquals("会员卡：4.75", ((TextView) ((LinearLayout) settlement.findViewById(R.id.ll_pay_list)).getChildAt(0)).getText().toString());
        click(settlement.findViewById(R.id.bt_settle));
        waitFor(settlement::isFinishing);
        assertEquals(balance - 4.75, money("M0001"), 0.001);
        // The last saved sale's data is SaleLocalBean JSON; its first pay way records the card and
        // the amount.
        SaleLocalBean sale = new Gson().fromJson(lastSale().getData(), SaleLocalBean.class);
        assertEquals("会员卡", sale.getPayWayList().get(0).getPayname());
        assertEquals(4.75, sale.getPayWayList().get(0).getPayamt(), 0.001);
    }

    @Test
    public void theCardPaysNoMoreThanItsBalanceTheRestIsPaidOtherwise() throws Exception {
        sell("1002", "111111", 4);
        // 孙八 has 3.00 on the card: it pays that part, the card cannot pay the rest
        chooseMember("V0005");
        // V0005 has 3.00 against a 4.75 sale. The card takes 3.00 and 1.75 stays unpaid; a second
        // card payment finds 0.00 available, and cash pays the 1.75.
        SettlementActivity settlement = settleWithCard("是否立即使用储值卡付款？", "储卡余额: 3.0，不足本次消费!");
        assertEquals("未付：1.75", text(settlement, R.id.tv_unpaid));
        ((EditText) settlement.findViewById(R.id.et_amount)).setText("1.75");
        click(payWay(settlement, "会员卡"));
        assertTrue(texts(latest()).contains("会员卡可用金额不足：0.00"));
        latest().dismiss();
        assertEquals("未付：1.75", text(settlement, R.id.tv_unpaid));
        click(payWay(settlement, "现金"));
        click(settlement.findViewById(R.id.bt_settle));
        waitFor(settlement::isFinishing);
        assertEquals(0.0, money("M0005"), 0.001);
        List<SalePayWayBean> pays = new Gson().fromJson(lastSale().getData(), SaleLocalBean.class).getPayWayList();
        assertEquals("会员卡", pays.get(0).getPayname());
        assertEquals(3.0, pays.get(0).getPayamt(), 0.001);
        assertEquals("现金", pays.get(1).getPayname());
        assertEquals(1.75, pays.get(1).getPayamt(), 0.001);
    }

    /** Looks a member up on the cashier page and sets it on the sale. */
    private void chooseMember(String vipno) throws InterruptedException {
        SelectMemberDialog search = memberSearch();
        lookUp(search, vipno);
        // Any non-empty name means the lookup has finished; this helper does not check which
        // member was found.
        waitFor(() -> !text(search, R.id.tv_card_name).isEmpty());
        tap(search, R.id.bt_sure);
        layout();
    }

    /** Presses 结账, accepts paying by the member's card (answering each question) and opens the settlement screen the cashier page starts. */
    private SettlementActivity settleWithCard(String... questions) throws InterruptedException {
        click(main.findViewById(R.id.iv_settle));
        // The questions are answered in the order given, each one waited for in the newest showing
        // dialog.
        for (String question : questions) {
            waitFor(() -> latest().isShowing() && texts(latest()).contains(question));
            tap(latest(), R.id.bt_sure);
        }
        Intent[] intent = new Intent[1];
        // The cashier page only records the SettlementActivity intent; the screen is built from it
        // and added to started for cleanup.
        waitFor(() -> (intent[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SettlementActivity.class.getName(), intent[0].getComponent().getClassName());
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, intent[0]).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** 储值 pressed on the member page before any member is looked up asks for a member. */
    @Test
    public void rechargeBeforeAnyMemberIsLoadedAsksForOne() throws Exception {
        main = login("1002", "111111");
        click(main.findViewById(R.id.rb_member));
        // 储值 on the info fragment is clicked with no member loaded, and only the toast is checked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberSearchFragment) {
                click(child((MemberSearchFragment) f, MemberInfoFragment.class).getView().findViewById(R.id.bt_card_recharge));
            }
        }
        assertEquals("请先输入会员信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editAMemberAndReportTheCardLostThenEnableIt() throws Exception {
        main = login("1002", "111111");
        MemberSearchFragment page = memberPage("V0003");
        MemberInfoFragment info = child(page, MemberInfoFragment.class);
        assertEquals("王五", text(info, R.id.et_member_name));
        assertEquals("正常", text(info, R.id.tv_member_state));

        // bt_edit switches between 编辑 and 保存; while editing, the card number field is disabled.
        click(info.getView().findViewById(R.id.bt_edit));
        assertEquals("保存", text(info, R.id.bt_edit));
        assertFalse(info.getView().findViewById(R.id.et_member_card_no).isEnabled()); // an existing member keeps its number
        ((TextView) info.getView().findViewById(R.id.et_member_name)).setText("王小五");
        ((EditText) info.getView().findViewById(R.id.et_phone_num)).setText("13900000033");
        click(info.getView().findViewById(R.id.bt_edit));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", text(info, R.id.bt_edit));
        // Saving changes M0003's name and phone in the cloud, while its card number and zero
        // balance stay as they were.
        JsonObject kept = cloud.member("M0003");
        assertEquals("王小五", kept.get("vipname").getAsString());
        assertEquals("13900000033", kept.get("mobile").getAsString());
        assertEquals("V0003", kept.get("vipno").getAsString());
        assertEquals(0.0, kept.get("nowmoney").getAsDouble(), 0.001);

        // 会员挂失 asks for a confirmation naming the card; afterwards the state reads 挂失 with
        // cardstatus 2, and 会员启用 turns both back to 正常 and 1.
        more(info, "会员挂失");
        assertTrue(texts(latest()).contains("请确认是否将会员[V0003]挂失"));
        tap(latest(), R.id.bt_sure);
        waitFor(() -> "挂失".equals(text(info, R.id.tv_member_state)));
        assertEquals(2, cloud.member("M0003").get("cardstatus").getAsInt());
        // a lost card takes no recharge
        click(info.getView().findViewById(R.id.bt_card_recharge));
        assertEquals("会员卡非正常状态,不允许操作", ShadowToast.getTextOfLatestToast());

        more(info, "会员启用");
        assertTrue(texts(latest()).contains("请确认是否将会员[V0003]启用"));
        tap(latest(), R.id.bt_sure);
        waitFor(() -> "正常".equals(text(info, R.id.tv_member_state)));
        assertEquals(1, cloud.member("M0003").get("cardstatus").getAsInt());
    }

    @Test
    public void bindAViceCardToAMemberAndListTheMembersTimeCards() throws Exception {
        main = login("1002", "111111");
        MemberSearchFragment page = memberPage("V0002");
        MemberInfoFragment info = child(page, MemberInfoFragment.class);
        // a member with time cards left cannot return the card
        more(info, "会员退卡");
        assertEquals("会员有次卡未消费请先消费次卡", ShadowToast.getTextOfLatestToast());

        // V0002's time card tab lists two cards, the first being 洗车10次卡 with 6 uses left.
        click(page.getView().findViewById(R.id.bt_time_card_info));
        TimeCardInfoFragment timeCards = child(page, TimeCardInfoFragment.class);
        assertFalse(timeCards.isHidden());
        RecyclerView cards = timeCards.getView().findViewById(R.id.rv_time_card);
        layout();
        assertEquals(2, cards.getAdapter().getItemCount());
        assertTrue(rowText(cards, 0).contains("洗车10次卡") && rowText(cards, 0).contains("剩余6次"));

        click(page.getView().findViewById(R.id.bt_vice_card_bind));
        ViceCardBindFragment vice = child(page, ViceCardBindFragment.class);
        assertEquals("李四", text(vice, R.id.tv_vipname));
        RecyclerView viceCards = vice.getView().findViewById(R.id.rv_vicecard_list);
        waitFor(() -> viceCards.getAdapter() != null);
        assertEquals(0, viceCards.getAdapter().getItemCount());

        // Binding a member to itself is refused, and so is binding a card that is already a vice
        // card; binding V0005 sets its mainvipid to M0002.
        bindViceCard(vice, "V0002");
        waitFor(() -> latest().isShowing() && texts(latest()).contains("不能把会员绑定为自己的副卡"));
        latest().dismiss();
        bindViceCard(vice, "V0005");
        waitFor(() -> viceCards.getAdapter().getItemCount() == 1);
        assertEquals("M0002", cloud.member("M0005").get("mainvipid").getAsString());
        layout();
        assertTrue(rowText(viceCards, 0).contains("孙八"));
        bindViceCard(vice, "V0005");
        waitFor(() -> latest().isShowing() && texts(latest()).contains("该会员已是副卡"));
        latest().dismiss();

        // Unbinding ticks the row's bt_chooce, presses bt_unbound_card and confirms, after which
        // V0005's record no longer has mainvipid.
        click(viceCards.getChildAt(0).findViewById(R.id.bt_chooce));
        click(vice.getView().findViewById(R.id.bt_unbound_card));
        tap(latest(), R.id.bt_sure);
        waitFor(() -> viceCards.getAdapter().getItemCount() == 0);
        assertFalse(cloud.member("M0005").has("mainvipid"));
    }

    @Test
    public void pickUpPartOfADepositAndTheRecordsShowItMoreThanRemainsIsRefused() throws Exception {
        main = login("1002", "111111");
        int printed = printerlibs_caysnpos.printedTickets.size();
        VipTakeDialog take = pickup("13900000002"); // 李四: 纯牛奶 6 left in store, 2 taken; 可口可乐 all taken
        RecyclerView rows = take.findViewById(R.id.rv_timecard_list);
        // Milk has 6 in store and 2 taken, so 4 remain, while cola has nothing left. iv_show_zero
        // toggles whether the empty cola row is listed, giving 1 row, then 2, then 1.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(rowText(rows, 0).contains("纯牛奶 250ml") && rowText(rows, 0).contains("4.0"));
        tap(take, R.id.iv_show_zero);
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(take, R.id.iv_show_zero);
        assertEquals(1, rows.getAdapter().getItemCount());
        // A second pickup dialog for the same member is opened before anything is taken, so it
        // still shows 4 remaining.
        VipTakeDialog otherCounter = pickup("V0002");

        // A request for 5 is cut to the 4 remaining. Then 3 are taken, so decnum goes from 2 to 5,
        // the row shows 1.0 left, and a ticket naming the milk is printed.
        choose(rows, 0, "5");
        assertEquals("4", ((EditText) rows.getChildAt(0).findViewById(R.id.et_amount)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_amount)).setText("3");
        tap(take, R.id.bt_confirm);
        waitFor(() -> cloud.deposit("M0002", "P0007").get("decnum").getAsDouble() == 5);
        waitFor(() -> rowText(rows, 0).contains("1.0"));
        waitFor(() -> printerlibs_caysnpos.printedTickets.size() > printed);
        assertTrue(printerlibs_caysnpos.printedTickets.get(printed).contains("纯牛奶"));

        // the other counter still shows 4 left: the stand-in refuses, nothing is taken
        RecyclerView otherRows = otherCounter.findViewById(R.id.rv_timecard_list);
        // The second dialog asks for 4 when only 1 is left; the cloud refuses and decnum stays 5.
        choose(otherRows, 0, "4");
        tap(otherCounter, R.id.bt_confirm);
        waitFor(() -> latest().isShowing() && texts(latest()).contains("取货数量超出剩余数量：纯牛奶 250ml 剩余1.0"));
        latest().dismiss();
        assertEquals(5, cloud.deposit("M0002", "P0007").get("decnum").getAsDouble(), 0.001);

        // the deposit's record screen (started as a tap on the row starts it) lists pickups, then deposits
        MemberBean member = new Gson().fromJson(cloud.member("M0002"), MemberBean.class);
        VipDepositBean deposit = ((VipPickupAdapter) rows.getAdapter()).getData().get(0);
        MemberTakeSaveActivity.startActivity(main, member, deposit);
        ActivityController<MemberTakeSaveActivity> controller = Robolectric.buildActivity(MemberTakeSaveActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        started.add(controller);
        MemberTakeSaveActivity records = controller.get();
        RecyclerView list = records.findViewById(R.id.rv_take);
        // Two records are expected at first; filtering with 按存货 leaves the single deposit of 6.0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("商品名称：纯牛奶 250ml", ((TextView) records.findViewById(R.id.tv_pro_name)).getText().toString());
        click(records.findViewById(R.id.ll_search_type));
        click(popupRow("按存货"));
        click(records.findViewById(R.id.bt_search));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout();
        assertTrue(rowText(list, 0).contains("存货") && rowText(list, 0).contains("6.0"));
    }

    /** Opens the member pickup from the main screen's 更多 page and looks the member up. */
    private VipTakeDialog pickup(String key) throws InterruptedException {
        // Opens the pickup from the 更多 tab every time, waits until the member's deposits are
        // listed, and lays them out so rows can be read by index.
        click(main.findViewById(R.id.rb_more));
        click(main.findViewById(R.id.ll_member_take_stock));
        VipTakeDialog take = waitForDialog(VipTakeDialog.class);
        ((EditText) take.findViewById(R.id.et_input_content)).setText(key);
        tap(take, R.id.bt_query);
        RecyclerView rows = take.findViewById(R.id.rv_timecard_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        layout();
        return take;
    }

    /** Ticks a pickup row and types the quantity to take. */
    private static void choose(RecyclerView rows, int row, String qty) throws InterruptedException {
        // Ticks the row, lays the list out again, then types the quantity into that row's
        // et_amount.
        click(rows.getChildAt(row).findViewById(R.id.bt_chooce));
        layout();
        ((EditText) rows.getChildAt(row).findViewById(R.id.et_amount)).setText(qty);
    }

    @Test
    public void pickupQuantityStaysBetweenNothingAndWhatRemains() throws Exception {
        main = login("1002", "111111");
        VipTakeDialog take = pickup("V0002");
        RecyclerView rows = take.findViewById(R.id.rv_timecard_list);
        VipDepositBean milk = ((VipPickupAdapter) rows.getAdapter()).getData().get(0);
        // The remaining count is worked out from the row's bean as addnum minus decnum, because
        // earlier tests in the class may have taken some.
        double left = milk.getAddnum() - milk.getDecnum();
        EditText amount = rows.getChildAt(0).findViewById(R.id.et_amount);
        assertEquals("0", amount.getText().toString());
        // Reducing at 0 stays at 0, and pressing add left + 2 times stops at left, with the field
        // and the bean's qty both following; one reduce then gives left − 1.
        click(rows.getChildAt(0).findViewById(R.id.iv_reduce));
        assertEquals("0", amount.getText().toString());
        for (int i = 0; i < left + 2; i++) {
            rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
        }
        assertEquals((int) left + "", amount.getText().toString());
        assertEquals(left, milk.getQty(), 0.001);
        click(rows.getChildAt(0).findViewById(R.id.iv_reduce));
        assertEquals(left - 1, milk.getQty(), 0.001);

        // goods with nothing left show 0 and cannot be raised
        tap(take, R.id.iv_show_zero);
        layout();
        // Both rows are listed, so the cola row is found by its text; with nothing left it shows
        // 0.0, and iv_add keeps its amount at 0.
        int cola = rowText(rows, 0).contains("可口可乐") ? 0 : 1;
        assertTrue(rowText(rows, cola).contains("0.0"));
        rows.getChildAt(cola).findViewById(R.id.iv_add).performClick();
        assertEquals("0", ((EditText) rows.getChildAt(cola).findViewById(R.id.et_amount)).getText().toString());
    }

    @Test
    public void theRechargeGiftIsTheHighestStepReachedAndARefundCannotTakeTheBalanceBelowZero() throws Exception {
        sell("1002", "111111");
        SelectMemberDialog search = memberSearch();
        VipCardRechargeDialog recharge = rechargeZhangSan(search); // 普通会员: 100 and up gets 10, 200 and up gets 30, gift fixed by the rule
        EditText amount = recharge.findViewById(R.id.et_recharge_num);
        EditText gift = recharge.findViewById(R.id.et_presentation_num);
        // 250 reaches the 200 step (30), 50 reaches none (0), and 150 reaches only the 100 step
        // (10), so the gift is the highest step reached, not a sum of steps.
        amount.setText("250");
        waitFor(() -> "30.0".equals(gift.getText().toString()));
        assertFalse(gift.isEnabled());
        amount.setText("50");
        waitFor(() -> "0".equals(gift.getText().toString()));
        amount.setText("150");
        waitFor(() -> "10.0".equals(gift.getText().toString()));

        double balance = money("M0001");
        // A negative recharge of balance + 1 would leave −1. The gift is 0, confirm is refused
        // with a toast, the dialog stays open, and the cloud balance is unchanged.
        amount.setText("-" + (balance + 1));
        waitFor(() -> "0".equals(gift.getText().toString()));
        tap(recharge, R.id.bt_sure);
        assertEquals("充值后会员余额不能小于0", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isShowing());
        assertEquals(balance, money("M0001"), 0.001);
        // After the dialog is closed, the search is cleared with iv_delete_unit_price and V0002 is
        // looked up through bt_read_card.
        tap(recharge, R.id.iv_close);

        // 金卡会员's only step is 500
        tap(search, R.id.iv_delete_unit_price);
        ((EditText) search.findViewById(R.id.et_input)).setText("V0002");
        tap(search, R.id.bt_read_card);
        waitFor(() -> text(search, R.id.tv_card_name).contains("李四"));
        tap(search, R.id.bt_recharge);
        VipCardRechargeDialog gold = waitForDialog(VipCardRechargeDialog.class);
        ((EditText) gold.findViewById(R.id.et_recharge_num)).setText("499");
        // For V0002's type, 499 gives 0 and 500 gives 80, and the gift field stays disabled.
        waitFor(() -> "0".equals(text(gold, R.id.et_presentation_num)));
        ((EditText) gold.findViewById(R.id.et_recharge_num)).setText("500");
        waitFor(() -> "80.0".equals(text(gold, R.id.et_presentation_num)));
        assertFalse(gold.findViewById(R.id.et_presentation_num).isEnabled());
    }

    /** Presses 绑定副卡 and picks the member with this card number in the member search. */
    private static void bindViceCard(ViceCardBindFragment vice, String vipno) throws InterruptedException {
        // Opens the member search from 绑定副卡 and confirms the member it finds; it does not wait for
        // the bind reply, so callers do the waiting.
        click(vice.getView().findViewById(R.id.bt_member_bind));
        SelectMemberDialog search = waitForDialog(SelectMemberDialog.class);
        lookUp(search, vipno);
        waitFor(() -> !text(search, R.id.tv_card_name).isEmpty());
        tap(search, R.id.bt_sure);
    }

    /**
     * Reads the row by child index, so only rows that are laid out can be read.
     */
    private static String rowText(RecyclerView rv, int row) {
        return texts(rv.getChildAt(row));
    }

    /**
     * Finds a pay way button by its exact label among ll_pay_way's children, casting each child to
     * Button; an unknown name fails the test.
     */
    private static Button payWay(SettlementActivity settlement, String name) {
        LinearLayout ways = settlement.findViewById(R.id.ll_pay_way);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals(name)) {
                return (Button) ways.getChildAt(i);
            }
        }
        throw new AssertionError("no pay way " + name);
    }
}

package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.fragment.TakeOutOrderFragment;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's 外卖 tab (TakeOutOrderFragment): the orders of the takeout platform stand-in (cloud.takeout(),
 * seeded with 饿了么#3 and 美团#5 new, 京东#1 finished and 京东#2 new, all of today), accepting, refusing and the
 * platform / status filters. Login stores the takeout account and gettakeoutorder=1 for this till.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeOutTest extends AppTestBase {

    /** Opens the 外卖 tab and waits for the given number of listed orders; returns the page's view. */
    private static View openTab(MainActivity main, int rows) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_takeout);
        idle();
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TakeOutOrderFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = page.findViewById(R.id.rv_takeway_order);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return page;
    }

    private static View row(View page, int i) {
        RecyclerView list = page.findViewById(R.id.rv_takeway_order);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Platform#sort|time|customer|phone|status|left button|right button of a listed order. */
    private static String rowText(View page, int i) {
        View row = row(page, i);
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tv_pt_commercial, R.id.tv_ordertime, R.id.tv_user_name, R.id.tv_phone,
                R.id.tv_order_type, R.id.bt_accept, R.id.bt_refuse}) {
            sb.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.bt_refuse ? "" : "|");
        }
        return sb.toString();
    }

    private static int status(String orderid) {
        return cloud.takeout().order(orderid).get("orderstatus").getAsInt();
    }

    /** The 外卖 tab lists the platform's orders; 接单 on a new one confirms it on the platform and prints it. */
    @Test
    public void newOrdersAreListedAndAcceptingOneConfirmsAndPrintsIt() throws Exception {
        MainActivity main = login("1002", "111111");
        View page = openTab(main, 4);
        String today = TimeUtils.getCurrentDay2();
        assertEquals("饿了么#3|" + today + " 11:02:40|王先生|13912345678|新单|接单|不接单", rowText(page, 0));
        assertEquals("京东#1|" + today + " 09:20:11|赵先生|13600001111|完成|--|--", rowText(page, 2));
        assertEquals("4", text(page, R.id.tv_all));
        assertEquals("1", text(page, R.id.tv_finish));

        click(row(page, 0)); // the order's detail shows beside the list
        assertEquals("饿了么#3", text(page, R.id.tv_order_title));
        assertEquals("实收金额:15.5", text(page, R.id.tv_actual_payment));

        int accepted = Integer.parseInt(text(page, R.id.tv_accepted));
        int before = printerlibs_caysnpos.printedTickets.size();
        click(row(page, 0).findViewById(R.id.bt_accept));
        waitFor(() -> status("ELM20240001") == 1 && printerlibs_caysnpos.printedTickets.size() == before + 1);
        idle();
        assertEquals("饿了么#3|" + today + " 11:02:40|王先生|13912345678|确认|--|取消", rowText(page, 0));
        assertEquals("" + (accepted + 1), text(page, R.id.tv_accepted));
        String ticket = printerlibs_caysnpos.printedTickets.get(before);
        assertTrue(ticket, ticket.contains("饿了么订单#3"));
        assertTrue(ticket, ticket.contains("订单流水号:3001830021"));
        assertTrue(ticket, ticket.contains("2. 薯片 原味 70g"));
        assertTrue(ticket, ticket.contains("联系人:王先生"));
    }

    /**
     * Platform tabs and status pages filter the list; 不接单 cancels an order on the platform; with 自动打印 off an
     * accepted order is not printed, and a confirmed 京东 order offers 配送; a till without gettakeoutorder pulls nothing.
     */
    @Test
    public void refusingFilteringDeliveryAndTheTillSwitch() throws Exception {
        MainActivity main = login("1002", "111111");
        View page = openTab(main, 4);
        RecyclerView platforms = page.findViewById(R.id.rv_pt_takeway);
        platforms.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        platforms.layout(0, 0, 800, 50);
        click(platforms.findViewHolderForAdapterPosition(2).itemView); // 美团外卖
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_takeway_order)).getAdapter().getItemCount());
        assertTrue(rowText(page, 0), rowText(page, 0).startsWith("美团#5|"));

        click(row(page, 0).findViewById(R.id.bt_refuse));
        waitFor(() -> status("MT20240005") == 10);
        click(page.findViewById(R.id.rl_cancel));
        assertTrue(rowText(page, 0), rowText(page, 0).endsWith("|取消|--|--"));

        click(platforms.findViewHolderForAdapterPosition(3).itemView); // 京东到家
        click(page.findViewById(R.id.rl_new));
        assertTrue(rowText(page, 0), rowText(page, 0).startsWith("京东#2|"));
        click(page.findViewById(R.id.sw_auto_printe));
        assertEquals(false, SharedPreferencesUtils.get("takeout_auto_print", true));
        int before = printerlibs_caysnpos.printedTickets.size();
        click(row(page, 0).findViewById(R.id.bt_accept));
        waitFor(() -> status("JD20240002") == 1);
        idle();
        click(page.findViewById(R.id.rl_accepted));
        assertTrue(rowText(page, 0), rowText(page, 0).endsWith("|确认|配送|取消"));
        click(row(page, 0).findViewById(R.id.bt_accept));
        waitFor(() -> status("JD20240002") == 2);
        assertEquals(before, printerlibs_caysnpos.printedTickets.size());

        SharedPreferencesUtils.put("gettakeoutorder", "0");
        click(page.findViewById(R.id.bt_query));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本机未开启拉取外卖订单", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }
}

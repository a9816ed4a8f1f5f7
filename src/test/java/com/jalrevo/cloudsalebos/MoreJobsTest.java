package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.activity.UpdateLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs opened from the main screen's 更多 page and the cashier page: the update log, the coupon check.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends AppTestBase {

    /** The texts of one update-log row: heading (or "" when hidden), version, log text, whether 更新 shows. */
    private static String row(RecyclerView list, int i) {
        View item = list.getChildAt(i);
        TextView heading = item.findViewById(R.id.tv_version_type);
        return (heading.getVisibility() == View.VISIBLE ? heading.getText() : "") + "|"
                + ((TextView) item.findViewById(R.id.tv_updateVer)).getText() + "|"
                + ((TextView) item.findViewById(R.id.tv_czcontent)).getText() + "|"
                + (item.findViewById(R.id.bt_update).getVisibility() == View.VISIBLE ? "更新" : "");
    }

    /** 更多 page, 更新日志 row: the update log lists the released and trial versions of this app the cloud keeps. */
    @Test
    public void updateLogListsTheCloudVersions() throws Exception {
        MainActivity main = login("1002", "111111");
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_update_log));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateLogActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<UpdateLogActivity> controller = Robolectric.buildActivity(UpdateLogActivity.class, intent).setup();
        controllers.add(controller);
        UpdateLogActivity log = controller.get();
        RecyclerView released = log.findViewById(R.id.rv_product_detail_list2);
        RecyclerView trial = log.findViewById(R.id.rv_product_detail_list);
        waitFor(() -> released.getAdapter().getItemCount() > 0);
        layOut(log.getWindow().getDecorView());

        assertEquals("更新日志--当前版本：1.0", ((TextView) log.findViewById(R.id.tv_title)).getText().toString());
        // released versions of this app (not the phone client's): the newer one offers 更新
        assertEquals(2, released.getChildCount());
        assertEquals("正式版本日志|版本号：Ver_1.1|1. 收银页支持挂单备注\n2. 修正小票打印的对齐|更新", row(released, 0));
        assertEquals("|版本号：Ver_1.0|首个正式版本|", row(released, 1));
        assertEquals(1, trial.getChildCount());
        assertEquals("|版本号：Ver_1.2 beta|体验：会员寄存取货|更新", row(trial, 0));
    }

    /** Taps the settlement's 抖音团购 pay way, types the code into the coupon dialog and presses 确定. */
    private static Dialog checkCoupon(SettlementActivity settlement, String code) throws InterruptedException {
        LinearLayout ways = settlement.findViewById(R.id.ll_pay_way);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (((Button) ways.getChildAt(i)).getText().toString().equals("抖音团购")) {
                click(ways.getChildAt(i));
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEditText)).setText(code);
        click(dialog.findViewById(R.id.sureButton));
        return dialog;
    }

    /** Settlement, 抖音团购: a snack coupon covers the snack's price (not its face value, not the whole sale); an unknown code is refused. */
    @Test
    public void groupBuyCouponCoversItsPartOfTheSaleAndAnUnknownCodeIsRefused() throws Exception {
        MainActivity main = login("1002", "111111");
        sell(main, "可口可乐 330ml", "薯片 原味 70g");
        SettlementActivity settlement = settle(main);
        LinearLayout rows = settlement.findViewById(R.id.ll_pay_list);

        Dialog refused = checkCoupon(settlement, "7012345678999");
        waitFor(() -> "券码无效：7012345678999".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(refused.isShowing());
        assertEquals(0, rows.getChildCount());
        click(refused.findViewById(R.id.cancelButton));

        // coupon of 10 for 薯片 only (6.50): it covers 6.50 of the 9.50 sale
        Dialog dialog = checkCoupon(settlement, "7012345678901");
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(!dialog.isShowing());
        assertEquals("抖音团购：6.50", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("未付：3.00", ((TextView) settlement.findViewById(R.id.tv_unpaid)).getText().toString());
        assertEquals(1, cloud.preparedCoupons().size());
        JsonObject prepared = cloud.preparedCoupons().get(0);
        assertEquals("7012345678901", prepared.get("certificate").getAsString());
        assertEquals("6.5", prepared.get("productprice").getAsString());
    }
}

package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SerialScaleActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.utils.NewZQSerialPortUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scales: the 通讯秤 settings page (type, model, port, test weight) and a weighed product at the cashier page taking
 * its weight from the serial scale (stable/unstable, negative weight, unit kg/斤), with the weigh screen for a weight
 * that does not settle. The scale is the 容大 serial scale on ttyS1, fed by writing weight frames to the port's file.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleTest extends AppTestBase {

    /** One port file for the class: the scale helpers keep their port open. */
    @BeforeClass
    public static void makePort() throws Exception {
        makeScalePort();
    }

    @AfterClass
    public static void dropPort() {
        System.clearProperty("serialport.dir");
    }

    /** Opens the drop-down of the row and picks the entry with the given text. */
    private static void choose(View page, int row, String text) throws InterruptedException {
        click(page.findViewById(row));
        pick(text);
    }

    /** 更多 -> 参数设置 -> 通讯秤: sets up the 容大 serial scale on ttyS1 that weighs by itself, and saves. */
    private View setUpScale(MainActivity main, String unit) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_parameter_setting));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        controllers.add(controller);
        click(controller.get().findViewById(R.id.bt_commu_scale));
        View page = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                page = f.getView();
            }
        }
        ((RadioButton) page.findViewById(R.id.rb_serial_port)).setChecked(true);
        choose(page, R.id.ll_commu_scale_container, "容大");
        choose(page, R.id.ll_commu_scale_port_container, "ttyS1");
        choose(page, R.id.ll_baud_container, "9600");
        choose(page, R.id.ll_get_weight_container, "自动");
        choose(page, R.id.ll_weight_unit, unit);
        ((EditText) page.findViewById(R.id.et_self_get_weight_rate)).setText("100"); // 取重间隔
        ((CheckBox) page.findViewById(R.id.cb_obtain_weight)).setChecked(true);
        click(page.findViewById(R.id.bt_save));
        ShadowDialog.getLatestDialog().dismiss(); // 保存成功
        idle();
        return page;
    }

    /** A new main screen: the cashier page opens the scale it finds in the settings. */
    private MainActivity cashierWithScale() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        waitFor(() -> grid(controller.get()).getChildCount() > 4);
        ((RadioGroup) controller.get().findViewById(R.id.rg_tab)).check(R.id.rb_receive);
        idle();
        return controller.get();
    }

    private static RecyclerView grid(MainActivity main) {
        return cashier(main).findViewById(R.id.rv_product);
    }

    private static void tap(MainActivity main, String name) throws InterruptedException {
        RecyclerView grid = grid(main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString().equals(name)) {
                click(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no product " + name);
    }

    private static String weightShown(MainActivity main) {
        return ((TextView) cashier(main).findViewById(R.id.tv_weight)).getText().toString();
    }

    // ---------------------------------------------------------------- jobs

    /** The scale page saves type, model, port, baud, method and unit, and 获取重量 shows what the scale sends. */
    @Test
    public void scalePageSavesTheScaleAndReadsATestWeight() throws Exception {
        MainActivity main = login("1002", "111111");
        View page = setUpScale(main, "千克");
        assertEquals("串口", SharedPreferencesUtils.get("serial_type", ""));
        assertEquals("容大", SharedPreferencesUtils.get("serial_model", ""));
        assertEquals("ttyS1", SharedPreferencesUtils.get("serial_port", ""));
        assertEquals("9600", SharedPreferencesUtils.get("serial_baud", ""));
        assertEquals("自动", SharedPreferencesUtils.get("serial_method", ""));
        assertEquals("100", SharedPreferencesUtils.get("serial_time", ""));
        assertEquals(true, SharedPreferencesUtils.get("serial_obtain_weight", false));

        click(page.findViewById(R.id.bt_get_weight));
        feed("ST,GS,+  0.500kg");
        EditText weight = page.findViewById(R.id.et_weight);
        waitFor(() -> weight.getText().toString().equals("0.5kg"));
    }

    /** 香蕉 (weighed, pricetype 2) waits for a stable reading and is added with that weight and its amount. */
    @Test
    public void weighedProductTakesTheStableWeight() throws Exception {
        setUpScale(login("1002", "111111"), "千克");
        MainActivity main = cashierWithScale();
        assertEquals(View.VISIBLE, cashier(main).findViewById(R.id.ll_serial_scale).getVisibility());

        tap(main, "香蕉");
        feed("ST,GS,+  1.250kg"); // first reading: not stable yet
        assertTrue(lineTexts(main).isEmpty());
        assertTrue(((RadioButton) cashier(main).findViewById(R.id.rb_not_stable)).isChecked());
        feed("ST,GS,+  1.250kg"); // the same again: stable
        waitFor(() -> !lineTexts(main).isEmpty());
        assertEquals("[香蕉 x1.25 = 9.75]", lineTexts(main).toString());
        assertEquals("1.25kg", weightShown(main));
        assertTrue(((RadioButton) cashier(main).findViewById(R.id.rb_stable)).isChecked());
    }

    // ---------------------------------------------------------------- rules

    /**
     * With the unit 斤 the reading is doubled; a negative weight asks to zero the scale once; a weight that does not
     * settle hands the product to the weigh screen, which adds it when two readings agree.
     */
    @Test
    public void jinUnitNegativeWeightAndUnsettledWeightGoToTheWeighScreen() throws Exception {
        setUpScale(login("1002", "111111"), "斤");
        MainActivity main = cashierWithScale();

        feed("ST,GS,-  0.200kg");
        assertEquals("-0.4斤", weightShown(main));
        List<String> tips = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.tv_msg);
            if (d.isShowing() && message != null) {
                tips.add(message.getText().toString());
            }
        }
        assertTrue(tips.toString(), tips.contains("重量为负，请归零！"));
        feed("ST,GS,+  0.000kg"); // back to zero: the tip closes
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.tv_msg);
            assertFalse(message != null && message.getText().toString().equals("重量为负，请归零！") && d.isShowing());
        }

        tap(main, "香蕉");
        feed("ST,GS,+  0.300kg", "ST,GS,+  0.310kg", "ST,GS,+  0.320kg", "ST,GS,+  0.330kg");
        assertTrue(lineTexts(main).isEmpty());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SerialScaleActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SerialScaleActivity> weigh = Robolectric.buildActivity(SerialScaleActivity.class, intent).setup();
        controllers.add(weigh);
        feed("ST,GS,+  0.400kg", "ST,GS,+  0.400kg");
        waitFor(() -> !lineTexts(main).isEmpty());
        assertTrue(weigh.get().isFinishing());
        assertEquals("[香蕉 x0.8 = 6.24]", lineTexts(main).toString());
    }

    /** The weigh screen closed before the weight settles adds nothing when the scale settles afterwards. */
    @Test
    public void weighScreenClosedBeforeTheWeightSettlesAddsNothingLater() throws Exception {
        setUpScale(login("1002", "111111"), "千克");
        MainActivity main = cashierWithScale();
        tap(main, "香蕉");
        feed("ST,GS,+  0.300kg", "ST,GS,+  0.310kg", "ST,GS,+  0.320kg", "ST,GS,+  0.330kg");
        ActivityController<SerialScaleActivity> weigh = Robolectric.buildActivity(SerialScaleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(weigh.get().findViewById(R.id.iv_close));
        weigh.pause().stop().destroy();
        feed("ST,GS,+  0.400kg", "ST,GS,+  0.400kg", "ST,GS,+  0.400kg");
        assertTrue(lineTexts(main).toString(), lineTexts(main).isEmpty());
    }

    /** 一敏(Swan2) on ttyS4: after the cashier has listened, the weigh screen takes over the readings and adds the product. */
    @Test
    public void yiMingWeighScreenGetsTheReadingsAfterTheCashier() throws Exception {
        setUpScale(login("1002", "111111"), "千克");
        SharedPreferencesUtils.put("serial_model", "一敏(Swan2)");
        SharedPreferencesUtils.put("serial_port", "ttyS4");
        File ttyS1 = scalePort;
        scalePort = new File(ttyS1.getParentFile(), "ttyS4");
        try {
            scalePort.createNewFile();
            MainActivity main = cashierWithScale();
            tap(main, "香蕉");
            feed("0.300", "0.310", "0.320", "0.330");
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(SerialScaleActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<SerialScaleActivity> weigh = Robolectric.buildActivity(SerialScaleActivity.class, intent).setup();
            controllers.add(weigh);
            feed("0.400", "0.400");
            waitFor(() -> !lineTexts(main).isEmpty());
            assertEquals("[香蕉 x0.4 = 3.12]", lineTexts(main).toString());
        } finally {
            scalePort = ttyS1;
        }
    }

    /** 智崎: 获取重量 a second time connects the scale again, and the page keeps showing what it weighs. */
    @Test
    public void zhiQiScaleStillReadsAfterASecondGetWeight() throws Exception {
        View page = setUpScale(login("1002", "111111"), "千克");
        choose(page, R.id.ll_commu_scale_container, "智崎");
        click(page.findViewById(R.id.bt_save));
        ShadowDialog.getLatestDialog().dismiss(); // 保存成功
        EditText weight = page.findViewById(R.id.et_weight);
        try {
            click(page.findViewById(R.id.bt_get_weight));
            feed("0.500");
            waitFor(() -> weight.getText().toString().equals("0.5kg"));
            click(page.findViewById(R.id.bt_get_weight));
            feed("0.800");
            waitFor(() -> weight.getText().toString().equals("0.8kg"));
        } finally {
            NewZQSerialPortUtils.getInstance().closeSerialPort(); // its poller would go on reading ttyS1 in the other tests
        }
    }
}

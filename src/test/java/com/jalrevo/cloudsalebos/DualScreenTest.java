/*
 * Checks that the second screen picks up the settings saved on the 双屏设置 page. The test logs in,
 * saves those settings through the settings activity, then adds an external display and starts a
 * new login screen. DualDisplayActivity is found among the shown dialogs, and its advert text,
 * phone text and product rows are checked.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.LoginActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettingActivity;
import com.jalrevo.cloudsalebos.dualscreen.DualDisplayActivity;
import com.jalrevo.cloudsalebos.fragment.DoubleScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second screen (a presentation display) opened by the login screen shows what the 双屏设置 page saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DualScreenTest extends AppTestBase {

    /** 双屏设置: picture box ticked (the list box is ticked by default), advert and phone typed, saved; the next login screen's second screen shows them. */
    @Test
    public void savedSettingsShowOnTheSecondScreen() throws Exception {
        MainActivity main = login("1001", "123456");
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_parameter_setting));
        // The settings activity is built from the intent recorded on main, and its controller is
        // kept in the shared list.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        controllers.add(controller);
        SettingActivity settings = controller.get();
        click(settings.findViewById(R.id.bt_double_screen_setting));
        // Looks for the 双屏设置 page among the settings fragments; if none is shown, page stays null
        // and the next click throws.
        View page = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoubleScreenFragment) {
                page = f.getView();
            }
        }
        click(page.findViewById(R.id.cb_show_product_pic));
        ((EditText) page.findViewById(R.id.et_adver_content)).setText("新品上市 全场八折");
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("0755-88886666");
        click(page.findViewById(R.id.bt_save));
        // Dismisses the dialog that saving shows, so it is not taken for a later window.
        ShadowDialog.getLatestDialog().dismiss(); // 保存成功

        // The external display must exist before the login screen is built, because the second
        // screen is shown during that login screen's setup.
        ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        controllers.add(Robolectric.buildActivity(LoginActivity.class).setup());
        idle();
        DualDisplayActivity dual = null;
        // DualDisplayActivity is a Dialog; the last showing one in the list is kept, and if none
        // is showing, dual stays null and the assertions below throw.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DualDisplayActivity && d.isShowing()) {
                dual = (DualDisplayActivity) d;
            }
        }
        assertEquals("新品上市 全场八折", ((TextView) dual.findViewById(R.id.tv_adver_content)).getText().toString());
        assertEquals("联系电话：0755-88886666", ((TextView) dual.findViewById(R.id.tv_phone_num)).getText().toString());
        RecyclerView rv = dual.findViewById(R.id.rv_product);
        assertTrue(rv.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Every row's picture must be visible, because the picture box was ticked before
            // saving.
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_pic).getVisibility());
            shown.add(((TextView) row.findViewById(R.id.tv_product_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_product_price)).getText());
        }
        // The shown rows are used as the failure message, so a missing product lists what was
        // shown instead.
        assertTrue(shown.toString(), shown.contains("可口可乐 330ml ￥3.00/罐"));
    }
}

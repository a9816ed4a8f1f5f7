/*
 * Exercises LoginActivity against the cloud object, and also LockActivity. A successful login
 * stores the token and credentials through SharedPreferencesUtils and starts MainActivity, whose
 * startup downloads base data into the local database. Refusals appear as dialog text read through
 * dialogText, and checks that fail before anything is sent leave the token empty. Clicks go
 * through the local click helper, and the next screen is found by draining the activity's started
 * intents with startedMain.
 */
package com.jalrevo.cloudsalebos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.LockActivity;
import com.jalrevo.cloudsalebos.activity.LoginActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen against the cloud stand-in, and the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    @Before
    public void agreedProtocol() {
        // The protocol prompt is off for every test; the validation test switches it back on to
        // see the prompt.
        SharedPreferencesUtils.put("is_first_start", false);
    }

    private LoginActivity open() {
        // Built without an intent and idled, so the screen's startup work is done before fields
        // are typed.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void type(LoginActivity activity, String account, String user, String password) {
        ((TextView) activity.findViewById(R.id.tv_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_user)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    /**
     * Every click through this helper waits, including those on the lock screen, and then idles so
     * the click's main-thread work has run before the caller checks dialogs.
     */
    private static void click(android.app.Activity activity, int id) throws InterruptedException {
        Thread.sleep(250); // the login button ignores clicks closer than 200 ms
        activity.findViewById(id).performClick();
        idle();
    }

    /** The MainActivity intent among those the activity started so far, or null. */
    private static Intent startedMain(android.app.Activity activity) {
        Intent intent;
        // Each getNextStartedActivity call removes an intent from the queue. Intents for other
        // screens are dropped, and once the MainActivity intent has been returned, a later call
        // finds it no more.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void startShowsLoginScreen() {
        LoginActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_user).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_login).getVisibility());
    }

    @Test
    public void loginStoresReplyDownloadsBaseDataAndOpensMain() throws Exception {
        LoginActivity activity = open();
        type(activity, "800001", "1002", "111111");
        click(activity, R.id.bt_login);
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found; the wait repeats because
        // MainActivity is started only after the login reply.
        waitFor(() -> (next[0] = startedMain(activity)) != null);
        assertFalse(((String) SharedPreferencesUtils.get("token", "")).isEmpty());
        assertEquals("1002", SharedPreferencesUtils.get("USERCODE", ""));
        assertEquals("111111", SharedPreferencesUtils.get("PASSWORD", ""));
        assertTrue(activity.isFinishing());

        // MainActivity is built from the recorded intent. Its startup download fills the product
        // table and the single 现金 pay way that the next wait checks, and at least three users are
        // expected in the user table.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        waitFor(() -> !DbManager.getDaoSession().getProductBeanDao().loadAll().isEmpty()
                && PayWayDaoHelper.queryByPayName("现金").size() == 1);
        assertTrue(DbManager.getDaoSession().getSysUserBeanDao().count() >= 3);
        main.pause().stop().destroy(); // its cashier page leaves the (static) event bus
    }

    /** A blank number parameter in the login reply (kwzf20200110) is skipped and the login goes on. */
    @Test
    public void blankNumberParameterIsSkippedAndTheLoginGoesOn() throws Exception {
        // An empty value for this parameter must not stop the login; the test passes once
        // MainActivity has been started.
        cloud.setParam("kwzf20200110", "");
        LoginActivity activity = open();
        type(activity, "800001", "1002", "111111");
        click(activity, R.id.bt_login);
        waitFor(() -> startedMain(activity) != null);
    }

    @Test
    public void wrongPasswordShowsTheCloudsMessage() throws Exception {
        LoginActivity activity = open();
        type(activity, "800001", "1002", "999999");
        click(activity, R.id.bt_login);
        // The cloud's refusal text is shown as it is, and no MainActivity intent is recorded.
        waitFor(() -> dialogText().contains("用户名或密码错误"));
        assertNull(startedMain(activity));
    }

    @Test
    public void userWithoutCashRightIsRefused() throws Exception {
        LoginActivity activity = open();
        // User 1003 gives a correct password but is refused because it has no cash right.
        type(activity, "800001", "1003", "222222");
        click(activity, R.id.bt_login);
        waitFor(() -> dialogText().contains("没有收银权限"));
        assertNull(startedMain(activity));
    }

    @Test
    public void emptyFieldsAndUnreadProtocolArePromptedWithoutSending() throws Exception {
        // base_url is pointed away from the cloud object, so these checks run with no reply from
        // it; the final empty token confirms that none of the three attempts logged in.
        SharedPreferencesUtils.put("base_url", "http://127.0.0.1:1/");
        LoginActivity activity = open();
        type(activity, "800001", "", "111111");
        click(activity, R.id.bt_login);
        assertTrue(dialogText().contains("请输入手机号/用户名"));

        type(activity, "800001", "1002", "");
        click(activity, R.id.bt_login);
        assertTrue(dialogText().contains("请输入密码"));

        // With the protocol treated as unread, complete fields are still refused.
        SharedPreferencesUtils.put("is_first_start", true);
        type(activity, "800001", "1002", "111111");
        click(activity, R.id.bt_login);
        assertTrue(dialogText().contains("请阅读并同意"));
        assertEquals("", SharedPreferencesUtils.get("token", ""));
    }

    @Test
    public void setUrlDialogPointsTheNextRequestAtTheNewAddress() throws Exception {
        // A long press on the title opens the address dialog, and bt_sure stores et_url under
        // base_url. The following login as 1001 succeeds only if the request goes to the new
        // address.
        SharedPreferencesUtils.put("base_url", "http://127.0.0.1:1/");
        LoginActivity activity = open();
        activity.findViewById(R.id.tv_title).performLongClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText(cloud.baseUrl());
        dialog.findViewById(R.id.bt_sure).performClick();
        idle();
        assertEquals(cloud.baseUrl(), SharedPreferencesUtils.get("base_url", ""));

        type(activity, "800001", "1001", "123456");
        click(activity, R.id.bt_login);
        waitFor(() -> startedMain(activity) != null);
        assertEquals("1001", SharedPreferencesUtils.get("USERCODE", ""));
    }

    @Test
    public void lockScreenUnlocksOnlyWithTheUsersPassword() throws Exception {
        // The lock screen compares input with the stored PASSWORD 111111, so the wrong 123 keeps
        // it open.
        SharedPreferencesUtils.put("PASSWORD", "111111");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        idle();
        ((EditText) lock.findViewById(R.id.et_password)).setText("123");
        click(lock, R.id.bt_login);
        assertTrue(dialogText().contains("请确认密码是否输入正确"));
        assertFalse(lock.isFinishing());

        ((EditText) lock.findViewById(R.id.et_password)).setText("");
        // The field is cleared, and six bt_1 presses enter 111111 through the on-screen keypad;
        // bt_login then finishes the activity.
        for (int id : new int[]{R.id.bt_1, R.id.bt_1, R.id.bt_1, R.id.bt_1, R.id.bt_1, R.id.bt_1}) {
            click(lock, id);
        }
        click(lock, R.id.bt_login);
        assertTrue(lock.isFinishing());
    }
}

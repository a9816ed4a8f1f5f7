package com.jalrevo.cloudsalebos;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.activity.LoginActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.db.DbManager;

import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import cloudstub.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the cloud stand-in for a test class and points the app's server-URL setting at it. */
public abstract class AppTestBase {
    protected static CloudServer cloud;
    /** Main screens opened by login(); closed after each test so their pages leave the event bus. */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    /** Other screens a test opens; closed after each test, before the main screens. */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Before
    public void pointAtCloud() {
        SharedPreferencesUtils.put("base_url", cloud.baseUrl());
    }

    @After
    public void closeOpened() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until nothing is due. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) throws InterruptedException {
        Thread.sleep(250); // many buttons ignore clicks closer than 200 ms
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (work on Rx's io threads posts back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Logs in on the login screen as the given user of merchant 800001 and opens the main screen the
     * login starts, waiting until the base data (promotions last) is downloaded.
     */
    protected static MainActivity login(String user, String password) throws InterruptedException {
        SharedPreferencesUtils.put("is_first_start", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((TextView) login.findViewById(R.id.tv_account)).setText("800001");
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        Thread.sleep(250); // the login button ignores clicks closer than 200 ms
        login.findViewById(R.id.bt_login).performClick();
        Intent[] main = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(login).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    main[0] = i;
                }
            }
            return main[0] != null;
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        opened.add(controller);
        MainActivity activity = controller.get();
        // the download ends when its loading dialog closes (the cashier page then re-reads the tables)
        waitFor(() -> DbManager.getDaoSession().getPromotionSendBeanDao().count() > 0
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        idle();
        return activity;
    }
}

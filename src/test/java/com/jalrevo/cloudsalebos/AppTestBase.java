package com.jalrevo.cloudsalebos;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.activity.LoginActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AIProductAdapter;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.fragment.MemberInfoFragment;
import com.jalrevo.cloudsalebos.fragment.MemberSearchFragment;
import com.jalrevo.cloudsalebos.fragment.ReceiveMoneyFragment;

import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import java.util.function.BooleanSupplier;

import cloudstub.CloudServer;

import static org.junit.Assert.assertTrue;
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

    /** Runs the main looper for 100 ms, so posted layout passes are done. */
    protected static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Measures and lays out a view at 800 x 1600. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    /** Measures and lays out a view 800 wide and as high as it needs (at most 1600). */
    protected static void layOutToContent(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 800, view.getMeasuredHeight());
    }

    protected static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest dialog, once it shows and is of this type. */
    protected static <T extends Dialog> T waitForDialog(Class<T> type) throws InterruptedException {
        waitFor(() -> type.isInstance(latest()) && latest().isShowing());
        return type.cast(latest());
    }

    /** Texts under a view, joined with '|'. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /** Texts of a dialog's views, joined with '|'. */
    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Texts of the newest dialog, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = latest();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog);
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void tap(Dialog dialog, int id) throws InterruptedException {
        click(dialog.findViewById(id));
    }

    /** The first list under a view. */
    protected static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView rv = findRecycler(((ViewGroup) view).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    /** The row of the newest pop-up's list whose texts contain the label. */
    protected static View popupRow(String label) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rv = findRecycler(popup.getContentView());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 800);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(label)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Adds a 普通会员 on the member page's form (编辑, fill in, 保存). With a date, 有效期 is picked in its pop-up and the
     * date chosen in the form's date picker; without one, 有效期 stays as the form starts. The form once saved.
     */
    protected static MemberInfoFragment addMemberOnForm(MainActivity main, String vipno, String name, String phone,
                                                        Calendar validTill) throws InterruptedException {
        click(main.findViewById(R.id.rb_member));
        MemberInfoFragment info = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberSearchFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof MemberInfoFragment) {
                        info = (MemberInfoFragment) c;
                    }
                }
            }
        }
        View form = info.getView();
        click(form.findViewById(R.id.bt_edit));
        ((EditText) form.findViewById(R.id.et_member_card_no)).setText(vipno);
        ((TextView) form.findViewById(R.id.et_member_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone_num)).setText(phone);
        click(form.findViewById(R.id.ll_member_type));
        click(popupRow("普通会员"));
        if (validTill != null) {
            click(form.findViewById(R.id.ll_date_due));
            click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_validity));
            click(form.findViewById(R.id.iv_calendar_validity));
            DatePickerDialog picker = (DatePickerDialog) latest();
            picker.updateDate(validTill.get(Calendar.YEAR), validTill.get(Calendar.MONTH), validTill.get(Calendar.DAY_OF_MONTH));
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        click(form.findViewById(R.id.bt_edit));
        waitFor(() -> "编辑".equals(((TextView) form.findViewById(R.id.bt_edit)).getText().toString()));
        return info;
    }

    /** Taps the entry of the showing drop-down (the weigh-way list) that reads the text. */
    protected static void pick(String text) throws InterruptedException {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_get_weight_way);
        layOutToContent(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static ReceiveMoneyFragment cashierPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReceiveMoneyFragment) {
                return (ReceiveMoneyFragment) f;
            }
        }
        throw new AssertionError("no cashier page");
    }

    /** The view of the main screen's cashier page. */
    protected static View cashier(MainActivity main) {
        return cashierPage(main).getView();
    }

    /** The sale's lines, as the cashier page's adapter keeps them. */
    protected static List<ProductBean> cart(MainActivity main) {
        return cashierPage(main).getProductListAdapter().getList();
    }

    /** The cashier page's list of the sale's lines. */
    protected static RecyclerView lineList(MainActivity main) {
        return cashier(main).findViewById(R.id.rv_product_list);
    }

    /** The sale's lines, as the cashier page's line list shows them. */
    protected static List<ProductBean> lines(MainActivity main) {
        return ((MainProductListAdapter) lineList(main).getAdapter()).getList();
    }

    /** A sale line as "name xqty = price". */
    protected static String line(ProductBean p) {
        return p.getName() + " x" + p.getQty() + " = " + p.getFinalPrice();
    }

    protected static List<String> lineTexts(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (ProductBean p : lines(main)) {
            out.add(line(p));
        }
        return out;
    }

    /** The total the cashier page shows. */
    protected static String total(MainActivity main) {
        return text(main, R.id.tv_product_price);
    }

    /** Taps each named product on the cashier page's goods grid. */
    protected static void sell(MainActivity main, String... names) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.rv_product);
        waitFor(() -> grid.getChildCount() > 4);
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString().equals(name)) {
                    click(grid.getChildAt(i));
                    found = true;
                }
            }
            assertTrue(name, found);
        }
    }

    /** The serial scale's port file, ttyS1, once a class has made it with makeScalePort. */
    protected static File scalePort;

    /** Points the serial-port stand-in (serialport.dir) at a new folder holding an empty port file ttyS1. */
    protected static void makeScalePort() throws IOException {
        File dir = Files.createTempDirectory("serialport").toFile();
        System.setProperty("serialport.dir", dir.getPath());
        scalePort = new File(dir, "ttyS1");
        assertTrue(scalePort.createNewFile());
    }

    /** The scale sends one frame per line, e.g. "ST,GS,+  1.250kg". */
    protected static void feed(String... frames) throws Exception {
        for (String frame : frames) {
            try (FileOutputStream out = new FileOutputStream(scalePort, true)) {
                out.write((frame + "\r\n").getBytes(StandardCharsets.US_ASCII));
            }
            Thread.sleep(150); // one reading after another, as the scale sends them
            idle();
        }
    }

    /** Taps 结算 on the cashier page and opens the settlement screen it starts. */
    protected SettlementActivity settle(MainActivity main) throws InterruptedException {
        click(main.findViewById(R.id.iv_settle));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SettlementActivity> controller = Robolectric.buildActivity(SettlementActivity.class, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Names of the products the AI row offers (none while it is hidden). */
    protected static List<String> recognised(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = cashier(main).findViewById(R.id.rv_AiProduct);
        if (rv.getVisibility() == View.VISIBLE) {
            for (ProductBean p : ((AIProductAdapter) rv.getAdapter()).getList()) {
                names.add(p.getName());
            }
        }
        return names;
    }

    /** A camera frame of one colour. */
    protected static Bitmap frame(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    protected static long savedSales() {
        return DbManager.getDaoSession().getSaleFlowBeanDao().count();
    }

    protected static SaleFlowBean lastSale() {
        List<SaleFlowBean> all = DbManager.getDaoSession().getSaleFlowBeanDao().loadAll();
        return all.get(all.size() - 1);
    }

    /** The sale as it was saved (its JSON data). */
    protected static SaleLocalBean data(SaleFlowBean sale) {
        return new Gson().fromJson(sale.getData(), SaleLocalBean.class);
    }

    /** Attaches a USB printer (POS58) to the device. */
    protected static void plugUsbPrinter() {
        UsbInterface printerInterface = new UsbInterface(0, 0, "printer", 7, 1, 2);
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{printerInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1155, 22304, 0, 0, 0, "Printer Inc",
                "POS58 Printer", "1.0", new UsbConfiguration[]{configuration}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        shadowOf((UsbManager) app().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    }

    /** Logs in as the given user of merchant 800001 (see login(account, user, password)). */
    protected static MainActivity login(String user, String password) throws InterruptedException {
        return login("800001", user, password);
    }

    /**
     * Logs in on the login screen as the given user of the merchant and opens the main screen the
     * login starts, waiting until the base data (promotions last) is downloaded.
     */
    protected static MainActivity login(String account, String user, String password) throws InterruptedException {
        SharedPreferencesUtils.put("is_first_start", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((TextView) login.findViewById(R.id.tv_account)).setText(account);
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

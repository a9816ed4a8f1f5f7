package com.jalrevo.cloudsalebos;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevo.cloudsalebos.activity.LoginActivity;
import com.jalrevo.cloudsalebos.activity.MainActivity;
import com.jalrevo.cloudsalebos.activity.UpdateLogActivity;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.dialog.VersionUpdateDialog;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;
import com.jalrevo.cloudsalebos.utils.FileUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * App updates (the update log's 更新, the login screen's update dialog) and leaving a screen after a member
 * is added on the member page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestBase {

    /** The host's part: the user grants the storage permission and lets the app install packages. */
    @Before
    public void userAllowsUpdates() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Robolectric gives each test new app folders, while FileProvider keeps the folders it first saw
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Waits for the installer the app starts and checks it is given the downloaded file. */
    private static void assertInstallerStartedWith(android.app.Activity activity, File file) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.requestCode == 92) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        Intent intent = started[0].intent;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(FileProvider.getUriForFile(app(), app().getPackageName() + ".provider", file), intent.getData());
    }

    /** The version row the stand-in's package holds. */
    private static JsonObject versionIn(File file) throws Exception {
        try (ZipFile zip = new ZipFile(file)) {
            return JsonParser.parseReader(new InputStreamReader(zip.getInputStream(zip.getEntry("version.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** 更多 page, 更新日志, 更新 on the newer released version: its package is downloaded and the installer started. */
    @Test
    public void updateLogDownloadsTheNewerVersionAndStartsTheInstaller() throws Exception {
        MainActivity main = login("1002", "111111");
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_more);
        idle();
        click(main.findViewById(R.id.ll_update_log));
        ActivityController<UpdateLogActivity> controller = Robolectric.buildActivity(UpdateLogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        controllers.add(controller);
        UpdateLogActivity log = controller.get();
        RecyclerView released = log.findViewById(R.id.rv_product_detail_list2);
        waitFor(() -> released.getAdapter().getItemCount() > 0);
        released.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        released.layout(0, 0, 800, 1600);

        click(released.getChildAt(0).findViewById(R.id.bt_update));
        File file = new File(FileUtils.getPath(FileUtils.FolderType.DOWNLOAD) + "by_yzm.apk");
        assertInstallerStartedWith(log, file);
        assertEquals("1.1", versionIn(file).get("cname").getAsString());
    }

    /** Login screen: the cloud has a newer version; 更新 in its dialog downloads it and starts the installer. */
    @Test
    public void loginUpdateDialogDownloadsTheNewVersionAndStartsTheInstaller() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("versioncode", 2);
        version.addProperty("clienttype", 3);
        version.addProperty("forceupdate", 0);
        version.addProperty("updateinfo", "1. 收银页支持挂单备注");
        version.addProperty("updateaddress", "apk/cloudsale_1.1.apk");
        cloud.addVersion(version);
        // Robolectric's package manager reads no signatures: the host says that the app and the package
        // downloaded to app_update.apk are this app signed with the same key
        File file = new File(FileUtils.getPath(FileUtils.FolderType.DOWNLOAD) + "app_update.apk");
        Signature key = new Signature("0123456789abcdef");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{key};
        PackageInfo downloaded = new PackageInfo();
        downloaded.packageName = app().getPackageName();
        downloaded.signatures = new Signature[]{key};
        pm.setPackageArchiveInfo(file.getAbsolutePath(), downloaded);

        SharedPreferencesUtils.put("is_first_start", false);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controllers.add(controller);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.bt_update));

        assertInstallerStartedWith(controller.get(), file);
        assertEquals("1.1", versionIn(file).get("cname").getAsString());
    }

    /** Member page: a member added on its form is kept by the cloud, and leaving the screen then does not crash. */
    @Test
    public void addAMemberOnTheMemberPageAndLeaveTheScreen() throws Exception {
        MainActivity main = login("1002", "111111");
        addMemberOnForm(main, "V0200", "周九", "13900000200", null);
        JsonObject kept = null;
        for (int i = 1; i < 10 && kept == null; i++) {
            JsonObject m = cloud.member(String.format("M%04d", i));
            if (m != null && "V0200".equals(m.get("vipno").getAsString())) {
                kept = m;
            }
        }
        assertNotNull(kept);
        assertEquals("周九", kept.get("vipname").getAsString());
        // the local member types are then the new member's type
        waitFor(() -> DbManager.getDaoSession().getVipTypeBeanDao().count() == 1);
        List<VipTypeBean> types = DbManager.getDaoSession().getVipTypeBeanDao().loadAll();
        assertEquals("01", types.get(0).getMemberTypeId());

        // leave the screen and come back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
    }
}

/*
 * Starts the app as a launcher would and reports its first screen. The launcher activity is found
 * through the package manager, not named directly, and is built through Robolectric's activity
 * controller. Its visible texts are then printed, and the laid-out window is drawn into a PNG.
 */
package com.jalrevo.cloudsalebos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start harness: does the host's part only. It starts the cloud stand-in, points the app's
 * server-URL setting at it, launches the manifest's launcher activity, prints the texts the screen
 * shows and writes a PNG of it to target/. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * The storage permissions are granted before the activity is built, so the screen never waits
     * on a permission request.
     */
    @Test
    public void start() throws Exception {
        // the user grants the storage permission (the update log's 更新 waits for it)
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // Takes the first activity in this package that resolves for MAIN with the LAUNCHER
        // category; the query must return at least one.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<?> launcher = Class.forName(info.activityInfo.name);
        // setClassName makes the intent explicit, so the activity receives the same launch intent
        // a real start would give it.
        android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class),
                main.setClassName(app(), info.activityInfo.name)).setup().get();
        idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName() + " (cloud stand-in at " + cloud.baseUrl() + ")");
        printTexts(root);
        // The decor view is measured and laid out at exactly 1280×800, the size of the bitmap it
        // is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist there.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE together with all its
     * children; a TextView prints its text, or its hint in brackets when the text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

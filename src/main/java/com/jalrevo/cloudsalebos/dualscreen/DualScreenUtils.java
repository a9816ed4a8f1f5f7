/*
 * Opens and closes the customer-facing Presentation on a second screen. openDual returns a dialog
 * that is already showing unchanged, or else builds a new one on the first presentation display.
 * It returns null when no such display exists, and closeDual dismisses only a dialog that is
 * showing.
 */
package com.jalrevo.cloudsalebos.dualscreen;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * 副屏打开/关闭
 */
public class DualScreenUtils {

    /**
     * 有第二块屏幕时在其上显示副屏
     *
     * @param ds 已打开的副屏，可为 null
     * @return 副屏；没有第二块屏幕时返回 null
     */
    public static DualDisplayActivity openDual(Activity activity, DualDisplayActivity ds) {
        // Returning the showing instance avoids stacking a second presentation on the same screen.
        if (ds != null && ds.isShowing()) {
            return ds;
        }
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length == 0) {
            return null;
        }
        // Only the first presentation display is used, even when there are several.
        DualDisplayActivity dual = new DualDisplayActivity(activity, displays[0]);
        dual.show();
        return dual;
    }

    /**
     * 关闭副屏
     */
    public static void closeDual(DualDisplayActivity ds) {
        if (ds != null && ds.isShowing()) {
            ds.dismiss();
        }
    }
}

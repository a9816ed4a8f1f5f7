// Stand-in for com.hjq.permissions.OnPermissionCallback (the XXPermissions library, not served on Maven Central).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that are granted
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that are not granted
     * @param never       whether the user chose "don't ask again"
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

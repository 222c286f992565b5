/*
 * Answers whether to explain a permission before asking for it, in three platform-named ways: the
 * Api32 method asks the package manager, while the Api31 and Api23 methods both ask the activity
 * itself, with identical bodies.
 */
package unnamed;

import android.app.Activity;

/**
 * Whether to explain a permission before asking for it, per platform level.
 */
public final class RationaleCompat {
    public static boolean shouldShowRationaleApi32(Activity activity, String permission) {
        return activity.getPackageManager().shouldShowRequestPermissionRationale(permission);
    }

    public static boolean shouldShowRationaleApi31(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean shouldShowRationaleApi23(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

/*
 * Forwards a permission request to the activity unchanged; the platform reports the result back
 * under the same requestCode.
 */
package unnamed;

import android.app.Activity;

public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

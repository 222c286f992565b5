/*
 * Records the result of a camera permission request in the host activity's preferences. A grant
 * sets the background flag to transparent and the flash key to the disabled mode, a denial stores
 * the not-authorized flash mode, and results for any other permission are ignored.
 */
package unnamed;

import com.dorlavia.android.util.camera.flash.FlashMode;

import java.util.Objects;

public final class CameraPermissionHandler implements PermissionCallback {
    public final BaseActivity host;

    public CameraPermissionHandler(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    public final void onPermissionResult(String permission, boolean granted) {
        BaseActivity activity = host;
        // Throws NullPointerException before any permission check if the handler was built with a
        // null activity.
        Objects.requireNonNull(activity);
        if ("android.permission.CAMERA".equals(permission)) {
            if (granted) {
                activity.prefs.edit().putBoolean("background.transparent", true).apply();
                activity.prefs.edit().putInt("flash.key", FlashMode.DISABLED.id).apply();
            } else {
                activity.prefs.edit().putInt("flash.key", FlashMode.NOT_AUTHORIZED.id).apply();
            }
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.SparseArray;

/**
 * The pending permission requests by request code, and the dispatch of their results.
 */
public final class PermissionManager {
    public static final String TAG = "max-u permissions";
    public static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    /**
     * Hands each permission's result to the callback waiting on requestCode, once.
     */
    public static void dispatchResult(Activity host, int requestCode, String[] permissions, int[] results) {
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            Log.w(TAG, "no request " + requestCode + " for " + host.getClass().getSimpleName());
            return;
        }
        // Removed before the loop, so a second result for the same code finds no callback and is
        // only logged.
        callbacks.remove(requestCode);
        // Stops at the shorter array, so extra entries on either side are dropped rather than
        // throwing.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            callback.onPermissionResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}

package unnamed;

import android.os.Build;

/**
 * level is read once, at class initialisation.
 */
public final class DeviceFeatures {
    /**
     * The platform's API level.
     */
    public static final int level = Build.VERSION.SDK_INT;
}

package unnamed;

import android.view.WindowManager;

/**
 * Window flags of the siren screen.
 */
public final class Defaults {
    /**
     * Keeps the display on only while the flagged window is visible.
     */
    public static final int windowFlags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
}

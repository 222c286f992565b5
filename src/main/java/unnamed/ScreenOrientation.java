package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Whether the screen is now portrait: narrower than high; a square screen counts as landscape.
 */
public final class ScreenOrientation {
    public static boolean isPortrait(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Read from current metrics, so the answer follows rotation: 1080x1920 is portrait,
        // 1000x1000 is not.
        return metrics.widthPixels < metrics.heightPixels;
    }
}

package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Drawing objects shared by the views that draw on the UI thread, and the dp conversion.
 */
public final class DrawCache {
    /**
     * Shared without locking: use only on the UI thread, and set all needed state before each
     * draw.
     */
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static final RectF rect = new RectF();
    public static final Rect srcRect = new Rect();

    /**
     * Density-independent pixels to device pixels, rounded; 15 dp at density 2 give 30 px.
     */
    public static int dp(int dp) {
        // Uses the system display density rather than a given context's.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

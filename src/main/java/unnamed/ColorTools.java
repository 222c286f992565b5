package unnamed;

import android.graphics.Color;

/**
 * Colour arithmetic of the colour picker.
 */
public final class ColorTools {
    /**
     * Scales the red, green and blue of color by scale, keeping its alpha; scale 1 keeps the
     * colour and scale 0 gives black.
     */
    public static int adjust(int color, float scale) {
        // Rounded and capped at 255: red 200 at scale 1.5 gives 300, held at 255; at scale 0.5 it
        // gives 100.
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * scale)),
                Math.min(255, Math.round(Color.green(color) * scale)),
                Math.min(255, Math.round(Color.blue(color) * scale)));
    }
}

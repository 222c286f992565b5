/*
 * Clamps a float into a range.
 */
package unnamed;

public final class MathHelper {
    /**
     * value held within min..max.
     */
    public static float clamp(float value, float min, float max) {
        // When min exceeds max, values below min give min and all others give max.
        return value < min ? min : (value > max ? max : value);
    }
}

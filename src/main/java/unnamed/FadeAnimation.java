/*
 * Computes a level in two phases. Before holdStartTime, or always while it is negative, the level
 * rises from 0 to 0.5 over fadeInDuration. After that it rises from 1 minus holdLevel up to 1 over
 * holdDuration.
 */
package unnamed;

public final class FadeAnimation {
    public long endTime;
    public long startTime;
    public float startValue;
    public float endValue;
    public int fadeInDuration;
    public int loops;
    public long holdStartTime;
    public float holdLevel;
    public int holdDuration;

    public final float levelAt(long time) {
        long start = this.startTime;
        if (time < start) {
            return 0.0f;
        }
        long holdStart = this.holdStartTime;
        if (holdStart < 0 || time < holdStart) {
            return MathHelper.clamp((float) (time - start) / fadeInDuration, 0.0f, 1.0f) * 0.5f;
        }
        float level = holdLevel;
        // Example: holdLevel 0.25 gives 0.75 at holdStartTime and 1.0 once holdDuration has
        // passed.
        return MathHelper.clamp((float) (time - holdStart) / holdDuration, 0.0f, 1.0f) * level + (1.0f - level);
    }
}

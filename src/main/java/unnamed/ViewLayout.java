package unnamed;

/**
 * Where the siren image sits in its view: the fitted size, the view size, the centring offsets and
 * the scale.
 */
public final class ViewLayout {
    public final int scaledWidth;
    public final int scaledHeight;
    public final int viewWidth;
    public final int viewHeight;
    public final int offsetX;
    public final int offsetY;
    public final float scale;

    /**
     * Offsets centre the fitted size in the view: fitted 800x400 in an 800x600 view gives offsets
     * 0 and 100.
     */
    public ViewLayout(int scaledWidth, int scaledHeight, int viewWidth, int viewHeight, int offsetX, int offsetY, float scale) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }
}

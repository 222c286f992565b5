package unnamed;

/**
 * Kind 0 turns the siren's light a step each frame; kind 1 puts the light out.
 */
public final class SirenRunnable implements Runnable {
    /**
     * Degrees turned per frame, and the frame time in ms.
     */
    public static final float STEP = 12f;
    public static final long FRAME = 20;

    public final SirenView view;
    public final int kind;

    public SirenRunnable(SirenView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SirenView sirenView = this.view;
        if (kind == 0) {
            sirenView.sirenCenterBitmap = sirenView.sirenCenterImage;
            // Wraps at 360: 348 + 12 gives 0, so the angle stays in [0, 360) if it starts there.
            sirenView.rotation = (sirenView.rotation + STEP) % 360f;
            // Reposts itself every 20 ms until removed from the view's queue: 50 frames, 600
            // degrees, a second.
            sirenView.postDelayed(this, FRAME);
        } else {
            sirenView.sirenCenterBitmap = null;
            sirenView.rotation = 0f;
        }
        sirenView.invalidate();
    }
}

package unnamed;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

/**
 * Runs when an interstitial closes. Kind 12: the exit screen's logo then shrinks away.
 */
public final class AdCallback implements Runnable {
    public final PLoadingBackActivity activity;
    public final int kind;

    public AdCallback(PLoadingBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind does nothing when the interstitial closes.
        if (kind == 12) {
            activity.animateLogo();
        }
    }
}

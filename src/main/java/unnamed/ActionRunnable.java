package unnamed;

import com.dorlavia.android.util.loading.LoadingActivity;

/**
 * Kind 2: the splash screen's minimum time is over, so it hands off to the main screen, unless a
 * pause has already ended it.
 */
public final class ActionRunnable implements Runnable {
    public final LoadingActivity activity;
    public final int kind;

    public ActionRunnable(LoadingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Other kinds do nothing. A finishing activity is skipped, so a pause that ended the
        // splash does not also open the main screen.
        if (kind == 2 && !activity.isFinishing()) {
            activity.proceedToMain(true);
        }
    }
}

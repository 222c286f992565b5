package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Makes the ad delegates and keeps the live ones, so a configuration change can reload their
 * banners.
 */
public final class DelegateFactory {
    public final ArrayList<ActivityDelegate> live = new ArrayList<>();

    public static DelegateFactory getInstance() {
        return AppEnvironment.factory.delegates;
    }

    public final ActivityDelegate createDelegate(boolean withBanner, Activity activity) {
        ActivityDelegate delegate = new ActivityDelegate(this, activity, withBanner);
        // A delegate stays in live until its destroy removes it, keeping its activity referenced
        // until then.
        live.add(delegate);
        return delegate;
    }

    public final void refresh() {
        for (ActivityDelegate delegate : live) {
            // Delegates without a banner do nothing here.
            delegate.reloadBanner();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavia.android.util.gps.AdPlacement;

import adnetwork.AdNetwork;
import adnetwork.Banner;

/**
 * The ad glue of one activity: its banner, which follows the activity's lifecycle, and its
 * interstitials.
 */
public final class ActivityDelegate {
    public final DelegateFactory factory;
    public final Activity activity;
    public boolean withBanner;
    public Banner banner;

    public ActivityDelegate(DelegateFactory factory, Activity activity, boolean withBanner) {
        this.factory = factory;
        this.activity = activity;
        this.withBanner = withBanner;
    }

    public final void attachBanner(View mainView) {
        // At most one banner per delegate; after dismiss, withBanner stays false and no banner
        // comes back.
        if (withBanner && banner == null) {
            banner = AdNetwork.createBanner(activity);
            ((ViewGroup) mainView).addView(banner);
            banner.load();
        }
    }

    /**
     * Settings show no banner: the screen is only registered with the ad network.
     */
    public final void attachPreferences(PreferenceScreen screen) {
        AdNetwork.registerScreen(activity);
    }

    /**
     * Shows the interstitial of the placement when one is ready; callback runs when it closes.
     */
    public final boolean showAd(Activity host, AdPlacement placement, AdCallback callback) {
        // Returns the ad network's answer on whether an interstitial was shown.
        return AdNetwork.showInterstitial(host, placement.name(), callback);
    }

    /**
     * Drops the banner; the delegate stays for interstitials.
     */
    public final void dismiss() {
        // Cleared first so that a later attachBanner adds nothing.
        withBanner = false;
        removeBanner();
    }

    public final void reloadBanner() {
        if (banner != null) {
            banner.load();
        }
    }

    public final void onHostResume() {
        if (banner != null) {
            banner.resume();
        }
    }

    public final void onHostPause() {
        if (banner != null) {
            banner.pause();
        }
    }

    /**
     * The host is not recreated (its configChanges are declared) and stays resumed, so the banner
     * keeps running; it is laid out anew, and DelegateFactory.refresh reloads it for the new size.
     */
    public final void onConfigurationChanged(Configuration configuration) {
        if (banner != null) {
            banner.requestLayout();
        }
    }

    public final void destroy() {
        removeBanner();
        // After this, DelegateFactory.refresh no longer reaches this delegate.
        factory.live.remove(this);
    }

    private void removeBanner() {
        if (banner != null) {
            // Destroyed before it is taken out of its parent.
            banner.destroy();
            ViewGroup parent = (ViewGroup) banner.getParent();
            if (parent != null) {
                parent.removeView(banner);
            }
            // Null means "no banner" to every other method and lets attachBanner make a new one.
            banner = null;
        }
    }
}

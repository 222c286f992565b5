/*
 * Reacts to full-screen interstitial ad events for one placement and ad id. Clicks and impressions
 * are sent to AnalyticsTracker with the lowercased placement name. A dismissal reloads the
 * manager's ad unless the placement is APP_BACK, then tells the listener the ad closed, and a show
 * failure is passed to AdManager.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dorlavia.android.util.ads.Mediation;
import com.dorlavia.android.util.gps.AdPlacement;

import java.util.Locale;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final AdManager manager;
    public final AdPlacement placement;
    public final String adId;
    public final ScreenListener listener;

    public InterstitialCallback(AdManager manager, AdPlacement placement, String adId, ScreenListener listener) {
        super();
        this.manager = manager;
        this.placement = placement;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        manager.getClass();
        AnalyticsTracker.track(Mediation.FORMAT.INTERSTITIAL, Mediation.ACTION.CLICK, AnalyticsTracker.adSource(adId),
                placement.toString().toLowerCase(Locale.ROOT));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // APP_BACK dismissals skip the reload; every other placement loads the next ad before the
        // listener learns the screen closed.
        if (placement != AdPlacement.APP_BACK)
            manager.reload();
        else
            manager.getClass();
        listener.onClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Failure handling stays in AdManager, which gets this callback's manager, placement and
        // ad id along with the error.
        AdManager.onShowFailed(manager, placement, adId, error);
    }

    @Override
    public void onAdImpression() {
        manager.getClass();
        AnalyticsTracker.track(Mediation.FORMAT.INTERSTITIAL, Mediation.ACTION.SHOW, AnalyticsTracker.adSource(adId),
                placement.toString().toLowerCase(Locale.ROOT));
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}

/*
 * Click handler for a house banner. It resolves the app's link with the "banner" source and
 * launches it, then logs an analytics event that carries the app name. Last, when a mediation
 * callback is set, it tells that callback the ad opened and the user left the application.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.dorlavia.android.util.moreapps.App;

public final class BannerAdClickListener implements View.OnClickListener {

    public final BannerView adView;

    public final App app;

    public BannerAdClickListener(BannerView adView, App app) {
        this.adView = adView;
        this.app = app;
    }

    public void onClick(View v) {
        Context context = adView.getContext();
        String packageName = AppLinks.getLink(adView.getContext(), app, "banner");
        Launcher.open(context, packageName);
        // The cast requires adView to be a MoreAppsBannerView; any other BannerView throws
        // ClassCastException here.
        MoreAppsBannerView bannerCustomEventForwarderAdapter = (MoreAppsBannerView) adView;
        Analytics.instance.logEvent("infosapps_banner_click", bannerCustomEventForwarderAdapter.appInfo.getName());
        MediationBannerAdCallback bannerCustomEventForwarderAdapterMediationAdCallback = bannerCustomEventForwarderAdapter.adCallback;
        if (bannerCustomEventForwarderAdapterMediationAdCallback != null) {
            bannerCustomEventForwarderAdapterMediationAdCallback.onAdOpened();
            bannerCustomEventForwarderAdapterMediationAdCallback.onAdLeftApplication();
        }
    }

}

/*
 * Shows one or two app promotion banners as a mediation banner ad. load either starts a background
 * loader on first use or binds apps from the catalog on later calls. bindApps picks apps at
 * random, reports success to the load callback, reuses or creates the banner item views, logs a
 * show event for each visible banner and fits the banners to the screen width. The last picked
 * index is static, so every instance shares it when avoiding repeats.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.dorlavia.android.util.moreapps.App;

import java.util.List;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

public final class BannerAdView extends LinearLayout {
    public static final Random random = new Random();
    /**
     * Index of the most recent primary pick across all instances. It is -1 before any pick, which
     * matches no index, so the first pick is never adjusted.
     */
    public static int lastIndex = -1;
    public final int spacing;
    public final int index;
    /**
     * Set on the first load so that the background loader starts at most once per view.
     */
    public boolean initialized;
    public AppBannerView primary;
    public AppBannerView secondary;
    public MediationAdLoadCallback loadCallback;

    public BannerAdView(Context context, int index) {
        super(context);
        setGravity(Gravity.CENTER);
        spacing = DrawCache.dpToPx(8);
        this.index = index;
    }

    /**
     * Does nothing when the view's layout params carry no margins. The params added in bindApps
     * are LinearLayout params, which do carry them.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    private int getScreenWidth() {
        return ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getWidth();
    }

    public final void load(MediationAdLoadCallback callback) {
        // Banner views hold the ad callback they were made with, so a new callback makes new ones.
        if (callback != loadCallback) {
            primary = null;
            secondary = null;
        }
        loadCallback = callback;
        if (!initialized) {
            initialized = true;
            BackgroundTask task = new MaxAdLoader(this, callback);
            // A rejected execution is only logged. initialized stays true, so the next call takes
            // the catalog branch instead of retrying the loader.
            try {
                task.execute();
            } catch (RejectedExecutionException e) {
                ErrorLog.log("max-ads", e);
            }
        } else {
            // Later loads read the app list from the catalog on the calling thread and bind it
            // directly.
            List apps = AppCatalog.loadApps(getContext(), false, true);
            bindApps(apps, callback);
        }
    }

    public final void bindApps(List apps, MediationAdLoadCallback callback) {
        try {
            // A null list counts as empty, so the load fails and no views are changed.
            int size = apps == null ? 0 : apps.size();
            if (size <= 0) {
                if (callback != null) {
                    callback.onFailure(new AdError(3, "No apps found", "apps.publisher.example"));
                }
                return;
            }
            // pick a random app, avoiding the one shown last
            int previous = lastIndex;
            int nextIndex = random.nextInt(size);
            // Example: with size 5 and lastIndex 2, a draw of 2 becomes 1, and a draw of 0 with
            // lastIndex 0 becomes 1. With a single app the clash cannot be avoided, so index 0 is
            // kept.
            if (nextIndex == previous) {
                if (nextIndex > 0) {
                    nextIndex--;
                } else if (nextIndex + 1 < size) {
                    nextIndex++;
                }
            }
            // Stored before the null check, so a null entry still counts as the last one shown.
            lastIndex = nextIndex;
            App app = (App)apps.get(nextIndex);
            if (app == null) {
                if (callback != null) {
                    callback.onFailure(new AdError(0, "No app found for " + lastIndex, "apps.publisher.example"));
                }
                return;
            }
            // variable representing the listener (MediationBannerAdCallback)
            MediationBannerAdCallback adCallback = null;
            // onSuccess returns the banner callback that new banner items are built with. Without
            // a load callback it stays null.
            if (callback != null) {
                adCallback = (MediationBannerAdCallback)callback.onSuccess(new BannerAdWrapper(this));
            }
            // Detaches both banners from the layout. The views cached in primary and secondary are
            // kept for reuse.
            removeAllViews();
            AppBannerView banner = primary;
            if (banner == null) {
                banner = new AppBannerItem(getContext(), index, spacing, app, adCallback);
            }
            banner.setApp(app);
            primary = banner;
            addView(primary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
            StatsTracker.instance.logEvent("infosapps_banner_show", app.getId());
            int screenWidth = getScreenWidth();
            int primaryWidth = primary.getMinimumWidthWidthStar();
            // Width the primary needs, plus one and a half spacings. Example: spacing 16 and a
            // minimum width of 300 give 324, so a screen width of 320 hides the stars and label
            // and shows a single banner.
            int threshold = (int)(spacing * 1.5F + primaryWidth);
            if (screenWidth < threshold) {
                primary.starsView.setVisibility(View.GONE);
                primary.labelView.setVisibility(View.GONE);
                setMargins(primary, spacing, spacing, spacing, spacing);
                return;
            }
            // With one app there is nothing to pair, so the single banner gets even margins.
            if (size <= 1) {
                setMargins(primary, spacing, spacing, spacing, spacing);
                return;
            }
            // lastIndex now holds the primary's index, so this draw avoids the primary. Because
            // size is at least 2 here, the adjusted index always differs from the primary's.
            int reindex = lastIndex;
            int r = random.nextInt(size);
            if (r == reindex) {
                if (r > 0) {
                    r = r - 1;
                } else if (r + 1 < size) {
                    r = r + 1;
                }
            }
            App secondApp = (App)apps.get(r);
            if (secondApp == null) {
                setMargins(primary, spacing, spacing, spacing, spacing);
                return;
            }
            // The second view is built and given its app before the width check, so it can be
            // cached without being shown.
            AppBannerView second = secondary;
            if (second == null) {
                second = new AppBannerItem(getContext(), index, spacing, secondApp, adCallback);
            }
            second.setApp(secondApp);
            secondary = second;
            int secondWidth = secondary.getMinimumWidthWidthStar();
            // Two banners need twice the wider requirement. Example: threshold 324 and second
            // width 280 give max(324, 16 * 1.5 + 280 = 304) * 2 = 648, so the screen must be wider
            // than 648.
            int secondThreshold = Math.max(threshold, (int)((float)spacing * 1.5 + secondWidth)) * 2;
            if (screenWidth > secondThreshold) {
                addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
                StatsTracker.instance.logEvent("infosapps_banner_show", secondApp.getId());
                // Half spacings on the two inner edges add up to one full spacing between the
                // banners.
                setMargins(primary, spacing, spacing, spacing / 2, spacing);
                setMargins(secondary, spacing / 2, spacing, spacing, spacing);
                return;
            }
            // The screen is too narrow for two, so the cached second view stays out of the layout.
            setMargins(primary, spacing, spacing, spacing, spacing);

        } catch (Exception ex) {
            // Any failure while binding is logged and reported to the callback with the
            // exception's message.
            ErrorLog.log("max-ads", ex);
            if (callback != null) {
                callback.onFailure(new AdError(0, ex.getMessage(), "apps.publisher.example"));
            }
        }
    }
}

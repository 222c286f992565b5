package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.loading.ConsentCallback;

import adnetwork.AdNetwork;
import consent.ConsentService;

/**
 * Asks the consent service for the user's consent and reports to the splash screen.
 */
public final class ConsentManager {
    public Activity host;

    public static ConsentManager instance() {
        // AppEnvironment.factory must be installed first, or this throws NullPointerException.
        return AppEnvironment.factory.consent;
    }

    public final void register(Activity activity) {
        this.host = activity;
    }

    public final void unregister(Activity activity) {
        // Only the registered screen clears itself; a late call from an older screen leaves a
        // newer registration in place.
        if (this.host == activity) {
            this.host = null;
        }
    }

    /**
     * A form that the service shows is reported through onConsentShown; a screen that is leaving
     * closes it again. When the form closes, or when none is needed, onConsentTerminated follows.
     */
    public final void requestConsent(Activity activity, final ConsentCallback callback, boolean force) {
        ConsentService.request(activity, force, new ConsentService.Listener() {
            @Override
            public void onFormShown() {
                // False from onConsentShown means the screen is leaving, so the form is closed
                // again.
                if (!callback.onConsentShown()) {
                    ConsentService.closeForm();
                }
            }

            @Override
            public void onFinished() {
                callback.onConsentTerminated();
            }
        });
    }

    public final boolean hasConsentForm(Activity activity) {
        return ConsentService.isFormAvailable(activity);
    }

    public final void showConsentForm(Activity activity) {
        // A forced request with no listener: nothing is reported back.
        ConsentService.request(activity, true, null);
    }

    public final boolean isAdInspectorAvailable() {
        return AdNetwork.isInspectorAvailable();
    }

    public final void openAdInspector(Activity activity) {
        AdNetwork.openInspector(activity);
    }
}

/*
 * Runs a two-step consent flow. Once the consent information has updated, it loads the consent
 * form if one is available. Once the form has loaded, it decides whether to show the form or end
 * the flow. Both steps use this class, and the constructor chosen fixes what consentInfo holds;
 * each callback casts it to the type it expects. The loading listener may be null, and when it is
 * present it is told whenever the flow ends without showing a form.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.dorlavia.android.util.consent.ConsentManager;
import com.dorlavia.android.util.loading.ConsentCallback;

public final class ConsentFormCallback implements FormLoadSuccessListener, InfoUpdateSuccessListener {
    /**
     * Holds a zzj for the update step and a ConsentManager for the form step; calling the other
     * step's callback throws ClassCastException.
     */
    public final Object consentInfo;
    public final Activity activity;
    public final ConsentCallback loadingListener;
    public final boolean callFromPreference;

    public ConsentFormCallback(ConsentManager consentInfo, boolean callFromPreference, Activity activity, ConsentCallback loadingListener) {
        this.consentInfo = consentInfo;
        this.callFromPreference = callFromPreference;
        this.activity = activity;
        this.loadingListener = loadingListener;
    }

    public ConsentFormCallback(zzj consentInfo, Activity activity, ConsentCallback loadingListener, boolean callFromPreference) {
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.loadingListener = loadingListener;
        this.callFromPreference = callFromPreference;
    }

    @Override
    public void onConsentFormLoadSuccess(LoadedConsentForm consentForm) {
        ConsentManager manager = (ConsentManager) this.consentInfo;
        // Throws NullPointerException if the stored manager is null.
        manager.getClass();
        String tag = ConsentLog.TAG;
        Activity activity = this.activity;
        boolean callFromPreference = this.callFromPreference;
        ConsentCallback listener = this.loadingListener;
        // && binds tighter than ||, so a preference call shows the form whatever the status or
        // listener says; with no listener a required form shows.
        if (callFromPreference || ConsentSdk.getConsentInformation(activity).getConsentStatus() == 2 && (listener == null || listener.onConsentShown())) {
            Log.i(tag, "ConsentStatus required (callFromPreference=" + callFromPreference + ")");
            // The dismiss listener gets the same manager, activity and listener.
            consentForm.show(activity, new ConsentDismissListener(manager, activity, listener));
        } else {
            Log.i(tag, "ConsentStatus not required");
            if (listener != null) {
                listener.onConsentTerminated();
            }
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The form step uses the shared ConsentManager instance, not the stored consent info.
        ConsentManager consentInfo = ConsentManager.instance;
        zzj consentInfoRef = (zzj) this.consentInfo;
        boolean isAvailable = consentInfoRef.isConsentFormAvailable();
        Activity activity = this.activity;
        ConsentCallback listener = this.loadingListener;
        String tag = ConsentLog.TAG;
        if (isAvailable) {
            Log.i(tag, "loadForm");
            // Built with the manager constructor, so the cast in its onConsentFormLoadSuccess
            // succeeds.
            ConsentFormCallback formCallback = new ConsentFormCallback(consentInfo, this.callFromPreference, activity, listener);
            ConsentErrorListener errorListener = new ConsentErrorListener(listener, 1);
            // Hands the form-step callback and the error listener to the form loader obtained for
            // this activity.
            zza.zza(activity).zzc().zzb(formCallback, errorListener);
            // This is logged as soon as the load has been requested, using the status held by the
            // consent info object.
            Log.i(tag, "Consent Status end : ".concat(ConsentManager.statusName(consentInfoRef.getConsentStatus())));
        } else {
            Log.i(tag, "ConsentForm is unavailable");
            if (listener != null) {
                listener.onConsentTerminated();
            }
        }
    }
}

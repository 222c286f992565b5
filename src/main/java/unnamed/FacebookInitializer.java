/*
 * Keeps a list of callbacks waiting on Audience Network initialization. When the result arrives,
 * it records whether initialization succeeded and tells each pending callback of success or passes
 * it the failure message, then empties the list.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class FacebookInitializer implements AudienceNetworkAds.InitListener {
    public static FacebookInitializer instance;
    public boolean initialized = false;
    public boolean initializationSucceeded = false;
    public final ArrayList pendingCallbacks = new ArrayList();

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // Cleared on every result, whether success or failure.
        this.initialized = false;
        this.initializationSucceeded = initResult.isSuccess();
        ArrayList pendingCallbacksCpy = this.pendingCallbacks;
        for (InitCallbackHolder holder : (ArrayList<InitCallbackHolder>) pendingCallbacksCpy) {
            if (initResult.isSuccess()) {
                holder.callback.onInitializationSucceeded();
            } else {
                // A failure is wrapped in an AdError with code 104 and the mediation adapter's
                // domain, and only its message reaches the callbacks.
                AdError error = new AdError(104, initResult.getMessage(), "com.google.ads.mediation.facebook");

                holder.callback.onInitializationFailed(error.getMessage());
            }
        }
        // Clearing after the loop means each queued callback is notified once per result.
        pendingCallbacksCpy.clear();
    }
}

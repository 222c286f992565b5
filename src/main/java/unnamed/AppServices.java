package unnamed;

import android.app.Activity;
import android.util.Log;

import adnetwork.AdNetwork;

/**
 * App-wide services; the instance is installed by ServiceFactory.
 */
public final class AppServices {
    public static AppServices instance;

    /**
     * Starts the ad network once, before the first delegate is made.
     */
    public final void prepare(Activity activity) {
        // prepare runs for each activity, but the network is started only once.
        if (!AdNetwork.isInitialized()) {
            // The application context keeps the network from holding on to the activity.
            AdNetwork.initialize(activity.getApplicationContext());
        }
    }

    public final void onMicrophoneMissing() {
        Log.w(AppEnvironment.defaultTag, "no microphone: RECORD_AUDIO is refused");
    }
}

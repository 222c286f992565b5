package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.widget.preference.OrientationPreference;

/**
 * Drives an activity's DelegateCallbacks from its lifecycle, with the app's shared preferences.
 */
public final class ActivityHelper {
    public final Activity activity;
    public final DelegateCallbacks callbacks;
    public final SharedPreferences prefs;
    /**
     * Set when the release already ran at the pause of a finishing activity.
     */
    public boolean finishing;
    /**
     * Set when the activity is paused only to be recreated for a configuration change.
     */
    public boolean retained;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
        // The activity must implement DelegateCallbacks, or construction throws
        // ClassCastException.
        this.callbacks = (DelegateCallbacks) activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public final void onCreate() {
        // The orientation is applied before the content is made.
        OrientationPreference.applyNativeOrientation(activity, prefs);
        callbacks.onCreateContent();
    }

    public final void onResume() {
        retained = false;
        callbacks.requestRuntimePermissions();
    }

    public final void onPause() {
        callbacks.onPauseDelegate();
        // Read at every pause and cleared at resume; onDestroy uses it to skip the release during
        // recreation.
        retained = activity.isChangingConfigurations();
        // The release runs at the pause of a finishing activity; the flag keeps it to once and
        // tells onDestroy it already ran.
        if (activity.isFinishing() && !finishing) {
            finishing = true;
            callbacks.destroy();
        }
    }

    public final void onConfigurationChanged() {
        OrientationPreference.applyNativeOrientation(activity, prefs);
    }
}

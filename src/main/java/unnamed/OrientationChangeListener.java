/*
 * Passes a checkbox preference's new value, with the activity and its shared preferences, to
 * OrientationPreference.applyPreferredOrientation, then accepts the change.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.dorlavia.android.util.widget.preference.OrientationPreference;

/**
 * Locks the screen to the native or the opposite orientation when the checkbox changes.
 */
@SuppressWarnings("deprecation")
public final class OrientationChangeListener implements Preference.OnPreferenceChangeListener {
    public final Activity activity;
    public final SharedPreferences preferences;

    public OrientationChangeListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast requires a two-state preference whose value is a Boolean; any other value type
        // throws ClassCastException.
        OrientationPreference.applyPreferredOrientation(activity, preferences, (Boolean) newValue);
        // Returning true lets the preference store the new value.
        return true;
    }
}

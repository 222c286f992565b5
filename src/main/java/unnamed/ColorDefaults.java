/*
 * A base PreferenceActivity whose lifecycle methods forward to an ActivityHelper, which calls back
 * into the DelegateCallbacks methods here to resume, pause and release the optional ad delegate.
 * The helper is made in onCreate and must exist before any later callback uses it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.dorlavia.siren.free.R;

/**
 * Base of the settings screen, driven by ActivityHelper like the other screens, with the app's
 * colour constants.
 */
@SuppressWarnings("deprecation")
public abstract class ColorDefaults extends PreferenceActivity implements DelegateCallbacks {
    /**
     * The siren screen's background until the user picks one.
     */
    public static final int DEFAULT_BACKGROUND = Color.rgb(246, 246, 246);

    /**
     * Created in onCreate; the later lifecycle methods dereference it without a null check.
     */
    public ActivityHelper activityHelper;
    public SharedPreferences sharedPreferences;
    public ActivityDelegate delegate;
    public int layoutResId = R.layout.preferences;

    /**
     * Adds an item titled with the text of key to the screen, with an icon when iconResId is set.
     */
    public final Preference createItem(int iconResId, String key) {
        Preference item = new Preference(this);
        item.setKey(key);
        // An iconResId of 0 means no icon, so setIcon is skipped.
        if (iconResId != 0) {
            item.setIcon(iconResId);
        }
        // ResourceBundle.getString throws MissingResourceException when key has no text in the
        // bundle.
        item.setTitle(Messages.get(key));
        // The preference screen must already be set; the item is appended after any existing ones.
        getPreferenceScreen().addPreference(item);
        return item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHelper = new ActivityHelper(this);
        sharedPreferences = activityHelper.prefs;
        activityHelper.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases here only when onPause has not already done it for a finishing activity and the
        // activity is not being recreated for a configuration change, so destroy runs once.
        if (!activityHelper.finishing && !activityHelper.retained) {
            destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        activityHelper.onConfigurationChanged();
        // The delegate stays null until a subclass assigns one, so each hook checks it.
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void requestRuntimePermissions() {
        if (delegate != null) {
            delegate.onHostResume();
        }
    }

    @Override
    public void onPauseDelegate() {
        if (delegate != null) {
            delegate.onHostPause();
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
            // Cleared so that a second destroy call does nothing.
            delegate = null;
        }
    }
}

package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.dorlavia.siren.free.BuildConfig;

/**
 * The app's name and version, at the foot of the settings.
 */
@SuppressWarnings("deprecation")
public final class AboutPreference extends Preference {
    public AboutPreference(Context context) {
        super(context);
        setTitle(Messages.get("app.name"));
        setSummary(BuildConfig.VERSION_NAME);
        // A click does nothing; the row only shows the name and version.
        setSelectable(false);
    }
}

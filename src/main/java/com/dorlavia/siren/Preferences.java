/*
 * The settings screen: it lists a follow-us link, a background colour picker, an orientation
 * choice and a volume setting. The static getBackgroundColor lets other screens read the stored
 * colour with the same key and default as the picker, so MainActivity sees the same value the
 * picker shows.
 */
package com.dorlavia.siren;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.dorlavia.android.util.R;
import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;
import com.dorlavia.android.util.widget.preference.OrientationPreference;
import com.dorlavia.android.util.widget.preference.PPreferenceActivity;

public class Preferences extends PPreferenceActivity {
	
	/**
	 * A light grey used when no colour has been saved yet.
	 */
	public static final int defaultBackgroundColor = Color.rgb(246, 246, 246);
	
	public static int getBackgroundColor(SharedPreferences preferences) {
		return preferences.getInt("background.color", defaultBackgroundColor);
	}
	
	@Override
	public void initPreferences() {
		// Sets an empty root screen first, since every entry below is added to it.
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(root);
    	
        PreferenceScreen followUsPreferenceScreen = super.addPreference2(
        		"follow.us", R.drawable.ic_action_facebook);
        followUsPreferenceScreen
        .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference) {
                openFollowUsPage();
                // Returning true marks the click as handled.
                return true;
            }
        });
		
        // The key and default match getBackgroundColor.
        root.addPreference(new ColorPickerPreference(this, "background.color",
                defaultBackgroundColor));
        root.addPreference(new OrientationPreference(this, defaultOrientation));
        root.addPreference(new VolumePreference(this));
	}

	@Override
	public final boolean isScreenOptionEnabled() {
		return true;
	}
}

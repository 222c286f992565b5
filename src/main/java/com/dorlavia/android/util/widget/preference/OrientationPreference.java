/*
 * Checkbox preference under "orientation.native" that locks the activity to portrait or landscape.
 * The first orientation seen is stored under "orientation.native.portrait". When the checkbox is
 * on, that orientation is applied; when it is off, the other one is. Checkbox changes apply at
 * once through the change listener, and applyNativeOrientation reapplies the stored choice.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.Log;
import android.view.View;

import com.dorlavia.android.util.Style;

import unnamed.LogTag;
import unnamed.Messages;
import unnamed.ScreenOrientation;

public class OrientationPreference extends CheckBoxPreference {

	private final static String TAG = LogTag.build("max-u ", OrientationPreference.class);
	
	public OrientationPreference(final Activity activity, final SharedPreferences preferences) {
		super(activity);
		setKey("orientation.native");
		setTitle(Messages.get("orientation.native"));
		setDefaultValue(true);
		setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				applyPreferredOrientation(activity, preferences, (Boolean) newValue);
				// Returning true lets the checkbox store the new value itself as well.
				return true;
			}
		});
		
		// The summary names the stored preferred orientation, not the one currently applied.
		String summary = null;
		if (isPortraitPreferred(activity, preferences)) {
			summary = Messages.get("orientation.portrait");
		} else {
			summary = Messages.get("orientation.landscape");
		}
		setSummary(summary);
	}

	//-------------------------------------------------------------------------
	// APPLY ORIENTATION
	//-------------------------------------------------------------------------

	private static void applyOrientation(final Activity activity, final SharedPreferences preferences, 
			final int activityInfoScreenOrientation, final boolean isNativeOrientation) {
		
		// Nothing is requested or stored when the activity already has this orientation requested.
		if (activity.getRequestedOrientation() != activityInfoScreenOrientation) {
			
			activity.setRequestedOrientation(activityInfoScreenOrientation);
			
			// The flag is written only when it is missing or different, which avoids a redundant
			// commit.
			if (!preferences.contains("orientation.native") || 
					preferences.getBoolean("orientation.native", true) != isNativeOrientation) {
				preferences.edit().putBoolean("orientation.native", isNativeOrientation).commit();
			}
		}
	}
	
	public static boolean applyNativeOrientation(final Activity activity, final SharedPreferences preferences) {
		return applyPreferredOrientation(activity, preferences, preferences.getBoolean("orientation.native", true));
	}
	
	private static boolean isPortraitPreferred(final Context context, final SharedPreferences preferences) {
		final boolean isPortrait;
		// The first call records the device's orientation at that moment. Later calls return the
		// stored value, so it stays fixed even after rotation.
		if (preferences.contains("orientation.native.portrait")) {
			isPortrait = preferences.getBoolean("orientation.native.portrait", false);
		} else {
			isPortrait = ScreenOrientation.isPortrait(context);
			preferences.edit().putBoolean("orientation.native.portrait", isPortrait).commit();
		}
		return isPortrait;
	}
	
	public static boolean applyPreferredOrientation(final Activity activity, final SharedPreferences preferences, final boolean isNativeOrientation) {
		boolean hasSameOrientation = true;
		final boolean isCurrentOrientationPortrait = ScreenOrientation.isPortrait(activity);
		final boolean isPreferenceOrientationPortrait = isPortraitPreferred(activity, preferences);
		// Portrait is chosen when both flags agree: stored portrait with native on, or stored
		// landscape with native off. Any other pair gives landscape.
		if (isPreferenceOrientationPortrait == isNativeOrientation) {
			//ORIENTATION PORTRAIT
			Log.d(LogTag.build("max-u ", activity.getClass()), "apply portrait");
			applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, isNativeOrientation);
		} else {
			//ORIENTATION LANDSCAPE
			Log.d(LogTag.build("max-u ", activity.getClass()), "apply landscape");
			applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, isNativeOrientation);
		}
		//Return true if the current orientation differs from the applied one
		if (isCurrentOrientationPortrait != (isPreferenceOrientationPortrait != isNativeOrientation)) {
			hasSameOrientation = false;
		}
		return hasSameOrientation;
	}

	//-------------------------------------------------------------------------
	// LAYOUT
	//-------------------------------------------------------------------------

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Style.applyStyle(view);
	}

}

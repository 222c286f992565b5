/*
 * Edits a hue-adjustment setting stored as one string of eight semicolon-separated integers: hue,
 * saturation, brightness, contrast, tint, tint alpha, color mode and blend mode. createContentView
 * parses the committed value into a ColorPickerHueConfiguration for the picker view. On the
 * positive button, onClick joins the picker's progress back into the same format.
 * loadConfiguration reads such a string from SharedPreferences and scales it into a HueAdjustment.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.dorlavia.android.util.widget.colorpicker.ColorPickerHueConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ColorPickerHueView;
import unnamed.HueAdjustment;
import unnamed.HuePreset;

public class ColorPickerHuePreference extends AbstractDialogPreferenceString {

	private String preferenceKey;

	private SharedPreferences preferences;

	private LinkedHashMap<Integer,HuePreset> colorMap;

	private ColorPickerHueConfiguration configuration;

	private ColorPickerHueView picker;

	private ColorPickerHueView.Listener listener;

	//---------------------------------------------------------------
	// LAYOUT
	//---------------------------------------------------------------

	@Override
	protected final View createContentView() {

		// The listener is created along with the content, so it exists only after the dialog has
		// been built; onClick relies on it.
		listener = new ColorPickerHueView.Listener() {

			@Override
			public void onValueSelected(final String value) {

				//Persist value
				ColorPickerHuePreference.super.setValue(value);
				// persistValue copies the pending string into value and writes it under this
				// preference's key.
				persistValue();

				//Remove old value
				if (preferenceKey != null) {
					// Removes the entry under preferenceKey only when one is set. commit writes
					// synchronously.
					preferences.edit().remove(preferenceKey).commit();
				}

			}
		};

		// Configuration init, in the preference's own store.
		preferences = getSharedPreferences();
		configuration = new ColorPickerHueConfiguration();
		// Fields are read from value, the committed string, so reopening the dialog shows the last
		// saved setting. Each missing or bad field falls back to its own default.
		configuration.hue = parseIndexedInt(value, 0, ColorPickerHueConfiguration.DEFAULT_HUE);
		configuration.saturation = parseIndexedInt(value, 1, ColorPickerHueConfiguration.DEFAULT_SATURATION);
		configuration.brightness = parseIndexedInt(value, 2, ColorPickerHueConfiguration.DEFAULT_BRIGHTNESS);
		configuration.contrast = parseIndexedInt(value, 3, ColorPickerHueConfiguration.DEFAULT_CONTRAST);
		configuration.tint = parseIndexedInt(value, 4, ColorPickerHueConfiguration.DEFAULT_TINT);
		configuration.tintAlpha = parseIndexedInt(value, 5, ColorPickerHueConfiguration.DEFAULT_TINT_ALPHA);
		configuration.colorMode = parseIndexedInt(value, 6, ColorPickerHueConfiguration.DEFAULT_COLOR_MODE);
		configuration.blendMode = parseIndexedInt(value, 7, ColorPickerHueConfiguration.DEFAULT_BLEND_MODE);

		picker = new ColorPickerHueView(getContext(), colorMap, configuration, preferences);

		return picker;
	}

	/**
	 * Returns the field at index in a semicolon-separated string as an int. It returns
	 * defaultValue when the string is null, has too few fields, or that field is not a number. For
	 * "10;20;x", index 1 gives 20, while index 2 fails to parse and index 5 is past the end, so
	 * both give the default.
	 */
	private static int parseIndexedInt(final String string, final int index, final int defaultValue) {
		int value = defaultValue;
		Integer saturation = null;
		if (string != null) {
			String[] array = string.split(";");
			if (array != null && index < array.length) {
				try { 
					saturation = Integer.parseInt(array[index]);
				} catch(NumberFormatException e) {}
			}
			if (saturation != null) {
				value = saturation.intValue();
			}
		}
		return value;
	}

	/**
	 * Load a configuration from the preferences
	 */
	public static HueAdjustment loadConfiguration(final SharedPreferences preferences, final String preferenceKey) {
		final HueAdjustment configuration = new HueAdjustment();
		// This fallback is built from all eight defaults in the same order and is used when the
		// key is absent.
		final String configurationString = ColorPickerHueConfiguration.DEFAULT_HUE + 
				";" + ColorPickerHueConfiguration.DEFAULT_SATURATION + 
				";" + ColorPickerHueConfiguration.DEFAULT_BRIGHTNESS +
				";" + ColorPickerHueConfiguration.DEFAULT_CONTRAST +
				";" + ColorPickerHueConfiguration.DEFAULT_TINT + 
				";" + ColorPickerHueConfiguration.DEFAULT_TINT_ALPHA +
				";" + ColorPickerHueConfiguration.DEFAULT_COLOR_MODE + 
				";" + ColorPickerHueConfiguration.DEFAULT_BLEND_MODE;
		// Stored fields are rescaled. Hue is shifted down by 180, so a stored 200 becomes 20.
		// Saturation, brightness and contrast are divided by 1000, so 1500 becomes 1.5f.
		configuration.hueShift = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 0, ColorPickerHueConfiguration.DEFAULT_HUE) - 180;
		configuration.saturation = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 1, ColorPickerHueConfiguration.DEFAULT_SATURATION) / 1000f;
		configuration.brightness = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 2, ColorPickerHueConfiguration.DEFAULT_BRIGHTNESS) / 1000f;
		configuration.contrast = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 3, ColorPickerHueConfiguration.DEFAULT_CONTRAST) / 1000f;
		configuration.tint = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 4, ColorPickerHueConfiguration.DEFAULT_TINT);
		configuration.tintAlpha = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 5, ColorPickerHueConfiguration.DEFAULT_TINT_ALPHA);
		configuration.setColorMode(parseIndexedInt(preferences.getString(preferenceKey, configurationString), 6, ColorPickerHueConfiguration.DEFAULT_COLOR_MODE));
		configuration.blendMode = parseIndexedInt(preferences.getString(preferenceKey, configurationString), 7, ColorPickerHueConfiguration.DEFAULT_BLEND_MODE);
		return configuration;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE: {
			final ColorPickerHueConfiguration progress = picker.getProgress();
			// The field order here must match the indexes parsed in createContentView and
			// loadConfiguration.
			listener.onValueSelected(progress.hue + ";" + progress.saturation + ";" + progress.brightness + ";"
					+ progress.contrast + ";" + progress.tint + ";" + progress.tintAlpha + ";"
					+ progress.colorMode + ";" + progress.blendMode);
			break;
		}
 		}
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		final ColorPickerHueView view = picker;
		// Relies on createContentView having set picker. Releases the main bitmap and the bitmap
		// of each preset.
		if (view.bitmap != null) {
			view.bitmap.recycle();
			view.bitmap = null;
		}
		if (view.presetBitmaps != null) {
			for (Map.Entry<Bitmap, HuePreset> entry : view.presetBitmaps.entrySet()) {
				entry.getKey().recycle();
			}
		}
	}
}

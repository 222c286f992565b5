/*
 * Int preference that edits a color through a ColorPickerView in the dialog. Every color change
 * updates the pending value. The change is committed and the dialog closed at once when buttons
 * are hidden or the view reports a selected color.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import unnamed.ColorPickerView;
import unnamed.Messages;

public class ColorPickerPreference extends AbstractDialogPreferenceInt {

	private final boolean hideButtons;

	private final boolean advancedMode;

	private final float scale;

	private final int baseColor;

	private ColorPickerView picker;
	
	//---------------------------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------------------------

	public ColorPickerPreference(final Context context, final String key, int defaultValue) {
		super(context, key, defaultValue);
		// Both flags are fixed here, so preferences built by this constructor keep their buttons
		// visible and use advanced mode.
		hideButtons = false;
		advancedMode = true; 
		scale = 1;
		// White fills the picker behind its swatches and bar.
		this.baseColor = Color.WHITE;
		setTitle(Messages.get(key));
		setDialogTitle(Messages.get(key));
	}
	
	//---------------------------------------------------------------
	// LISTENERS
	//---------------------------------------------------------------

	private final ColorPickerView.OnColorChangedListener listener = new ColorPickerView.OnColorChangedListener() {

		@Override
		public void onColorChanged(final ColorPickerView colorPickerView, final int newColor) {
			setValue(newColor);
			// With hideButtons false, only a selection reported by the view commits early.
			// Otherwise the positive button commits through onDialogClosed.
			if (hideButtons || colorPickerView.colorSelected) {
				persistValue();
				getDialog().dismiss();
			}
		}
	};
	
	//---------------------------------------------------------------
	// LAYOUT
	//---------------------------------------------------------------

	@Override
	protected final View createContentView() {
		picker = new ColorPickerView(getContext(), listener, value, pendingValue, baseColor, scale);
		picker.setAutoSelection(true);
		picker.setAdvancedMode(advancedMode);
		return picker;
	}

	@Override
	protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		if (hideButtons) {
			// Null labels remove both buttons from the builder.
			builder.setNegativeButton(null, null);
			builder.setPositiveButton(null, null);
		}
	}
}

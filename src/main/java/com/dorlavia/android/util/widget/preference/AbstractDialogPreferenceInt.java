/*
 * Holds an int preference in two fields: value is the committed setting and pendingValue is the
 * one being edited in the dialog. setValue changes only pendingValue and notifies listeners.
 * persistValue copies it to value and writes it, and dismissing the dialog resets pendingValue to
 * value.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

public abstract class AbstractDialogPreferenceInt extends AbstractDialogPreference {

	public int value;

	protected int pendingValue;

	protected int defaultValue;

	public AbstractDialogPreferenceInt(final Context context, final String key, int defaultValue) {
		super(context, key);
		this.defaultValue = defaultValue;
		setDefaultValue(defaultValue);
	}

	//-----------------------------------------------------------------------------
	// SAVE / RESTORE STATE 
	//-----------------------------------------------------------------------------

	@Override
	protected final Parcelable saveState(Parcelable superState) {
		SavedStateInt myState = new SavedStateInt(superState);
		// The pending edit, not the committed value, is saved, so an edit in an open dialog
		// survives recreation.
		myState.value = pendingValue;
		return myState;
	}
	
	@Override
	protected final Parcelable restoreState(Parcelable state) {
		SavedStateInt myState = (SavedStateInt) state;
		setValue(myState.value);
		return myState.getSuperState();
	}

	@Override
	protected final boolean isSavedState(Parcelable state) {
		return state instanceof SavedStateInt;
	}

	//--------------------------------------------------------------------
	// VALUE MANAGEMENT
	//--------------------------------------------------------------------

	@Override
	public void persistValue() {
		this.value = pendingValue;
		persistInt(value);
	}

	public void setValue(int value) {
		// Equal values return early, so repeated calls send no change notifications.
		if (this.pendingValue != value) {
			this.pendingValue = value;
			notifyDependencyChange(shouldDisableDependents());
			notifyChanged();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// DialogPreference.onDismiss calls onDialogClosed first. After a positive close, value
		// already equals pendingValue and this call does nothing; after a cancel, it discards the
		// edit.
		setValue(value);
	}

	@Override
	protected void onSetInitialValue(final boolean restoreValue, final Object defaultValue) {
		// When restoring, the constructor's default is the fallback for a missing stored int.
		// Otherwise defaultValue is unboxed, so it must be an Integer.
		value = restoreValue ? getPersistedInt(this.defaultValue) : (Integer) defaultValue;
		setValue(value);
	}
}

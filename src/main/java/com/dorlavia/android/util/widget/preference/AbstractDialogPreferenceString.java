/*
 * String counterpart of the int dialog preference: value holds the committed string and
 * pendingValue the dialog edit. State saving stores pendingValue in a SavedStateString.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.DialogInterface;
import android.os.Parcelable;

public abstract class AbstractDialogPreferenceString extends AbstractDialogPreference {

	protected String key;
	
	protected String value;
	protected String pendingValue;

	//-----------------------------------------------------------------------------
	// SAVE / RESTORE STATE 
	//-----------------------------------------------------------------------------

	@Override
	protected final Parcelable saveState(Parcelable superState) {
		SavedStateString myState = new SavedStateString(superState);
		// Saving pendingValue keeps an unconfirmed edit across recreation.
		myState.value = pendingValue;
		return myState;
	}
	
	@Override
	public final void persistValue() {
		// Commits the edit and writes it under this preference's key.
		this.value = pendingValue;
		persistString(value);
	}

	@Override
	protected final Parcelable restoreState(Parcelable state) {
		SavedStateString myState = (SavedStateString) state;
		setValue(myState.value);
		return myState.getSuperState();
	}

	@Override
	protected final boolean isSavedState(Parcelable state) {
		return state instanceof SavedStateString;
	}

	//--------------------------------------------------------------------
	// VALUE MANAGEMENT
	//--------------------------------------------------------------------

	public final void setValue(String value) {
		if (this.pendingValue != value) {
			this.pendingValue = value;
			notifyDependencyChange(shouldDisableDependents());
			notifyChanged();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs after onDialogClosed inside super.onDismiss, so a cancelled edit is dropped while a
		// confirmed one already matches value.
		setValue(value);
	}

	@Override
	protected void onSetInitialValue(final boolean restoreValue, final Object defaultValue) {
		// When restoring, the persisted string is read with the key field as the fallback.
		// Otherwise the supplied default is cast to String.
		value = restoreValue ? getPersistedString(this.key) : (String) defaultValue;
		setValue(value);
	}

	protected AbstractDialogPreferenceString() {
		super(null, null);
	}
}

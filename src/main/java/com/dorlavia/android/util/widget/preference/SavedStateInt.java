/*
 * Carries one int through a preference's saved-state Parcel: the Parcel constructor reads the
 * superclass state and then the int, and writeToParcel writes them in that same order, which both
 * sides must keep.
 */
package com.dorlavia.android.util.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * Parcelable state holding an int preference's pending value across recreation.
 */
public class SavedStateInt extends Preference.BaseSavedState {

	public static final Parcelable.Creator<SavedStateInt> CREATOR = new Parcelable.Creator<SavedStateInt>() {

		@Override
		public final SavedStateInt createFromParcel(final Parcel in) {
			return new SavedStateInt(in);
		}

		@Override
		public final SavedStateInt[] newArray(final int size) {
			return new SavedStateInt[size];
		}
	};

	/**
	 * Package-private; stays 0 when the state is built from a superState rather than read from a
	 * Parcel.
	 */
	int value;

	public SavedStateInt(final Parcelable superState) {
		super(superState);
	}

	public SavedStateInt(final Parcel source) {
		super(source);
		value = source.readInt();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(value);
	}
}

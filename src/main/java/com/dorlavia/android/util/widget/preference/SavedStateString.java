/*
 * Parcelable state that keeps a preference's pending string on top of the superclass state;
 * CREATOR rebuilds it from a Parcel.
 */
package com.dorlavia.android.util.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public class SavedStateString extends Preference.BaseSavedState {

	public static final Parcelable.Creator<SavedStateString> CREATOR = new Parcelable.Creator<SavedStateString>() {

		@Override
		public final SavedStateString createFromParcel(final Parcel in) {
			return new SavedStateString(in);
		}

		@Override
		public final SavedStateString[] newArray(final int size) {
			return new SavedStateString[size];
		}
	};
	
	String value;
	
	public SavedStateString(final Parcelable superState) {
		super(superState);
	}
	
	public SavedStateString(final Parcel source) {
		super(source);
		// Read after the superclass fields, in the same order writeToParcel writes them.
		value = source.readString();
	}
	
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(value);
	}
}

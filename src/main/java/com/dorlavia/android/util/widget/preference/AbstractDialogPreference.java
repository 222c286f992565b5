/*
 * Base for preferences whose dialog content comes from a subclass. Each time the dialog builder is
 * prepared, createDialogLayout wraps a fresh createContentView result in a vertical layout.
 * Closing with the positive button calls persistValue. Instance state is wrapped and unwrapped
 * through the subclass's saveState, isSavedState and restoreState.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.graphics.GraphicsUtil;

import unnamed.DrawCache;

public abstract class AbstractDialogPreference extends DialogPreference {

	public AbstractDialogPreference(final Context context, final String key) {
		// No attribute set is passed, so the key is applied afterwards with setKey.
		super(context, null);
		setKey(key);
		
	}

	//-------------------------------------------------------------------------
	// LAYOUT
	//-------------------------------------------------------------------------

	protected abstract View createContentView();
	
	protected ViewGroup createDialogLayout() {

		final LinearLayout layout = GraphicsUtil.createLinearLayout(getContext());

		layout.setOrientation(LinearLayout.VERTICAL);

		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The minimum width from DrawCache.dp(300) keeps the dialog at least that wide even when
		// the content is narrow.
		layout.setMinimumWidth(DrawCache.dp(300));

		layout.addView(createContentView());

		return layout;
	}
	
	@Override
	protected void onBindView(final View view) {
		super.onBindView(view);
		Style.applyStyle(view);
	}
	
	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		// Any other result, such as a cancel, leaves the stored value untouched.
		if (positiveResult) {
			persistValue();
		}
	}

	@Override
	protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// A new layout is built on each call, so content views are not reused between dialog
		// openings.
		builder.setView(createDialogLayout());
	}

	//-------------------------------------------------------------------------
	// SAVE / RESTORE
	//-------------------------------------------------------------------------

	protected abstract Parcelable saveState(Parcelable state);

	protected abstract Parcelable restoreState(Parcelable state);
	
	protected abstract boolean isSavedState(Parcelable state);
	
	public abstract void persistValue();
	
	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		// Only a state of the subclass's own saved-state type is unwrapped. Null or any other
		// Parcelable goes to the superclass unchanged.
		Parcelable restoredState = state != null && isSavedState(state) ? restoreState(state) : state;
		super.onRestoreInstanceState(restoredState);
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// Wrapping the super state here is what lets isSavedState recognise it on restore.
		return saveState(superState);
	}

	@Override
	protected abstract void onSetInitialValue(boolean restore, Object defaultValue);

}

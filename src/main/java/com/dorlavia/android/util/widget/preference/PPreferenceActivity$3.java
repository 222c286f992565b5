package com.dorlavia.android.util.widget.preference;

import android.preference.Preference;

import unnamed.AboutBox;

/**
 * Click listener for the About entry that shows the about dialog.
 */
final class PPreferenceActivity$3 implements Preference.OnPreferenceClickListener {

    final PPreferenceActivity activity;

    PPreferenceActivity$3(final PPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {

        // A new dialog is created on every click.
        new AboutBox(activity).dialog.show();

        return true;
    }
}

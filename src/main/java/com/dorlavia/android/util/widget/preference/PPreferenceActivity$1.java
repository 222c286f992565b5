package com.dorlavia.android.util.widget.preference;

import android.preference.Preference;

import unnamed.StoreLauncher;

/**
 * Click listener that opens the store page for this app.
 */
public final class PPreferenceActivity$1 implements Preference.OnPreferenceClickListener {

    final PPreferenceActivity activity;

    public PPreferenceActivity$1(final PPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {

        StoreLauncher.openApp(activity);

        // Returning true marks the click as handled.
        return true;
    }
}

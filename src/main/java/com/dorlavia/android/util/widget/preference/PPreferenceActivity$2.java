package com.dorlavia.android.util.widget.preference;

import android.preference.Preference;

import unnamed.AppConfig;
import unnamed.StoreLauncher;

/**
 * Click listener opening the store entry named by the "package.paid" property.
 */
public final class PPreferenceActivity$2 implements Preference.OnPreferenceClickListener {

    final PPreferenceActivity activity;

    public PPreferenceActivity$2(final PPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {

        // The package name comes from app configuration and may be absent.
        StoreLauncher.openPackage(activity, AppConfig.getInstance().getProperty("package.paid"));

        return true;
    }
}

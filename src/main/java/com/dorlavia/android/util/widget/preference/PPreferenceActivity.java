/*
 * Base preference screen that connects a PreferenceActivity to the shared ActivityDelegate
 * lifecycle and an optional AdManager. onCreate builds the delegate, takes preferences from it and
 * calls create. Resume, pause, destroy and configuration changes are forwarded to the delegate.
 * createLayout adds the subclass's preferences plus an About entry and places the layout set
 * through setContentView(int) in the center of a BorderLayout. Each ad call checks adManager for
 * null first, so a null manager disables ads.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.dorlavia.android.util.R;
import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AboutBox;
import unnamed.ActivityDelegate;
import unnamed.ActivityHooks;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AndroidVersion;
import unnamed.AppConfig;
import unnamed.BorderLayout;
import unnamed.LogTag;
import unnamed.Messages;
import unnamed.PermissionHelper;
import unnamed.PreferenceHelper$1;
import unnamed.StoreLauncher;

public abstract class PPreferenceActivity extends PreferenceActivity implements ActivityDelegate.Callback {

    public SharedPreferences preferences;

    /**
     * Only ever set to null in this class, and every use here checks for null first.
     */
    public AdManager adManager;

    public BorderLayout contentView;

    private ActivityDelegate delegate;

    protected final String TAG = LogTag.build("max-u ", getClass());

    //--------------------------------------------------------------------------
    // LAYOUT
    //--------------------------------------------------------------------------

    private int contentLayoutId;

    @Override
    public void setContentView(final int layoutResID) {

        // Recorded so createLayout can inflate the same layout into the BorderLayout center. A
        // subclass must call setContentView(int) before createLayout, or the id stays 0.
        contentLayoutId = layoutResID;

        super.setContentView(layoutResID);
    }

    public abstract void initPreferences();

    public final Preference addPreference2(final String preferenceKey, final int iconId) {

        final Preference p = new PreferenceHelper$1(this);

        // Preference icons need Honeycomb or later, and a non-positive id means no icon.
        if (AndroidVersion.sdkInt >= Build.VERSION_CODES.HONEYCOMB && iconId > 0) {
            p.setIcon(iconId);
        }

        p.setTitle(Messages.getTitle(preferenceKey));

        // Appends to the current preference screen, so in createLayout the About entry follows
        // everything initPreferences added.
        getPreferenceScreen().addPreference(p);

        return p;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    /**
     * Order matters: initPreferences runs before the About entry is added, so About comes last.
     * The later setContentView(View) call is the overload that leaves contentLayoutId unchanged.
     */
    @Override
    public void createLayout() {

        //Préférences
        initPreferences();

        //Preference About App
        addPreference2("about", R.drawable.ic_action_about).setOnPreferenceClickListener(new AboutClickListener(this));

        //Content View
        contentView = new BorderLayout(this);

        //Container
        contentView.setCenter(getLayoutInflater().inflate(contentLayoutId, null));

        //Content View
        setContentView(contentView);

        //Style
        Style.applyStyle(getListView());
    }

    //-------------------------------------------------------------------------
    // ACTIVITY LIFECYCLE
    //-------------------------------------------------------------------------

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Activity delegate
        delegate = new ActivityDelegate(this);

        // Assigned before delegate.create(), so the field is already set for any code that call
        // reaches.
        preferences = delegate.preferences;

        delegate.create();
    }

    @Override
    protected void onStart() {
        // Each screen is tracked under its subclass's simple name, before the superclass start.
        Analytics.tracker.trackScreen(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();

        delegate.resume();
    }

    @Override
    protected void onPause() {

        super.onPause();

        delegate.pause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        delegate.destroy();
    }

    @Override
    public void onBackPressed() {

        if (adManager != null) {
            // The ad is requested before super.onBackPressed, which finishes the activity.
            adManager.show(this, AdPlacement.PREFERENCE_BACK, null);
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityHooks.afterFinish(this);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        //Activity delegate
        delegate.configurationChanged();

        //Ads init for ConfigurationChanged
        if (adManager != null) adManager.onConfigurationChanged(newConfig);
    }

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Results go to PermissionHelper without calling the superclass.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    @Override
    public final void resumeAds() {

        //Resume Ads
        if (adManager != null) {
            adManager.resume();
        }

        // Content is shown even when there is no ad manager.
        ActivityHooks.showContent(this, contentView);
    }

    @Override
    public final void pauseAds() {

        //Pause Ads
        if (adManager != null) {
            adManager.pause();
        }

        ActivityHooks.hideContent(this, contentView);
    }

    @Override
    public final void releaseAds() {

        //Destroy Ads
        if (adManager != null) {
            adManager.destroy();
            // Nulling the manager makes later resume, pause, back and configuration calls skip it.
            adManager = null;
        }
    }

    /**
     * Opens this app's store page through StoreLauncher. Returning true marks the click as
     * handled.
     */
    public static final class StorePageClickListener implements Preference.OnPreferenceClickListener {

        final PPreferenceActivity activity;

        public StorePageClickListener(final PPreferenceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onPreferenceClick(final Preference preference) {

            StoreLauncher.openApp(activity);

            return true;
        }
    }

    public static final class PaidVersionClickListener implements Preference.OnPreferenceClickListener {

        final PPreferenceActivity activity;

        public PaidVersionClickListener(final PPreferenceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onPreferenceClick(final Preference preference) {

            // The paid package name comes from the "package.paid" app property.
            StoreLauncher.openPackage(activity, AppConfig.getInstance().getProperty("package.paid"));

            return true;
        }
    }

    static final class AboutClickListener implements Preference.OnPreferenceClickListener {

        final PPreferenceActivity activity;

        AboutClickListener(final PPreferenceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onPreferenceClick(final Preference preference) {

            // Shows a new AboutBox dialog on each click.
            new AboutBox(activity).dialog.show();

            return true;
        }
    }
}

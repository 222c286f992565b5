/*
 * Builds the settings screen in code: share and follow items, a background colour picker, an
 * orientation toggle, an about preference, and items made through createItem for the paid version,
 * consent, ad inspector and about. The consent and ad inspector items appear only when
 * ConsentManager reports them available. The orientation summary comes from a portrait flag
 * measured once from the display and cached in shared preferences. When the current Style defines
 * a title colour, the list gets a gradient divider. Finally the delegate, created if absent, is
 * attached to the screen.
 */
package com.dorlavia.siren.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;
import com.dorlavia.android.util.widget.preference.OrientationPreference;

import unnamed.AboutPreference;
import unnamed.Analytics;
import unnamed.ColorDefaults;
import unnamed.ConsentManager;
import unnamed.DelegateFactory;
import unnamed.Integrity;
import unnamed.ItemClickListener;
import unnamed.Messages;
import unnamed.OrientationChangeListener;

@SuppressWarnings("deprecation")
public class Preferences extends ColorDefaults {

    public Preferences() {
        Integrity.register(this.getClass());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreateContent() {
        getLayoutInflater().inflate(layoutResId, null);

        final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(screen);

        final Preference share = createItem(R.drawable.ic_action_share, "share");
        share.setOnPreferenceClickListener(new ItemClickListener(this, 2));

        // Orders -4 and -3 put share before follow, and both ahead of entries with a non-negative
        // order.
        share.setOrder(-4);

        final Preference follow = createItem(R.drawable.ic_action_facebook, "follow.us");
        follow.setOnPreferenceClickListener(new ItemClickListener(this, 3));

        follow.setOrder(-3);

        screen.addPreference(new ColorPickerPreference(this, "background.color", ColorDefaults.DEFAULT_BACKGROUND));

        final SharedPreferences sharedPrefs = this.sharedPreferences;

        Preference pref = new OrientationPreference(this, sharedPrefs);

        pref.setKey("orientation.native");
        pref.setTitle(Messages.get("orientation.native"));
        pref.setDefaultValue(true);
        pref.setOnPreferenceChangeListener(new OrientationChangeListener(this, sharedPrefs));

        boolean portrait;

        // A stored flag wins, so the summary reflects the first measurement rather than the
        // current rotation.
        if (sharedPrefs.contains("orientation.native.portrait")) {
            portrait = sharedPrefs.getBoolean("orientation.native.portrait", false);
        } else {
            final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            if (wm == null) {
                portrait = true;
            } else {
                Display display = wm.getDefaultDisplay();

                // Trace: a 1080 by 1920 display gives portrait, while 1920 by 1080 or a square
                // display gives landscape because the test is strictly less-than. A missing window
                // manager or display defaults to portrait.
                if (display == null || display.getWidth() < display.getHeight()) {
                    portrait = true;
                } else {
                    portrait = false;
                }
            }
            // apply writes to disk asynchronously, but the in-memory value is visible at once to
            // the next contains check.
            sharedPrefs.edit().putBoolean("orientation.native.portrait", portrait).apply();
        }
        String summaryKey = portrait ? "orientation.portrait" : "orientation.landscape";
        pref.setSummary(Messages.get(summaryKey));
        screen.addPreference(pref);

        screen.addPreference(new AboutPreference(this));

        final Preference purchase = createItem(0, "paid.version");

        purchase.setOnPreferenceClickListener(new ItemClickListener(this, 4));

        // The consent item is created only when a consent form exists for this activity.
        if (ConsentManager.instance().hasConsentForm(this)) {
            final Preference consent = createItem(0, "consent");

            consent.setOnPreferenceClickListener(new ItemClickListener(this, 0));
        }
        if (ConsentManager.instance().isAdInspectorAvailable()) {
            final Preference inspector = createItem(0, "adinspector");

            inspector.setOnPreferenceClickListener(new ItemClickListener(this, 1));
        }

        final Preference about = createItem(0, "about");

        about.setOnPreferenceClickListener(new ItemClickListener(this, 5));

        final ListView lv = getListView();

        // A transparent cache color hint avoids a solid fill behind the list while scrolling.
        lv.setCacheColorHint(Color.TRANSPARENT);

        boolean hasTitleColor = Style.current().properties.getProperty("style.text.title.color") != null;

        // Without a title colour the list keeps its default divider.
        if (hasTitleColor) {
            final GradientDrawable.Orientation orientation = GradientDrawable.Orientation.RIGHT_LEFT;
            // Fades from transparent at each edge to the title colour in the middle, drawn 2 px
            // tall.
            final int[] colors = {Color.TRANSPARENT, Style.color("style.text.title.color"), Color.TRANSPARENT};
            GradientDrawable divider = new GradientDrawable(orientation, colors);

            lv.setDivider(divider);
            lv.setDividerHeight(2);
        }

        // Analytics attaches and a delegate is created only when none exists yet. If the factory
        // returns null, nothing is attached to the preference screen.
        if (this.delegate == null) {
            Analytics.tracker.attach(this);

            this.delegate = DelegateFactory.getInstance().createDelegate(false, this);
        }

        if (this.delegate != null) {
            this.delegate.attachPreferences(this.getPreferenceScreen());
        }
    }
}

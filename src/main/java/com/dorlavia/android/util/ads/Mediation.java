/*
 * Builds ad analytics events from format, action and source enums, sends each to EventTracker and,
 * in debug builds, to the "Ads" log tag, and maps adapter class names to a source.
 */
package com.dorlavia.android.util.ads;

import android.util.Log;

import java.util.Locale;

import unnamed.BuildFlags;
import unnamed.EventTracker;

public final class Mediation {

    public static void logMediation(final String format, final String adapterClassName) {
        // Outside debug builds this method does nothing.
        if (BuildFlags.isDebug()) {
            Log.i("Ads", format + " -> " + adapterClassName);
        }
    }

    public static void trackEvent(final FORMAT format, final ACTION action, final SOURCE source, final String id) {
        // The category joins the lowercased format and action, so INTERSTITIAL and CLICK give
        // "interstitial_click"; Locale.ROOT keeps the lowercasing the same whatever the device
        // locale.
        final String category = format.toString().toLowerCase(Locale.ROOT) + "_" + action.toString().toLowerCase(Locale.ROOT);

        String name = source.toString().toLowerCase(Locale.ROOT);
        // A null id leaves the bare source, such as "admob"; an id "x" gives "admob (x)".
        if (id != null) {
            name += " (" + id + ")";
        }

        EventTracker.instance.track(category, name);

        if (BuildFlags.isDebug()) {
            Log.i("Ads", category + " -> " + name);
        }
    }

    // Maps a mediation adapter class name to its ad network by suffix.
    public static SOURCE parseSource(final CharSequence className) {
        // A null name, and any name matching none of the suffixes below, returns UNKNOWN.
        SOURCE source = SOURCE.UNKNOWN;
        if (className == null) {
            return source;
        }
        final String adapterClassName = className.toString();

        if (adapterClassName.endsWith("AdMobAdapter")) {
            source = SOURCE.ADMOB;
        } else if (adapterClassName.endsWith("FacebookAdapter")) {
            source = SOURCE.FACEBOOK;
        } else if (adapterClassName.endsWith("MoPubAdapter")) {
            source = SOURCE.MOPUB;
        } else if (adapterClassName.endsWith("InfosAppsAdapter")) {
            source = SOURCE.INFOSAPPS;
        }
        return source;
    }

    public enum FORMAT {
        BANNER, INTERSTITIAL, NATIVE
    }

    public enum ACTION {
        SHOW, CLICK, FAIL
    }

    public enum SOURCE {
        ADMOB, FACEBOOK, MOPUB, INFOSAPPS, UNKNOWN
    }
}

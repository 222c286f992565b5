/*
 * Exercises library pieces under Robolectric: a seek-bar dialog preference's storing, restoring
 * and range mapping, ad mediation's name parsing and event text, GraphicsUtil's fitting, text
 * placement and scaling, and AndroidWorker's single background run. The preference tests build a
 * one-item screen on a bare PreferenceActivity and open the item's dialog by clicking position 0.
 * They search the dialog's view tree by type, then close it either by the positive button or by a
 * cancel, draining the main looper after each close.
 */
package com.dorlavia.android.util;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.AndroidWorker;
import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import unnamed.EventTracker;
import unnamed.ThreeColumnLayout;

import static com.dorlavia.android.util.ads.Mediation.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    public static class Settings extends PreferenceActivity {}

    /**
     * Built through setup, so the activity is created, started and resumed before any test code
     * uses it.
     */
    private final Settings activity = Robolectric.buildActivity(Settings.class).setup().get();

    private PreferenceScreen screenWith(Preference preference) {
        // The preference is the screen's only item, so it sits at position 0, the position open
        // clicks.
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        screen.addPreference(preference);
        return screen;
    }

    private static View open(PreferenceScreen screen) {
        // With a null list and view, position 0 maps straight to the first preference, whose click
        // shows its dialog.
        screen.onItemClick(null, null, 0, 0);
        return ((DialogPreference) screen.getPreference(0)).getDialog().getWindow().getDecorView();
    }

    private static void close(DialogPreference preference, boolean positive) {
        if (positive) {
            ((AlertDialog) preference.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            // A cancel dismisses the dialog without the positive button, so the preference sees a
            // negative close.
            preference.getDialog().cancel();
        }
        // The dialog's dismiss listener runs from a posted message, and the preference only stores
        // or drops its edit when that arrives, so this must run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth first: the view itself is checked before its children, the first match ends the
        // search, and null comes back when nothing in the tree matches.
        T found = type.isInstance(view) ? type.cast(view) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    // An int dialog preference stores its edited value on a positive close only; a cancel drops the edit.
    @Test
    public void dialogPreferencesPersistOnPositiveCloseOnly() {
        SeekBarPreference seek = new SeekBarPreference(activity, "about");
        PreferenceScreen screen = screenWith(seek);
        SharedPreferences prefs = seek.getSharedPreferences();
        find(open(screen), SeekBar.class).setProgress(8);
        close(seek, false);
        // The cancel wrote nothing under the key.
        assertFalse(prefs.contains("about"));
        // The summary follows the bar while editing, yet after the cancel it reads 5 again rather
        // than the dropped 8.
        assertEquals("5", seek.getSummary());
        find(open(screen), SeekBar.class).setProgress(7);
        // With the default min the progress equals the value, so a positive close at progress 7
        // stores 7.
        close(seek, true);
        assertEquals(7, prefs.getInt("about", -1));
    }

    // The pending value of an int dialog preference survives a parcelled save and restore.
    @Test
    public void dialogPreferencesKeepPendingValueAcrossSaveRestore() {
        SeekBarPreference seek = new SeekBarPreference(activity, "about");
        seek.setValue(9);
        Bundle saved = new Bundle();
        // Saved under the key "about", which the second preference shares, so its restore finds
        // the state.
        seek.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        // The parcel round trip forces real marshalling; rewinding to 0 is needed or the read
        // would start after the written bundle.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle rebuild the preference's saved-state class.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());

        SeekBarPreference seekAgain = new SeekBarPreference(activity, "about");
        seekAgain.restoreHierarchyState(restored);
        // The fresh preference shows 9, taken only from the restored state.
        assertEquals("9", seekAgain.getSummary());
    }

    // The seek bar spans min..max, starts at the value, and the bar's position is shown as min + progress.
    @Test
    public void seekBarMapsRangeAndShowsValue() {
        SeekBarPreference seek = new SeekBarPreference(activity, "about");
        seek.min = 2;
        seek.max = 12;
        View dialog = open(screenWith(seek));
        SeekBar bar = find(dialog, SeekBar.class);
        // The bar's max is max - min: 12 - 2 = 10.
        assertEquals(10, bar.getMax());
        // Progress is value - min, so the starting value 5 gives 5 - 2 = 3.
        assertEquals(3, bar.getProgress());
        bar.setProgress(4);
        // Progress 4 shows as min + progress = 2 + 4 = 6, live while the dialog is still open.
        assertEquals("6", seek.getSummary());
        // The labels sit in a ThreeColumnLayout: min on the left, the current value in the centre,
        // max on the right.
        ThreeColumnLayout labels = find(dialog, ThreeColumnLayout.class);
        assertEquals("2", ((TextView) labels.left).getText().toString());
        assertEquals("6", ((TextView) labels.center).getText().toString());
        assertEquals("12", ((TextView) labels.right).getText().toString());
    }

    // Adapter class names map to networks by suffix; null and unknown names give UNKNOWN.
    @Test
    public void mediationParsesSourceBySuffix() {
        assertEquals(SOURCE.ADMOB, parseSource("com.x.AdMobAdapter"));
        assertEquals(SOURCE.FACEBOOK, parseSource("FacebookAdapter"));
        assertEquals(SOURCE.MOPUB, parseSource("a.MoPubAdapter"));
        assertEquals(SOURCE.INFOSAPPS, parseSource("a.InfosAppsAdapter"));
        // The extra trailing character shows the match is on the end of the name, not on
        // containment.
        assertEquals(SOURCE.UNKNOWN, parseSource("a.AdMobAdapterX"));
        assertEquals(SOURCE.UNKNOWN, parseSource(null));
    }

    // trackEvent hands "format_action" and the source name, with the id when there is one.
    @Test
    public void mediationTracksEvent() {
        // The event list belongs to a shared instance, so it is emptied before and after to keep
        // tests apart.
        EventTracker.instance.events.clear();
        trackEvent(FORMAT.INTERSTITIAL, ACTION.CLICK, SOURCE.ADMOB, "x1");
        trackEvent(FORMAT.BANNER, ACTION.SHOW, SOURCE.FACEBOOK, null);
        // Each entry is format_action, a colon, the source name, and the id in brackets only when
        // it is not null.
        assertEquals("[interstitial_click: admob (x1), banner_show: facebook]", EventTracker.instance.events.toString());
        EventTracker.instance.events.clear();
    }

    // The scale fits the picture inside the target and centres it.
    @Test
    public void computeScaleInfoFitsAndCentres() {
        // Fitting 400x200 into 800x600, the width allows 2x and the height 3x; the smaller, 2,
        // keeps the picture inside.
        GraphicsUtil.ScaleInfo wide = GraphicsUtil.computeScaleInfo(800, 600, Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        assertEquals(2f, wide.scale, 0f);
        assertEquals(0, wide.offsetX);
        // Scaled to 800x400, the picture is centred: (800 - 800) / 2 = 0 across and (600 - 400) /
        // 2 = 100 down.
        assertEquals(100, wide.offsetY);
    }

    // The short drawText centres the text on (left, top), as the long one does with no size.
    @Test
    public void drawTextCentresOnThePoint() {
        final java.util.List<String> drawn = new java.util.ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(x + "," + y);
            }
        };
        Paint paint = new Paint();
        paint.setTextSize(20);
        GraphicsUtil.drawText(canvas, paint, "Siren", 120, 80);
        GraphicsUtil.drawText(canvas, paint, "Siren", 120, 80, 0, 0);
        // The long form with width and height 0 must place the text at the same x and y as the
        // short form.
        assertEquals(drawn.get(1), drawn.get(0));
    }

    // scaleBitmap scales both sides; scale 1 returns an immutable source itself; null gives null.
    @Test
    public void scaleBitmapScalesBothSides() {
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Only the last argument, the scale, matters here: 0.5 turns 200x100 into 100x50.
        Bitmap half = GraphicsUtil.scaleBitmap(src, new GraphicsUtil.ScaleInfo(0, 0, 0, 0, 0, 0, 0, 0, 0.5f));
        assertEquals(100, half.getWidth());
        assertEquals(50, half.getHeight());
        Bitmap fixed = src.copy(Bitmap.Config.ARGB_8888, false);
        // At scale 1 an immutable source, made by copying with isMutable false, comes back as the
        // same object.
        assertSame(fixed, GraphicsUtil.scaleBitmap(fixed, new GraphicsUtil.ScaleInfo(0, 0, 0, 0, 0, 0, 0, 0, 1f)));
        assertNull(GraphicsUtil.scaleBitmap(null, null));
    }

    // The work runs on the pool, onPostExecute is posted to the main thread, and a second execute throws.
    @Test
    public void androidWorkerRunsOnceAndPosts() throws Exception {
        final String[] threads = new String[2];
        AndroidWorker<Void, Void, String> worker = new AndroidWorker<Void, Void, String>() {
            @Override
            public String doInBackground() {
                threads[0] = Thread.currentThread().getName();
                return "done";
            }

            @Override
            public void onPostExecute() {
                threads[1] = Thread.currentThread().getName();
            }
        };
        worker.execute();
        // Waits up to 5 s for the background result, which must be what doInBackground returned.
        assertEquals("done", worker.futureTask.get(5, TimeUnit.SECONDS));
        // Up to 250 rounds of 20 ms, 5 s in all; each round idles the main looper so the posted
        // onPostExecute can run, and the loop stops once it has.
        for (int i = 0; i < 250 && threads[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(threads[0].startsWith("AndroidWorker #"));
        // onPostExecute ran on the test's own thread, the one whose looper was idled above.
        assertEquals(Thread.currentThread().getName(), threads[1]);
        try {
            // A worker runs once, so a second execute must throw IllegalStateException.
            worker.execute();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}

/*
 * Opens the settings activity and checks its items: the intents started by share and link items,
 * the about dialog, the background colour picker and where its colour lands, the orientation lock,
 * the consent and ad inspector items, and the styled list divider. click() performs an item, then
 * runs the main looper so the dialogs and intents it posts are in place before the assertions.
 * Static state changed here is restored after each test so the next start() sees the defaults: the
 * consent and ad network switches and the default style's title colour.
 */
package com.dorlavia.siren.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import adnetwork.AdNetwork;
import consent.ConsentService;
import unnamed.AboutPreference;
import unnamed.ColorPickerView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private SharedPreferences prefs;
    /**
     * Read when the test object is built, before the test body runs, so tearDown can put back the
     * value dividerOnlyWithTitleColour removes.
     */
    private final String titleColour = Style.defaultStyles.properties.getProperty("style.text.title.color");

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // These classes keep their switches in static fields, which outlive a test unless reset.
        ConsentService.reset();
        AdNetwork.reset();
        Style.defaultStyles.properties.setProperty("style.text.title.color", titleColour);
    }

    private static Preferences start() {
        return Robolectric.buildActivity(Preferences.class).setup().get();
    }

    /**
     * Returns the item so a caller can reach its dialog after the click.
     */
    private static Preference click(Preferences activity, String key) {
        PreferenceScreen screen = activity.getPreferenceScreen();
        Preference p = screen.findPreference(key);
        p.performClick(screen);
        // Runs work the click posted, such as showing a dialog, before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    // Share, follow us and paid version start their intents; about shows the dialog; AboutPreference is listed.
    @Test
    public void itemsStartTheirIntents() {
        Preferences activity = start();
        assertEquals("Share", activity.getPreferenceScreen().findPreference("share").getTitle());

        click(activity, "share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the text is read from the inner
        // one.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Try this siren: market://details?id=com.dorlavia.siren.free", send.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, "follow.us");
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("https://www.facebook.com/dorlavia", follow.getDataString());

        click(activity, "paid.version");
        assertEquals("market://details?id=com.dorlavia.siren", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity, "about");
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the message is checked, which leaves the rest of the about text free
        // to change.
        assertTrue(shadowOf(about).getMessage().toString().startsWith("Press the siren"));

        PreferenceScreen screen = activity.getPreferenceScreen();
        boolean listed = false;
        // Only direct children of the screen are scanned.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            listed |= screen.getPreference(i) instanceof AboutPreference;
        }
        assertTrue(listed);
    }

    private static ColorPickerView pickOnRing(Preferences activity) {
        // The click shows the colour dialog; its view tree is then searched for the picker.
        ColorPickerPreference pref = (ColorPickerPreference) click(activity, "background.color");
        ColorPickerView picker = find(pref.getDialog().getWindow().getDecorView());
        // The test lays the picker out itself at 400 by 400, giving its centre, radius and bar
        // sizes to aim touches at.
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 400, 400);
        // A point on the ring, right of its centre: hue 0 (red), saturation 0.8.
        pick(picker, picker.originX + picker.centerX + picker.radius * 0.8f, picker.originY + picker.centerY);
        // Hue 0 at saturation 0.8 keeps red at 255 and lowers green and blue to 255 times 0.2,
        // which is 51.
        assertEquals(Color.rgb(255, 51, 51), picker.selectedColor);
        return picker;
    }

    private static void pick(ColorPickerView picker, float x, float y) {
        // Each touch pair follows a draw into an off-screen 400 by 400 bitmap, the order a shown
        // view gets.
        picker.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        touch(picker, MotionEvent.ACTION_DOWN, x, y);
        touch(picker, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event came from the pool through obtain, and recycle hands it back once dispatched.
        event.recycle();
    }

    /**
     * Depth-first search of the view tree; returns the first picker found, or null if there is
     * none.
     */
    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // A colour picked on the ring, then the bar, and confirmed with OK is stored and shown by MainActivity and SirenView.
    @Test
    public void pickedColourIsStoredAndShown() {
        Preferences activity = start();
        ColorPickerView picker = pickOnRing(activity);
        // A quarter down the bar: half way from black to the ring's colour.
        pick(picker, picker.barRect.centerX(), picker.barRect.top + (int) (picker.barRect.height() / 2) / 2f);
        // Halving the ring colour gives 127.5 and 25.5, expected here as 128 and 26, so the bar's
        // result is rounded.
        int picked = Color.rgb(128, 26, 26);
        assertEquals(picked, picker.selectedColor);
        ((AlertDialog) ((ColorPickerPreference) activity.getPreferenceScreen().findPreference("background.color"))
                .getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the OK click finish before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default 0 differs from the picked colour, so a match proves the value was written.
        assertEquals(picked, prefs.getInt("background.color", 0));

        // The main activity loads its sounds at start, so the players need media info here too.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window manager's part: it tells the shown window that it is visible.
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored colour is expected on both the activity's main view and the siren view.
        assertEquals(picked, ((ColorDrawable) main.mainView.getBackground()).getColor());
        assertEquals(picked, ((ColorDrawable) main.sirenView.getBackground()).getColor());
    }

    // A cancelled picker dialog stores nothing.
    @Test
    public void cancelledPickerChangesNothing() {
        Preferences activity = start();
        pickOnRing(activity);
        ((ColorPickerPreference) activity.getPreferenceScreen().findPreference("background.color")).getDialog().cancel();
        // Runs any work the cancel posted, so a late write would show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // contains() is false, so cancelling wrote not even a default value.
        assertFalse(prefs.contains("background.color"));
    }

    // Native orientation is measured once and cached; the checkbox locks to native or opposite; the choice applies at start.
    @Test
    public void orientationLocksNativeOrOpposite() {
        Preferences activity = start();
        Preference pref = activity.getPreferenceScreen().findPreference("orientation.native");
        // Under the default portrait qualifiers the measured native orientation is portrait, and
        // the default choice locks to it.
        assertEquals("Portrait", pref.getSummary());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        click(activity, "orientation.native");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // A default of true would hide a missing value, so false here proves the unchecked state
        // was stored.
        assertFalse(prefs.getBoolean("orientation.native", true));

        // The device turned: the cached measurement still says portrait, the stored choice still opposite.
        RuntimeEnvironment.setQualifiers("+land");
        // A new activity under landscape qualifiers reads the cached measurement and the stored
        // choice.
        Preferences again = start();
        assertEquals("Portrait", again.getPreferenceScreen().findPreference("orientation.native").getSummary());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, again.getRequestedOrientation());

        click(again, "orientation.native");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, again.getRequestedOrientation());
        // Here the default of false makes true a proof that the checked state was stored.
        assertTrue(prefs.getBoolean("orientation.native", false));
    }

    // Consent and ad-inspector items only when available, each reaching its service.
    @Test
    public void consentAndInspectorItemsOnlyWhenAvailable() {
        Preferences plain = start();
        // With the switches at their reset values, neither item is added to the screen.
        assertNull(plain.getPreferenceScreen().findPreference("consent"));
        assertNull(plain.getPreferenceScreen().findPreference("adinspector"));

        ConsentService.formRequired = true;
        AdNetwork.inspectorAvailable = true;
        // The switches are read when the activity builds its screen, so they are set before this
        // second start.
        Preferences activity = start();
        click(activity, "consent");
        assertTrue(ConsentService.showing);
        click(activity, "adinspector");
        // Exactly one opening for one click.
        assertEquals(1, AdNetwork.inspectorOpened);
    }

    // The gradient divider only when the style defines "style.text.title.color".
    @Test
    public void dividerOnlyWithTitleColour() {
        Preferences styled = start();
        int[] colors = ((GradientDrawable) styled.getListView().getDivider()).getColors();
        // Transparent at both ends with the title colour in the middle, the middle value coming
        // from the default style.
        assertArrayEquals(new int[] {0, 0xFF3F51B5, 0}, colors);
        assertEquals(2, styled.getListView().getDividerHeight());

        Style.defaultStyles.properties.remove("style.text.title.color");
        Preferences plain = start();
        // Only checks that the styled height of 2 is not applied.
        assertNotEquals(2, plain.getListView().getDividerHeight());
    }
}

/*
 * Robolectric tests of the exit path. Back on MainActivity starts PLoadingBackActivity and
 * finishes MainActivity. When the ad network has an interstitial ready, the exit screen shows it
 * and holds its logo until it closes; then the logo shrinks, and the screen finishes when the
 * shrink ends about a second later. Further tests cover the setting naming which activity's back
 * leads there, a stored preference value that removes every ad, and the banner following
 * MainActivity's lifecycle. AdNetwork's static state and the setting are reset after each test.
 */
package com.dorlavia.android.util.loading;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.dorlavia.siren.free.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import adnetwork.AdNetwork;
import adnetwork.Banner;
import unnamed.AppConfig;
import unnamed.DelegateFactory;

/** Back on MainActivity opens the exit screen: interstitial, then the logo shrinks and the screen ends. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void sounds() {
        // Every media source reports a 25000 ms length with no preparation delay, so players built
        // from raw sounds have media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
    }

    @After
    public void reset() {
        AdNetwork.reset();
        AppConfig.settings.properties.setProperty("enable.backinterstitial", "");
    }

    private static void pass(long ms) {
        // Moves the main looper's clock forward and runs each task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The user presses and releases back; returns the activity it started, if any. */
    private static Intent back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Consumes the next started intent; null when back started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static PLoadingBackActivity exitScreen(Intent intent) {
        assertEquals(PLoadingBackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PLoadingBackActivity.class, intent).setup().get();
    }

    private static boolean shrinks(PLoadingBackActivity exit) {
        // Visible with an animation on its image means the shrink has begun.
        return exit.loadingView.getVisibility() == View.VISIBLE && exit.loadingView.image.getAnimation() != null;
    }

    @Test
    public void backOnMainShrinksTheLogoAndEnds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PLoadingBackActivity exit = exitScreen(back(main));
        assertTrue(main.isFinishing());
        // No interstitial by default: the logo shrinks on resume and its end closes the screen.
        assertNotNull(exit.delegate);
        // Nothing was shown, so the logo shrinks straight after resume.
        assertTrue(AdNetwork.shown.isEmpty());
        assertTrue(shrinks(exit));
        assertFalse(exit.isFinishing());
        // One second later the shrink has ended and closed the screen.
        pass(1000);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void shownInterstitialHoldsTheLogoUntilItCloses() {
        AdNetwork.interstitialReady = true;
        PLoadingBackActivity exit = exitScreen(new Intent(RuntimeEnvironment.getApplication(), PLoadingBackActivity.class));
        // The ready interstitial was shown once, under the APP_BACK placement, as the screen
        // started.
        assertEquals(List.of("APP_BACK"), AdNetwork.shown);
        // Two seconds pass with the ad still open, and the logo keeps waiting.
        pass(2000);
        assertFalse(shrinks(exit));
        assertFalse(exit.isFinishing());

        // Closing the ad starts the shrink at once; the screen ends a second later.
        AdNetwork.closeInterstitial();
        assertTrue(shrinks(exit));
        assertFalse(exit.isFinishing());
        pass(1000);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void settingNamesTheActivityWhoseBackOpensTheExitScreen() {
        AppConfig.settings.properties.setProperty("enable.backinterstitial", "Preferences");
        // Naming another activity means back on MainActivity starts nothing.
        assertNull(back(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // The name matches whatever its letter case.
        AppConfig.settings.properties.setProperty("enable.backinterstitial", "mainACTIVITY");
        assertNotNull(back(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void purchaseFlagMeansNoAds() {
        // Committed before MainActivity is built, so its setup already reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("pref.pactivity", 3644).commit();
        AdNetwork.interstitialReady = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(main.delegate);
        PLoadingBackActivity exit = exitScreen(back(main));
        assertNull(exit.delegate);
        assertTrue(AdNetwork.shown.isEmpty());
        // No ad delegate is alive anywhere, though an interstitial was ready.
        assertTrue(DelegateFactory.getInstance().live.isEmpty());
        // Without an ad the logo still shrinks and the screen ends.
        assertTrue(shrinks(exit));
        assertFalse(exit.isFinishing());
        pass(1000);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void bannerFollowsMainActivity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        Banner banner = main.delegate.banner;
        // The banner sits inside MainActivity's main view and was loaded once at setup.
        assertSame(main.mainView, banner.getParent());
        assertEquals(1, banner.loads);
        assertTrue(banner.resumed);
        c.pause();
        assertFalse(banner.resumed);
        c.resume();
        assertTrue(banner.resumed);

        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(turned);
        // The same instance after the change, so the activity handles it without being recreated,
        // and the banner is loaded again.
        assertSame(main, c.get());
        assertTrue(banner.resumed);
        assertTrue(banner.loads > 1);

        // Made once per activity.
        Object delegate = main.delegate;
        // A second initDelegate keeps the existing delegate, and the factory still tracks one.
        main.initDelegate(true);
        assertSame(delegate, main.delegate);
        assertEquals(1, DelegateFactory.getInstance().live.size());

        c.pause().stop().destroy();
        // Destroying the activity destroys the banner, detaches it and leaves the factory with no
        // live delegate.
        assertTrue(banner.destroyed);
        assertNull(banner.getParent());
        assertTrue(DelegateFactory.getInstance().live.isEmpty());
    }
}

/*
 * Robolectric tests of the Launcher splash. It shows the logo with a scale animation and runs the
 * consent step through ConsentService. It hands off to MainActivity 2000 ms after launch, or when
 * a consent form still showing at that point closes. A pause ends the splash unless keepOpen is
 * set. ConsentService and AdNetwork statics are reset after each test.
 */
package com.dorlavia.android.util.loading;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dorlavia.siren.free.Launcher;
import com.dorlavia.siren.free.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adnetwork.AdNetwork;
import consent.ConsentService;

/** The splash: logo, consent, the 2 s hand-off to MainActivity, and the pause that ends it. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void reset() {
        ConsentService.reset();
        AdNetwork.reset();
    }

    private static ActivityController<Launcher> launch() {
        return Robolectric.buildActivity(Launcher.class).setup();
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until ms after t0 (setup itself already advances the clock, by about 540 ms). */
    private static void until(long t0, long ms) {
        // Takes a target time, not a length: until(t0, 1999) idles only what setup left, so the
        // clock ends 1999 ms after t0.
        pass(t0 + ms - SystemClock.uptimeMillis());
    }

    private static String started(Launcher l) {
        Intent next = shadowOf(l).getNextStartedActivity();
        // Consumes the started intent; null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void handsOffToMainAfterTwoSeconds() {
        // Read before launch, so the 2 s count from before setup.
        long t0 = SystemClock.uptimeMillis();
        Launcher l = launch().get();
        assertSame(l.loadingView, ((ViewGroup) l.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(((ImageView) l.loadingView.image).getDrawable());
        assertTrue(l.loadingView.image.getAnimation() instanceof ScaleAnimation);
        // No form by default: consent ended at once, and the delegate was made with its banner dropped.
        assertEquals(LoadingActivity.ConsentStatus.TERMINATED, l.consentStatus);
        assertNotNull(l.delegate);
        assertNull(l.delegate.banner);
        assertFalse(l.delegate.withBanner);

        // Back during the splash neither leaves early nor hands off early.
        l.onBackPressed();
        until(t0, 1999);
        assertNull(started(l));
        assertFalse(l.isFinishing());
        // At exactly 2000 ms MainActivity is started and the splash finishes.
        until(t0, 2000);
        assertEquals(MainActivity.class.getName(), started(l));
        assertTrue(l.isFinishing());
    }

    @Test
    public void waitsForTheShowingConsentForm() {
        ConsentService.formRequired = true;
        Launcher l = launch().get();
        assertEquals(LoadingActivity.ConsentStatus.SHOWN, l.consentStatus);
        // Long past 2 s, with the form still showing, the splash only marks a pending exit.
        pass(5000);
        assertTrue(l.pendingExit);
        assertNull(started(l));
        assertFalse(l.isFinishing());

        // Closing the form ends consent and hands off at once.
        ConsentService.closeForm();
        assertEquals(LoadingActivity.ConsentStatus.TERMINATED, l.consentStatus);
        assertEquals(MainActivity.class.getName(), started(l));
        assertTrue(l.isFinishing());
    }

    @Test
    public void formClosedBeforeTheTwoSecondsHandsOffOnTime() {
        ConsentService.formRequired = true;
        Launcher l = launch().get();
        // The form closes right after launch: the delegate is made then, but the hand-off still
        // waits out the 2 s.
        ConsentService.closeForm();
        assertNotNull(l.delegate);
        assertNull(started(l));
        pass(2000);
        assertEquals(MainActivity.class.getName(), started(l));
    }

    @Test
    public void pauseEndsTheSplash() {
        ActivityController<Launcher> c = launch();
        c.pause();
        assertTrue(c.get().paused);
        // The pause alone finished the splash.
        assertTrue(c.get().isFinishing());
        // The ended splash no longer hands off.
        pass(2000);
        assertNull(started(c.get()));
    }

    @Test
    public void keepOpenSurvivesThePauseButMakesNoDelegate() {
        ConsentService.formRequired = true;
        ActivityController<Launcher> c = launch();
        // Set before the pause, so the screen stays alive through it.
        c.get().keepOpen = true;
        c.pause();
        assertFalse(c.get().isFinishing());
        // The form ends while the screen is paused: no ad delegate for it.
        ConsentService.closeForm();
        assertNull(c.get().delegate);
    }
}

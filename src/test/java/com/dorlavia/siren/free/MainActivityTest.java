/*
 * Drives the main activity through touches on the siren view and key events, and checks the three
 * sound players, the light animation, window flags, top-bar buttons and the debug switch. Each
 * test builds the activity through start(), which stores the controller, view and players in
 * fields that later steps read. touch() and idle() both run the paused main looper, so posted work
 * and player positions move only when a test moves the clock. The media info provider is set
 * before each test and reset after it, and it decides whether the players can load.
 */
package com.dorlavia.siren.free;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

import unnamed.SirenView;
import unnamed.SoundPlayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private SirenView view;
    private SoundPlayers sounds;

    @Before
    public void setUp() {
        // Every data source reports a 25000 ms clip with no preparation delay, so all three
        // players load; a test may replace this provider before calling start().
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
    }

    @After
    public void tearDown() {
        // The provider and other shadow player settings are static, so they are cleared to keep
        // one test's setting out of the next.
        ShadowMediaPlayer.resetStaticState();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible before the fields
        // are read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        view = controller.get().sirenView;
        sounds = view.soundController;
        // Runs work already due on the main looper without moving the clock, so posted start-up
        // work is done before the first touch.
        idle(0);
        return controller.get();
    }

    private void idle(long ms) {
        // Advances the paused looper's clock by ms and runs each task that falls due; the shadow
        // players' positions follow this clock, as the 2000 ms check below relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // A touch, then the looper runs once: the players' seeks complete, the light runnables run.
    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        idle(0);
    }

    /**
     * Puts a player into the playing state at a chosen position, so a press can be tested as if
     * the sound had already run that far.
     */
    private static void playAt(MediaPlayer player, int position) {
        player.start();
        shadowOf(player).setCurrentPosition(position);
    }

    // Press plays the rising sound from the start and turns the light; release falls from the matching point.
    @Test
    public void pressAndReleasePlayTheSiren() {
        start();
        // The fitted side is the smaller view dimension and the leftover is split evenly; for a
        // 480 by 800 view that gives side 480, offsetX 0 and offsetY 160.
        int side = Math.min(view.getWidth(), view.getHeight()); // the square image fitted and centred
        assertEquals(side, view.layout.scaledHeight);
        assertEquals((view.getWidth() - side) / 2, view.layout.offsetX);
        assertEquals((view.getHeight() - side) / 2, view.layout.offsetY);
        touch(MotionEvent.ACTION_DOWN);
        idle(2000);
        assertTrue(sounds.firstPlayer.isPlaying());
        // The rising player starts at 0, so after 2000 ms of clock its position is exactly 2000.
        assertEquals(2000, sounds.firstPlayer.getCurrentPosition());
        assertNotNull(view.sirenCenterBitmap);
        assertTrue(view.rotation != 0f);
        touch(MotionEvent.ACTION_UP);
        assertFalse(sounds.firstPlayer.isPlaying());
        assertTrue(sounds.thirdPlayer.isPlaying());
        // 6000 + 16000 * (1 - 1600 / 3600)
        assertEquals(14888, sounds.thirdPlayer.getCurrentPosition());
        assertNull(view.sirenCenterBitmap);
        assertEquals(0f, view.rotation, 0f);
    }

    // Press maps the falling position to the rising one, release maps back, on every branch.
    @Test
    public void positionMappingBothDirections() {
        start();
        // Each pair is the falling player's position before the press and the rising position the
        // press is expected to start from, one case per mapping branch.
        int[][] down = {{0, 0}, {1000, 6700}, {3800, 5350}, {14000, 2200}, {23000, 400}};
        for (int[] c : down) {
            playAt(sounds.thirdPlayer, c[0]);
            touch(MotionEvent.ACTION_DOWN);
            assertEquals(c[1], sounds.firstPlayer.getCurrentPosition());
            touch(MotionEvent.ACTION_UP);
        }
        // Each pair is the rising position at release and the falling position expected; 5350 to
        // 3800 and 2200 to 14000 invert the press table, so both mappings agree on those points.
        int[][] up = {{0, 24206}, {200, 22000}, {2200, 14000}, {5350, 3800}, {7000, 1600}};
        for (int[] c : up) {
            touch(MotionEvent.ACTION_DOWN);
            // Set after the press, so the release reads this position instead of the one the press
            // chose.
            shadowOf(sounds.firstPlayer).setCurrentPosition(c[0]);
            touch(MotionEvent.ACTION_UP);
            assertEquals(c[1], sounds.thirdPlayer.getCurrentPosition());
        }
    }

    // Held until 8646 ms, the held sound takes over; release then falls from the top.
    @Test
    public void heldPressHandsOverToHeldSound() {
        start();
        touch(MotionEvent.ACTION_DOWN);
        // Idling exactly to the hand-over time is enough for the switch from the rising to the
        // held player.
        idle(8646);
        assertFalse(sounds.firstPlayer.isPlaying());
        assertTrue(sounds.secondPlayer.isPlaying());
        touch(MotionEvent.ACTION_UP);
        assertFalse(sounds.secondPlayer.isPlaying());
        // After the held sound, release starts the falling player at 60 instead of mapping a
        // rising position.
        assertEquals(60, sounds.thirdPlayer.getCurrentPosition());
    }

    // With a sound missing, touches do nothing.
    @Test
    public void touchesDoNothingWhenASoundFailed() {
        // With no media info for any source, loading each sound fails, and the view is expected to
        // mark the sounds disabled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        start();
        assertFalse(sounds.enabled);
        touch(MotionEvent.ACTION_DOWN);
        idle(100);
        assertNull(view.sirenCenterBitmap);
        // No assertion follows; the release only has to pass without throwing while sounds are
        // disabled.
        touch(MotionEvent.ACTION_UP);
    }

    // Pause stops sound and light for good, release after it does nothing; destroy releases all.
    @Test
    public void pauseAndDestroyStopEverything() {
        start();
        touch(MotionEvent.ACTION_DOWN);
        idle(1000);
        controller.pause();
        assertFalse(sounds.firstPlayer.isPlaying());
        assertEquals(0f, view.rotation, 0f);
        // 9000 ms passes the 8646 ms hand-over point, so this checks that neither the held sound
        // nor the light restarts after the pause.
        idle(9000);
        assertEquals(0f, view.rotation, 0f);
        assertFalse(sounds.secondPlayer.isPlaying());
        touch(MotionEvent.ACTION_UP);
        assertFalse(sounds.thirdPlayer.isPlaying());
        // State.END is the shadow state after release(), so destroy is expected to release each of
        // the three players.
        controller.stop().destroy();
        assertEquals(State.END, shadowOf(sounds.firstPlayer).getState());
        assertEquals(State.END, shadowOf(sounds.secondPlayer).getState());
        assertEquals(State.END, shadowOf(sounds.thirdPlayer).getState());
        assertNull(view.sirenOnBitmap);
        assertNull(view.sirenOffBitmap);
        assertNull(view.sirenCenterImage);
    }

    // Screen kept on, stored background, settings and apps buttons start their intents.
    @Test
    public void screenAndTopBarButtons() {
        // commit() writes synchronously, so the colour is stored before the activity reads it
        // during start().
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("background.color", 0xff123456).commit();
        MainActivity activity = start();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0xff123456, ((ColorDrawable) activity.mainView.getBackground()).getColor());
        view.dispatchWindowVisibilityChanged(View.VISIBLE); // the host shows the window
        // The siren view takes the stored colour only once its window is visible, hence the
        // dispatch above.
        assertEquals(0xff123456, ((ColorDrawable) view.getBackground()).getColor());
        // The top bar is the second child of the main view's parent; its children 0 and 2 are the
        // settings and apps buttons.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.mainView.getParent()).getChildAt(1);
        bar.getChildAt(0).performClick();
        // getNextStartedActivity takes the oldest intent not yet read, so each click is checked
        // against its own intent.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());
        assertEquals(activity.imageView, bar.getChildAt(2));
        activity.imageView.performClick();
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals("market://search?q=pub:Dorlavia", apps.getDataString());
    }

    // Menu held + down x3 + up x3 toggles debug; a fourth down overshoots; released menu does nothing.
    @Test
    public void debugKeySequence() {
        MainActivity activity = start();
        // keys() sends only a down event for MENU, so it stays held through the following keys.
        keys(activity, KeyEvent.KEYCODE_MENU);
        keys(activity, DOWN, DOWN, DOWN, UP, UP, UP);
        assertTrue(activity.debugEnabled);
        keys(activity, UP);
        assertTrue(activity.debugEnabled);
        release(activity);
        // Four DOWN presses before the UPs break the sequence, so the switch stays as it was.
        keys(activity, KeyEvent.KEYCODE_MENU, DOWN, DOWN, DOWN, DOWN, UP, UP, UP);
        assertTrue(activity.debugEnabled);
        release(activity);
        // With MENU released the same sequence is ignored.
        keys(activity, DOWN, DOWN, DOWN, UP, UP, UP);
        assertTrue(activity.debugEnabled);
        keys(activity, KeyEvent.KEYCODE_MENU, DOWN, DOWN, DOWN, UP, UP, UP);
        assertFalse(activity.debugEnabled);
    }

    private static final int DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
    private static final int UP = KeyEvent.KEYCODE_VOLUME_UP;

    /**
     * Each non-MENU key is pressed and released; MENU gets its down event only, and release()
     * sends its up event.
     */
    private static void keys(MainActivity activity, int... codes) {
        for (int code : codes) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            if (code != KeyEvent.KEYCODE_MENU) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            }
        }
    }

    private static void release(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }
}

package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.dorlavia.siren.free.R;

/**
 * The siren's three sounds: rising (first), held at the top (second) and falling (third).
 */
public final class SoundPlayers {
    /**
     * Ratio of the sounds' real timings to the nominal timings in SirenView; the sounds are made
     * at the nominal timings.
     */
    public static final float downScale = 1f;
    public static final float upScale = 1f;

    public final MediaPlayer firstPlayer;
    public final MediaPlayer secondPlayer;
    public final MediaPlayer thirdPlayer;
    /**
     * Main looper, so delayedRunnable runs on the UI thread whatever thread posts it.
     */
    public final Handler soundHandler = new Handler(Looper.getMainLooper());
    /**
     * Touches do nothing unless all three sounds could be loaded.
     */
    public final boolean enabled;
    /**
     * Cleared by a press; set by a pause, after which the release neither falls nor stops the
     * light.
     */
    public boolean suppressed;

    /**
     * Runs when the rising sound reaches its top: the held sound takes over, looping until the
     * release.
     */
    public final Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            // Pause keeps the rising player prepared; after stop it would need a new prepare to
            // play again.
            firstPlayer.pause();
            secondPlayer.setLooping(true);
            // seekTo is in milliseconds: the held sound starts 60 ms in, but each loop restarts
            // from the file's start.
            secondPlayer.seekTo(60);
            secondPlayer.start();
        }
    };

    public SoundPlayers(Context context) {
        firstPlayer = MediaPlayer.create(context, R.raw.siren_up);
        secondPlayer = MediaPlayer.create(context, R.raw.siren_top);
        thirdPlayer = MediaPlayer.create(context, R.raw.siren_down);
        // MediaPlayer.create gives null for a sound that can't be loaded; one null turns touches
        // off, the other players are still made.
        enabled = firstPlayer != null && secondPlayer != null && thirdPlayer != null;
    }
}

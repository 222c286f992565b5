/*
 * Main siren screen: a SirenView centred in a ThreeColumnLayout, overlaid by a top bar with a
 * settings button and, in the free package only, an apps button. The SirenView's state is torn
 * down from here. onPauseDelegate cancels its pending start and stop runnables and pauses its
 * three MediaPlayers. destroy also releases the players and drops its bitmaps. The background
 * colour comes from the background.color preference that Preferences edits.
 */
package com.dorlavia.siren.free;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.ColorDefaults;
import unnamed.DrawCache;
import unnamed.SirenView;
import unnamed.SoundPlayers;
import unnamed.ThreeColumnLayout;

public class MainActivity extends BaseActivity {

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreateContent() {
        this.sirenView = new SirenView(this, this.prefs);

        this.mainView = new ThreeColumnLayout(this);
        this.mainView.setCenter(this.sirenView);

        FrameLayout frameLayout = new FrameLayout(this);

        frameLayout.addView(this.mainView);

        int padLeft = DrawCache.dp(15);
        int padRight = DrawCache.dp(15);
        int imageWidth = DrawCache.dp(30);
        Style defaultStyles = Style.defaultStyles;
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams settingsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Each button is a 30 dp icon plus 15 dp padding on each side, giving a 60 by 60 dp box.
        // The height adds padLeft twice, which matches only because both pads are 15.
        settingsParams.width = imageWidth + padLeft + padRight;
        settingsParams.height = imageWidth + padLeft + padLeft;

        ImageView settingsButton = new ImageView(this);

        settingsButton.setImageResource(R.drawable.ic_action_pref);
        settingsButton.setLayoutParams(settingsParams);
        settingsButton.setOnClickListener(new ClickHandler(this, 1));
        settingsButton.setPadding(padLeft, padLeft, padRight, padLeft);
        layout.addView(settingsButton);

        LinearLayout spacer = new LinearLayout(this);

        // Weight 1 lets the spacer take the remaining width, pushing the apps button to the right
        // edge.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        layout.addView(spacer);
        // Only the free package gets the apps button; otherwise imageView is null and nothing
        // follows the spacer.
        if (getPackageName().endsWith(".free")) {
            LinearLayout.LayoutParams appsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            appsParams.width = imageWidth + padLeft + padRight;
            appsParams.height = imageWidth + padLeft + padLeft;

            this.imageView = new ImageView(this);

            this.imageView.setImageResource(R.drawable.ic_action_apps);
            this.imageView.setLayoutParams(appsParams);
            this.imageView.setOnClickListener(new ClickHandler(this, 0));
        } else {
            this.imageView = null;
        }

        if (this.imageView != null) {
            this.imageView.setPadding(padRight, padLeft, padLeft, padLeft);
            layout.addView(this.imageView);
        }

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        frameLayout.addView(layout);

        setContentView(frameLayout);
        // This runs after mainView is built because attachBanner receives it; with no delegate, no
        // banner is attached.
        initDelegate(true);
        if (delegate != null) {
            delegate.attachBanner(this.mainView);
        }


    }

    public SirenView sirenView;
    public ThreeColumnLayout mainView;

    @Override
    public final void destroy() {
        super.destroy();

        SirenView sirenview = this.sirenView;
        // getHandler returns null when the view is not attached, and the callback removal is then
        // skipped.
        Handler handler = sirenview.getHandler();

        if (handler != null) {
            handler.removeCallbacks(sirenview.startRunnable);
            handler.removeCallbacks(sirenview.stopRunnable);
        }

        sirenview.rotation = 0.0F;

        SoundPlayers soundplayers = sirenview.soundController;

        // The controller is flagged suppressed before any player is released, and each player is
        // released only if it was created.
        soundplayers.suppressed = true;

        MediaPlayer mediaplayer = soundplayers.firstPlayer;

        if (mediaplayer != null) {
            mediaplayer.release();
        }

        mediaplayer = soundplayers.secondPlayer;
        if (mediaplayer != null) {
            mediaplayer.release();
        }

        mediaplayer = soundplayers.thirdPlayer;
        if (mediaplayer != null) {
            mediaplayer.release();
        }

        // Dropping the bitmap references lets them be collected once the activity is gone.
        sirenview.sirenOnBitmap = null;
        sirenview.sirenOffBitmap = null;
        sirenview.sirenCenterImage = null;
    }

    @Override
    public final void onPauseDelegate() {
        super.onPauseDelegate();

        SirenView sirenview = this.sirenView;
        SoundPlayers soundplayers = sirenview.soundController;
        // The hand-off to the held sound is removed first so it does not resume playback during
        // the pause.
        soundplayers.soundHandler.removeCallbacks(soundplayers.delayedRunnable);

        Handler handler = sirenview.getHandler();

        if (handler != null) {
            handler.removeCallbacks(sirenview.startRunnable);
            handler.removeCallbacks(sirenview.stopRunnable);
        }
        // Rotation is reset, and invalidate redraws the view at zero rotation while paused.
        sirenview.rotation = 0.0F;
        sirenview.invalidate();
        soundplayers.suppressed = true;

        MediaPlayer mediaPlayer = soundplayers.firstPlayer;

        // Only players that are currently playing are paused. Unlike destroy, none is released
        // here, so they remain usable after the pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer = soundplayers.secondPlayer;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer = soundplayers.thirdPlayer;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake while this window is visible; the flag is set before the base
        // onCreate runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void requestRuntimePermissions() {
        super.requestRuntimePermissions();

        // Applies the colour saved under background.color, the key given to ColorPickerPreference
        // in Preferences, falling back to ColorDefaults.DEFAULT_BACKGROUND.
        this.mainView.setBackgroundColor(this.prefs.getInt("background.color", ColorDefaults.DEFAULT_BACKGROUND));
    }
}

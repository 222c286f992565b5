package com.dorlavia.siren.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android would do it: starts the app at its launcher activity, lets the
 * splash time pass, follows the started activity, and draws each screen to target/screens.
 * Run with: mvn test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * NATIVE graphics mode makes draw() render real pixels into the bitmaps. The steps follow the
     * host's order: launcher, splash wait, started activity.
     */
    @Test
    public void start() throws Exception {
        // The device's decoder: every sound is known to the host, here 25 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        show(launcher.get(), "1-launcher");

        // 2000 ms lets the splash time pass, so the launcher starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        System.out.println("started: " + next.getComponent().getClassName() + ", launcher finishing: " + launcher.get().isFinishing());
        // The launcher is torn down before the next activity is built, as the host would finish
        // it.
        launcher.pause().stop().destroy();

        // Built with the started intent, so it receives whatever the launcher put in it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(main, "2-main");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // Exact specs make the layout 480×800 whatever the test window size is, matching the
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; a directory that already exists is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

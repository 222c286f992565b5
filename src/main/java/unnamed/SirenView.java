/*
 * Draws a siren picture scaled to fit the view, with a centre sprite rotated by the rotation
 * angle, and plays the siren on touch. A press starts the rising sound from the point matching
 * where the falling sound was, and a release does the reverse. onSizeChanged builds the layout
 * that every draw needs. Press and release each clear queued start and stop runnables before
 * posting their own.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.siren.free.MainActivity;
import com.dorlavia.siren.free.R;

public final class SirenView extends View {
    
	public final SharedPreferences preferences;
    public final SoundPlayers soundController;
    public ViewLayout layout;
    public Bitmap sirenOnBitmap;
    public Bitmap sirenOffBitmap;
    public Bitmap sirenCenterImage;
    public Bitmap sirenCenterBitmap;
    /**
     * Angle in degrees passed to Canvas.rotate around the view centre; volatile, so a write made
     * on another thread is seen by the next draw.
     */
    public volatile float rotation;
    public final SirenRunnable startRunnable;
    public final SirenRunnable stopRunnable;
    
    public SirenView(MainActivity context, SharedPreferences preferences) {
        super(context);
        rotation = 0f;
        startRunnable = new SirenRunnable(this, 0);
        stopRunnable = new SirenRunnable(this, 1);
        this.preferences = preferences;
        soundController = new SoundPlayers(context);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The on image with the spinning centre is drawn only when sirenCenterBitmap is set;
        // otherwise the off image is drawn, and nothing at all before a layout exists.
        if (layout != null && sirenCenterBitmap != null) {
            drawLayout(canvas, sirenOnBitmap);

            canvas.save();
            float bitmapWidth = sirenCenterBitmap.getWidth() * layout.scale;
            float bitmapHeight = sirenCenterBitmap.getHeight() * layout.scale;
            // Centres the scaled sprite: a 1080-wide view and a 200-pixel sprite at scale 2 give
            // centerX = (1080 - 400) / 2 = 340.
            float centerX = (layout.viewWidth - bitmapWidth) / 2;
            float centerY = (layout.viewHeight - bitmapHeight) / 2;
            // Rotating about the view centre spins the sprite in place; save and restore keep the
            // rotation from touching later drawing.
            canvas.rotate(rotation, layout.viewWidth / 2f, layout.viewHeight / 2f);
            drawCenter(canvas, centerX, centerY);
            canvas.restore();

        } else {
            if (layout != null && sirenOffBitmap != null) {
                drawLayout(canvas, sirenOffBitmap);
            }
        }
    }

    private void drawLayout(Canvas canvas, Bitmap bitmap) {
        float right = layout.offsetX + layout.scaledWidth;
        float bottom = layout.offsetY + layout.scaledHeight;
        // Fills the shared DrawCache rectangles in place rather than allocating new ones on each
        // frame.
        RectF rect = DrawCache.rect;
        rect.left = layout.offsetX;
        rect.top = layout.offsetY;
        rect.right = right;
        rect.bottom = bottom;

        if (bitmap != null) {
            Rect src = DrawCache.srcRect;
            src.right = bitmap.getWidth();
            src.bottom = bitmap.getHeight();
            canvas.drawBitmap(bitmap, src, rect, DrawCache.paint);
        }

    }

    private void drawCenter(Canvas canvas, float centerX, float centerY) {
        Bitmap sirenCenterRef = sirenCenterBitmap;

        float spriteWidth = sirenCenterRef.getWidth() * layout.scale;
        float spriteHeight = sirenCenterRef.getHeight() * layout.scale;
        RectF rect = DrawCache.rect;
        rect.left = centerX;
        rect.top = centerY;
        rect.right = spriteWidth + centerX;
        rect.bottom = spriteHeight + centerY;

        Rect src = DrawCache.srcRect;
        src.right = sirenCenterRef.getWidth();
        src.bottom = sirenCenterRef.getHeight();
        canvas.drawBitmap(sirenCenterRef, src, rect, DrawCache.paint);
    }
    
	@Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        sirenOnBitmap = GraphicsUtil.loadBitmap(getResources(), R.drawable.siren_on);
        sirenOffBitmap = GraphicsUtil.loadBitmap(getResources(), R.drawable.siren_off);
        sirenCenterImage = GraphicsUtil.loadBitmap(getResources(), R.drawable.siren_center);
        Bitmap sirenOffRef = sirenOffBitmap;

        // If the off image fails to load, the layout is left as it was.
        if (sirenOffRef != null) {
            float imageWidth = sirenOffRef.getWidth();
            float imageHeight = sirenOffRef.getHeight();
            // The smaller ratio fits the whole image inside the view keeping its aspect: a 1080 by
            // 1920 view and a 540 by 720 image give scale 2, a 1080 by 1440 image, paddingX 0 and
            // paddingY 240.
            float scale = Math.min(width / imageWidth, height / imageHeight);
            int scaledWidth = (int) (imageWidth * scale);
            int scaledHeight = (int) (imageHeight * scale);
            int paddingX = (width - scaledWidth) / 2;
            int paddingY = (height - scaledHeight) / 2;
            layout = new ViewLayout(scaledWidth, scaledHeight, width, height, paddingX, paddingY, scale);
        }
    }
    
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	SoundPlayers controller = soundController;
        if (controller.enabled) {
	        switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	                // A new press re-arms the release handling, which only runs while suppressed
	                // is false.
	                controller.suppressed = false;
	                MediaPlayer thirdPlayer = controller.thirdPlayer;
	                int position;
	                // Start the rising sound at the point matching the falling sound's position
	                if (thirdPlayer.isPlaying()) {
	                    position = thirdPlayer.getCurrentPosition();
	                    // A falling sound playing at position 0 leaves the rising start at 0.
	                    if (position != 0) {
	                        float fromTime;
	                        float scale = SoundPlayers.downScale;
	                        // Maps the falling sound's position to a rising start through four
	                        // ranges whose bounds are scaled by downScale; with downScale 1, a
	                        // falling position of 14000 gives 400 + 3600 * (1 - 8000 / 16000) =
	                        // 2200.
	                        if (position < 1600 * scale) {
	                            fromTime = 6700f;
	                        }
	                        else if (position >= 6000 * scale) {
	                            if (position < 22000 * scale) {
	                                position -= 6000;
	                                fromTime = 400f + 3600f * (1f - position / 16000f);
	                            }
	                            else {
	                                position = 400;
	                                fromTime = 400f;
	                            }
	                        }
	                        else {
	                            position -= 1600;
	                            fromTime = 4000f + 2700f * (1f - position / 4400f);
	                        }
	                        position = (int) fromTime;
	                    }
	                }
	                else {
	                    position = 0;
	                }
	                MediaPlayer firstPlayer = controller.firstPlayer;
	                firstPlayer.seekTo((int) (position * SoundPlayers.downScale));
	                MediaPlayer secondPlayer = controller.secondPlayer;
	                if (secondPlayer.isPlaying()) {
	                    secondPlayer.pause();
	                }
	                secondPlayer.seekTo(60);
	                if (thirdPlayer.isPlaying()) {
	                    thirdPlayer.pause();
	                }
	                firstPlayer.start();
	                // With downScale 1, a rising sound started at 2200 ms posts the delayed
	                // runnable 6446 ms later, and one at or past 8646 ms does not post it at all.
	                int delay = 8646 - firstPlayer.getCurrentPosition();
	                if (delay > 0) {
	                	controller.soundHandler.postDelayed(controller.delayedRunnable, delay);
	                }
	                Handler handler = getHandler();
	                if (handler != null) {
		                // Clearing both runnables first leaves only the start runnable queued,
		                // even after quick repeated presses.
		                handler.removeCallbacks(startRunnable);
		                handler.removeCallbacks(stopRunnable);
	                }
	                // An uptime of 0 is already past, so the start runnable runs on the handler's
	                // next turn.
	                getHandler().postAtTime(startRunnable, 0L);
	                invalidate();
	                
	                break;
	                
	            case MotionEvent.ACTION_UP:
	                // Release reports a click and then falls through to share the cancel handling.
	                performClick();
	                // fall through
	                
	            case MotionEvent.ACTION_CANCEL:
	                if (!controller.suppressed) {
	                    MediaPlayer firstPlayer2 = controller.firstPlayer;
	                    MediaPlayer secondPlayer2 = controller.secondPlayer;
	                    MediaPlayer thirdPlayer2 = controller.thirdPlayer;
	                    // Start the falling sound at the point matching the rising sound's position
	                    if (firstPlayer2.isPlaying()) {
	                        position = firstPlayer2.getCurrentPosition();
	                        if (position != 0) {
	                            float toTime;
	                            float scale = SoundPlayers.upScale;
	                            // The reverse mapping from rising to falling position uses bounds
	                            // scaled by upScale; with upScale 1, a rising position of 2200
	                            // gives 6000 + 16000 * (1 - 1800 / 3600) = 14000, undoing the
	                            // press example.
	                            if (position < 400 * scale) {
	                                toTime = 22000f;
	                            }
	                            else if (position >= 4000 * scale) {
	                                if (position < 6700 * scale) {
	                                    position -= 4000;
	                                    toTime = 1600f + 4400f * (1f - position / 2700f);
	                                }
	                                else {
	                                    toTime = 1600f;
	                                }
	                            }
	                            else {
	                                position -= 400;
	                                toTime = 6000f + 16000f * (1f - position / 3600f);
	                            }
	                            position = (int) toTime;
	                        }
	                        else {
	                            // A rising sound playing at position 0 sends the falling sound to
	                            // 24206 before scaling.
	                            position = 24206;
	                        }
	                        thirdPlayer2.seekTo((int) (position * SoundPlayers.upScale));
	                    }
	                    else if (secondPlayer2.isPlaying()) {
	                        // When only the second player is playing, the falling sound starts
	                        // from 60 ms; with none playing it keeps its current position.
	                        thirdPlayer2.seekTo(60);
	                    }
	                    // Both other players are paused before the falling sound starts.
	                    if (secondPlayer2.isPlaying()) {
	                        secondPlayer2.pause();
	                    }
	                    if (firstPlayer2.isPlaying()) {
	                        firstPlayer2.pause();
	                    }
	                    thirdPlayer2.start();
	                }

                    // The runnable posted on press is cancelled on every release or cancel,
                    // suppressed or not, so it cannot fire after the finger lifts.
                    controller.soundHandler.removeCallbacks(controller.delayedRunnable);

	                if (!controller.suppressed) {
		                Handler handler2 = getHandler();
		                if (handler2 != null) {
			                handler2.removeCallbacks(startRunnable);
			                handler2.removeCallbacks(stopRunnable);
		                }

                        getHandler().postAtTime(stopRunnable, 0L);
		                invalidate();
	                }
	        }
        }
        
        // Every event is consumed, even when sound is disabled, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }
    
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The background colour is re-read from preferences on each visibility change, so a colour
        // saved while hidden shows when the window returns; DEFAULT_BACKGROUND is used when no
        // value is stored.
        setBackgroundColor(preferences.getInt("background.color", ColorDefaults.DEFAULT_BACKGROUND));
    }
}

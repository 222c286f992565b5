/*
 * Listens to an Animation and finishes its activity when the animation ends; start and repeat
 * events are ignored, so a repeating animation closes the activity only at its end.
 */
package unnamed;

import android.app.Activity;
import android.view.animation.Animation;

/**
 * Closes the activity when its animation ends.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final Activity activity;

    public AnimationEndListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

package unnamed;

import android.app.Activity;
import android.view.Window;

/**
 * Whether an activity's window runs activity transitions.
 */
public final class ActivityAnimations {
    public static boolean usesTransitions(Activity activity) {
        // Reflects only the features the window was set up with.
        return activity.getWindow().hasFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
    }
}

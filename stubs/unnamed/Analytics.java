package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for the analytics tracker, which can't be had here: it records the screens attached
 * to it.
 */
public final class Analytics {
    public static final Analytics tracker = new Analytics();

    public final ArrayList<String> screens = new ArrayList<>();

    public void attach(Activity activity) {
        screens.add(activity.getClass().getSimpleName());
    }
}

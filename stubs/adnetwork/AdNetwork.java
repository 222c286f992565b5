package adnetwork;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the ad network SDK, which can't be had here. It serves no ad: no interstitial is
 * ready and no inspector is available unless a test's own call sets them. It records what the
 * app asks of it.
 */
public final class AdNetwork {
    public static boolean interstitialReady;
    public static boolean inspectorAvailable;
    public static final ArrayList<String> shown = new ArrayList<>();
    public static final ArrayList<String> screens = new ArrayList<>();
    public static int inspectorOpened;
    private static Context context;
    private static Runnable onClosed;

    /**
     * Back to no ad and nothing recorded, as a test starts; a showing interstitial is dropped unclosed.
     */
    public static void reset() {
        interstitialReady = false;
        inspectorAvailable = false;
        shown.clear();
        screens.clear();
        inspectorOpened = 0;
        onClosed = null;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }

    public static Banner createBanner(Context context) {
        return new Banner(context);
    }

    public static void registerScreen(Activity activity) {
        screens.add(activity.getClass().getSimpleName());
    }

    /**
     * Shows the ready interstitial, if any; closed runs when closeInterstitial is called.
     */
    public static boolean showInterstitial(Activity activity, String placement, Runnable closed) {
        if (!interstitialReady) {
            return false;
        }
        interstitialReady = false;
        shown.add(placement);
        onClosed = closed;
        return true;
    }

    /**
     * The user closes the interstitial that is showing.
     */
    public static void closeInterstitial() {
        Runnable closed = onClosed;
        onClosed = null;
        if (closed != null) {
            closed.run();
        }
    }

    public static boolean isInspectorAvailable() {
        return inspectorAvailable;
    }

    public static void openInspector(Activity activity) {
        inspectorOpened++;
    }
}

package consent;

import android.content.Context;

/**
 * Stand-in for the consent SDK, which can't be had here. By default no consent is needed and no
 * form exists; a test's own call can make it show a form, which stays open until closeForm.
 */
public final class ConsentService {
    public static boolean formRequired;
    public static boolean showing;
    private static Listener listener;

    public interface Listener {
        void onFormShown();

        void onFinished();
    }

    /**
     * Back to no form, as a test starts; a showing form is dropped without reporting its end.
     */
    public static void reset() {
        formRequired = false;
        showing = false;
        listener = null;
    }

    public static boolean isFormAvailable(Context context) {
        return formRequired;
    }

    /**
     * force shows the form even when consent is already known.
     */
    public static void request(Context context, boolean force, Listener l) {
        if (formRequired) {
            showing = true;
            listener = l;
            if (l != null) {
                l.onFormShown();
            }
        } else if (l != null) {
            l.onFinished();
        }
    }

    /**
     * The user closes the form that is showing.
     */
    public static void closeForm() {
        Listener l = listener;
        showing = false;
        listener = null;
        if (l != null) {
            l.onFinished();
        }
    }
}

package unnamed;

import android.util.Log;

/**
 * Logs under one tag.
 */
public final class Logger {
    private static Logger instance = new Logger("max-u ");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Makes the logger of tag the shared one.
     */
    public static Logger forTag(String tag) {
        // Each call replaces the shared logger; getInstance returns the newest.
        instance = new Logger(tag);
        return instance;
    }

    public static Logger getInstance() {
        return instance;
    }

    public final void error(Throwable throwable) {
        Log.e(tag, throwable.toString(), throwable);
    }
}

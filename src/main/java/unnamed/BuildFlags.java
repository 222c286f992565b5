package unnamed;

/**
 * Whether this is a debug build, as BaseActivity read it from BuildConfig.
 */
public final class BuildFlags {
    public static boolean isDebug() {
        // False while debugMode is still null, before the first activity has read it.
        return Boolean.TRUE.equals(AppConfig.debugMode);
    }
}

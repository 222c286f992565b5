package unnamed;

/**
 * A log tag: the prefix and the class's simple name, e.g. "max-u OrientationPreference".
 */
public final class LogTag {
    public static String build(String prefix, Class<?> cls) {
        // No separator is added, so the prefix carries its own trailing space.
        return prefix + cls.getSimpleName();
    }
}

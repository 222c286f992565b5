package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's components, registered as they are made, with the log tag each one uses.
 */
public final class Integrity {
    public static final ConcurrentHashMap<Class<?>, String> components = new ConcurrentHashMap<>();

    public static void register(Class<?> cls) {
        registerWithTag(cls, AppEnvironment.defaultTag);
    }

    public static void registerWithTag(Class<?> cls, String prefix) {
        // Registering a class again replaces its tag; the map accepts registration from any
        // thread.
        components.put(cls, LogTag.build(prefix, cls));
    }
}

package unnamed;

/**
 * Process-wide environment: the service factory that Application installs, and the default log
 * tag of the app's components.
 */
public final class AppEnvironment {
    /**
     * Null until Application installs it; ConsentManager.instance and DelegateFactory.getInstance
     * dereference it.
     */
    public static ServiceFactory factory;
    public static String defaultTag = "max-u ";
}

package unnamed;

/**
 * Configuration shared by the library's views.
 */
public final class SharedConfig {
    /**
     * One shared instance, made when the class first loads.
     */
    public static final SharedConfig CONFIG = new SharedConfig();
}

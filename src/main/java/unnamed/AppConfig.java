package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app settings of app.properties, and the build's debug flag.
 */
public final class AppConfig {
    /**
     * Loaded at class initialisation; a read error surfaces there as IllegalStateException.
     */
    public static final AppConfig settings = new AppConfig("/app.properties");
    /**
     * BuildConfig.DEBUG_DORLAVIA, read by the first activity; null until then.
     */
    public static Boolean debugMode;

    public final Properties properties = new Properties();

    public AppConfig(String resource) {
        try (InputStream in = AppConfig.class.getResourceAsStream(resource)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("app settings " + resource, e);
        }
    }

    public final String getValue(String key) {
        // Null when app.properties has no such key.
        return properties.getProperty(key);
    }
}

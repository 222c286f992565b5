package unnamed;

import java.util.ResourceBundle;

/**
 * The keyed texts of the "android-util" bundle.
 */
public final class Messages {
    public static final ResourceBundle bundle = ResourceBundle.getBundle("android-util");

    public static String get(String key) {
        // Throws MissingResourceException for an unknown key.
        return bundle.getString(key);
    }
}

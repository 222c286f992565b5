/*
 * Holds one int constant; its static initializer builds two Locale objects and discards them.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleConstants {
    public static final int NONE = 0;

    static {
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}

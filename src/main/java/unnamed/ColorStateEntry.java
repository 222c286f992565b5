package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * A cached colour state list with the configuration and theme it was loaded under.
 */
public final class ColorStateEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final Resources.Theme theme;

    /**
     * The configuration and theme travel with the value, so a lookup can tell whether it still
     * matches.
     */
    public ColorStateEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
        this.value = value;
        this.configuration = configuration;
        this.theme = theme;
    }
}

package unnamed;

import android.content.res.Resources;

/**
 * Owner of cached colour state lists: the resources they were loaded from.
 */
public final class ColorOwner {
    public final Resources resources;

    public ColorOwner(Resources resources) {
        // Kept so cached lists can be matched to the resources they came from.
        this.resources = resources;
    }
}

package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public abstract class ColorStateCache {

    /**
     * No initial value is supplied, so get() returns null until a thread sets its own instance.
     */
    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();

    /**
     * The lock which protects {@link #colorCache}.
     */
    public static final Object COLOR_CACHE_LOCK = new Object();

    /**
     * Cached {@link ColorStateList} entries per owner, keyed by resource id.
     * <p>
     * The outer map is a {@link WeakHashMap}, so an owner's entries are freed once the owner
     * is garbage collected.
     */
    public static final WeakHashMap<ColorOwner, SparseArray<ColorStateEntry>> colorCache = new WeakHashMap<>(0);

    /**
     * Add {@link ColorStateList} with the given ID to this cache, associated with the specified owner and Theme.
     *
     * @param owner owner of the cached entry
     * @param id    resource identifier of the color state list
     */
    public static void putColorStateList(ColorOwner owner, int id,
                                         ColorStateList list, Resources.Theme theme) {
        // WeakHashMap and SparseArray are not thread-safe, so every access to colorCache must hold
        // this lock.
        synchronized (COLOR_CACHE_LOCK) {
            // Create the cache for this owner if one doesn't exist already.
            SparseArray<ColorStateEntry> colorMap = colorCache.get(owner);
            if (colorMap == null) {
                colorMap = new SparseArray<>();
                colorCache.put(owner, colorMap);
            }
            // An id at or below an existing key makes append act like put, replacing any entry for
            // the same id. The entry keeps the configuration and theme current at insertion.
            colorMap.append(id, new ColorStateEntry(list, owner.resources.getConfiguration(), theme));
        }
    }
}

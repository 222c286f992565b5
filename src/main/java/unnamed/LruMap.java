/*
 * Holds a LinkedHashMap in access order, least recently used first.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LruMap {

    public final LinkedHashMap cache = new LinkedHashMap(0, 0.75f, true);

}

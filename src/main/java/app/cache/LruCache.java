package app.cache;

import java.util.LinkedHashMap;

/**
 * A cache kept in access order. The initial capacity of 0 is only a starting size, and the map
 * grows as needed.
 */
public final class LruCache {
    // access-ordered so iteration starts at the least recently used entry
    public final LinkedHashMap entries = new LinkedHashMap(0, 0.75f, true);
}

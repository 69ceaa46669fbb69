/*
 * A single shared raw HashMap created at class load; it has no synchronisation of its own.
 */
package app.ui2;

import java.util.HashMap;

public abstract class CacheHolder {
    public static final HashMap<String, Integer> cache;

    static {
        cache = new HashMap<>();
    }
}

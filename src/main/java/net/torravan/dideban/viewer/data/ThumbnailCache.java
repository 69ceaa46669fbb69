/*
 * LruCache with no sizeOf override, so maxSize caps the entry count.
 */
package net.torravan.dideban.viewer.data;

import android.util.LruCache;

/**
 * In-memory LRU cache.
 */
public final class ThumbnailCache extends LruCache<String, CachedBitmap> {

    public ThumbnailCache(int maxSize) {
        super(maxSize);
    }
}

/*
 * Immutable pairing of a Bitmap with a long timestamp at, both set once in the constructor; the
 * unit of at is left to callers.
 */
package net.torravan.dideban.viewer.data;

import android.graphics.Bitmap;

/**
 * A bitmap together with the time it was stored.
 */
public final class CachedBitmap {

    private final Bitmap bitmap;

    private final long at;

    public CachedBitmap(Bitmap bitmap, long at) {
        this.bitmap = bitmap;
        this.at = at;
    }

    public final long getAt() {
        return this.at;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}

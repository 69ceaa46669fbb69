/*
 * SyncState that carries a server count and compares by that count.
 */
package net.torravan.dideban.viewer.data.account;

public final class Synced implements SyncState {
    public static final int $stable = 0;
    private final int serverCount;

    public Synced(int serverCount) {
        this.serverCount = serverCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Synced)) return false;
        // Equal only to another Synced with the same serverCount, so Synced(3) equals Synced(3)
        // but not Synced(4).
        return this.serverCount == ((Synced) other).serverCount;
    }

    @Override
    public final int hashCode() {
        // Hashes the count alone, matching equals so equal values share a hash.
        return Integer.hashCode(this.serverCount);
    }

    @Override
    public final String toString() {
        return s.s_2.c(this.serverCount, "Synced(serverCount=", ")");
    }
}

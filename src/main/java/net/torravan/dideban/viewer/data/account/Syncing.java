/*
 * Stateless SyncState held in INSTANCE, with no fields distinguishing one instance from another.
 */
package net.torravan.dideban.viewer.data.account;

public final class Syncing implements SyncState {
    public static final int $stable = 0;
    public static final Syncing INSTANCE = new Syncing();
}

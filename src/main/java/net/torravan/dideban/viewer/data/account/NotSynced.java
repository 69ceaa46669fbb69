/*
 * Stateless SyncState held in INSTANCE, carrying no data to tell instances apart.
 */
package net.torravan.dideban.viewer.data.account;

public final class NotSynced implements SyncState {
    public static final int $stable = 0;
    public static final NotSynced INSTANCE = new NotSynced();
}

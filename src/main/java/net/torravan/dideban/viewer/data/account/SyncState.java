/*
 * Member-less marker interface implemented by NotSynced, Syncing and Synced.
 */
package net.torravan.dideban.viewer.data.account;

public interface SyncState {
}

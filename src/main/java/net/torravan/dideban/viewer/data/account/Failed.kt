/*
 * The failing SyncState; a sync that ends in it keeps the last-sync time unchanged.
 */
package net.torravan.dideban.viewer.data.account

internal data class Failed(
    val message: String,
) : SyncState

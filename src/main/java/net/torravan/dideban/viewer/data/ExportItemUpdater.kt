/*
 * Applies a one-field update chosen by kind: kind 0 sets the token of the server whose id equals
 * matchKey, and any other kind sets the cloud link of the export item whose id equals matchKey.
 */
package net.torravan.dideban.viewer.data

import net.torravan.dideban.viewer.data.exports.ExportItem

class ExportItemUpdater(
    val matchKey: String,
    val newValue: String,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> { // updateServerToken
                val state = value as ServerStoreState
                state.copy(
                    servers = state.servers.map { server ->
                        if (server.id == matchKey) server.copy(token = newValue) else server
                    },
                )
            }

            else -> { // update (export history)
                val items = value as List<ExportItem>
                // Items whose id differs pass through unchanged, so an unknown matchKey yields an
                // equal list.
                items.map { item ->
                    if (item.id == matchKey) item.copy(cloudUrl = newValue) else item
                }
            }
        }
    }
}

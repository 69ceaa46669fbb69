/*
 * A ListEntry for one server with its online flag and count.
 */
package app.alerts

import net.torravan.dideban.viewer.data.ServerConfig

data class ServerRow(val server: ServerConfig, val online: Boolean, val count: Int) : ListEntry

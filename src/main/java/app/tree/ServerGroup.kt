/*
 * Feed row pairing a server with its online flag and camera count.
 */
package app.tree

import net.torravan.dideban.viewer.data.ServerConfig

internal data class ServerGroup(
  val server: ServerConfig, val online: Boolean, val cameraCount: Int,
) : FeedRow

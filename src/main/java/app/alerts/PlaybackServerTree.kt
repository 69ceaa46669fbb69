package app.alerts

import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto

/** A server together with its camera tree and an error message, either of which may be missing. */
data class PlaybackServerTree(
    val server: ServerConfig,
    val tree: TreeDto?,
    val error: String?,
)

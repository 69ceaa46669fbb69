/*
 * Holds the feed screen state in read-only properties; trees, loading flags and errors are keyed
 * by server string, and expanded groups by tree key.
 */
package app.tree

import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto

internal data class FeedUiState(
  val servers: List<ServerConfig>, val selectedServerIds: Set<String>, val initialized: Boolean,
  val treesByServer: Map<String, TreeDto>,
  val loadingServerIds: Set<String>, val errorsByServer: Map<String, String>,
  val cameras: List<FeedRow>, val expandedTreeKeys: Set<String>, val streamLock: String,
)

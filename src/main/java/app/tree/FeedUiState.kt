/*
 * Holds the feed screen state in read-only properties; trees, loading flags and errors are keyed
 * by server string, and expanded groups by tree key.
 */
package app.tree

internal data class FeedUiState(
  val servers: List<ServerGroup>, val selectedServerIds: Set<String>, val initialized: Boolean,
  val treesByServer: Map<String, List<TreeGroup>>,
  val loadingServerIds: Set<String>, val errorsByServer: Map<String, String>,
  val cameras: List<CameraEntry>, val expandedTreeKeys: Set<String>, val streamLock: String,
)

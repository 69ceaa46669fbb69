/*
 * Turns the tree state into one flat, ordered row list and hands it to ServerTreeList. Each
 * selected server gets a row. An expanded server then adds its NVR groups, its visible folder
 * groups and its loose cameras, and expanded groups add their cameras. A camera click hides the
 * tree and launches an animated grid scroll. ServerContent shows a server's panel and clears
 * callbackState when the user confirms or dismisses.
 */
package app.tree

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.folders.flattenFolders
import app.serverpanel.ServerPanel
import app.serverstate.ServerPanelState
import app.treelist.ServerTreeList
import app.treerows.addCameraRow
import d1.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.FolderNodeDto

@Composable
fun AnimatedVisibilityScope.ServerTreeContent(
    controller: TreeController,
    scope: CoroutineScope,
    gridState: z_2,
    state: MutableState<TreeUiState>,
    treeVisible: MutableState<Boolean>,
) {
    val value = state.value
    val expanded = value.expandedKeys
    // Rows of mixed types; the order added here is the on-screen order.
    val rows = ArrayList<Any>()
    // Position of each camera in the grid, looked up by its key.
    val gridIndexByKey = value.gridCameras.withIndex().associateBy({ it.value.key }, { it.index })
    // Servers keep their order in value.servers, and unselected ones are skipped.
    val visibleServers = value.servers.filter { value.selectedServerIds.contains(it.id) }
    for (config in visibleServers) {
        val tree = value.trees[config.id]
        val cameras = if (tree != null) {
            // Null when the tree is not loaded yet, so the server row shows 0 cameras and counts
            // as offline.
            tree.nvrs.flatMap { it.cameras } + tree.folders.flatMap { it.cameras } + tree.cameras
        } else {
            null
        }
        val anyOnline = cameras != null && cameras.any { it.online }
        rows.add(ServerRow(cameras?.size ?: 0, config, anyOnline))
        // Child keys build on this one, e.g. "srv:A/nvr:N", so each key is unique across servers.
        val serverKey = "srv:${config.id}"
        if (expanded.contains(serverKey) && tree != null) {
            for (nvr in tree.nvrs) {
                val nvrKey = "$serverKey/nvr:${nvr.nodeKey}"
                // NVR groups sit at depth 1 and their cameras at depth 2.
                rows.add(GroupRow(nvr.cameras.size, 1, nvrKey, nvr.displayName, true))
                if (expanded.contains(nvrKey)) {
                    for (camera in nvr.cameras) {
                        addCameraRow(gridIndexByKey, config, rows, value, camera.nodeKey, 2)
                    }
                }
            }
            val folderKey: (FolderNodeDto) -> String = { folder -> "$serverKey/folder:${folder.nodeKey}" }
            // Folders without a nodeKey cannot be found as ancestors; if two folders share a key,
            // associateBy keeps the last one.
            val foldersByKey = tree.folders.filter { it.nodeKey != null }.associateBy { it.nodeKey!! }
            for ((folder, depth) in flattenFolders(tree)) {
                // A folder is shown only while every ancestor is expanded; the walk stops after 32 levels.
                var ancestor = folder.parentNodeKey?.let { foldersByKey[it] }
                var hops = 0
                var hidden = false
                // hops is compared before it is incremented, so at most 32 ancestors are checked.
                // A deeper folder, or one whose parent keys form a loop, is treated as visible
                // once the limit is reached.
                while (ancestor != null && hops++ < 32) {
                    if (!expanded.contains(folderKey(ancestor))) {
                        hidden = true
                        break
                    }
                    ancestor = ancestor.parentNodeKey?.let { foldersByKey[it] }
                }
                if (hidden) continue
                val key = folderKey(folder)
                // A folder at depth d is indented to d + 1 and its cameras to d + 2.
                rows.add(GroupRow(folder.cameras.size, depth + 1, key, folder.displayName, false))
                if (expanded.contains(key)) {
                    for (camera in folder.cameras) {
                        addCameraRow(gridIndexByKey, config, rows, value, camera.nodeKey, depth + 2)
                    }
                }
            }
            // Loose cameras are listed after all folders at depth 1, whatever the folders'
            // expansion state.
            for (camera in tree.cameras) {
                addCameraRow(gridIndexByKey, config, rows, value, camera.nodeKey, 1)
            }
        }
    }
    val expandedKeys = state.value.expandedKeys
    // Remembered per controller, so recompositions pass the same callback instance.
    val onToggle = remember(controller) { controller::toggleTreeKey }
    val onCameraClick = remember(scope, gridState) {
        { index: Int ->
            treeVisible.value = false
            // The tree is hidden before the scroll starts, and the scroll runs in the caller's
            // scope.
            scope.launch { animateScrollToIndex(gridState, index) }
            // Returning Unit makes the lambda an (Int) -> Unit instead of returning the launched
            // Job.
            Unit
        }
    }
    val onClose = remember { { treeVisible.value = false } }
    ServerTreeList(rows, expandedKeys, onToggle, onCameraClick, onClose)
}

@Composable
fun AnimatedVisibilityScope.ServerContent(
    state: MutableState<ServerPanelState>,
    keyPrefix: String,
    action: (String, String) -> Unit,
    cfgId: String,
    callbackState: MutableState<Boolean>,
) {
    val server = state.value.server
    // With no server loaded, nothing is drawn.
    if (server != null) {
        val onConfirm = remember(keyPrefix, action, cfgId) {
            { text: String ->
                if (text != keyPrefix) action(cfgId, text)
                callbackState.value = false
            }
        }
        val onDismiss = remember { { callbackState.value = false } }
        ServerPanel(server, keyPrefix, onConfirm, onDismiss)
    }
}

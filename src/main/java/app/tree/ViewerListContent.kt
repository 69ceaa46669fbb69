/*
 * Renders the viewer screens' lazy lists as Compose content: a server picker, a column of live
 * camera tiles, saved view rows and an expandable scope tree, plus a host that shows one
 * navigation back stack entry. Each list draws only the data the caller passes in and reports taps
 * through callbacks, so selection sets, frames and saved views stay owned by the caller. The
 * exception is the scope tree, which rewrites the caller's expanded-key set itself when a node is
 * tapped. Because the callers' state drives every row, a row redraws when that state changes.
 */
package app.tree

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.core.TextFormatter
import app.core.appColors
import app.core.formatLabel
import app.graphics.groupIcon
import app.icons.serverIcon
import app.live.LiveCameraTile
import app.scope.CameraEntry
import app.scope.CameraTreeRow
import app.scope.GroupEntry
import app.scope.ScopeEntry
import app.scope.ServerEntry
import app.scope.TreeNodeRow
import app.ui.ComposeUtils.CaptionText as AppText
import app.ui.savedViewIcon
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig
import viewer.ui.GridLayout
import viewer.ui.LiveCamera
import viewer.ui.LiveGridState

/**
 * List item content used by the viewer screens.
 */
object ViewerListContent {

    /**
     * Whether a row is selected comes from whether its server.id is in selectedIds. Toggling is
     * left to onToggle, so the caller must build the new set and pass it back before the checkbox
     * changes. Servers that share an id would show the same selection.
     */
    @Composable
    fun ServerSelectList(
        servers: List<ServerConfig>,
        selectedIds: Set<Long>,
        onToggle: (ServerConfig) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier) {
            itemsIndexed(servers) { _, server ->
                val selected = selectedIds.contains(server.id)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onToggle(server) }
                        .background(
                            if (selected) {
                                // A selected row gets the primary color at 14% alpha, and an
                                // unselected row uses the theme surface. The background and the
                                // border use the same 14.dp rounded shape, so the outline follows
                                // the fill.
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                            } else {
                                appColors().surface
                            },
                            RoundedCornerShape(14.dp),
                        )
                        .border(
                            1.dp,
                            if (selected) MaterialTheme.colorScheme.primary else appColors().border,
                            RoundedCornerShape(14.dp),
                        )
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon and its accessibility description both switch on selected. The
                    // description string is passed through TextFormatter.format before it is used.
                    Icon(
                        imageVector = if (selected) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                        contentDescription = TextFormatter.format(
                            if (selected) {
                                "\u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647"
                            } else {
                                "\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647"
                            }
                        ),
                        tint = if (selected) MaterialTheme.colorScheme.primary else appColors().textSecondary,
                    )
                    Spacer(Modifier.width(10.dp))
                    Icon(
                        imageVector = serverIcon,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.width(10.dp))
                    // weight(1f) gives the name all the width left after the two icons and
                    // spacers, so a long name is cut to one line and does not push the row wider.
                    AppText(
                        text = server.displayName,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                    )
                }
            }
        }
    }

    /**
     * Cameras are laid out one tile per row in a LazyColumn. Each tile reads its bitmap from
     * frames by camera.key; because frames is a snapshot map, replacing a bitmap redraws the tile,
     * and a key with no entry gives the tile a null frame. Selection is a key comparison with
     * state.selectedKey, and a tap hands the camera to state.select.
     */
    @Composable
    fun CameraLiveGrid(
        cameras: List<LiveCamera>,
        frames: SnapshotStateMap<String, Bitmap>,
        state: LiveGridState,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier) {
            itemsIndexed(cameras) { _, camera ->
                LiveCameraTile(
                    camera = camera,
                    frame = frames[camera.key],
                    selected = camera.key == state.selectedKey,
                    onClick = { state.select(camera) },
                )
            }
        }
    }

    /**
     * Tapping the row and tapping the play button both call onOpen with the same view, and the
     * delete button calls onDelete. This composable keeps no list of its own, so a deleted view
     * stays on screen until the caller passes a new views list.
     */
    @Composable
    fun SavedViewList(
        views: List<SavedView>,
        onOpen: (SavedView) -> Unit,
        onDelete: (SavedView) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier) {
            itemsIndexed(views) { _, view ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(appColors().surface, RoundedCornerShape(12.dp))
                        .clickable { onOpen(view) }
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = savedViewIcon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.size(10.dp))
                    // The weighted column takes the width left over, which keeps the play and
                    // delete buttons pinned at the row's end. Its second line joins the GridLayout
                    // label found from view.layout with view.cameras.size. For example, a view
                    // with 4 cameras shows the layout label, a separator, 4 and the count word,
                    // all passed through formatLabel.
                    Column(modifier = Modifier.weight(1f)) {
                        AppText(
                            text = view.name,
                            style = MaterialTheme.typography.titleSmall,
                            maxLines = 1,
                        )
                        // Layout label and camera count
                        AppText(
                            text = formatLabel(
                                GridLayout.fromCode(view.layout).label + " \u00b7 " + view.cameras.size +
                                    " \u062f\u0648\u0631\u0628\u06cc\u0646"
                            ),
                            style = MaterialTheme.typography.labelSmall,
                            color = appColors().textSecondary,
                        )
                    }
                    IconButton(onClick = { onOpen(view) }) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = null)
                    }
                    IconButton(onClick = { onDelete(view) }) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                }
            }
        }
    }

    /**
     * Entries are drawn in the order given and at the level each type sets. Servers are level 0,
     * groups are level 1, and cameras use their own entry.level. Tapping a server or group only
     * adds its key to expandedKeys or removes it, by assigning a new set to the state. For
     * example, {"srv:3"} becomes {} when server 3 is tapped, and the assignment recomposes every
     * reader. Tapping a camera passes its server and camera to onOpenCamera.
     */
    @Composable
    fun BuildDynamicScopeList(
        entries: List<ScopeEntry>,
        expandedKeys: MutableState<Set<String>>,
        modifier: Modifier = Modifier,
        onOpenCamera: (ServerConfig, CameraDto) -> Unit,
    ) {
        LazyColumn(modifier = modifier) {
            itemsIndexed(entries) { _, entry ->
                when (entry) {
                    is ServerEntry -> {
                        // Server keys are built from the "srv:" prefix and the id, but they share
                        // one set with group keys. A group whose entry.key equals that string
                        // would expand and collapse together with the server.
                        val key = "srv:" + entry.server.id
                        TreeNodeRow(
                            title = entry.server.displayName,
                            icon = serverIcon,
                            level = 0,
                            expanded = expandedKeys.value.contains(key),
                            online = entry.online,
                            cameraCount = entry.cameraCount,
                            onClick = {
                                expandedKeys.value = if (key in expandedKeys.value) {
                                    expandedKeys.value - key
                                } else {
                                    expandedKeys.value + key
                                }
                            },
                        )
                    }

                    is GroupEntry -> TreeNodeRow(
                        title = entry.name,
                        icon = if (entry.isServer) serverIcon else groupIcon,
                        level = 1,
                        expanded = expandedKeys.value.contains(entry.key),
                        online = null,
                        cameraCount = entry.cameraCount,
                        onClick = {
                            expandedKeys.value = if (entry.key in expandedKeys.value) {
                                // The toggle reads expandedKeys.value several times within one
                                // click and writes a fresh immutable set. Because it never changes
                                // the old set in place, the state sees a new value each time.
                                expandedKeys.value - entry.key
                            } else {
                                expandedKeys.value + entry.key
                            }
                        },
                    )

                    is CameraEntry -> CameraTreeRow(
                        name = entry.camera.name,
                        online = entry.camera.online,
                        recording = entry.camera.recording,
                        level = entry.level,
                        onClick = { onOpenCamera(entry.server, entry.camera) },
                    )
                }
            }
        }
    }

    /**
     * Shows the back stack entry; outside a predictive back gesture only an entry that is
     * still among the visible entries is shown.
     */
    @Composable
    fun AnimatedContentScope.BackStackEntryContent(
        entry: NavBackStackEntry,
        saveableStateHolder: SaveableStateHolder,
        inPredictiveBack: State<Boolean>,
        visibleEntries: State<List<NavBackStackEntry>>,
        entryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        // Outside a predictive back gesture, the entry is shown only while an equal entry is still
        // in visibleEntries. lastOrNull returns that matching instance, or null once the entry has
        // left, and then nothing is drawn. During the gesture the entry is used directly, so the
        // screen stays drawn while the user drags back.
        val currentEntry = if (!inPredictiveBack.value) {
            visibleEntries.value.lastOrNull { entry == it }
        } else {
            entry
        }
        // LocalOwnersProvider supplies the entry's lifecycle, view model store and saved state
        // owners to entryContent. It also uses saveableStateHolder, so state saved with
        // rememberSaveable is kept for that entry.
        currentEntry?.LocalOwnersProvider(saveableStateHolder) {
            entryContent(currentEntry)
        }
    }
}

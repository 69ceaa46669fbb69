/*
 * Holds an immutable snapshot of the live screen: the selected and known servers, cameras, grid
 * mode and slot assignments, paging, and loading and error flags for both the camera fetch and the
 * device-view fetch.
 */
package viewer.ui

import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig

data class LiveUiState(
    val server: ServerConfig?,
    val servers: List<ServerConfig>,
    val cameras: List<LiveCamera>,
    val grid: GridSize,
    val assignments: Map<Int, String>,
    val camerasLoading: Boolean,
    val camerasError: String?,
    val muted: Boolean,
    val savedViews: List<SavedView>,
    val deviceViews: List<DeviceLiveView>,
    val deviceViewsLoading: Boolean,
    val deviceViewsError: String?,
    val playback: DeviceViewPlayback?,
    val showTileOverlay: Boolean,
    val streamLock: String,
    val page: Int,
    val activeViewId: String?,
)

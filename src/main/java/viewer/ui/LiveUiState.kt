/*
 * Holds an immutable snapshot of the live screen: the selected and known servers, cameras, grid
 * mode and slot assignments, paging, and loading and error flags for both the camera fetch and the
 * device-view fetch.
 */
package viewer.ui

import net.torravan.dideban.viewer.data.ServerConfig

internal data class LiveUiState(
    val server: ServerConfig?,
    val servers: List<ServerConfig>,
    val cameras: List<*>,
    val grid: GridMode,
    val assignments: Map<String, *>,
    val loading: Boolean,
    val error: String?,
    val muted: Boolean,
    val savedViews: List<*>,
    val deviceViews: List<DeviceView>,
    val deviceViewsLoading: Boolean,
    val deviceViewsError: String?,
    val deviceView: DeviceView?,
    val showTileOverlay: Boolean,
    val streamLock: String,
    val page: Int,
    val activeViewId: String?,
)

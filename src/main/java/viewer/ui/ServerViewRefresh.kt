/*
 * Fetches data from every configured server at the same time and merges the results into the view
 * model's shared UI state. The variant set at construction picks the pass. With 0, each server's
 * camera tree becomes one flat camera list, and the grid, assignments and saved view are worked
 * out again from it. With 1, each server's device live views are gathered, and any open device
 * view is pointed at the new device list. Both passes wait for every load to finish before
 * touching state. They then build a new LiveUiState from the current one and publish it with
 * compareAndSet, starting over from the latest value whenever another writer changed it first.
 */
package viewer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import net.torravan.dideban.viewer.data.DeviceLiveViewDto
import net.torravan.dideban.viewer.data.Labeled
import net.torravan.dideban.viewer.data.NotFoundError
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import app.common.PersianFormatter
import uc.CollectionUtils

/**
 * Loads every server in parallel; variant 0 merges the camera trees into the UI state,
 * variant 1 merges the devices' live views.
 */
class ServerViewRefresh(
    val servers: ArrayList<ServerConfig>,
    val viewModel: LiveViewModel,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(viewModuleFrame: CoroutineScope) {
        // Each branch starts one ServerConfigLoader per server with its own mode number and reads
        // each result as a pair of server and outcome.
        when (variant) {
            0 -> {
                val settings =
                    servers.map { server ->
                        viewModuleFrame.async(block = ServerConfigLoader(server, viewModel, null, 0))
                    }

                // awaitAll suspends until every load finishes and returns results in the order of
                // the servers list; if any load throws, awaitAll rethrows and the state below is
                // never touched.
                val decodedResponse = settings.awaitAll() as List<Pair<*, *>>

                // Holds every server's cameras in server order; only an OkResult whose value is a
                // non-null TreeDto adds entries, and any other outcome adds nothing for that
                // server.
                val moduleResult = ArrayList<Any?>()
                for (pair in decodedResponse) {
                    val serverConfig = pair.first as ServerConfig
                    val status = pair.second as Labeled
                    val lastWatched = status as? OkResult
                    val maybeState = lastWatched?.value as TreeDto?
                    val savedState =
                        if (lastWatched != null && maybeState != null) {
                            // The entries produced here are later cast to CameraState and matched
                            // by key, so this list must hold CameraState items.
                            CollectionUtils.linkedListOfTree(serverConfig, maybeState)
                        } else {
                            emptyList()
                        }
                    moduleResult.addAll(savedState)
                }

                // Collects the non-null describe() text of every outcome, OK ones included; below
                // they are joined with newlines into one message, or null when none exist.
                val finalDeviceViewsLoading = ArrayList<String>()
                for (pair in decodedResponse) {
                    val settingsMessage = (pair.second as Labeled).describe()
                    if (settingsMessage != null) finalDeviceViewsLoading.add(settingsMessage)
                }

                val stateFlow = viewModel.state
                var currentFrame: LiveUiState
                // Optimistic update: read the current state, derive a replacement, and repeat if
                // compareAndSet finds the value changed in the meantime, so a concurrent update is
                // never overwritten by a stale copy.
                do {
                    val state = stateFlow.value
                    currentFrame = state as LiveUiState
                    // Only a stored key of the form "view:<id>" selects a saved view.
                    var currentKey: String? = PersianFormatter.lastWatched().removePrefix("view:")
                    // For example, a stored "view:abc" yields key "abc", while "device:7" passes
                    // through removePrefix unchanged and is nulled here, so no saved view can
                    // match it.
                    if (!PersianFormatter.lastWatched().startsWith("view:")) {
                        currentKey = null
                    }
                    val matchedView =
                        if (currentKey != null) currentFrame.savedViews.firstOrNull { view -> view.id == currentKey } else null
                    // With a device view open, its camera keys are rebuilt from the new camera
                    // list for that view's server; this overlay then takes priority over any saved
                    // view for both the grid and the assignments.
                    val stateOverlay =
                        currentFrame.deviceView?.let { deviceViewState ->
                            DeviceView.copy(
                                deviceViewState,
                                null,
                                CollectionUtils.keysByPage(deviceViewState.server, moduleResult),
                                0,
                                false,
                                9
                            )
                        }
                    val mutableDeviceViewsLoading =
                        if (finalDeviceViewsLoading.isNotEmpty()) finalDeviceViewsLoading.joinToString("\n") else null

                    // An open device view forces X9; otherwise a matched saved view's gridCells
                    // code is looked up through ViewMode.findByCode; otherwise the current grid is
                    // kept.
                    val resolvedGridCell =
                        when {
                            stateOverlay != null -> ViewMode.X9
                            matchedView != null -> ViewMode.findByCode(matchedView.gridCells)
                            else -> currentFrame.grid
                        }

                    val derivedAssignments =
                        if (stateOverlay != null) {
                            stateOverlay.cameraKeys
                        } else {
                            // With no matched view, or a view without assignments, the result is
                            // an empty map.
                            matchedView?.assignments?.let { viewAssignments ->
                                // Keep only the assignments whose camera still exists.
                                val mappedCameras = LinkedHashMap<String, String>()
                                // For example, assignments {a→cam1, b→cam2} where only cam1 is
                                // among the loaded cameras give {a→cam1}; a slot's value is
                                // compared with each CameraState key.
                                for (entry in viewAssignments) {
                                    val targetKey = entry.value
                                    // With no cameras loaded, every entry is skipped and the
                                    // result is empty.
                                    if (moduleResult.isEmpty()) continue
                                    for (cameraState in moduleResult) {
                                        if ((cameraState as CameraState).key == targetKey) {
                                            mappedCameras[entry.key] = entry.value
                                            break
                                        }
                                    }
                                }
                                mappedCameras
                            }
                                ?: emptyMap()
                        }

                    // The replacement keeps the other fields of currentFrame and swaps in the
                    // cameras, grid, assignments, message and device overlay; the saved view id is
                    // recorded only when a view matched and no device overlay is open, and is null
                    // otherwise.
                    currentFrame =
                        LiveUiState.copy(
                            currentFrame,
                            null,
                            null,
                            moduleResult,
                            resolvedGridCell,
                            derivedAssignments,
                            false,
                            mutableDeviceViewsLoading,
                            false,
                            null,
                            null,
                            false,
                            null,
                            stateOverlay,
                            false,
                            null,
                            0,
                            if (stateOverlay == null && matchedView != null) matchedView.id else null,
                            61315
                        )
                } while (!stateFlow.compareAndSet(state, currentFrame))
            }
            else -> {
                // Same concurrent load as above but in mode 1, where a successful outcome holds a
                // list of DeviceLiveViewDto.
                val settings =
                    servers.map { server ->
                        viewModuleFrame.async(block = ServerConfigLoader(server, viewModel, null, 1))
                    }

                val decodedResponse = settings.awaitAll() as List<Pair<*, *>>

                // Each server's OK list keeps only devices whose tilesPerPage is 16, 32 or 64,
                // each wrapped with its server as a LanEndpoint; for example, tiles 16, 9 and 64
                // give two endpoints.
                val moduleResult = ArrayList<LanEndpoint>()
                for (pair in decodedResponse) {
                    val serverConfig = pair.first as ServerConfig
                    val statusPair = pair.second as Labeled
                    val lastWatchedPair = statusPair as? OkResult
                    val lastWatchedState =
                        (lastWatchedPair?.value as List<DeviceLiveViewDto>?) ?: emptyList()

                    val filteredState =
                        lastWatchedState.filter { deviceState ->
                            setOf(16, 32, 64).contains(deviceState.tilesPerPage)
                        }
                    val currentState = filteredState.map { deviceState -> LanEndpoint(serverConfig, deviceState) }
                    moduleResult.addAll(currentState)
                }

                // One fixed message is set only if some outcome is neither OkResult nor
                // NotFoundError, so a NotFoundError counts as having no devices rather than as a
                // failure.
                val finalDeviceViewsLoading =
                    decodedResponse.any { pair ->
                        val statusMessage = pair.second
                        statusMessage !is OkResult && statusMessage !is NotFoundError
                    }
                        .let { hasFailures ->
                            if (hasFailures) "دریافت نماهای بعضی دستگاه\u200cها انجام نشد." else null
                        }

                val stateFlow = viewModel.state
                // Same optimistic retry as the other branch, written as a loop that returns once
                // compareAndSet succeeds.
                while (true) {
                    val state = stateFlow.value
                    val currentFrame = state as LiveUiState
                    // baseState replaces the device list and the failure message while keeping the
                    // rest of currentFrame.
                    val baseState =
                        LiveUiState.copy(
                            currentFrame,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            false,
                            null,
                            moduleResult,
                            false,
                            finalDeviceViewsLoading,
                            null,
                            false,
                            null,
                            0,
                            null,
                            127487
                        )
                    // With no device view open, nothing else changes.
                    val deviceViewState = currentFrame.deviceView
                    val updatedFrame =
                        if (deviceViewState == null) {
                            baseState
                        } else {
                            val currentDeviceView =
                                moduleResult.firstOrNull { device -> device.address() == deviceViewState.server.address() }
                            // If the open view's server address matches none of the loaded
                            // devices, its assignments are cleared to an empty map on top of
                            // baseState.
                            if (currentDeviceView == null) {
                                LiveUiState.copy(
                                    baseState,
                                    null,
                                    null,
                                    null,
                                    null,
                                    emptyMap(),
                                    false,
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    null,
                                    0,
                                    null,
                                    126959
                                )
                            } else {
                                // Otherwise the view is rebound to the new LanEndpoint found by
                                // address, and its camera keys are recomputed from the cameras
                                // already in currentFrame, since this pass does not reload
                                // cameras.
                                val updatedDeviceView = DeviceView.copy(
                                    deviceViewState,
                                    currentDeviceView,
                                    CollectionUtils.keysByPage(currentDeviceView, currentFrame.cameras),
                                    0,
                                    false,
                                    12
                                )
                                // intervalSeconds is clamped into 0..pageCount-1 (for example, 5
                                // with 3 pages becomes 2), and the result of setFlag is the frame
                                // published.
                                LiveViewModel.setFlag(
                                    baseState,
                                    DeviceView.copy(
                                        updatedDeviceView,
                                        null,
                                        null,
                                        updatedDeviceView.intervalSeconds.coerceIn(0, updatedDeviceView.pageCount - 1),
                                        false,
                                        11
                                    )
                                )
                            }
                        }
                    // Fails when another writer changed the state since it was read at the top of
                    // the loop; the loop then rebuilds from the newer value.
                    if (stateFlow.compareAndSet(state, updatedFrame)) {
                        return
                    }
                }
            }
        }
    }
}

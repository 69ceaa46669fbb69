/*
 * Holds the whole live-view screen state in one StateFlow and changes it only through atomic
 * update calls, so each user action yields one new immutable LiveUiState. At creation it loads the
 * saved views and follows the repository's server list. Every server change cancels any running
 * camera load and starts a fresh tree refresh, then gathers the Patika devices' own live views. The grid, tile assignments, page and optional
 * device-view playback are kept consistent: picking a grid, a saved view or a page clears
 * playback, while starting playback forces the nine-tile grid and clears the active saved view.
 * Grid choices and the last shown view are also persisted.
 */
package viewer.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.PersianFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.DeviceLiveViewDto
import net.torravan.dideban.viewer.data.NotFound
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import net.torravan.dideban.viewer.data.CameraRepository
import tiles.camerasForDevice
import tiles.pageAssignments
import tiles.toLiveCameras

class MainViewModel : ViewModel() {
  private val repository: CameraRepository = AppContainer.repo
  private var pending: ArrayList<Any>? = null
  private var refreshJob: Job? = null
  /**
   * Holds the running camera load so that a newer server list can cancel it before starting its
   * own.
   */
  private var loadJob: Job? = null
  private var initialized = false

  /**
   * The constructor arguments are positional, so their order must match the LiveUiState parameter
   * list. The screen starts on the four-tile grid with empty lists and maps.
   */
  private val _state =
    MutableStateFlow(
      LiveUiState(
        null,
        emptyList(),
        emptyList(),
        GridSize.X4,
        emptyMap(),
        true,
        null,
        true,
        emptyList(),
        emptyList(),
        false,
        null,
        null,
        true,
        "auto",
        0,
        null,
      ),
    )

  val state: StateFlow<LiveUiState> = _state.asStateFlow()

  init {
    // Runs separately from the server collector below, so savedViews and servers may arrive in
    // either order.
    viewModelScope.launch {
      val views = repository.loadSavedViews()
      _state.update { it.copy(savedViews = views) }
    }
    viewModelScope.launch {
      // The feed follows the stored stream lock.
      repository.state.collect { stored -> _state.update { it.copy(streamLock = stored.streamLock) } }
    }
    viewModelScope.launch {
      // The feed opens on the stored grid, read before the servers so that their cameras fill that
      // grid's first page.
      _state.update { it.copy(grid = GridSize.fromValue(repository.state.first().liveGridCells)) }
      // Each emitted list of selected servers is stored first, because refreshServers reads the
      // servers from state rather than from this argument.
      repository.activeServers.collect { servers ->
        _state.update { it.copy(server = servers.firstOrNull(), servers = servers) }
        onServersChanged(servers)
      }
    }
  }

  /** Loads the camera tree of every shown server; a server whose load fails keeps the cameras it had. */
  private suspend fun refreshServers() {
    // The server list is read before the suspending loads. loadTree is then called for one server
    // after another, not in parallel.
    val servers = _state.value.servers
    val results = servers.map { config -> config to repository.listCameras(config) }
    _state.update { state ->
      // Only apply the results if the server list did not change meanwhile.
      if (state.servers.map { it.id } == servers.map { it.id }) {
        val camerasByServer =
          results
            .mapNotNull { (config, result) ->
              if (result is OkResult<*>) config.id to toLiveCameras(config, result.value as TreeDto) else null
            }
            .toMap()
        state.copy(
          cameras =
            servers.flatMap { config ->
              camerasByServer[config.id] ?: state.cameras.filter { it.server.id == config.id }
            },
        )
      } else {
        state
      }
    }
  }

  /**
   * Playback always uses the nine-tile grid, and it takes its tile assignments from the playback's
   * current position.
   */
  private fun withPlayback(state: LiveUiState, playback: DeviceViewPlayback): LiveUiState =
    state.copy(
      grid = GridSize.X9,
      assignments = playback.keysByPage(),
      playback = playback,
      activeViewId = null,
    )

  fun selectDeviceView(view: DeviceLiveView) {
    _state.update { state ->
      logActiveView("device:" + view.id)
      // An id that is no longer in deviceViews leaves the state unchanged, though the view is
      // still logged.
      val match = state.deviceViews.find { it.id == view.id }
      if (match != null) {
        // A new playback is built from the current cameras each time, so any earlier position is
        // dropped.
        withPlayback(state, DeviceViewPlayback(match, camerasForDevice(match, state.cameras), 0, true))
      } else {
        state
      }
    }
  }

  fun selectSavedView(view: SavedView) {
    _state.update { state ->
      logActiveView("view:" + view.id)
      val id = view.id
      val grid = GridSize.fromValue(view.gridCells)
      // Drop assignments whose camera is no longer known.
      val assignments =
        view.assignments.filterValues { cameraId -> state.cameras.any { it.key == cameraId } }
      state.copy(grid = grid, assignments = assignments, playback = null, activeViewId = id)
    }
  }

  /**
   * value is the tile index, and a null cameraId clears that tile. Edits are ignored during
   * playback, since playback owns the assignments.
   */
  fun setLabel(value: Int, cameraId: String?) {
    _state.update { state ->
      if (state.playback == null) {
        val assignments = state.assignments.toMutableMap()
        if (cameraId == null) {
          assignments.remove(value)
        } else {
          assignments[value] = cameraId
        }
        state.copy(assignments = assignments)
      } else {
        state
      }
    }
  }

  fun showFirstPage() {
    _state.update { state ->
      state.copy(
        assignments = pageAssignments(state.cameras, state.grid.tiles, 0),
        playback = null,
        page = 0,
        activeViewId = null,
      )
    }
  }

  /** Stores a saved view: a new one, or the one with the same id replaced. */
  suspend fun persistView(view: SavedView) = repository.saveView(view)

  /** Shows a saved view at once and lists it among the saved views, in place of one with its id. */
  fun applyView(view: SavedView) {
    _state.update { state -> state.copy(savedViews = state.savedViews.filter { it.id != view.id } + view) }
    selectSavedView(view)
  }

  /**
   * Moves the grid by delta pages, wrapping at both ends (page 0 with -1 over three pages gives
   * page 2). Nothing moves while a device view plays or when all cameras fit on one page.
   */
  fun stepPage(delta: Int) {
    _state.update { state ->
      val perPage = state.grid.tiles
      val pageCount = ((state.cameras.size + perPage - 1) / perPage).coerceAtLeast(1)
      if (state.playback == null && pageCount >= 2) {
        val page = (state.page + delta).mod(pageCount)
        state.copy(assignments = pageAssignments(state.cameras, perPage, page), page = page)
      } else {
        state
      }
    }
  }

  fun findCamera(cameraId: String): LiveCamera? =
    _state.value.cameras.firstOrNull { it.key == cameraId }

  fun onDeviceRemoved(id: String) {
    // The active id is cleared at once, before the asynchronous delete and the reload of the saved
    // views.
    _state.update { state ->
      if (state.activeViewId == id) state.copy(activeViewId = null) else state
    }
    viewModelScope.launch {
      repository.deleteView(id)
      val views = repository.loadSavedViews()
      _state.update { it.copy(savedViews = views) }
    }
  }

  /**
   * Gathers the selected Patika devices' own live views, which the views menu lists; a device that can't be asked
   * keeps none and the failure is reported.
   */
  private suspend fun refreshDeviceViews(servers: List<ServerConfig>) {
    _state.update { it.copy(deviceViewsLoading = true) }
    val results = servers.filter { it.isPatika }.map { config -> config to repository.loadDeviceViews(config) }
    val views = results.flatMap { (config, result) ->
      @Suppress("UNCHECKED_CAST")
      ((result as? OkResult<*>)?.value as List<DeviceLiveViewDto>?).orEmpty().map { DeviceLiveView(config, it) }
    }
    val failed = results.any { it.second !is OkResult<*> && it.second !is NotFound }
    _state.update {
      it.copy(
        deviceViews = views, deviceViewsLoading = false,
        deviceViewsError = if (failed) "\u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0645\u0627\u0647\u0627\u06cc \u0628\u0639\u0636\u06cc \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f." else null,
      )
    }
  }

  fun onServersChanged(servers: List<ServerConfig>) {
    loadJob?.cancel()
    // The servers collected are the selected (ticked) ones, so all of them are enabled.
    val enabled = servers
    // Loading is shown only if at least one server is enabled, and any earlier error is cleared.
    _state.update { it.copy(camerasLoading = enabled.isNotEmpty(), camerasError = null) }
    loadJob =
      viewModelScope.launch {
        if (enabled.isNotEmpty()) refreshServers()
        refreshDeviceViews(enabled)
        // Reached after the refresh finishes, or at once when no server is enabled. A cancelled
        // job does not reach it.
        _state.update { it.copy(camerasLoading = false) }
      }
  }

  fun setGridSize(size: GridSize) {
    _state.update { state ->
      state.copy(
        grid = size,
        assignments = state.assignments.filterKeys { it < size.tiles },
        playback = null,
        activeViewId = null,
      )
    }
    logActiveView("grid:${size.tiles}")
    viewModelScope.launch { repository.setGridSize(size.tiles) }
  }

  fun changeLiveGrid(size: GridSize) {
    logActiveView("grid:${size.tiles}")
    _state.update { state ->
      val pages = ((state.cameras.size + size.tiles - 1) / size.tiles).coerceAtLeast(1)
      val page = state.page.coerceIn(0, pages - 1)
      state.copy(
        grid = size,
        assignments = pageAssignments(state.cameras, size.tiles, page),
        playback = null,
        page = page,
        activeViewId = null,
      )
    }
    viewModelScope.launch { repository.setGridSize(size.tiles) }
  }

  fun moveFocus(delta: Int) {
    _state.update { state ->
      val playback = state.playback
      if (playback != null) {
        val count = playback.pageCount()
        // mod wraps in both directions. At index 0 with delta -1 and 3 pages, the new index is 2.
        withPlayback(state, playback.copy(page = (playback.page + delta).mod(count)))
      } else {
        state
      }
    }
  }

  fun toggleFocusMode() {
    _state.update { state ->
      val playback = state.playback
      // Without playback the state stays as it is, because null copies to null.
      state.copy(playback = playback?.copy(touring = !playback.touring))
    }
  }

  fun toggleOption() {
    _state.update { it.copy(showTileOverlay = !it.showTileOverlay) }
  }

  /** Remembers the last shown view both in memory and in the shared preferences. */
  private fun logActiveView(value: String) {
    // The value is kept in memory first. The preference write is skipped when there is no context,
    // and runCatching keeps any failure from reaching the caller.
    PersianFormatter._lastWatched = value
    runCatching {
      PersianFormatter.appContext
        ?.getSharedPreferences("patika_tv", Context.MODE_PRIVATE)
        ?.edit()
        ?.putString("last", value)
        ?.apply()
    }
  }
}

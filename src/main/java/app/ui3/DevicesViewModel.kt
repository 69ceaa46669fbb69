/*
 * The devices tab's state (the class is not in the checkout; written from ServerListScreen, its screen): the selected
 * servers, each with its camera tree or the error that its load gave, the expanded rows, the search text and whether
 * a load runs. The servers follow the store's selection; each change, and refreshAll, loads every tree again.
 */
package app.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import net.torravan.dideban.viewer.data.patika.FailResult

class DevicesViewModel : ViewModel() {
    private val repository = AppContainer.repo
    private val _state = MutableStateFlow(DevicesUiState())
    val state: StateFlow<DevicesUiState> = _state.asStateFlow()
    private var loadJob: Job? = null

    init {
        viewModelScope.launch { repository.activeServers.collect { load(it) } }
    }

    /** Loads the trees of [servers]; a newer load cancels one that still runs. */
    private fun load(servers: List<ServerConfig>) {
        loadJob?.cancel()
        _state.update { s -> s.copy(servers = servers.map { c -> s.servers.firstOrNull { it.config.id == c.id } ?: ServerTree(c) }, loading = true) }
        loadJob = viewModelScope.launch {
            val loaded = servers.map { config ->
                val result = repository.listCameras(config)
                if (result is OkResult<*>) ServerTree(config, result.value as TreeDto)
                else ServerTree(config, null, (result as? FailResult)?.message ?: (result as? ApiResult<*>)?.errorMessage)
            }
            _state.update { it.copy(servers = loaded, loading = false) }
        }
    }

    fun refreshAll() = load(_state.value.servers.map { it.config })

    fun onSearch(query: String) = _state.update { it.copy(query = query) }

    fun toggleExpanded(key: String) = _state.update { it.copy(expanded = if (key in it.expanded) it.expanded - key else it.expanded + key) }
}

data class DevicesUiState(
    val servers: List<ServerTree> = emptyList(),
    val expanded: Set<String> = emptySet(),
    val query: String = "",
    val loading: Boolean = false,
)

/** A server of the devices tab with its camera tree (null until loaded, or when the load failed with [error]). */
data class ServerTree(val config: ServerConfig, val tree: TreeDto? = null, val error: String? = null)

/*
 * The processing list's loads, launched by CameraListViewModel: kind 0 follows the selected servers and hands their
 * cameras to updateCameras on each change (kind 2 does it once, for a refresh); kind 1 follows them too and marks the
 * list configured while any of them answers the analytics cameras call.
 */
package app.ui5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import tiles.toLiveCameras
import kotlin.coroutines.Continuation

class LoadCameraAction(private val viewModel: CameraListViewModel, completion: Continuation<Unit>?, private val kind: Int) :
    (CoroutineScope, Continuation<Unit>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { run() } as (Continuation<Unit>) -> Any?)(continuation)

    private suspend fun run() {
        val repository = viewModel.repository
        when (kind) {
            0 -> repository.activeServers.collect { viewModel.updateCameras(cameras(it)) }
            1 -> repository.activeServers.collect { servers ->
                val configured = servers.any { repository.listAnalyticsCameras(it) is OkResult<*> }
                viewModel.uiState.update { it.copy(isConfigured = configured) }
            }
            else -> viewModel.updateCameras(cameras(repository.activeServers.first()))
        }
    }

    private suspend fun cameras(servers: List<ServerConfig>) = servers.flatMap { config ->
        val tree = viewModel.repository.listCameras(config)
        if (tree is OkResult<*>) toLiveCameras(config, tree.value as TreeDto) else emptyList()
    }
}

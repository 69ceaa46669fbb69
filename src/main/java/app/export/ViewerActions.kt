/*
 * Suspend blocks of the viewers, chosen by kind. Kind 19 (CameraListViewModel.updateCameras) turns the loaded cameras
 * into the processing list: each server's analytics cameras say whether processing runs on a camera; a camera is
 * listed when it runs or has seen an event before. A server whose analytics call fails lists nothing and its message
 * is kept.
 */
package app.export

import app.ui5.CameraItem
import app.ui5.CameraListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.AnalyticsCameraDto
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.patika.FailResult
import viewer.ui.LiveCamera
import kotlin.coroutines.Continuation

class ViewerActions(private val first: Any?, private val second: Any?, completion: Continuation<Unit>?, private val kind: Int) :
    (CoroutineScope, Continuation<Unit>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { run() } as (Continuation<Unit>) -> Any?)(continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run() {
        val cameras = first as List<LiveCamera>
        val viewModel = second as CameraListViewModel
        var message: String? = null
        val items = cameras.groupBy { it.server }.flatMap { (server, list) ->
            when (val status = viewModel.repository.getServerStatus(server)) {
                is OkResult<*> -> {
                    val analytics = (status.value as List<AnalyticsCameraDto>).associateBy { it.id }
                    list.mapNotNull { camera ->
                        val dto = analytics[camera.camera.id]
                        if (dto != null && (dto.enabled || dto.lastEventUtc != null)) {
                            CameraItem(server, camera.camera.id, camera.camera.name, dto.enabled)
                        } else null
                    }
                }
                else -> {
                    message = (status as? FailResult)?.message ?: (status as? ApiResult<*>)?.errorMessage
                    emptyList()
                }
            }
        }
        viewModel.uiState.update { it.copy(cameras = items, isLoading = false, message = message) }
    }
}

/*
 * The viewers' suspend blocks, to launch on a scope (R8 merged the app's suspend blocks into one class and numbered
 * them), chosen by kind:
 * - kind 1, the one the exports code builds, saves an export into the gallery through ExportStore.saveToGallery;
 * - kind 19 (CameraListViewModel.updateCameras) turns the loaded cameras into the processing list: each server's
 *   analytics cameras say whether processing runs on a camera; a camera is listed when it runs or has seen an event
 *   before. A server whose analytics call fails lists nothing and its message is kept.
 */
package app.export

import android.content.Context
import app.ui5.CameraItem
import app.ui5.CameraListViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.AnalyticsCameraDto
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore
import net.torravan.dideban.viewer.data.patika.FailResult
import viewer.ui.LiveCamera

class ViewerActions private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, first, second, null)

    constructor(
        store: ExportStore,
        item: ExportItem,
        context: Context,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, store, item, context)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run() {
        if (kind == 1) {
            (first as ExportStore).saveToGallery(third as Context, second as ExportItem)
            return
        }
        val cameras = first as List<LiveCamera>
        val viewModel = second as CameraListViewModel
        var message: String? = null
        val items = cameras.groupBy { it.server }.flatMap { (server, list) ->
            when (val status = viewModel.repository.listAnalyticsCameras(server)) {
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

/*
 * Loads the camera screen's state (PtzController): the server by id, the camera's name from the server's tree,
 * and the camera's streams with their URLs, then picks the stream that the stored quality asks for.
 */
package app.pairing

import app.stream.ui.PtzController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult as DataOkResult
import net.torravan.dideban.viewer.data.ReviewContextDto
import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.TreeDto

// Area of the stream; a missing dimension counts as zero.
fun pixelCount(r: ReviewStreamDto): Long =
    (r.widthPx ?: 0).toLong() * (r.heightPx ?: 0)

suspend fun PtzController.loadPtzState() {
    val resolved = repository.findServerById(serverId)
    // An unknown server ends loading with a fixed error text and no config.
    if (resolved == null) {
        state.update {
            it.copy(
                isLoading = false,
                error = "\u0633\u0631\u0648\u0631 \u06CC\u0627\u0641\u062A \u0646\u0634\u062F.",
            )
        }
        return
    }
    // A failed tree fetch does not stop loading; the camera stays null and defaults are used
    // below.
    val tree = (repository.listCameras(resolved) as? DataOkResult<*>)?.value as TreeDto?
    val camera = if (tree != null) {
        (tree.nvrs.flatMap { it.cameras } + tree.folders.flatMap { it.cameras } + tree.looseCameras)
            .firstOrNull { it.id == cameraId }
    } else {
        null
    }
    val result = repository.buildReviewUrl(resolved, cameraId)
    // On stream failure the resolved config and camera name are still stored with the error.
    if (result !is DataOkResult<*>) {
        state.update {
            it.copy(
                config = resolved,
                cameraName = camera?.name ?: "\u062F\u0648\u0631\u0628\u06CC\u0646",
                isLoading = false,
                error = (result as? ApiResult<*>)?.errorMessage,
            )
        }
        return
    }
    val context = result.value as ReviewContextDto
    // Only streams with a URL are candidates for selection.
    val streams = context.streams.filter { it.stream != null }
    // Streams of unknown size rank last when looking for the smallest one.
    val lowest = streams.minByOrNull { stream ->
        pixelCount(stream).let { if (it == 0L) Long.MAX_VALUE else it }
    }
    // Here unknown sizes count as zero, so they rank lowest.
    val highest = streams.maxByOrNull { pixelCount(it) }
    // Suspends until the store emits its first state.
    val quality = repository.state.first().streamLock
    state.update {
        // Without a known camera, playback is allowed; PTZ follows the ControlPtz permission; the
        // proxy flag is set for a camera known on a Patika server (reached through its relay). Quality "high" picks
        // the largest stream and any other value the smallest, and with no stream none is picked. For example,
        // with 1280x720, unknown-size and 640x360 streams, the smallest is 640x360, because unknown counts as
        // Long.MAX_VALUE.
        it.copy(
            resolved,
            camera?.name ?: "\u062F\u0648\u0631\u0628\u06CC\u0646",
            camera?.recordingEnabled ?: true,
            "ControlPtz" in context.permissions,
            resolved.isPatika && camera != null,
            context.permissions.toSet(),
            streams,
            if (quality == "high") highest else lowest,
            false,
        )
    }
}

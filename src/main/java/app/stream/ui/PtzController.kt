/*
 * The camera screen's view model for one camera of one server: it loads the screen's state (loadPtzState), switches
 * the playing stream, and sends PTZ commands for the camera to its server.
 */
package app.stream.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pairing.loadPtzState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.PtzRequestDto
import net.torravan.dideban.viewer.data.ReviewStreamDto

class PtzController(val serverId: String, val cameraId: String) : ViewModel() {
    val repository: CameraRepository = AppContainer.repo
    val state = MutableStateFlow(PtzState())

    init {
        viewModelScope.launch { loadPtzState() }
    }

    fun selectStream(stream: ReviewStreamDto) = state.update { it.copy(reviewStream = stream) }

    /** Sends one PTZ command to this camera; without a server there is nothing to send it to. */
    suspend fun ptzCommand(request: PtzRequestDto): Any? {
        val server = state.value.config ?: return NetworkError("\u0633\u0631\u0648\u0631 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a.")
        return repository.sendPtz(server, cameraId, request)
    }
}

/** The same view model under the name the stream controls give it. */
typealias StreamViewModel = PtzController

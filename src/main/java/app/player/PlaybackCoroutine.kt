/*
 * Dispatches on kind. With 0 it runs a ControlInputHandler for the owner; other values detect
 * gestures using a LanEndpoint built from the owner and the layout node's threshold.
 */
package app.player

import app.export.ExportActionCallback
import app.ui4.ComposeScreens
import app.input.ControlInputHandler
import app.nodes.NodeLookup

class PlaybackCoroutine(
    private val kind: Int,
    private val owner: ControlHandle,
) {

    suspend fun invoke(scope: ExportActionCallback) {
        when (kind) {
            0 -> scope.runHandler(ControlInputHandler(owner, null, 1))
            else -> {
                val port = NodeLookup.layoutNode(scope).config.threshold()
                ComposeScreens.detectGestures(scope, LanEndpoint(owner, port))
            }
        }
    }
}

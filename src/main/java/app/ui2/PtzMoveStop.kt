/*
 * Sends one PTZ move and, in smooth mode only, follows it after a speed-based pause with a "stop"
 * command. Without smooth mode, only the move is sent.
 */
package app.ui2

import kotlinx.coroutines.delay
import net.torravan.dideban.viewer.data.PtzRequestDto

class PtzMoveStop(private val controller: PtzController, private val panValue: Int, private val tiltValue: Int, private val zoomValue: Int) {

    suspend fun run() {
        val request = PtzController.buildMoveRequest(this.controller, this.panValue, this.tiltValue, this.zoomValue)
        val moveSuccess = controller.sendCommand(request)
        if (!moveSuccess) {
            return
        }
        if (!controller.smoothMotion) {
            return
        }
        // Higher speeds hold the move for a shorter time, but never under 150 ms.
        val raw = 400L - controller.speed.intValue * 10L
        // For example, speed 5 gives 400 - 50 = 350 ms. Speed 30 gives 100, which is raised to 150
        // ms.
        val delayMs = if (raw < 150L) 150L else raw
        delay(delayMs)
        // This stop is skipped if the move failed, because the method returns early in that case.
        controller.sendCommand(
            PtzRequestDto(
                action = "stop",
            ),
        )
    }
}

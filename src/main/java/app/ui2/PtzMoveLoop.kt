/*
 * Keeps a PTZ move going by sending the same pan, tilt and zoom request again and again until the
 * job stops. The controller sets the pace and the speed.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PtzMoveLoop(private val controller: PtzController, private val panValue: Int, private val tiltValue: Int, private val zoomValue: Int) {

    // Repeats the move command until the scope is cancelled or a command fails.
    suspend fun run(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) {
                break
            }
            // The request is rebuilt on every pass, so a change to the controller's speed applies
            // from the next send onward.
            val request = PtzController.buildMoveRequest(this.controller, this.panValue, this.tiltValue, this.zoomValue)
            if (!controller.sendCommand(request)) {
                break
            }
            // Smooth mode sends a command every 2 s, and other mode every 150 ms.
            delay(if (controller.smoothMotion) 2000L else 150L)
        }
    }
}

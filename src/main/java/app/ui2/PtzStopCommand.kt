/*
 * Sends one PTZ command through the controller: "home" when mode is 1 and "stop" for any other
 * mode.
 */
package app.ui2

import net.torravan.dideban.viewer.data.PtzRequestDto

class PtzStopCommand(private val controller: PtzController, private val mode: Int) {

    suspend fun run() {
        val action = if (this.mode == 1) "home" else "stop"
        controller.sendCommand(
            PtzRequestDto(
                action = action,
            ),
        )
    }
}

/*
 * The camera controls' snapshot button (moved out of the R8 bag ActionLambda, case 17): hands the player and the
 * camera's name, as the screen's state holds it at the tap, to the snapshot saver.
 */
package app.export

import androidx.compose.runtime.MutableState
import app.player.VlcPlayer
import app.stream.ui.PtzState

class TakeSnapshotAction(val player: VlcPlayer, val onSnapshot: (VlcPlayer, Any?) -> Unit, val state: MutableState<PtzState>) : () -> Unit {
    override fun invoke() = onSnapshot(player, state.value.cameraName)
}

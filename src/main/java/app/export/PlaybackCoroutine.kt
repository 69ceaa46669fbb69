/*
 * Starts playback of a stream URI on a VlcPlayer as a suspend block run with a CoroutineScope. It
 * picks the starting mute state from server, camera and user flags.
 */
package app.export

import android.net.Uri
import androidx.compose.runtime.MutableState
import viewer.ui.LiveCamera
import app.player.VlcPlayer
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.LiveStreamDto

class PlaybackCoroutine(
    val uri: Uri?,
    val label: String,
    val primary: VlcPlayer,
    val dto: LiveStreamDto?,
    val camera: LiveCamera,
    val stateA: MutableState<Boolean?>,
    val stateB: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playUri = uri ?: return
        // When the label is "low" and stateA is false, the player only reloads, and the mute and
        // URI steps are skipped.
        if (label == "low" && stateA.value == false) {
            primary.reload()
            return
        }
        // If the server says audio is disabled OR the account lacks audio
        // permission, ensure we start muted regardless of current state
        val allowed = (dto?.audioEnabled ?: true) && camera.camera.audioEnabled
        // If stateB is true, playback always starts muted; otherwise mute follows permission. For
        // example, a null dto with camera audio on gives muted false.
        val muted = if (stateB.value) true else !allowed
        primary.setMuted(muted)
        primary.playUri(playUri, muted, primary.isSeeking())
    }
}

/*
 * Holds two delayed refresh jobs in one class, chosen by which constructor is used. Mode 0
 * reapplies the listener three times, 400 ms apart, but only if the owner is seeking when the job
 * starts. Mode 1 does nothing on its first run except set a flag. Later runs refresh the surfaces
 * six times, 150 ms apart. Every step first checks that this token still owns cachedFrame.
 */
package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.videolan.libvlc.MediaPlayer

class VideoSurfaceRefresher private constructor(
    private val mode: Int,
    private val owner: VlcPlayer,
    private val token: Any,
    private val player: MediaPlayer,
    private val task: TokenRefreshListener?,
    private val value: MutableState<Boolean>?
) {
    /**
     * Sets mode 0 and always supplies a task, which is why task!! can be used later.
     */
    constructor(owner: VlcPlayer, token: Any, player: MediaPlayer, task: TokenRefreshListener) : this(
        0, owner, token, player, task, null
    )

    /**
     * Sets mode 1 and always supplies the state, which is why value!! can be used later.
     */
    constructor(value: MutableState<Boolean>, owner: VlcPlayer, token: Any, player: MediaPlayer) : this(
        1, owner, token, player, null, value
    )

    suspend operator fun invoke(scope: CoroutineScope) {
        when (this.mode) {
            0 -> {
                // isSeeking is checked only once, before the three passes start.
                if (!this.owner.isSeeking()) return
                var attempt = 0
                while (attempt < 3) {
                    delay(400L)
                    // Once ownership moves to another token, the remaining passes only wait.
                    if (this.owner.cachedFrame === this.token) {
                        ApiSuccess.applyListener(this.owner, this.player, this.task!!)
                    }
                    attempt++
                }
            }
            else -> {
                // The first run only marks the state; later runs refresh the surfaces.
                if (!this.value!!.value) {
                    this.value.value = true
                    return
                }
                var index = 0
                // Six passes at 150 ms cover about 900 ms.
                while (index < 6) {
                    delay(150L)
                    if (this.owner.cachedFrame === this.token) {
                        runCatching { this.player.updateVideoSurfaces() }
                    }
                    index++
                }
            }
        }
    }
}

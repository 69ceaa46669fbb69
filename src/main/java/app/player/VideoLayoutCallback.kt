/*
 * Acts as one function object with two roles, chosen by mode. Mode 0 releases a VLCVideoLayout.
 * Any other mode wraps a DisposableEffectScope in a DisposeAction.
 */
package app.player

import androidx.compose.runtime.DisposableEffectScope
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout
import viewer.ui.DisposeAction

class VideoLayoutCallback(
    private val owner: VlcPlayer,
    private val token: Any,
    private val player: MediaPlayer,
    private val mode: Int
) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any? {
        when (this.mode) {
            // Releases the layout: detaches the views if this token still owns the player.
            0 -> {
                value as VLCVideoLayout
                // The identity check stops a stale callback from detaching views that a newer
                // token now owns.
                if (this.owner.cachedFrame === this.token) {
                    // runCatching makes sure cachedFrame and layoutRef are still cleared even if
                    // the detach throws.
                    runCatching { this.player.detachViews() }
                    this.owner.cachedFrame = null
                    this.owner.layoutRef = null
                }
                return Unit
            }
            else -> {
                return DisposeAction(this.owner, this.token, value as DisposableEffectScope, this.player)
            }
        }
    }
}

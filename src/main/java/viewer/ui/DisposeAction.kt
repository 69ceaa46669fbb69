/*
 * What a video view's DisposableEffect hands back (app/player/VideoLayoutCallback): when the view leaves, the
 * player's views are detached if this token still owns them, and the player forgets its layout, as the
 * layout's release does.
 */
package viewer.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.player.VlcPlayer
import org.videolan.libvlc.MediaPlayer

class DisposeAction(
    private val owner: VlcPlayer,
    private val token: Any,
    private val scope: DisposableEffectScope,
    private val player: MediaPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        if (owner.cachedFrame !== token) return
        runCatching { player.detachViews() }
        owner.cachedFrame = null
        owner.layoutRef = null
    }
}

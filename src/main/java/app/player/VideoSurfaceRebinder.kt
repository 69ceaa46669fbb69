/*
 * Tries up to 20 times, 100 ms apart, to attach the player's video output to the current layout.
 * After that it installs the refresh listener or refreshes the surfaces. The layout is held
 * weakly, and the loop returns at once if the state or the reference has been cleared.
 */
package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout
import java.lang.ref.WeakReference

class VideoSurfaceRebinder(
    private val owner: VlcPlayer,
    private val token: Any,
    private val player: MediaPlayer,
    private val task: TokenRefreshListener,
    private val layoutRef: MutableState<WeakReference<VLCVideoLayout>?>,
    private val layoutRef2: MutableState<TokenRefreshListener?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var attempt = 0
        // At 20 attempts × 100 ms, it gives up silently after about two seconds without a
        // successful attach.
        while (attempt < 20) {
            val reference = layoutRef.value ?: return
            val layout = reference.get() ?: return

            // Retries attaching until this token owns the player and the views are attached.
            if (owner.cachedFrame !== token || !player.vlcVout.areViewsAttached()) {
                ApiSuccess.attachViews(owner, token, player, layoutRef2, layout)
                delay(100L)
                attempt++
            } else {
                // The listener is applied only when it is not already the stored one; otherwise
                // the surfaces are just refreshed.
                if (layoutRef2.value != task) {
                    ApiSuccess.applyListener(owner, player, task)
                    layoutRef2.value = task
                } else {
                    runCatching { player.updateVideoSurfaces() }
                }
                break
            }
        }
    }
}

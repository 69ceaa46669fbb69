/*
 * The video view's two steps on a libVLC player (VideoSurfaceRebinder, VideoSurfaceRefresher): attachViews hands
 * the player a layout and marks the view's token as its owner; applyListener puts the refresh listener on that
 * layout and refreshes the surfaces. TokenRefreshListener refreshes them when the layout changes size while its
 * token owns the player.
 */
package app.player

import android.view.View
import androidx.compose.runtime.MutableState
import java.lang.ref.WeakReference
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

object ApiSuccess {
    fun attachViews(
        owner: VlcPlayer,
        token: Any,
        player: MediaPlayer,
        listener: MutableState<TokenRefreshListener?>,
        layout: VLCVideoLayout,
    ) {
        runCatching {
            player.detachViews()
            // A TextureView, so that captureFrame can copy the picture.
            player.attachViews(layout, null, false, true)
        }
        owner.cachedFrame = token
        owner.layoutRef = WeakReference(layout)
        // New views: the listener goes on again once they are attached.
        listener.value = null
    }

    fun applyListener(owner: VlcPlayer, player: MediaPlayer, task: TokenRefreshListener) {
        val layout = owner.layoutRef?.get() ?: return
        layout.removeOnLayoutChangeListener(task)
        layout.addOnLayoutChangeListener(task)
        runCatching { player.updateVideoSurfaces() }
    }
}

class TokenRefreshListener(
    private val owner: VlcPlayer,
    private val token: Any,
    private val player: MediaPlayer,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop
        if (resized && owner.cachedFrame === token) runCatching { player.updateVideoSurfaces() }
    }
}

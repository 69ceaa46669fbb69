/*
 * The view a VlcPlayer draws its video into: a VLCVideoLayout that the player's views are attached to (retried
 * until attached, VideoSurfaceRebinder), refreshed after a seek and after the screen turns (VideoSurfaceRefresher),
 * and detached when the view leaves, by whichever of the view's release and the effect's disposal comes first
 * (VideoLayoutCallback, DisposeAction). The scale is applied to the player.
 */
package player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import app.player.TokenRefreshListener
import app.player.VideoLayoutCallback
import app.player.VideoSurfaceRebinder
import app.player.VideoSurfaceRefresher
import app.player.VlcPlayer
import java.lang.ref.WeakReference
import org.videolan.libvlc.util.VLCVideoLayout

@Composable
fun VideoSurface(player: VlcPlayer, modifier: Modifier, scale: VideoScale) {
    val media = player.mediaPlayer
    // Owns the player's views while this view shows them; a newer view's token takes them over.
    val token = remember(player) { Any() }
    val layout = remember(player) { mutableStateOf<WeakReference<VLCVideoLayout>?>(null) }
    val applied = remember(player) { mutableStateOf<TokenRefreshListener?>(null) }
    val listener = remember(player) { TokenRefreshListener(player, token, media) }
    val turned = remember(player) { mutableStateOf(false) }
    AndroidView(
        factory = { context -> VLCVideoLayout(context).also { layout.value = WeakReference(it) } },
        modifier = modifier,
        onRelease = { VideoLayoutCallback(player, token, media, 0).invoke(it) },
    )
    DisposableEffect(player) {
        VideoLayoutCallback(player, token, media, 1).invoke(this) as DisposableEffectResult
    }
    LaunchedEffect(player, layout.value) {
        VideoSurfaceRebinder(player, token, media, listener, layout, applied)(this)
    }
    LaunchedEffect(player, player.isSeeking()) {
        VideoSurfaceRefresher(player, token, media, listener)(this)
    }
    LaunchedEffect(player, LocalConfiguration.current.orientation) {
        VideoSurfaceRefresher(turned, player, token, media)(this)
    }
    LaunchedEffect(player, scale) {
        player.scaleType = scale.type
        player.aspectRatio = scale.aspect
        runCatching {
            media.setAspectRatio(scale.aspect)
            media.setVideoScale(scale.type)
        }
    }
}

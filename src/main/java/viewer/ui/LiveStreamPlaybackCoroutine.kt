/*
 * Chooses a live stream's RTSP address, builds a URI carrying its credentials, loads it into the
 * VLC player, and starts playback only when autoPlay is set.
 */
package viewer.ui

import app.controls.startPlayback
import app.player.VlcPlayer
import app.stream.buildStreamUri
import net.torravan.dideban.viewer.data.LiveStreamDto

class LiveStreamPlaybackCoroutine(
    private val stream: LiveStreamDto?,
    private val useFallback: Boolean,
    private val player: VlcPlayer,
    private val autoPlay: Boolean,
) {

    suspend fun invokeSuspend() {
        // A null stream returns without touching the player.
        val dto = stream ?: return
        // Fallback always uses rtspUrl. Otherwise gridRtspUrl is used, falling back to rtspUrl
        // when it is null.
        val rtspUrl = if (useFallback) dto.rtspUrl else dto.gridRtspUrl ?: dto.rtspUrl
        val uri = buildStreamUri(rtspUrl, dto.username, dto.password)
        player.playUri(uri, true, player.isSeeking())
        if (autoPlay) {
            startPlayback(player)
        }
    }
}

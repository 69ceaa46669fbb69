/*
 * The VLC event listener of a VlcPlayer (R8 had merged it into app/dispatch/ActionAdapter as type 20).
 */
package app.player

import android.os.SystemClock
import android.util.Log
import android.util.Size
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer

class PlayerEventListener(private val player: VlcPlayer) : MediaPlayer.EventListener {

    /**
     * Maps VLC events onto the player's state, position, length and video properties; event types
     * not listed are ignored.
     */
    override fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Opening -> player.setState(PlayerState.Opening)
            MediaPlayer.Event.Buffering -> {
                player.buffering.value = event.buffering
                // The Buffering state is set only below 100 percent and when not already playing.
                // So 42.5 while Opening switches to Buffering, while rebuffer events during
                // playback or at 100 leave the state alone.
                if (event.buffering < 100.0f && player.getState() != PlayerState.Playing) {
                    player.setState(PlayerState.Buffering)
                }
            }
            MediaPlayer.Event.Playing -> {
                player.setState(PlayerState.Playing)
                player.errorState.value = null // Clear any previous errors
            }
            MediaPlayer.Event.Paused -> player.setState(PlayerState.Paused)
            // Stopped never overwrites Error, so a failure stays visible after the player stops.
            MediaPlayer.Event.Stopped -> if (player.getState() != PlayerState.Error) player.setState(PlayerState.Idle)
            MediaPlayer.Event.EndReached -> {
                player.setState(PlayerState.Ended)
                // The update job is stopped on end, and a restart coroutine is launched only when
                // autoPlay is set and the player has not been released.
                player.retryJob?.cancel()
                if (player.autoPlay && !player.released) {
                    PlayerScopes.updates.launch { player.restart() }
                }
            }
            MediaPlayer.Event.EncounteredError -> {
                player.setState(PlayerState.Error)
                // The message is set after the state change and is cleared again by the Playing
                // branch.
                player.errorState.value = "اتصال قطع شد"
            }
            MediaPlayer.Event.TimeChanged -> {
                val timeChanged = event.timeChanged
                player.position.value = timeChanged
                // elapsedRealtime is monotonic, so the stamp isn't shifted by wall-clock changes.
                player.lastActivityTime = SystemClock.elapsedRealtime()
            }
            // The fraction is scaled by duration: 0.25 of 200,000 gives a position of 50,000.
            MediaPlayer.Event.PositionChanged -> player.position.value = (event.positionChanged * player.getDuration()).toLong()
            MediaPlayer.Event.LengthChanged -> player.duration.value = event.lengthChanged
            MediaPlayer.Event.Vout -> {
                val vout = event.voutCount
                // Surface settings are applied only when at least one video output exists.
                if (vout > 0) {
                    try {
                        // Aspect ratio and scale are reapplied on each Vout event; failures go to
                        // ErrorHandler, and hasVideo is set regardless.
                        player.aspectRatio?.let { player.mediaPlayer.setAspectRatio(it) }
                        player.scaleType?.let { player.mediaPlayer.setVideoScale(it) }
                        player.mediaPlayer.updateVideoSurfaces()
                    } catch (t: Throwable) { Log.w("VlcPlayer", t) }
                    player.hasVideo.value = true
                    try {
                        player.mediaPlayer.currentVideoTrack?.let { track ->
                            var width = track.width
                            val height = track.height
                            if (width > 0 && height > 0) {
                                if (track.sarNum > 0 && track.sarDen > 0) {
                                    // The width is corrected by the sample aspect ratio in Long
                                    // arithmetic to avoid Int overflow: 720 × 16 / 11 gives 1047.
                                    width = (width.toLong() * track.sarNum / track.sarDen).toInt()
                                }
                                // The width is clamped to at least 1, and a size is published only
                                // when both track dimensions were positive.
                                player.videoSize.value = Size(if (width < 1) 1 else width, height)
                            }
                        }
                    } catch (t: Throwable) { Log.w("VlcPlayer", t) }
                }
            }
        }
    }
}

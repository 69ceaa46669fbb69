/*
 * Polls a set of players every 400 ms without end and publishes Online or Offline into a shared
 * MutableState. A player counts as active when it is Playing, not seeking and not due for reconnect.
 * While any player is Opening or Buffering, the idle clock is reset instead.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import android.os.SystemClock
import androidx.compose.runtime.MutableState

class NetworkMonitor(
    private val players: Array<VlcPlayer>,
    private val networkState: MutableState<StateEnums>,
) {

    suspend fun monitor(scope: CoroutineScope) {
        var lastPlaybackAt = SystemClock.elapsedRealtime()
        var hadPlaying = false
        while (true) {
            val now = SystemClock.elapsedRealtime()
            val anyPlaying = players.any { player ->
                player.getState() == PlayerState.Playing &&
                    !player.isSeeking() &&
                    !player.needsReconnect(8000L)
            }
            val anyOpening = players.any { player ->
                player.getState() == PlayerState.Opening ||
                    player.getState() == PlayerState.Buffering
            }
            if (anyPlaying) {
                lastPlaybackAt = now
                hadPlaying = true
                networkState.value = StateEnums.Online
            } else if (!anyOpening) {
                val idleMs = now - lastPlaybackAt
                // Offline is set after 6 s idle once playback has been seen, otherwise after 12 s.
                // For example, 7000 ms idle after earlier playback gives Offline.
                val offlineMs = if (hadPlaying) 6000L else 12000L
                if (idleMs > offlineMs) {
                    networkState.value = StateEnums.Offline
                }
            } else {
                lastPlaybackAt = now
            }
            delay(400L)
        }
    }
}

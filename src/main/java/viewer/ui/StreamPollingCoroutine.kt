/*
 * Coroutine bodies keep a stream player running: a single run, a one-off restart shortly after the
 * player stops, and a 2 s watchdog that restarts stalled or failed players with capped backoff.
 */
package viewer.ui

import android.os.SystemClock
import kotlinx.coroutines.delay
import viewer.playback.runPlayer
import viewer.player.PlayerRetry
import app.player.PlayerState
import app.player.VlcPlayer

internal suspend fun pollPlayerOnce(player: VlcPlayer) {
    runPlayer(player)
}

internal suspend fun retryPlayerOnce(player: VlcPlayer) {
    delay(150L)
    // Stamping lastRetryAt here makes the watchdog's backoff wait count from this restart as well.
    if (player.getState() == PlayerState.Ended || player.getState() == PlayerState.Idle) {
        player.lastRetryAt = SystemClock.elapsedRealtime()
        player.restart()
    }
}

internal suspend fun pollStreamLoop(player: VlcPlayer) {
    if (player.released) return
    delay(2_000L)
    while (true) {
        if (!player.released && player.autoPlay && player.getMediaUri() != null) {
            val now = SystemClock.elapsedRealtime()
            val l = now - player.lastActivityTime
            // Ordinals 0, 5 and 6 always need a retry, 1-3 only after 8 s without change, 4 resets the backoff.
            val needsRetry = when (player.getState().ordinal) {
                0, 5, 6 -> true
                1, 2, 3 -> l > 8_000L
                4 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            if (needsRetry) {
                val delays = PlayerRetry.backoffDelays
                var attempt = player.retryAttempt
                // Attempts past the end of the table reuse its last delay. With four delays,
                // attempt 7 gives index 3.
                val index = attempt.coerceAtMost(delays.size - 1)
                if (now - player.lastRetryAt >= delays[index]) {
                    player.lastRetryAt = now
                    attempt++
                    player.retryAttempt = attempt
                    player.restart()
                }
            } else {
                // This branch is also reached for ordinals 1-3 seen within 8 s of a state change,
                // so a fresh transition clears the attempt count.
                player.retryAttempt = 0
            }
        }
        if (player.released) break
        delay(2_000L)
    }
}

/*
 * Runs inside a coroutine. After the first 500 ms it performs at most 21 reloads over roughly 60.5
 * seconds, then returns, and cancelling the coroutine stops it at any delay.
 */
package app.stream.ui

import androidx.compose.runtime.MutableState
import app.player.VlcPlayer
import kotlinx.coroutines.delay

/**
 * Reloads the player after a short delay, then checks it 20 times, every
 * three seconds, and reloads it whenever it needs reconnecting. Does nothing
 * while [isActive] holds zero.
 */
suspend fun pollingLoop(session2: VlcPlayer, isActive: MutableState<Int>) {
    // The flag is checked only once, at the start. Changing it later does not stop the loop.
    if (isActive.value == 0) return
    delay(500L)
    session2.reload()
    repeat(20) {
        delay(3000L)
        if (session2.needsReconnect(6000L)) {
            session2.reload()
        }
    }
}

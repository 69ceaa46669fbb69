/*
 * Both tickers write the current time in AppTime.zone once per second and loop until their
 * coroutine is cancelled.
 */
package viewer.ui

import kotlinx.coroutines.delay
import java.time.LocalDateTime
import androidx.compose.runtime.MutableState
import app.cloud.share.TehranZone

internal suspend fun runClockTicker(timeState: MutableState<LocalDateTime>) {
    while (true) {
        val time = LocalDateTime.now(TehranZone)
        timeState.value = time
        delay(1_000L)
    }
}

/**
 * The flag is checked only once, on entry: if it is already false nothing happens, otherwise it is
 * cleared 3.5 s later.
 */
internal suspend fun hideAfterDelay(showState: MutableState<Boolean>) {
    if (showState.value) {
        delay(3_500L)
        showState.value = false
    }
}

internal suspend fun runClockTickerLoop(timeState: MutableState<LocalDateTime>) {
    while (true) {
        val time = LocalDateTime.now(TehranZone)
        timeState.value = time
        delay(1_000L)
    }
}

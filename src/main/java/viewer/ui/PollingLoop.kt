/*
 * Two one-shot suspend steps: PollingLoop waits one tour interval and then moves focus forward,
 * and MediaStatePollEffect emits the pending value as an interaction and then clears it.
 */
package viewer.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class PollingLoop(
    private val playback: DeviceViewPlayback?,
    private val enabled: Boolean,
    private val viewModel: MainViewModel,
    private val state: MutableState<Boolean>,
) {
    suspend fun run() {
        val mt = playback ?: return
        if (!mt.touring || mt.pageCount() <= 1 || !enabled) return
        if (state.value) return
        // An interval of 5 waits 5000 ms, and each run moves focus only once.
        delay(mt.intervalSeconds() * 1000L)
        viewModel.moveFocus(1)
    }
}

internal class MediaStatePollEffect(
    private val state: MutableState<b1.m_2?>,
    private val finished: Boolean,
    private val sink: MutableInteractionSource?,
) {
    suspend fun run() {
        val mt = state.value ?: return
        val update: Interaction = if (finished) b1.n_2(mt) else b1.l_2(mt)
        if (sink != null) {
            sink.emit(update)
        }
        // The value is cleared even when sink is null, so a pending value is consumed only once.
        state.value = null
    }
}

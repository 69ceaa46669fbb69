/*
 * After a short settle delay, re-applies the playhead, then for about a minute retries loading
 * whenever the player reports an error while playing.
 */
package app.alerts

import w1.*
import app.player.PlayerState
import app.player.VlcPlayer
import kotlinx.coroutines.delay
import w1.s0_2

internal class PlaybackPoller(
    private val viewModel: ExportViewModel,
    private val enabledFlow: s0_2<Int>,
    private val uiState: s0_2<PlaybackUiState>,
    private val player: VlcPlayer,
) {
    suspend operator fun invoke() {
        // Does nothing while disabled or before any segment is loaded.
        if (enabledFlow.value == 0 || uiState.value.loadedSegmentId == null) return
        delay(500)
        viewModel.setCurrentTime(uiState.value.playheadSec, isPlaying = uiState.value.playing)
        // Periodically reload playback while the player reports an error
        repeat(20) {
            delay(3_000)
            if (player.getState() == PlayerState.Error && uiState.value.playing) {
                viewModel.setCurrentTime(uiState.value.playheadSec, isPlaying = true)
            }
        }
    }
}

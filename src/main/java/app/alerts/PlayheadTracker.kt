/*
 * Keeps the playhead in step with the player while playback runs (moved out of the R8 bag
 * SuspendTask, kind 3). Every 250 ms the position in the loaded segment's media, plus the segment's
 * start and the source's clock offset, becomes the playhead. While a seek is pending, only a
 * position within 5 s of its target, or one read 5 s after the seek, counts, so the playhead
 * doesn't jump back to the old media's position.
 */
package app.alerts

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.player.PlayerState
import app.player.VlcPlayer
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun trackPlayhead(
    player: VlcPlayer,
    viewModel: ExportViewModel,
    uiState: State<PlaybackUiState>,
    pendingSeek: MutableState<Double?>,
    seekTime: State<Long>,
) {
    while (uiState.value.playing) {
        val segment = uiState.value.segments.firstOrNull { it.id == uiState.value.loadedSegmentId }
        if (segment != null && player.getState() == PlayerState.Playing && player.getPosition() > 0L) {
            // Segment start 3600 with offset 0 and a position of 12500 ms give 3612.5.
            val segmentStart = viewModel.getSegmentRange(segment).first + uiState.value.loadedClockOffsetSec
            val position = player.getPosition() / 1000.0 + segmentStart
            val pending = pendingSeek.value
            if (pending == null || abs(position - pending) <= 5.0 || SystemClock.elapsedRealtime() - seekTime.value >= 5000L) {
                pendingSeek.value = null
                // Only a state still playing takes the position.
                viewModel.state.update { if (it.playing) it.copy(playheadSec = position.coerceIn(0.0, 86400.0)) else it }
            }
        }
        delay(250L)
    }
}

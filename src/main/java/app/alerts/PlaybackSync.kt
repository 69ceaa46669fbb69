/*
 * Brings the player in line with the playback UI state. It pauses when playback is off, and
 * resumes when the seek epoch is unchanged. Otherwise it finds the segment under the playhead,
 * resolves its source and opens it at the matching offset. positionFlow keeps the last seen epoch
 * between calls.
 */
package app.alerts

import w1.*
import android.net.Uri
import android.os.SystemClock
import app.player.PlayerState
import app.player.VlcPlayer
import kotlinx.coroutines.flow.update
import w1.s0_2

internal class PlaybackSync(
    private val player: VlcPlayer,
    private val sessionController: ExportViewModel,
    private val uiState: s0_2<PlaybackUiState>,
    private val positionFlow: s0_2<Long>,
    private val seekTargetFlow: s0_2<Double?>,
    private val syncTimeFlow: s0_2<Long>,
) {
    suspend operator fun invoke() {
        if (!uiState.value.playing) {
            if (!player.released && player.mediaPlayer.isPlaying) {
                player.autoPlay = false
                player.mediaPlayer.pause()
            }
            return
        }
        // A changed epoch means a seek happened since the last call, which forces the full reload
        // below instead of a resume.
        val epochChanged = uiState.value.seekEpoch != positionFlow.value
        positionFlow.value = uiState.value.seekEpoch
        // Resume the paused player instead of reloading when no new seek happened
        if (!epochChanged
            && uiState.value.loadedSegmentId != null
            && player.getState() == PlayerState.Paused
        ) { player.togglePlayPause(); return }
        val playhead = uiState.value.playheadSec
        // Segment under the playhead, skipping lost recordings
        val seg = sessionController.stateFlow.value.let { st ->
            val nowSec = System.currentTimeMillis() / 1000
            // Ranges are inclusive at both ends, so a playhead exactly on a shared boundary
            // matches the earlier listed segment.
            st.segments.firstOrNull { s ->
                val (a, b) = TimelineMath.segmentRange(st.date, s, nowSec)
                s.source != "lost" && playhead >= a && playhead <= b
            }
        } ?: sessionController.findSegmentAfter(playhead)
        if (seg == null) { sessionController.setPlaybackEnabled(false); return }
        val (start, end) = sessionController.getSegmentRange(seg)
        // A playhead more than half a second before the segment start lies in a gap, so playback
        // jumps to the start: with start 100, a playhead of 99.4 jumps and 99.6 does not.
        if (playhead < start - 0.5) {
            sessionController.setCurrentTime(start, isPlaying = true); return
        }
        // Offset into the segment after clamping: start 100, end 160 and playhead 175 give 60.
        val localSec = playhead.coerceIn(start, end) - start
        val server = sessionController.stateFlow.value.server ?: return
        val playbackSource = sessionController.recordingRepository.buildPlaybackInfo(server, sessionController.cameraId, seg, localSec) ?: return
        // Record the loaded segment and its source timing
        sessionController.state.update {
            it.copy(
                loadedSegmentId = seg.id,
                loadedClockOffsetSec = playbackSource.clockOffsetSec,
                loadedWindowEndSec = playbackSource.windowEndSec,
            )
        }
        seekTargetFlow.value = playhead
        syncTimeFlow.value = SystemClock.elapsedRealtime()
        player.openMedia(Uri.parse(playbackSource.url), playbackSource.startMs)
        player.rate.value = uiState.value.speed
        if (!player.released) player.mediaPlayer.setRate(uiState.value.speed)
    }
}

/*
 * Runs one of three timeline commands chosen by action: 0 seeks ten seconds back, 1 seeks ten
 * seconds forward, and any other value continues playback after the loaded segment. Every path
 * reads ExportViewModel state and ends in setCurrentTime or setPlaybackEnabled(false).
 */
package app.alerts

import kotlinx.coroutines.flow.update

internal class ViewerAction(
    private val viewModel: ExportViewModel,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.setCurrentTime(viewModel.state.value.playheadSec + -10.0, true)
            1 -> viewModel.setCurrentTime(viewModel.state.value.playheadSec + 10.0, true)
            else -> {
                val s = viewModel.state
                val current = s.value
                val segment = current.segments.firstOrNull { it.id == current.loadedSegmentId }
                if (segment == null) {
                    viewModel.setPlaybackEnabled(false)
                } else {
                    val range = viewModel.getSegmentRange(segment)
                    val loadedSegmentStart = range.first.toDouble()
                    val loadedSegmentEnd = range.second.toDouble()
                    val playhead = current.loadedWindowEndSec
                    // Playback resumes inside the same segment only while more than 1 s remains.
                    // For a segment spanning 100 to 160, position 30 seeks to 130, but position
                    // 59.5 gives 159.5, which is not below 159, so the following segment is sought
                    // instead.
                    if (playhead != null && playhead + loadedSegmentStart < loadedSegmentEnd - 1) {
                        val nextTime = playhead + loadedSegmentStart
                        // loadedSegmentId is cleared before the seek, so state no longer names a
                        // loaded segment when setCurrentTime runs.
                        s.update { it.copy(loadedSegmentId = null) }
                        viewModel.setCurrentTime(nextTime, true)
                    } else {
                        val next = viewModel.findSegmentAfter(viewModel.getSegmentRange(segment).second.toDouble() - 0.5)
                        if (next != null) {
                            s.update { it.copy(loadedSegmentId = null) }
                            viewModel.setCurrentTime(viewModel.getSegmentRange(next).first.toDouble(), true)
                        } else {
                            viewModel.setPlaybackEnabled(false)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Holds one immutable snapshot of a playback screen: the server and camera, the chosen day with
 * its segments and recorded days, the timeline position and zoom, the loaded segment, the clip
 * selection and the export progress. Being a data class, it is changed by copying with new field
 * values rather than by mutation.
 */
package app.alerts

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import net.torravan.dideban.viewer.data.RecordingSegmentDto
import net.torravan.dideban.viewer.data.ServerConfig

/**
 * Equality compares every field, the export counters included, so a change to any one of them
 * gives a state unequal to the previous one.
 */
public data class PlaybackUiState(
    val server: ServerConfig?,
    val cameraName: String,
    val cameraFps: Double,
    val permissions: Set<String>,
    val date: LocalDate,
    val segments: List<RecordingSegmentDto>,
    val recordedDays: Set<LocalDate>,
    val calendarLoading: Boolean,
    val loading: Boolean,
    val error: String?,
    val playheadSec: Double,
    val seekEpoch: Long,
    val viewStartSec: Double,
    val viewSpanSec: Double,
    val playing: Boolean,
    val loadedSegmentId: String?,
    val loadedClockOffsetSec: Double,
    val loadedWindowEndSec: Double?,
    val speed: Float,
    val clipMode: Boolean,
    val clipStartSec: Double,
    val clipEndSec: Double,
    val exporting: Boolean,
    val exportPhase: ExportStage,
    val exportProgress: Float,
    val exportEstimatedBytes: Long?,
    val exportBytes: Long,
    val exportTotalBytes: Long?,
    val exportElapsedSec: Int,
    val exportRangeLabel: String,
    val exportFrames: Long,
    val exportTotalFrames: Long,
    val exportOutTimeSec: Double,
    val exportTotalSec: Double,
    val exportSpeed: Double,
    val exportMessage: String?,
    val openExportId: String?,
    val showDatePicker: Boolean = false,
) {
    /**
     * Computed on each read rather than stored, so it never goes stale after a copy; month and day
     * are always padded to two digits.
     */
    val dateText: String get() = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
}

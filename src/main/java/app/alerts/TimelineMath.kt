/*
 * Places recorded segments on a day's timeline, in seconds from the day's start at Iran time, and
 * converts between those seconds and pixels of the visible window.
 */
package app.alerts

import app.common.IranTime
import java.time.LocalDate
import java.time.OffsetDateTime
import androidx.compose.runtime.MutableDoubleState
import net.torravan.dideban.viewer.data.RecordingSegmentDto

object TimelineMath {
    /**
     * The segment's start and end within [date], clamped to the day; a segment still recording
     * (no end) ends at [nowSec], the current epoch seconds.
     */
    fun segmentRange(date: LocalDate, segment: RecordingSegmentDto, nowSec: Long): Pair<Double, Double> {
        val dayStart = date.atStartOfDay().toEpochSecond(IranTime.IRAN_OFFSET)
        fun sec(epoch: Long) = (epoch - dayStart).toDouble().coerceIn(0.0, 86400.0)
        val end = segment.endUtc?.let { OffsetDateTime.parse(it).toEpochSecond() } ?: nowSec
        return sec(OffsetDateTime.parse(segment.startUtc).toEpochSecond()) to sec(end)
    }

    /** Tick spacings in seconds, finest first, from which the timeline picks its minor, label and major steps. */
    val TIME_STEPS = doubleArrayOf(0.1, 0.2, 0.5, 1.0, 2.0, 5.0, 10.0, 15.0, 30.0, 60.0, 120.0, 300.0, 600.0, 900.0,
        1800.0, 3600.0, 7200.0, 10800.0, 21600.0, 43200.0)

    /** The finest step at least [minPx] pixels wide at [secondsPerPixel], else the coarsest. */
    fun pickStep(secondsPerPixel: Double, steps: DoubleArray, minPx: Double): Double =
        steps.firstOrNull { it / secondsPerPixel >= minPx } ?: steps.last()

    /** The x of [sec] in a window of [span] seconds from [start] drawn [width] pixels wide. */
    fun timeToX(sec: Double, start: Double, span: Double, width: Float): Float = ((sec - start) / span * width).toFloat()
}

/** The time under pixel [x] of a window of [span] seconds from [viewStart], [width] pixels wide. */
fun timeAtPosition(viewStart: MutableDoubleState, span: MutableDoubleState, x: Float, width: Float): Double =
    viewStart.doubleValue + span.doubleValue * x / width.coerceAtLeast(1f)

/*
 * Places recorded segments on a day's timeline, in seconds from the day's start at Iran time.
 */
package app.alerts

import app.common.IranTime
import java.time.LocalDate
import java.time.OffsetDateTime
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
}

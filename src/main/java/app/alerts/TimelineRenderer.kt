/*
 * Draws one frame of a day timeline into a Compose DrawScope, in layers: tick marks with time
 * labels, then the recording bar with colored segments, then an optional selection band with
 * handles, and last the cursor with a time-and-storage pill. Every horizontal position goes
 * through TimelineMath.timeToX with the same visible start, duration and width, so all layers line
 * up. Times are seconds within the day, and tick times are capped at 86400. All inputs are fixed
 * constructor fields, so one instance always draws the same frame for a given size.
 */
package app.alerts

import w1.*
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import c4.b_2
import c4.A
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import net.torravan.dideban.viewer.data.RecordingSegmentDto
import app.common.PersianFormatter
import w1.v0_2

/**
 * Implements (DrawScope) -> Unit, so an instance can be passed where a draw lambda is expected;
 * selectionStart and selectionEnd are seconds and may come in either order.
 */
internal class TimelineRenderer(
    private val startTime: v0_2,
    private val visibleDuration: v0_2,
    private val cursorTime: v0_2,
    private val zoom: Double,
    private val densityScale: b_2,
    private val tickColor: Color,
    private val textColor: Color,
    private val barColor: Color,
    private val segments: List<RecordingSegmentDto>,
    private val hasSelection: Boolean,
    private val selectionStart: Double,
    private val selectionEnd: Double,
    private val defaultSegmentColor: Color,
    private val day: LocalDate,
    private val dayStartMillis: Long,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val width = size.width
        val height = size.height
        val start = startTime.h()
        val dur = visibleDuration.h()
        val cursor = cursorTime.h()
        val w = size.width

        // Clamping to at least 1 s and 1 px keeps the ratio finite and positive; 600 s over 1200
        // px gives 0.5, so pxPerSecond actually holds seconds per pixel.
        val safeDuration = if (dur < 1.0) {
            1.0
        } else {
            dur
        }
        val safeWidth = if (w < 1f) 1f else w
        val pxPerSecond = safeDuration / safeWidth

        // Zoom is clamped to 1..120, so base runs from 1 s down to about 8.3 ms.
        val base = 1.0 / zoom.coerceIn(1.0, 120.0)
        var steps = TimelineMath.TIME_STEPS
        // Zoomed in beyond the finest predefined step: prepend the zoom-derived step.
        if (base < steps[0]) {
            val next = DoubleArray(steps.size + 1)
            next[0] = base
            System.arraycopy(steps, 0, next, 1, steps.size)
            steps = next
        }
        // Each tier passes pickStep a larger threshold (11, 34, 68); the loop below makes a tick
        // taller only when its time is a multiple of labelStep or majorStep.
        val minorStep = TimelineMath.pickStep(pxPerSecond, steps, 11.0)
        val labelStep = TimelineMath.pickStep(pxPerSecond, steps, 34.0)
        val majorStep = TimelineMath.pickStep(pxPerSecond, steps, 68.0)
        // Visible spans up to 15 s get millisecond labels, spans up to 15 min get seconds, and
        // longer spans get hours and minutes.
        val compactLabels = dur <= 15 * 60
        val exactMs = dur <= 15

        val labelPaint = Paint().apply {
            color = textColor.toArgb()
            textSize = densityScale.A(9)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        // Aligning down to a minorStep multiple puts ticks on round times; a start of 125.3 with a
        // 10 s step begins at 120, just left of the view.
        val startSec = floor(start / minorStep) * minorStep
        val endSec = (start + dur).let { if (it > 86400.0) 86400.0 else it }

        var sec = startSec
        // The half-step slack still draws the tick at endSec when repeated addition leaves sec
        // slightly above it.
        while (sec <= endSec + minorStep / 2.0) {
            val x = TimelineMath.timeToX(sec, start, dur, width)
            // A 40 px margin beyond each edge keeps ticks and centered labels that straddle the
            // border from popping in and out.
            if (x >= -40f && x <= width + 40f) {
                // Because sec is built up by repeated addition and drifts off exact multiples, a
                // 0.0001 tolerance on the quotient decides major and labeled boundaries.
                val isMajor = abs((sec / majorStep) - round(sec / majorStep)) < 0.0001
                val isLabeled = abs((sec / labelStep) - round(sec / labelStep)) < 0.0001
                val heightPx = if (isMajor) 17f else if (isLabeled) 12f else 7f
                drawRect(
                    color = tickColor.copy(alpha = if (isMajor) 1f else if (isLabeled) 0.72f else 0.42f),
                    topLeft = Offset(x, height * 0.33f),
                    size = Size(if (isMajor) 2f else 1f, heightPx),
                )
                if (isMajor) {
                    // For t = 3725.25, hh is 1, mm 2, ss 5 and the fraction gives 250 ms, so exact
                    // mode shows 01:02:05.250 before digits are localized.
                    val t = sec.coerceIn(0.0, 86400.0)
                    val tf = floor(t)
                    val hh = tf.toInt() / 3600
                    val mm = (tf.toInt() % 3600) / 60
                    val ss = tf.toInt() % 60
                    val timeLabel = if (exactMs) {
                        PersianFormatter.run { String.format("%02d:%02d:%02d.%03d", hh, mm, ss, ((t - tf) * 1000).toInt()).localizeDigits() }
                    } else if (compactLabels) {
                        PersianFormatter.run { String.format("%02d:%02d:%02d", hh, mm, ss).localizeDigits() }
                    } else {
                        PersianFormatter.run { String.format("%02d:%02d", hh, mm).localizeDigits() }
                    }
                    drawIntoCanvas { canvas ->
                        canvas.nativeCanvas.drawText(timeLabel, x, height - 7f, labelPaint)
                    }
                }
            }
            sec += minorStep
        }

        // The bar spans 47% to 70% of the height, below the ticks that start at 33%.
        val barY = height * 0.47f
        val barH = height * 0.22999999f
        drawRect(barColor, Offset(0f, barY), Size(w, barH))

        for (segment in segments) {
            val range = TimelineMath.segmentRange(day, segment, dayStartMillis)
            val startSecVal = range.first.toDouble()
            val endSecVal = range.second.toDouble()
            val x1 = TimelineMath.timeToX(startSecVal, start, dur, w).coerceIn(0f, w)
            val x2 = TimelineMath.timeToX(endSecVal, start, dur, w).coerceIn(0f, w)
            // After clamping, a segment lying wholly outside the view collapses to zero width and
            // is skipped.
            if (!(x2 > x1)) continue
            // "local" and any unrecognised source use defaultSegmentColor, while both cloud
            // variants share one blue.
            val color = when (segment.source) {
                "cloud" -> Color(0xFF428BCA)
                "local+cloud" -> Color(0xFF428BCA)
                "lost" -> Color(0xFFE58A36)
                else -> defaultSegmentColor
            }
            // Segments narrower than 1.5 px are widened so that brief recordings stay visible.
            val segmentWidth = if (x2 - x1 < 1.5f) 1.5f else x2 - x1
            drawRect(color, Offset(x1, barY), Size(segmentWidth, barH))
        }

        if (hasSelection) {
            val rawStart = selectionStart
            val rawEnd = selectionEnd
            // Ordering with min and max makes a selection dragged right-to-left draw the same as
            // one dragged left-to-right.
            val itemStart = TimelineMath.timeToX(min(rawStart, rawEnd), start, dur, w)
            val itemEnd = TimelineMath.timeToX(max(rawStart, rawEnd), start, dur, w)
            val left = itemStart.coerceIn(0f, w)
            drawRect(
                color = Color(0x3322D3A0),
                topLeft = Offset(left, 0f),
                size = Size((itemEnd.coerceIn(0f, w) - left).coerceIn(0f, w), height),
            )
            for (edge in listOf(itemStart, itemEnd)) {
                // Edges up to 20 px outside the view are still drawn so that part of their tabs
                // shows at the border.
                if (!(edge >= -20f && edge <= w + 20f)) continue
                // Each edge gets a 4 px line centered on it, plus 18 by 14 rounded tabs at the top
                // and bottom.
                drawRect(Color(0xFF22D3A0), Offset(edge - 2f, 0f), Size(4f, height))
                drawRoundRect(Color(0xFF22D3A0), Offset(edge - 9f, 0f), Size(18f, 14f), CornerRadius(4f, 4f))
                drawRoundRect(Color(0xFF22D3A0), Offset(edge - 9f, height - 14f), Size(18f, 14f), CornerRadius(4f, 4f))
            }
        }

        val px = TimelineMath.timeToX(cursor, start, dur, w)
        // With the cursor off-screen, nothing further is drawn, not even the label pill.
        if (!(px >= 0f && px <= w)) return@with

        drawRect(Color.White.copy(alpha = 0.30f), Offset(px - 4f, height * 0.27f), Size(8f, height * 0.50f))
        drawRect(Color.White, Offset(px - 1.5f, height * 0.25f), Size(3f, height * 0.52f))
        // The arrow points down from 25% to 33% of the height, the row where the ticks begin.
        val arrowY = height * 0.25f
        val arrowSize = 7f
        val arrow = Path().apply {
            moveTo(px - arrowSize, arrowY)
            lineTo(px + arrowSize, arrowY)
            lineTo(px, height * 0.33f)
            close()
        }
        drawPath(arrow, Color.White)

        // 1.17 / 2 = 0.585 of the height, which is the vertical middle of the bar (0.47 + 0.23 /
        // 2).
        val circleY = 1.17f * height / 2f
        drawCircle(defaultSegmentColor, 8f, Offset(px, circleY))
        drawCircle(Color.White, 8f, Offset(px, circleY), style = Stroke(width = 2.5f))

        // Storage state of the segment under the cursor, if any.
        var sessionStatus: String? = null
        // Bounds are inclusive at both ends and the first match wins, so at a shared boundary the
        // earlier-listed segment's source is shown.
        val current = segments.firstOrNull { segment ->
            val range = TimelineMath.segmentRange(day, segment, dayStartMillis)
            val startSessionTime = range.first.toDouble()
            val endSessionTime = range.second.toDouble()
            cursor in startSessionTime..endSessionTime
        }
        if (current != null) {
            sessionStatus = current.source
        }
        // A missing or unrecognised source gives an empty status, which leaves the time followed
        // by a trailing space.
        val statusLabel = when (sessionStatus) {
            "local" -> "هارد"
            "cloud" -> "ابر"
            "local+cloud" -> "هارد و ابر"
            "lost" -> "از دست رفته"
            else -> ""
        }
        val timeLabel = PersianFormatter.formatDuration(cursor) + " " + statusLabel

        val labelPaint2 = Paint().apply {
            color = android.graphics.Color.WHITE
            textSize = densityScale.A(10)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
        }

        val pad = densityScale.A(7)
        val pillWidth = labelPaint2.measureText(timeLabel) + pad * 2
        val pillHeight = densityScale.A(23)
        val margin = 2f
        // The pill center is clamped so the whole pill stays 2 px inside each edge when the cursor
        // is near one.
        val clampedLeft = px.coerceIn(margin + pillWidth / 2f, w - pillWidth / 2f - margin)
        val pillTop = 3f
        drawRoundRect(Color(0xFF2764E7), Offset(clampedLeft - pillWidth / 2f, pillTop), Size(pillWidth, pillHeight), CornerRadius(pillHeight / 2f, pillHeight / 2f))

        // Offsetting the baseline by half of ascent plus descent centers the text vertically in
        // the pill.
        drawIntoCanvas { canvas ->
            canvas.nativeCanvas.drawText(timeLabel, clampedLeft, pillTop + pillHeight / 2f - (labelPaint2.ascent() + labelPaint2.descent()) / 2f, labelPaint2)
        }
    }
}

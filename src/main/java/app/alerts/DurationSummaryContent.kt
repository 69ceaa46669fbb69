/*
 * Shows the range, its length and its approximate size as Persian captions. The size is marked
 * unknown when sizeBytes is null.
 */
package app.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.common.PersianFormatter
import app.ui.ComposeUtils.CaptionText

@Composable
internal fun DurationSummaryContent(startTime: Double, endTime: Double, sizeBytes: Long?) {
    Column {
        CaptionText("بازه: ${PersianFormatter.formatDuration(startTime)} تا ${PersianFormatter.formatDuration(endTime)}")
        val d3 = endTime - startTime
        CaptionText("مدت: ".plus(PersianFormatter.formatDuration(d3)))
        CaptionText(if (sizeBytes != null) "حجم تقریبی: ${PersianFormatter.formatBytes(sizeBytes)}" else "حجم تقریبی: نامشخص")
        // 1800 seconds is 30 minutes, matching the warning text. A range of exactly 30 minutes
        // shows no warning.
        if (d3 > 1800.0) {
            CaptionText(
                "از راه دور حداکثر ۳۰ دقیقه را می\u200cتوان برش زد؛ بازه را کوتاه\u200cتر کنید.",
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}

/*
 * Draws one row of the exports list: a tappable 16:9 thumbnail with a play icon, a text column
 * with title, dates and size, then a progress indicator or primary button, followed by three
 * action buttons. The row holds no state; all behavior comes from the lambdas passed in.
 */
package app.export

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SaveAlt
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.core.appColors
import app.common.BidiFormatter
import androidx.compose.runtime.currentComposer
import app.common.PersianFormatter
import java.time.LocalDate
import app.ui.ComposeUtils

/**
 * progress and bitmap are nullable on purpose: a null progress swaps the indicator for the primary
 * action button, and a null bitmap leaves only the black background behind the play icon.
 */
class ExportItemRow(
    val onClick: () -> Unit,
    val progress: Float?,
    val onPrimaryAction: () -> Unit,
    val onAction1: () -> Unit,
    val onAction2: () -> Unit,
    val onAction3: () -> Unit,
    val bitmap: Bitmap?,
    val item: net.torravan.dideban.viewer.data.exports.ExportItem,
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // At 112dp wide with a 16:9 ratio the thumbnail is 63dp tall; clipping before the
            // background keeps the black fill inside the rounded corners.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .width(112.dp)
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                bitmap?.let { bitmap1 ->
                    Image(
                        bitmap = bitmap1.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // The play icon is drawn after the image, so it always sits on top, centered by
                // the box alignment.
                Icon(
                    imageVector = d0.h_2.n0(),
                    contentDescription = BidiFormatter.format("پخش"),
                    modifier = Modifier.size(28.dp),
                    tint = Color.White.copy(alpha = 0.9f),
                )
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column whatever width the fixed-size thumbnail, spacer and
            // buttons leave over; it shares onClick with the thumbnail.
            Column(modifier = Modifier.weight(1f).clickable(onClick = onClick)) {
                ComposeUtils.CaptionText(
                    text = item.cameraName,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                )
                // If parsing as an ISO date or the conversion fails, the raw string is shown
                // unchanged instead of throwing.
                val formattedDate = runCatching {
                    PersianFormatter.gregorianToJalali(LocalDate.parse(item.date)).format()
                }.getOrDefault(item.date)
                // The range is appended only when both ends exist; if either is missing, only the
                // date is shown.
                val dateText = if (item.startSec != null && item.endSec != null) {
                    formattedDate + "  " + PersianFormatter.formatDuration(item.startSec!!) + " تا " +
                        PersianFormatter.formatDuration(item.endSec!!)
                } else {
                    formattedDate
                }
                ComposeUtils.CaptionText(
                    text = dateText,
                    style = MaterialTheme.typography.labelSmall,
                    color = appColors().mutedText,
                    maxLines = 1,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // listOfNotNull drops a null duration, so without a range the line is just the
                    // byte size with no leading separator.
                    ComposeUtils.CaptionText(
                        text = listOfNotNull(durationText(), PersianFormatter.formatBytes(item.sizeBytes)).joinToString("  ·  "),
                        style = MaterialTheme.typography.labelSmall,
                        color = appColors().mutedText,
                    )
                    // The badge icon appears only when this flag is true, and the spacer sits in
                    // the same branch so no gap is left otherwise.
                    if (item.savedToGallery) {
                        Spacer(androidx.compose.ui.Modifier.width(6.dp))
                        Icon(
                            imageVector = android.support.v4.media.session.a_2.v(),
                            contentDescription = BidiFormatter.format("در گالری"),
                            modifier = Modifier.size(13.dp),
                            tint = appColors().accent,
                        )
                    }
                }
            }
            if (progress != null) {
                CircularProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.size(24.dp).padding(2.dp),
                    strokeWidth = 2.dp,
                )
            } else {
                // The per-item primary icon shows only when no progress is given, so it cannot be
                // tapped while an operation runs.
                IconButton(onClick = onPrimaryAction, modifier = Modifier.size(36.dp)) {
                    ExportItemContent(item, 0).invoke(currentComposer, 0)
                }
            }
            IconButton(onClick = onAction1, modifier = Modifier.size(36.dp), content = ExportRowIcons.action1Icon)
            IconButton(onClick = onAction2, modifier = Modifier.size(36.dp), content = ExportRowIcons.action2Icon)
            IconButton(onClick = onAction3, modifier = Modifier.size(36.dp), content = ExportRowIcons.action3Icon)
        }
    }

    // Whole minutes when at least one, otherwise whole seconds.
    private fun durationText(): String? {
        val start = item.startSec ?: return null
        val end = item.endSec ?: return null
        val seconds = end - start
        // For 150 seconds, 150 / 60 truncates to 2, giving 2 minutes; for 45 seconds the result is
        // 0, which fails the at-least-one check and falls back to 45 seconds.
        val value =
            (seconds / 60).toInt().takeIf { it >= 1 }?.let { "$it دقیقه" } ?: "${seconds.toInt()} ثانیه"
        return value
    }
}

/** The row's three action icons: share, save to the gallery, delete. */
object ExportRowIcons {
    val action1Icon: @Composable () -> Unit = { Icon(Icons.Filled.Share, "اشتراک", Modifier.size(20.dp)) }
    val action2Icon: @Composable () -> Unit = { Icon(Icons.Filled.SaveAlt, "ذخیره در گالری", Modifier.size(20.dp)) }
    val action3Icon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "حذف", Modifier.size(20.dp)) }
}

/*
 * Renders one of three Compose contents picked by index, reading two caller-owned MutableState
 * slots whose types change with the index. For index 0, primaryState holds the Boolean that
 * expands a dropdown menu. For index 1, primaryState holds a Boolean toggle and secondaryState a
 * nullable PlayerState, both handed to PlayerControls. Any other index draws a cloud plan usage
 * card from a nullable CloudUsageDto in primaryState, with a Boolean loading flag in
 * secondaryState. Each cast assumes the caller stored the matching type, and a mismatch throws
 * during composition.
 */
package viewer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.PersianFormatter
import app.core.appColors
import app.controls.PlayerControls
import app.player.PlayerState
import app.ui.ComposeUtils.CaptionText
import net.torravan.dideban.viewer.data.cloud.CloudUsageDto

/**
 * Keeps no state of its own, so every change made by the callbacks lands in the caller's
 * MutableState objects and causes recomposition wherever they are read.
 */
class CloudUsageContent(
    private val index: Int,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
) {

    // index selects which of the three contents is shown
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                // The non-null Boolean cast throws if primaryState is still null.
                val current = primaryState.value as Boolean
                // Dismissing only collapses the menu and leaves secondaryState unchanged.
                val action = { primaryState.value = false }
                DropdownMenu(
                    expanded = current,
                    onDismissRequest = action,
                ) {
                    // Passes secondaryState first and primaryState second, the reverse of this
                    // class's own order, then invokes the new content at once.
                    MenuContent(0, secondaryState, primaryState)()
                }
            }

            1 -> {
                val isActive = primaryState.value as Boolean
                val state = secondaryState.value as PlayerState?
                val action = { primaryState.value = !(primaryState.value as Boolean) }
                // Writes the chosen PlayerState before clearing the toggle, so the selection is
                // stored before the active flag drops to false.
                val qualitySelect = { selected: PlayerState? ->
                    secondaryState.value = selected
                    primaryState.value = false
                }
                PlayerControls(isActive, state, action, qualitySelect)
            }

            else -> {
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Cloud,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Spacer(Modifier.size(10.dp))
                        // With no DTO yet, the plan title falls back to a dash while the rest of
                        // the card stays hidden.
                        val source = primaryState.value as CloudUsageDto?
                        val primaryData = "طرح فعلی: " + (source?.name ?: "—")
                        CaptionText(
                            body = primaryData,
                            modifier = Modifier.weight(1.0f),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // In this branch, secondaryState must hold a non-null Boolean, and true
                        // shows a small spinner beside the title.
                        if (secondaryState.value as Boolean) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                    // Reads primaryState again, so the detail rows appear only after a DTO is
                    // present.
                    val dataSource = primaryState.value as CloudUsageDto?
                    if (dataSource != null) {
                        Spacer(Modifier.height(12.dp))
                        // The positive-quota guard avoids dividing by zero. A quota of 0 or less
                        // shows an empty bar. Using 3 GB of a 2 GB quota gives 1.5, which is
                        // clamped to 1.0.
                        val progressValue = if (dataSource.quotaBytes > 0) {
                            val used = dataSource.usedBytes.toFloat()
                            val total = dataSource.quotaBytes.toFloat()
                            val ratio = used / total
                            ratio.coerceIn(0.0f, 1.0f)
                        } else 0.0f
                        // Wraps the precomputed value in the lambda form that
                        // LinearProgressIndicator takes for progress.
                        val progress: () -> Float = { progressValue }
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier.fillMaxWidth(1.0f).height(8.dp),
                            trackColor = appColors().track,
                        )
                        Spacer(Modifier.height(8.dp))
                        Row {
                            CaptionText(
                                body = "مصرف\u200cشده: " + PersianFormatter.formatBytes(dataSource.usedBytes),
                                modifier = Modifier.weight(1.0f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Shows remainingQuotaBytes exactly as the DTO gives it, without
                            // working it out from quota minus used.
                            CaptionText(
                                body = "آزاد: " + PersianFormatter.formatBytes(dataSource.remainingQuotaBytes),
                                style = MaterialTheme.typography.bodySmall,
                                color = appColors().success,
                            )
                        }
                        // Joins total space and file count into one line. For example, usedFiles
                        // 12 and maxFiles 50 end with 12, the separator word, then 50.
                        val totalText = StringBuilder()
                        totalText.append("کل فضا: ").append(PersianFormatter.formatBytes(dataSource.quotaBytes))
                        totalText.append("  ·  فایل\u200cها: ").append(dataSource.usedFiles)
                        totalText.append(" از ").append(dataSource.maxFiles)
                        CaptionText(
                            body = totalText.toString(),
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().textSecondary,
                        )
                        val retentionText = StringBuilder()
                        retentionText.append("نگهداری ویدیو: ").append(dataSource.retentionDays).append(" روز")
                        val maxClip = dataSource.maxClipMinutes
                        // When maxClipMinutes is null this adds nothing. Otherwise toInt drops any
                        // fraction, so 7.9 would show as 7.
                        val clipStr = maxClip?.let { clip ->
                            "  ·  حداکثر " + clip.toInt() + " دقیقه برای هر ویدیو"
                        } ?: ""
                        retentionText.append(clipStr)
                        CaptionText(
                            body = retentionText.toString(),
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().textSecondary,
                        )
                        // The recording usage line appears only when isCloudRecording returns
                        // true.
                        if (dataSource.isCloudRecording()) {
                            CaptionText(
                                body = "ضبط ابری: " +
                                    PersianFormatter.formatBytes(dataSource.recordingUsedBytes) +
                                    " از " +
                                    PersianFormatter.formatBytes(dataSource.recordingQuotaBytes),
                                style = MaterialTheme.typography.bodySmall,
                                color = appColors().textSecondary,
                            )
                        }
                    }
                }
            }
        }
    }
}

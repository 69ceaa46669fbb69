/*
 * Builds two callbacks that update uiState: one applies a picked day, closes the picker and
 * reloads recordings. The other turns download byte counts into a 0..1 fraction. For example, 50
 * of 200 bytes gives 0.25.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.DownloadProgress

internal fun PlaybackViewModel.ExportDayCallback(): (LocalDate) -> Unit = { date ->
    uiState.update { it.copy(selectedDate = date, showDatePicker = false) }
    refreshRecordings()
}

internal fun PlaybackViewModel.ExportProgressCallback(): (DownloadProgress) -> Unit = { progress ->
    val total = progress.totalBytes
    val fraction = if (total != null) {
        (progress.downloadedBytes.toDouble() / total.toLong()).toFloat().coerceIn(0f, 1f)
    } else {
        // With totalBytes unknown, the fraction is null, so the previous exportProgress is kept
        // while byte counts still update.
        null
    }
    uiState.update {
        it.copy(
            exportProgress = fraction ?: it.exportProgress,
            exportDownloadedBytes = progress.downloadedBytes,
            exportTotalBytes = progress.totalBytes
        )
    }
}

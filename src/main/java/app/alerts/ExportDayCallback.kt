/*
 * Builds two callbacks that update uiState: one applies a picked day, closes the picker and
 * reloads recordings. The other turns download byte counts into a 0..1 fraction. For example, 50
 * of 200 bytes gives 0.25.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.ExportProgress

internal fun ExportViewModel.ExportDayCallback(): (LocalDate) -> Unit = { date ->
    state.update { it.copy(date = date, showDatePicker = false) }
    refresh()
}

internal fun ExportViewModel.ExportProgressCallback(): (ExportProgress) -> Unit = { progress ->
    val total = progress.total
    val fraction = if (total != null) {
        (progress.bytes.toDouble() / total.toLong()).toFloat().coerceIn(0f, 1f)
    } else {
        // With totalBytes unknown, the fraction is null, so the previous exportProgress is kept
        // while byte counts still update.
        null
    }
    state.update {
        it.copy(
            exportProgress = fraction ?: it.exportProgress,
            exportBytes = progress.bytes,
            exportTotalBytes = progress.total
        )
    }
}

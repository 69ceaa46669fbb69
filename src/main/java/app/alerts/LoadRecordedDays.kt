/*
 * Finds which days in a range have recordings and publishes them. Days are probed in parallel
 * batches, and each batch is awaited before the next starts.
 */
package app.alerts

import app.common.IranTime
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.ServerConfig

/**
 * Probes the [days] days starting at [startDate], skipping days after today, three at a time, and
 * stores the days that have recordings under [cameraKey]. The UI state's recorded days are replaced
 * only while [startDate] is still the start of [ExportViewModel.dateRange].
 */
suspend fun loadRecordedDays(
    scope: CoroutineScope,
    days: Int,
    viewModel: ExportViewModel,
    cameraKey: String,
    startDate: LocalDate,
    server: ServerConfig,
) {
    // Today is taken at IranTime.IRAN_OFFSET, so the cutoff for future days follows that offset and
    // not the device zone.
    val today = LocalDate.now(IranTime.IRAN_OFFSET)
    val found = mutableSetOf<LocalDate>()
    // For example, seven days starting three days before today keep four days, which form batches
    // of three and one; with zero days, or only future days, nothing is probed and the found set
    // stays empty.
    for (chunk in (0 until days).map { startDate.plusDays(it.toLong()) }.filter { !it.isAfter(today) }.chunked(3)) {
        val results = chunk.map { day -> scope.async { loadDayChunk(viewModel, server, day) } }.awaitAll()
        results.forEach { hit -> if (hit != null) found.add(hit) }
    }
    // This is written even when the range has moved, and it replaces any earlier set for this key.
    viewModel.cache[cameraKey] = found
    // This check stops a slower, older load from overwriting the calendar of a newer range.
    if (viewModel.dateRange?.start == startDate) {
        viewModel.state.update { it.copy(recordedDays = found, calendarLoading = false) }
    }
}

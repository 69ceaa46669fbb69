/*
 * One day's probe for the recordings calendar.
 */
package app.alerts

import java.time.LocalDate
import net.torravan.dideban.viewer.data.ServerConfig

/** The day itself when the camera has recordings on it, else null; a failed load counts as none. */
internal suspend fun loadDayChunk(viewModel: ExportViewModel, server: ServerConfig, day: LocalDate): LocalDate? =
    viewModel.recordingRepository.loadRecordings(server, viewModel.cameraId, day).getOrNull()?.takeIf { it.isNotEmpty() }?.let { day }

/*
 * Returns a coroutine body that exports a clip for a camera, stores the result and reports the
 * outcome through uiState. It first starts a child job that tracks progress. It then asks the
 * repository for a server-prepared export and, when that yields no id, downloads the clip
 * directly. After either path finishes, it cancels tracking and clears currentExportId. On success
 * the export record is tagged with its server and camera, then either opened or saved to the
 * gallery. A final uiState update ends the export with a message.
 */
package app.alerts

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.ExportProgress
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.exports.ExportIdHolder

internal fun ExportViewModel.SaveExportJob(
    config: ServerConfig,
    state: PlaybackUiState,
    startSec: Double,
    endSec: Double,
    quality: String,
    openWhenDone: Boolean
): suspend CoroutineScope.() -> Unit = {
    val progressJob = launch { trackExportProgress() }
    // Prefer an export prepared on the server; fall back to downloading the clip directly
    val serverExportId = recordingRepository.startExport(
        config, cameraId, state.dateText, startSec, endSec, quality
    ).getOrNull()
    val result: Result<Any?> = if (serverExportId != null) {
        // currentExportId is set only while a server export downloads, and it is reset to null
        // after both paths end.
        lastSelection = serverExportId
        runExportJob(config, serverExportId, state.cameraName, state.dateText, quality)
    } else {
        // The size estimate is computed only for remote servers. For a local server the phase
        // switches to Downloading at once and the estimate is written as null.
        val estimatedBytes = if (config.isPatika) estimateSize(startSec, endSec) else null
        if (!config.isPatika) {
            this@SaveExportJob.state.update { it.copy(exportPhase = ExportStage.Downloading) }
        }
        this@SaveExportJob.state.update { it.copy(exportEstimatedBytes = estimatedBytes) }
        recordingRepository.fetchClipRange(
            config, cameraId, state.cameraName, state.dateText, startSec, endSec, quality
        ) { bytes, total -> onDownloadProgress(ExportProgress(bytes, total), estimatedBytes) }
    }
    progressJob.cancel()
    lastSelection = null

    var openExportId: String? = null
    var savedMessage: String? = null
    val exportId = (result.getOrNull() as? File)?.name
    if (exportId != null) {
        val exports = recordingRepository.exports
        val item = exports.findItemByName(exportId)
        if (item != null) {
            exports.tagSource(
                id = item.id,
                serverId = config.id,
                cameraId = cameraId,
                serverHost = if (config.isPatika) config.host else null
            )
            if (openWhenDone) {
                openExportId = item.id
                ExportIdHolder.setId(item.id)
            } else {
                // The item is looked up again after tagSource so the gallery save uses the newest
                // record. If that lookup fails, the earlier item is used.
                val latest = exports.findItemByName(exportId) ?: item
                savedMessage = if (exports.publishToMediaStore(latest).isSuccess) {
                    "ذخیره شد در گالری دستگاه (Movies/Patika)"
                } else {
                    "ذخیره شد در «خروجی\u200cهای من»؛ ذخیره در گالری ممکن نشد."
                }
            }
        }
    }

    this@SaveExportJob.state.update {
        // For a failure, the error's own message is used, or a generic one if it has none. For a
        // success, the gallery outcome message is used when one was set, otherwise a default saved
        // message.
        val error = result.exceptionOrNull()
        val message = if (error == null) {
            savedMessage ?: "ذخیره شد در «خروجی\u200cهای من»"
        } else {
            error.message ?: "دریافت خروجی ناموفق بود."
        }
        it.copy(
            exporting = false,
            exportMessage = message,
            openExportId = openExportId
        )
    }
}

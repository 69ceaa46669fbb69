/*
 * Reports each camera's analytics state. A camera counts as enabled when its id, parsed as an int,
 * appears in the channels from analytics/status. If the status request fails or its body cannot be
 * decoded, the whole result is that error. Each camera that is not enabled then gets its latest
 * event time, with at most six fetches in flight at once. Results come back in the same order as
 * the input.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import net.torravan.dideban.viewer.data.AnalyticsCameraDto
import net.torravan.dideban.viewer.data.AnalyticsSettingsDto
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig

/**
 * وضعیت آنالیتیکس هر دوربین از analytics/status. برای دوربین‌هایی که enabled نیستند
 * آخرین رویداد کانال با حداکثر ۶ درخواست هم‌زمان گرفته می‌شود.
 */
internal suspend fun PatikaRepository.loadAnalyticsStatus(
    server: ServerConfig,
    all: List<CameraDto>,
): LoadResult<List<AnalyticsCameraDto>> {
    val statusOrErr: LoadResult<PatikaAnalyticsStatusDto> =
        when (val res = PatikaClient.getRequest(remote, server, "analytics/status")) {
            is FailResult -> res
            is OkResult -> runCatching {
                remote.json.decodeFromString(PatikaAnalyticsStatusDto.serializer(), res.value.bodyText)
            }.getOrNull()?.let { OkResult(it) }
                ?: FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
        }
    if (statusOrErr is FailResult) return statusOrErr
    val status = (statusOrErr as OkResult<PatikaAnalyticsStatusDto>).value
    val cameras = all.map { camera ->
        AnalyticsCameraDto(
            camera.id,
            camera.name,
            status.enabledChannels.contains(camera.id.toIntOrNull()),
            AnalyticsSettingsDto(),
            null,
        )
    }

    // coroutineScope returns only after every async child finishes. A failure in one child cancels
    // the others and is rethrown here.
    val result = coroutineScope {
        val gate = Semaphore(6)
        val pending: List<Deferred<AnalyticsCameraDto>> = cameras.map { camera ->
            async(Dispatchers.IO) {
                if (camera.enabled) return@async camera
                // فقط آخرین رویداد کانال، در یک بازهٔ زمانی بسیار بزرگ
                val lastEvent = gate.withPermit {
                    // If the request fails or returns no events, lastEvent stays null and the
                    // camera is returned unchanged.
                    val events = fetchAnalyticsEvents(server, "channel=${camera.id}", 876000, 1)
                    ((events as? OkResult<*>)?.value as? List<*>)?.firstOrNull()?.let { it as PatikaAnalyticsEventDto }?.time
                }
                if (lastEvent != null) camera.copy(lastEventUtc = lastEvent) else camera
            }
        }
        // Awaiting in launch order keeps results aligned with the input list.
        pending.map { it.await() }
    }
    return OkResult(result)
}

package net.torravan.dideban.viewer.data.patika

import java.time.Instant
import kotlinx.coroutines.delay
import net.torravan.dideban.viewer.data.ServerConfig

/**
 * Requests a recorded clip of [cameraId] between [startTime] and [endTime]
 * from [server], retrying while the failure is a network error.
 */
class RecordingFetchCoroutine(
    private val cameraId: String,
    private val endTime: Instant,
    private val startTime: Instant,
    private val service: PatikaRepository,
    private val server: ServerConfig,
) {
    suspend operator fun invoke(): PatikaResult<Any?> {
        val id = cameraId.toIntOrNull() ?: return FailResult(PatikaError.NotFound, message = "دوربین پیدا نشد.")
        if (endTime.isAfter(startTime).not()) {
            return FailResult(
                PatikaError.InvalidInput,
                message = "بازهٔ برش را روی خط زمانی مشخص کنید.",
            )
        }
        // At most 30 minutes per clip.
        if (endTime.toEpochMilli() - startTime.toEpochMilli() > 1_800_000L) {
            return FailResult(
                PatikaError.InvalidInput,
                message = "از راه دور حداکثر ۳۰ دقیقه را می‌توان برش زد؛ بازه را کوتاه‌تر کنید.",
            )
        }
        val request =
            PatikaMediaRequest(
                channel = id,
                kind = "playback",
                from = startTime.toString(),
                to = endTime.toString(),
            )
        var out = service.remote.requestMedia(server, request)
        // A network failure is retried up to three times with a growing backoff.
        for (backoffMillis in longArrayOf(300, 700, 1_200)) {
            if (out is FailResult && out.error == PatikaError.Network) {
                delay(backoffMillis)
                out = service.remote.requestMedia(server, request)
            } else {
                break
            }
        }
        return out
    }
}

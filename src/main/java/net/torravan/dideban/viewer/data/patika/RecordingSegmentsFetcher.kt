/*
 * Loads the recording segments of one camera for one calendar date. The date text becomes a
 * 24-hour window that is sent as a playback/segments query through the repository's remote client.
 * The JSON list reply is then cleaned into RecordingSegmentDto values sorted by start.
 */
package net.torravan.dideban.viewer.data.patika

import java.time.LocalDate
import kotlinx.serialization.builtins.ListSerializer
import net.torravan.dideban.viewer.data.RecordingSegmentDto
import net.torravan.dideban.viewer.data.ServerConfig
import app.common.IranTime

class RecordingSegmentsFetcher(
    private val repository: PatikaRepository,
    private val server: ServerConfig,
    private val cameraId: String,
    private val date: String,
) {
    suspend fun fetch(): PatikaResult<Any?> {
        // Only ISO yyyy-MM-dd text parses; anything else returns InvalidInput before any request
        // is made.
        val day = runCatching { LocalDate.parse(date) }.getOrNull()
            ?: return FailResult(PatikaError.InvalidInput, "تاریخ معتبر نیست.")
        // One calendar day, from midnight at the fixed Iran offset.
        val dayStart = day.atStartOfDay().toInstant(IranTime.IRAN_OFFSET)
        // The window is a fixed 86,400 s, and from and to are sent as UTC Instant strings.
        val dayEnd = dayStart.plusSeconds(86_400)
        val result = repository.remote.getRequest(
            server,
            "playback/segments?channel=$cameraId&from=$dayStart&to=$dayEnd&includeLost=true",
        )
        val response = when (result) {
            is FailResult -> return result
            is OkResult<*> -> result.value as HttpResponse
        }
        val segments = runCatching {
            repository.remote.json.decodeFromString(
                ListSerializer(PatikaSegmentDto.serializer()),
                response.bodyText,
            )
        }.getOrNull() ?: return FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
        val mapped = segments.mapNotNull { segment ->
            val start = PatikaMappers.parseInstant(segment.start) ?: return@mapNotNull null
            val end = PatikaMappers.parseInstant(segment.end) ?: return@mapNotNull null
            if (!end.isAfter(start)) return@mapNotNull null
            // The segment id is built from its start and end times.
            val token = "${start.toEpochMilli()}_${end.toEpochMilli()}"
            RecordingSegmentDto(token, start.toString(), end.toString(), segment.bytes, segment.source)
        }.sortedBy { it.startUtc }
        return OkResult(mapped)
    }
}

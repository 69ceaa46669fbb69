/*
 * Turns a cached event into playback parts by asking the device about playback at the event's
 * channel and time. A missing event, a failed request, undecodable JSON or an unparsable start
 * time each becomes a FailResult with a user-facing Persian message.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.AnalyticsPlaybackPartDto
import net.torravan.dideban.viewer.data.ServerConfig

internal suspend fun fetchPlaybackParts(repository: PatikaRepository, eventId: String, server: ServerConfig): PatikaOutcome<List<AnalyticsPlaybackPartDto>> {
    val base = repository.events[eventId]
        ?: return FailResult(PatikaError.NotFound, "رویداد پیدا نشد؛ فهرست را تازه کنید.")
    val remote = repository.remote
    val response = when (val result = PatikaClient.getRequest(remote, server, "analytics/playback?channel=${base.channel}&time=${base.time}")) {
        is FailResult -> return result
        is OkResult<*> -> {
            val raw = result.value as HttpResponse
            runCatching { remote.json.decodeFromString(PatikaEventPlaybackDto.serializer(), raw.bodyText) }.getOrNull()
                ?: return FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
        }
    }
    val start = PatikaMappers.parseInstant(response.time)
        ?: return FailResult(PatikaError.Server, "زمان رویداد معتبر نیست.")
    // When there is no readable end time, a span of 30 seconds from the start is assumed.
    val finish = PatikaMappers.parseInstant(response.to) ?: start.plusSeconds(30)
    if (!response.availableAtEvent) return OkResult(emptyList())
    // The part starts 5 seconds early. For example, a start of 12:00:00 with no end gives one part
    // from 11:59:55 to 12:00:30, and its id is both epoch-millis joined by an underscore.
    val adjustedStart = start.minusSeconds(5)
    return OkResult(listOf(AnalyticsPlaybackPartDto("${adjustedStart.toEpochMilli()}_${finish.toEpochMilli()}", startUtc = adjustedStart.toString(), endUtc = finish.toString())))
}

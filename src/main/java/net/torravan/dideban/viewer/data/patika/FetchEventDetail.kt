/*
 * Assembles an event's detail from two device downloads plus the locally cached event. The image
 * request must succeed, or its failure is returned at once. The frame is optional, and a failed,
 * non-raw or empty frame response becomes null. Both images are returned as Base64 without line
 * wrapping.
 */
package net.torravan.dideban.viewer.data.patika

import android.util.Base64
import java.net.URLEncoder
import java.time.Instant
import net.torravan.dideban.viewer.data.AnalyticsEventDetailDto
import net.torravan.dideban.viewer.data.ServerConfig

internal suspend fun fetchEventDetail(repository: PatikaRepository, eventId: String, server: ServerConfig): PatikaOutcome<AnalyticsEventDetailDto> {
    val encodedId = URLEncoder.encode(eventId, "UTF-8")
    val imageResult = PatikaClient.getRequest(repository.remote, server, "analytics/events/$encodedId/image")
    if (imageResult is FailResult) return imageResult
    val frameResult = PatikaClient.getRequest(repository.remote, server, "analytics/events/$encodedId/frame")
    val frame = ((frameResult as? OkResult<*>)?.value as HttpResponse?)?.body?.takeIf(ByteArray::isNotEmpty)
    val base = repository.events[eventId]
    val appearance = base?.let {
        // The window runs from the epoch to one hour ahead so that a cached event falls inside it.
        // single() throws if the mapper returns anything other than one appearance.
        PatikaMappers.buildAppearances(listOf(it), Instant.EPOCH, Instant.now().plusSeconds(60 * 60)).single()
    }
    val image = (imageResult as OkResult<HttpResponse>).value.body
    return OkResult(
        AnalyticsEventDetailDto(
            event = appearance,
            image = Base64.encodeToString(image, Base64.NO_WRAP),
            scene = frame?.let { Base64.encodeToString(it, Base64.NO_WRAP) },
        ),
    )
}

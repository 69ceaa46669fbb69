/*
 * Fetches an event's video with the client ConnectionManager returns for config, running the
 * request inside callApi along with a message text.
 */
package net.torravan.dideban.viewer.data

suspend fun CameraRepository.eventDetail(
    eventId: String,
    config: ServerConfig
) = client.getConnection(config).let { client ->
    client.callApi("دریافت ویدیوی لحظه تشخیص ناموفق بود.") {
        client.api.getAnalyticsPlayback(AnalyticsIdRequest(eventId))
    }
}

/*
 * Builds an analytics query for a single camera and sends it through the server's cached client,
 * inside the repository's withConnection.
 */
package net.torravan.dideban.viewer.data

suspend fun CameraRepository.queryAnalytics(
    server: ServerConfig,
    cameraId: String,
    fromUtc: String,
    toUtc: String,
    kind: String,
    className: String,
    limit: Int
): Any? {
    // The limit is clamped into 1..500, so 0 becomes 1 and 1000 becomes 500.
    val dto = AnalyticsQueryDto(
        cameraIds = listOf(cameraId),
        fromUtc = fromUtc,
        toUtc = toUtc,
        kind = kind,
        className = className,
        limit = limit.coerceIn(1, 500)
    )
    return CameraRepository.connect(this, server) { config ->
        client.getConnection(config).let { c -> c.callApi("دریافت رویدادها ناموفق بود.") { c.api.queryAnalyticsEvents(dto) } }
    }.second
}

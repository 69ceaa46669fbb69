/*
 * repository.withServer returns the server it actually used together with the load result, and
 * errors pass straight through. On success, each stream with a deep link gets a URL from
 * LiveStreamUrlBuilder, while streams without one are set to null.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the review context of one camera and points its live streams at the server
 * the context was loaded from.
 */
internal class LoadReviewContextCoroutine(
    private val repository: CameraRepository,
    private val server: ServerConfig,
    private val cameraId: String,
) : suspend (CoroutineScope) -> Result<ReviewContextDto> {
    override suspend fun invoke(scope: CoroutineScope): Result<ReviewContextDto> {
        val resolved = CameraRepository.connect(repository, server, CameraListCoroutine(repository, cameraId)::invoke)
        val activeServer = resolved.first
        val result = resolved.second
        if (result !is OkResult) {
            return result
        }
        // The client's token wins over the one stored with the server.
        val token = repository.client.getConnection(activeServer).token ?: activeServer.token ?: ""
        val context = result.value
        val streams = context.streams.map { stream ->
            val deepLink = stream.stream
            val effectiveStream = if (deepLink != null) {
                // Primary streams request quality main, and all others request sub.
                val quality = if (stream.isPrimary) "main" else "sub"
                LiveStreamUrlBuilder.buildLiveStream(deepLink, activeServer, cameraId, token, quality)
            } else {
                null
            }
            stream.copy(stream = effectiveStream)
        }
        return OkResult(context.copy(streams = streams))
    }
}

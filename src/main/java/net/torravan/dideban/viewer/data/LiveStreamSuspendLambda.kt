/*
 * Resolves live-stream addresses for one camera. It fetches stream info from the server through
 * the repository, then builds the main stream URLs with a token. When the info has a grid address,
 * it also adds a sub-stream RTSP URL. Any non-success result is returned unchanged.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope

internal class LiveStreamSuspendLambda(private val repo: CameraRepository, private val server: ServerConfig, private val cameraId: String) : suspend (CoroutineScope) -> ApiResult<LiveStreamDto> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<LiveStreamDto> {
        // The fetch returns a connection along with the result, and that connection, not the
        // passed server, is used for the token and URLs.
        val (connection, result) = CameraRepository.connect(repo, server, repo.LiveStreamInfoContinuation(cameraId))
        if (result !is OkResult) return result
        // Uses the token held by the live client connection first, then the one on the config,
        // else empty.
        val token = repo.client.getConnection(connection).token ?: connection.token.orEmpty()
        // This cast assumes a success always carries a LiveStreamDto; any other type throws
        // ClassCastException.
        val info = result.value
        val main = LiveStreamUrlBuilder.buildLiveStream(live = info, server = connection, cameraId = cameraId, token = token, quality = "main")
        // جریان فرعی فقط وقتی ساخته می‌شود که منبع، نشانی grid داشته باشد.
        return OkResult(
            main.copy(
                gridRtspUrl = if (info.gridRtspUrl != null) {
                    LiveStreamUrlBuilder.buildLiveStream(live = info, server = connection, cameraId = cameraId, token = token, quality = "sub").rtspUrl
                } else null,
            ),
        )
    }
}

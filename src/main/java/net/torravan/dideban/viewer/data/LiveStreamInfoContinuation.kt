/*
 * Returns a per-server lambda that connects and fetches one camera's live stream info through
 * callApi.
 */
package net.torravan.dideban.viewer.data

internal fun CameraRepository.LiveStreamInfoContinuation(
    cameraId: String,
): suspend (ServerConfig) -> ApiResult<LiveStreamDto> = { server ->
    val client = clientOf(this).getConnection(server)
    client.callApi(
        unknownErrorMessage =
            "دریافت اطلاعات پخش زنده ناموفق بود.",
    ) {
        client.api.getLiveStream(cameraId)
    }
}

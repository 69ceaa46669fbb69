/*
 * Returns a per-server lambda that connects and fetches one camera's live stream info through
 * callApi.
 */
package net.torravan.dideban.viewer.data

internal fun CameraRepository.LiveStreamInfoContinuation(
    cameraId: String,
): suspend (ServerConfig) -> Any? = { server ->
    val client = clientOf(this).connect(server)
    client.callApi(
        genericError =
            "دریافت اطلاعات پخش زنده ناموفق بود.",
    ) {
        client.api.liveStream(cameraId)
    }
}

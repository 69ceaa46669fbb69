/*
 * The camera path is appended directly to server.baseUrl, so baseUrl must end with a slash. The
 * token is form-encoded, so a+b becomes a%2Bb, and the returned copy also takes the server's host
 * and port.
 */
package net.torravan.dideban.viewer.data

import java.net.URLEncoder

/**
 * Builds the absolute live-http stream URL of a camera on the given server,
 * passing the token as a query parameter.
 */
object LiveStreamUrlBuilder {
    fun buildLiveStream(
        live: LiveStreamDto,
        server: ServerConfig,
        cameraId: String,
        token: String,
        quality: String,
    ): LiveStreamDto {
        val encodedToken = URLEncoder.encode(token, "UTF-8")
        val url = "${server.baseUrl}api/gateway/v1/cameras/$cameraId/live-http.mp4?quality=$quality&token=$encodedToken"
        return live.copy(rtspUrl = url, host = server.host, port = server.port)
    }
}

/*
 * Fetches one camera's capabilities through the repository's client for the given config,
 * attaching a failure message.
 */
package net.torravan.dideban.viewer.data

class CameraListCoroutine(private val repo: CameraRepository, private val cameraId: String) {
    suspend operator fun invoke(config: ServerConfig): ApiResult<ReviewContextDto> {
        val client = repo.client.getConnection(config)
        return client.callApi("دریافت امکانات دوربین ناموفق بود.") { client.api.getReviewContext(cameraId) }
    }
}

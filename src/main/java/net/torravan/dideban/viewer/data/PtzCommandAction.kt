/*
 * Wraps one PTZ request for a camera as a callable action that can run against any server.
 */
package net.torravan.dideban.viewer.data

class PtzCommandAction(
    private val repository: CameraRepository,
    private val cameraId: String,
    private val request: PtzRequestDto,
) {
    suspend operator fun invoke(config: ServerConfig): ApiResult<PtzResponseDto> {
        // The client is resolved on each invocation from the config passed in.
        val client = repository.client.getConnection(config)
        // Runs the PTZ request; the message is reported when it fails.
        return client.callApi("\u0641\u0631\u0645\u0627\u0646 PTZ \u0627\u062c\u0631\u0627 \u0646\u0634\u062f.") {
            client.api.controlPtz(cameraId, request)
        }
    }
}

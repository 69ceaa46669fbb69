/*
 * Runs a PtzCommandAction for one camera through the repository's connect on the given server.
 */
package net.torravan.dideban.viewer.data

suspend fun CameraRepository.SendPtzCoroutine(server: ServerConfig, cameraId: String, request: PtzRequestDto) =
    CameraRepository.connect(this, server, PtzCommandAction(this, cameraId, request)::invoke).second

/*
 * Turns a PTZ request into a POST on the camera's ptz endpoint through remote.request. Stop, home
 * and preset send an empty JSON object, and any other action becomes a move. Failures pass through
 * unchanged, and success returns an empty PtzResponseDto.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.PtzRequestDto
import net.torravan.dideban.viewer.data.PtzResponseDto
import net.torravan.dideban.viewer.data.ServerConfig

internal suspend fun PatikaRepository.ptzCommand(request: PtzRequestDto, server: ServerConfig, cameraId: String): PatikaResult<Any?> {
    // A null preset leaves an empty path segment.
    val path = when (request.action) {
        "stop" -> "cameras/$cameraId/ptz/stop"
        "home" -> "cameras/$cameraId/ptz/home"
        "preset" -> "cameras/$cameraId/ptz/presets/${request.preset.orEmpty()}/goto"
        else -> "cameras/$cameraId/ptz/move"
    }
    val body = when (request.action) {
        "stop", "home", "preset" -> "{}"
        else -> """{"pan":${request.pan ?: 0.0},"tilt":${request.tilt ?: 0.0},"zoom":${request.zoom ?: 0.0}}"""
    }
    return when (val result = remote.request(server, "POST", path, body)) {
        is FailResult -> result
        is OkResult -> OkResult(PtzResponseDto())
    }
}

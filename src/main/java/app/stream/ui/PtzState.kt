/*
 * What the camera screen shows: the camera's server and name, whether playback and PTZ are offered, whether PTZ goes
 * through the Patika relay (smooth mode), the permissions of the viewer on this camera, the streams that have a URL
 * (the quality menu), the stream playing, and the loading flag and error text.
 */
package app.stream.ui

import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.ServerConfig

data class PtzState(
    val config: ServerConfig? = null,
    val cameraName: String = "",
    val playbackAllowed: Boolean = true,
    val ptzSupported: Boolean = false,
    val usesProxy: Boolean = false,
    val capabilities: Set<String> = emptySet(),
    val items: List<ReviewStreamDto> = emptyList(),
    val reviewStream: ReviewStreamDto? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
)

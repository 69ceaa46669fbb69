/*
 * Pairs a camera with its server. The key, built on each access as server id, colon and camera id,
 * stays distinct across servers.
 */
package viewer.ui

import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig

data class LiveCamera(
    val server: ServerConfig,
    val camera: CameraDto,
    val parentKey: String? = null,
    val parentName: String? = null,
    val parentIsNvr: Boolean = false
) {
    val key: String
        get() = server.id + ":" + camera.id
}

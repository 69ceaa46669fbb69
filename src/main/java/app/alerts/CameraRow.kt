/*
 * A ListEntry that pairs a camera with its server and nesting depth.
 */
package app.alerts

import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig

data class CameraRow(
    val server: ServerConfig,
    val camera: CameraDto,
    val depth: Int,
) : ListEntry

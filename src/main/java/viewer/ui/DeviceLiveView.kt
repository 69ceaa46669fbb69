/*
 * A live view that a Patika device keeps (its cameras, tiles per page and tour interval), with the server it came
 * from; its id is unique across servers.
 */
package viewer.ui

import net.torravan.dideban.viewer.data.DeviceLiveViewDto
import net.torravan.dideban.viewer.data.ServerConfig

data class DeviceLiveView(val server: ServerConfig, val view: DeviceLiveViewDto) {
    val id: String get() = server.id + ":" + view.id
}

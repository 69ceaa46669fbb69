/*
 * The rows of the devices tab's list: a server with its matching camera count and whether any camera is online, an NVR
 * or folder group under its expansion key, and a camera at a depth.
 */
package app.devices

import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig

data class ServerItem(val cameraCount: Int, val config: ServerConfig, val online: Boolean)

data class GroupItem(val count: Int, val key: String, val name: String, val isNvr: Boolean)

data class CameraItem(val server: ServerConfig, val camera: CameraDto, val depth: Int)

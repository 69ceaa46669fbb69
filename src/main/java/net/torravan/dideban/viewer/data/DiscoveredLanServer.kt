/*
 * A gateway that answered a LAN health probe: its address, version, and the serial when it is a
 * Patika NVR.
 */
package net.torravan.dideban.viewer.data

data class DiscoveredLanServer(
    val host: String,
    val version: String,
    val serialHint: String?,
    val port: Int = 8787,
)

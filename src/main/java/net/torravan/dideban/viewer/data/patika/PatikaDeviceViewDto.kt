/*
 * Holds one device's state as decoded by kotlinx.serialization; only serial is required, so any
 * missing key decodes as null, false or an empty list.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaDeviceViewDto(
    val serial: String,
    val model: String? = null,
    val firmware: String? = null,
    val online: Boolean = false,
    val remote: Boolean = false,
    val tunnelConnected: Boolean = false,
    val channels: List<PatikaChannelDto> = emptyList(),
    val localIps: List<String> = emptyList(),
    val lan: PatikaLanDto? = null,
) {
    /** The pairing screen's reading: the device's tunnel to the service is up (then it is ready for its login). */
    fun isTunnelConnected() = tunnelConnected
    fun isOnline() = online
    fun isReady() = tunnelConnected
}

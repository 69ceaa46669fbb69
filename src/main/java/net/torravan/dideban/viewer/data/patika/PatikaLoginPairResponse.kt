/*
 * Serializable result bundling a token with nested login and device data.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaLoginPairResponse(
    val token: String,
    val login: PatikaLoginResponse,
    val device: PatikaDeviceViewDto,
)

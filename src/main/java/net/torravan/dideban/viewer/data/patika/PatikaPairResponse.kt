package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/** Response of the pairing request: top-level `token` + nested `device`. */
@Serializable
data class PatikaPairResponse(
    val token: String,
    val device: PatikaDeviceViewDto,
)

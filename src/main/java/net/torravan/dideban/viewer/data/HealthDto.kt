package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

/** JSON health check. */
@Serializable
data class HealthDto(
    val ok: Boolean,
    val version: String = "",
    val product: String = "",
    val serial: String = "",
)

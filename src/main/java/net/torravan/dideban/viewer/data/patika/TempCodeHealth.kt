package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/** Health status reported by a device reached through a temp code. */
@Serializable
internal data class TempCodeHealth(
    val ok: Boolean = false,
    val product: String = "",
    val serial: String = "",
    val webPort: Int = 443,
)

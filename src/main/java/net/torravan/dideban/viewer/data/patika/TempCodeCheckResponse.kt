package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/** Result of a temp code check. */
@Serializable
internal data class TempCodeCheckResponse(
    val owns: Boolean = false,
    val serial: String? = null,
    val name: String? = null,
)

/*
 * Holds an HTTPS port, a pin and an optional public host and port.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * A missing publicHost decodes as null, and a missing publicPort as zero.
 */
@Serializable
data class PatikaLanDto(
    val httpsPort: Int,
    val pin: String,
    val publicHost: String? = null,
    val publicPort: Int = 0,
)

/*
 * Serializable scheme, host and port for a direct connection, with an optional expiry string.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class DirectEndpoint(
    val serial: String,
    val scheme: String,
    val host: String,
    val port: Int,
    val expiresUtc: String? = null,
)

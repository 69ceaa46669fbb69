/*
 * Serializable user record whose role and permissions default to empty when the payload omits
 * them.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class GatewayUserDto(
    val id: String,
    val username: String,
    val role: String = "",
    val permissions: List<String> = emptyList(),
)

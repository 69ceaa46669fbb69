/*
 * Serializable record of one cloud login, where only id is required and absent fields take their
 * defaults.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudLoginDto(
    val id: String,
    val client: String = "",
    val createdAt: String? = null,
    val lastSeen: String? = null,
    val expiresAt: String = "",
    val current: Boolean = false
)

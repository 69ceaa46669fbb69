/*
 * Serializable record of one cloud phone; decoding needs only id, and absent fields become empty
 * or null.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudPhoneDto(
    val id: String,
    val name: String = "",
    val model: String? = null,
    val serial: String? = null,
    val createdAt: String = "",
    val lastUsedAt: String? = null
)

/*
 * Serializable record of one cloud clip. Only id is required, and absent fields default to empty
 * strings or zero.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudClipDto(
    val id: String,
    val serial: String = "",
    val title: String = "",
    val channel: Int = 0,
    val from: String = "",
    val to: String = "",
    val bytes: Long = 0,
    val createdAt: String = "",
    val expiresAt: String = "",
    val share: String = "",
)

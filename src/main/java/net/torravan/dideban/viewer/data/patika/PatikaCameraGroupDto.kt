/*
 * Serializable camera group record in which only id is required and other fields default when
 * absent.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaCameraGroupDto(
    val id: String,
    val name: String = "",
    val parentId: String? = null,
    val order: Int = 0,
)

/*
 * Serializable channel record; a missing name decodes as empty, a missing licensed flag as true.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaChannelDto(
    val channel: Int,
    val name: String = "",
    val licensed: Boolean = true,
    val state: String? = null,
)

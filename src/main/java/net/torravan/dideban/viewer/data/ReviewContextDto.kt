/*
 * Serializable permission names and stream entries; missing keys decode as empty lists.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class ReviewContextDto(
    val permissions: List<String> = emptyList(),
    val streams: List<ReviewStreamDto> = emptyList(),
)

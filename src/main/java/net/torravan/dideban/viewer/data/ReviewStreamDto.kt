/*
 * Serializable stream entry; every field has a default, so absent keys give an empty name, null
 * stream and sizes, and not primary.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class ReviewStreamDto(
    val name: String = "",
    val stream: LiveStreamDto? = null,
    val isPrimary: Boolean = false,
    val widthPx: Int? = null,
    val heightPx: Int? = null,
)

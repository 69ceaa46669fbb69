/*
 * Serializable node record whose camera list falls back to empty when the input leaves it out.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class NvrNodeDto(val id: String, val name: String, val cameras: List<CameraDto> = emptyList())

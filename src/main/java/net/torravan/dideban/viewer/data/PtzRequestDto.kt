/*
 * Serializable request holding an action string with optional pan, tilt, zoom and preset values,
 * each null unless given.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class PtzRequestDto(val action: String, val pan: Double? = null, val tilt: Double? = null, val zoom: Double? = null, val preset: String? = null)

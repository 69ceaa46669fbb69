/*
 * Serializable reply whose ok flag reads as false whenever the input omits it.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class PtzResponseDto(val ok: Boolean = false)

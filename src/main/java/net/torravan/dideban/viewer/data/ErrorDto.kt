/*
 * Serializable error body; a missing error field decodes as an empty string.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDto(val error: String = "")

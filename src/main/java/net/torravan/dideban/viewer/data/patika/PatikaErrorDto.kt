/*
 * Decodes an error body whose fields all default to null when absent.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaErrorDto(
    val error: String? = null,
    val code: String? = null,
    val message: String? = null,
)

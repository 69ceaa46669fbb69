/*
 * Serializable pairing request with a code, credentials and name; installId and model default to
 * null.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaCodePairRequest(
    val code: String,
    val username: String,
    val password: String,
    val name: String,
    val installId: String? = null,
    val model: String? = null,
)

/*
 * Serializable credentials body; both fields lack defaults, so both must be present.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaLoginRequest(
    val username: String,
    val password: String,
)

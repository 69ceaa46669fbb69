/*
 * Serializable login result; only token is required, other fields fall back to empty defaults when
 * missing.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaLoginResponse(
    val token: String,
    val username: String = "",
    val role: String = "",
    val channels: List<Int> = emptyList(),
)

/*
 * Serializable check reply; any flag missing from the decoded payload defaults to false.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthCheckResponse(
    val exists: Boolean = false,
    val hasPassword: Boolean = false,
    val hasTotp: Boolean = false,
    val blocked: Boolean = false,
)

/*
 * Serializable request body pairing a mobile number with its password.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthPasswordBody(
    val mobile: String,
    val password: String,
)

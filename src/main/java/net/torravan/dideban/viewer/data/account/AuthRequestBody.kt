/*
 * Serializable request body whose sole field is the mobile number.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequestBody(
    val mobile: String,
)

/*
 * Serializable request body pairing a mobile number and code with a new password.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthResetBody(val mobile: String, val code: String, val password: String)

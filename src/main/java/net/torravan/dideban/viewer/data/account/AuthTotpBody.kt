/*
 * Serializable body holding only a mobile number and a code.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthTotpBody(
    val mobile: String,
    val code: String,
)

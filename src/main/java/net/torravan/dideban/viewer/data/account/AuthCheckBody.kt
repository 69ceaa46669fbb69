/*
 * Serializable request body holding only a mobile number for the check.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthCheckBody(
    val mobile: String,
)

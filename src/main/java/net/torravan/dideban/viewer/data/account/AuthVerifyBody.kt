/*
 * Serializable body of mobile and code, where name may be omitted and defaults to null.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthVerifyBody(
    val mobile: String,
    val code: String,
    val name: String? = null,
)

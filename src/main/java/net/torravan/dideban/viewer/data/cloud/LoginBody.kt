/*
 * Serializable phone and password pair with no defaults, so decoding needs both keys.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class LoginBody(val phone: String, val password: String)

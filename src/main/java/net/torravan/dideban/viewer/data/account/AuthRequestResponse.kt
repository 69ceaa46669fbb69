/*
 * Serializable request reply; missing fields decode to defaults, such as 120 for expiresIn and 60
 * for resendIn.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequestResponse(
    val sentTo: String = "",
    val isNew: Boolean = false,
    val expiresIn: Int = 120,
    val resendIn: Int = 60,
)

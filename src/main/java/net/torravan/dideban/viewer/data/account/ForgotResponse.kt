/*
 * Serializable response whose absent fields decode as an empty sentTo, expiresIn 180 and resendIn
 * 90.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class ForgotResponse(val sentTo: String = "", val expiresIn: Int = 180, val resendIn: Int = 90)

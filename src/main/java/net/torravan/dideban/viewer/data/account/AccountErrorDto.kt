/*
 * Serializable account error body; both fields are optional, so a missing key decodes to null.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
internal data class AccountErrorDto(val error: String? = null, val message: String? = null)

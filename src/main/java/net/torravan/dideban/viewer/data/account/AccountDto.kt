/*
 * Serializable account record; only name is optional, and it decodes to null when the key is
 * absent.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AccountDto(val id: String, val mobile: String, val name: String? = null)

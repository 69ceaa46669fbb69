/*
 * Serializable response pairing an AccountDto with serverCount, which decodes as 0 when absent.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(val account: AccountDto, val serverCount: Int = 0)

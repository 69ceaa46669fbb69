/*
 * Serializable result pairing a token string with its AccountDto.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class AuthVerifyResponse(
    val token: String,
    val account: AccountDto,
) {
    /**
     * Fills the token with the fixed string "cloud-session" when only an account is given.
     */
    constructor(account: AccountDto) : this("cloud-session", account)
}

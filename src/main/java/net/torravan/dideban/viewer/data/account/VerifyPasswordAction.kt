/*
 * Runs one password login for the mobile number, hands only a successful value to the repository,
 * and gives every result back to the caller unchanged.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult

/** Verify the password; on success store the response, then return the original result. */
class VerifyPasswordAction(
    private val repository: AccountRepository,
    private val mobile: String,
    private val password: String
) {
    suspend operator fun invoke(): ApiResult<AuthVerifyResponse> {
        // Only the mobile is trimmed, and the password is sent exactly as it was entered.
        val result = repository.client.verifyPassword(mobile.trim(), password)
        if (result is OkResult) {
            repository.verifyAndStore(result.value)
        }
        return result
    }
}

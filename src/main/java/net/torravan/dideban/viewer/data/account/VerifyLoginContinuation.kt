/*
 * Completes a code-verified password reset and persists the response through the repository only
 * on success; failures come back unchanged.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult

internal class VerifyLoginContinuation(
    private val repository: AccountRepository,
    private val mobile: String,
    private val code: String,
    private val password: String,
) {
    suspend operator fun invoke(): ApiResult<AuthVerifyResponse> {
        // Only mobile and code are trimmed; the password is sent exactly as given.
        val result =
            repository.client.resetPassword(
                mobile.trim(),
                code.trim(),
                password,
            )
        if (result is OkResult) repository.verifyAndStore(result.value)
        return result
    }
}

/*
 * Verifies a signup code together with the user's name, storing the response through the
 * repository only when the call succeeds; any failure is returned untouched.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult

internal class VerifySignupContinuation(
    private val repository: AccountRepository,
    private val mobile: String,
    private val code: String,
    private val name: String?,
) {
    suspend operator fun invoke(): ApiResult<AuthVerifyResponse> {
        // Mobile and code are trimmed; the name is sent as given.
        val result =
            repository.client.verifyOtp(
                mobile.trim(),
                code.trim(),
                name,
            )
        if (result is OkResult) repository.verifyAndStore(result.value)
        return result
    }
}

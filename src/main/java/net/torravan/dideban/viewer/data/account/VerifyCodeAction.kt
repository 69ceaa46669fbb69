/*
 * Answers every call with the same fixed InvalidResponse, whatever mobile or code is given, so the
 * repository is never reached on this path and nothing is stored.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.InvalidResponse
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult

/** Verify a code; currently always answers with an InvalidResponse. */
class VerifyCodeAction(
    private val repository: AccountRepository,
    private val mobile: String,
    private val code: String
) {
    suspend operator fun invoke(): ApiResult<AuthVerifyResponse> {
        mobile.trim()
        code.trim()
        // The result is built locally rather than fetched, so no network request is made.
        val result: ApiResult<AuthVerifyResponse> = InvalidResponse("ورود با برنامهٔ احراز هویت پشتیبانی نمی‌شود؛ از کد پیامکی استفاده کنید.")
        if (result is OkResult) {
            repository.verifyAndStore(result.value)
        }
        return result
    }
}

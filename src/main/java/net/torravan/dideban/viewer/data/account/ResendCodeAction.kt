/*
 * Each invocation makes a new requestOtp call, and the action keeps no state between calls.
 */
package net.torravan.dideban.viewer.data.account

/** Requests an OTP for the trimmed mobile number. */
class ResendCodeAction(private val repository: AccountRepository, private val mobile: String) {
    suspend operator fun invoke() = repository.client.requestOtp(mobile.trim())
}

/*
 * Wraps one forgotPassword call as a function-style action, bound to the mobile number given at
 * construction, and returns whatever the client returns.
 */
package net.torravan.dideban.viewer.data.account

/** Sends the forgot-password request for the trimmed mobile number. */
class RequestCodeAction(private val repository: AccountRepository, private val mobile: String) {
    suspend operator fun invoke() = repository.client.forgotPassword(mobile.trim())
}

/*
 * Forwards the password to the client's changePassword call and returns its result as is.
 */
package net.torravan.dideban.viewer.data.account

internal class ValidatePasswordContinuation(
    private val repository: AccountRepository,
    private val password: String,
) {
    suspend operator fun invoke() = repository.client.changePassword(password)
}

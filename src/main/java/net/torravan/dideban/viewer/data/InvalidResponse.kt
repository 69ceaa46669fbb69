/*
 * A labeled failure with a message; isRetryable is always false.
 */
package net.torravan.dideban.viewer.data

data class InvalidResponse(val message: String) : AppError {
    override val isRetryable get() = false
}

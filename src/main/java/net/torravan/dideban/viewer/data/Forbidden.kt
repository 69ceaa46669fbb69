/*
 * A labeled failure that carries a message and is never retryable.
 */
package net.torravan.dideban.viewer.data

data class Forbidden(val message: String) : AppError {
    override val isRetryable get() = false
}
